/*
 * Collects an email address and, depending on the navigation mode argument, either requests a
 * password reset for it or submits it as the account's email. In "addEmailSetting" mode the field
 * is prefilled with the existing email and reports edits and submissions through the
 * ContentListener callbacks, where submitting a changed, well-formed address starts an
 * availability check. In any other mode a TextWatcher pushes each edit into the view model, whose
 * nextEnabledLiveData drives the Next button through an observer. Tapping the button picks the
 * reset or update request by mode, and each request's LiveData result goes to its own observer
 * class.
 */
package me.evtelor.app.views.accountrecovery

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.accountrecovery.observers.AccountRecoveryViewModel
import app.accountrecovery.observers.EmailInputStateObserver
import app.accountrecovery.observers.EmailNextButtonObserver
import app.accountrecovery.observers.EmailRecoveryFragmentArgs
import app.accountrecovery.observers.EmailRecoveryResultObserver
import app.accountrecovery.observers.EmailVerificationResultObserver
import app.ble.scan.ViewUtils
import app.ui.LoadingDialogFragment
import android.widget.Button
import me.evtelor.app.customview.EvtelorAppBar
import me.evtelor.app.R
import me.evtelor.app.customview.InputFieldWithLoader
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmailRecoveryFragment: LoadingDialogFragment(), TextWatcher, View.OnClickListener,
    InputFieldWithLoader.ContentListener {

    private val navArgs: EmailRecoveryFragmentArgs by navArgs()
    private val viewModel: AccountRecoveryViewModel by viewModel()
    /**
     * Each getter looks the view up through requireView() on every access, so these work only
     * while the fragment's view exists.
     */
    private val nextButton get() = requireView().findViewById<Button>(R.id.nextButton)
    private val appBar get() = requireView().findViewById<EvtelorAppBar>(R.id.appBar)
    private val userEmailField get() = requireView().findViewById<InputFieldWithLoader>(R.id.userEmailField)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        nextButton.setOnClickListener(this)
        appBar.setupAppBarListener(this)
        // Only this mode enables the button up front, so the prefilled email can be saved
        // unchanged, and the TextWatcher is not attached, so typing here never writes
        // nextEnabledLiveData.
        if(navArgs.mode == "addEmailSetting") {
            nextButton.text = "Save"
            nextButton.isEnabled = true
            userEmailField.setEditTextHint(requireContext().getString(R.string.email_address_label))
            appBar.setTitle(resources.getString(R.string.email_address_title))
            userEmailField.content = navArgs.existingEmail
            // Registers this fragment as the ContentListener, whose callbacks are onContentChanged
            // and onContentSubmitted below.
            userEmailField.setListener(this)
        } else {
            userEmailField.setEditTextHint(requireContext().getString(R.string.email_addr_label))
            userEmailField.getTextField().addTextChangedListener(this)
        }

        // The observer applies the values written by onTextChanged to the Next button. It is bound
        // to the view's lifecycle.
        viewModel.nextEnabledLiveData.observe(viewLifecycleOwner, EmailNextButtonObserver(this))

    }


    override fun onHomeClick() {
        super.onHomeClick()
        requireActivity().onBackPressed()
    }

    /**
     * Every edit disables the button, so a changed value must be submitted before it can be saved.
     * Error text appears only for a non-empty malformed address, so clearing the field removes the
     * error.
     */
    override fun onContentChanged(content: String) {
        ViewUtils.onContentChanged(this, content)
        nextButton.isEnabled = false
        if (ViewUtils.isValidEmail(content)) {
            userEmailField.clearError()
        } else {
            if (content.isNotEmpty()) {
                userEmailField.setErrorText(
                    requireContext().getString(R.string.email_address_invalid_error))
            } else {
                userEmailField.clearError()
            }
        }
    }

    override fun onContentSubmitted(content: String) {
        if (navArgs.existingEmail != content) {
            if (ViewUtils.isValidEmail(content)) {
                // Shows the field's loader while the request runs; EmailInputStateObserver
                // receives the result, with this fragment as the lifecycle owner.
                userEmailField.setProgress(true)
                viewModel.availabilityRepository.checkAvailability("email", content, "").observe(this, EmailInputStateObserver(this))
                userEmailField.clearError()
            } else {
                if (content.isNotEmpty()) {
                    userEmailField.setErrorText(
                        requireContext().getString(R.string.email_address_invalid_error))
                } else {
                    userEmailField.clearError()
                }
            }

        } else {
            // In this branch content equals the existing email, so an empty existing email means
            // an empty submission; both that case and an already verified email keep the button
            // off.
            if ((navArgs.existingEmail == content && navArgs.verified) || navArgs.existingEmail.isEmpty()) {
                userEmailField.clearError()
                nextButton.isEnabled = false
            } else {
                nextButton.isEnabled = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        userEmailField.cancelPendingHide()
    }

    companion object {
        const val NO_FLAGS = 0
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Runs on each keystroke outside the setting mode: the text is stored in emailMessageLiveData
     * first, and then validity is read back from that value.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val emailData = userEmailField.content
        viewModel.emailMessageLiveData.value = emailData
        viewModel.nextEnabledLiveData.value = ViewUtils.isValidEmail(viewModel.emailMessageLiveData.value)
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_email_recovery, container, false)
    }

    /**
     * The field text is read at tap time. "recovery" sends a reset request with a null third
     * argument, and every other mode sends an update with an empty one.
     */
    override fun onClick(view: View?) {
        if (navArgs.mode == "recovery") {
            val email = userEmailField.content
            viewModel.accountRecoveryRepository.resetPassword("email", email, null).observe(this, EmailRecoveryResultObserver(this))
        } else {
            val email = userEmailField.content
            viewModel.updateEntitiesRepository.updateEntities("email", email, "").observe(this, EmailVerificationResultObserver(this))
        }
    }

}
