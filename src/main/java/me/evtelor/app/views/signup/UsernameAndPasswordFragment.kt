/*
 * Collects the username and password into the SignUpViewModel that this fragment shares with its
 * activity. The username is checked only when it is submitted: an ordered chain of rules writes
 * the first failure message into passwordError. The password is checked on every keystroke. Each
 * path ends with validateForm, whose formValid result drives the next button through
 * UsernameNextButtonObserver. onResume writes stored values back into the fields.
 */
package me.evtelor.app.views.signup

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.LoadingDialogFragment
import app.ble.scan.ViewUtils
import app.signup.SignUpClickListener
import app.signup.SignUpViewModel
import app.signup.UsernameNextButtonObserver
import app.signup.UsernameValidationObserver
import java.util.Locale
import java.util.regex.Pattern
import kotlin.text.Regex
import android.widget.Button
import me.evtelor.app.customview.InputFieldWithoutTitle
import me.evtelor.app.customview.InputFieldWithLoader
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UsernameAndPasswordFragment : LoadingDialogFragment() {

    /**
     * Koin scopes this view model to the host activity, so it is the same instance as
     * SignUpActivity.signUpViewModel, and values outlive this fragment's view.
     */
    private val sharedViewModel: SignUpViewModel by sharedViewModel()
    val viewModel: SignUpViewModel get() = sharedViewModel
    @JvmField var username: String? = null
    /**
     * These lookups return null before onCreateView and after the view is destroyed, and the !!
     * uses below throw in those windows.
     */
    private val usernameView get() = view?.findViewById<InputFieldWithLoader>(me.evtelor.app.R.id.usernameView)
    private val userPasswordField get() = view?.findViewById<InputFieldWithoutTitle>(me.evtelor.app.R.id.userPasswordField)
    private val nextButton get() = view?.findViewById<Button>(me.evtelor.app.R.id.nextButton)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(me.evtelor.app.R.layout.fragment_username_and_password, container, false)
    }

    override fun onResume() {
        super.onResume()
        // restore the entered values
        sharedViewModel.username.value?.let { usernameView!!.content = it }
        timber.log.Timber.d("signUpViewModel.username.value ${sharedViewModel.username.value} : ${usernameView?.getTextField()?.text.toString().lowercase(Locale.getDefault())}")

        sharedViewModel.password.value?.let { userPasswordField!!.setContent(it) }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        usernameView!!.getTextField().inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        usernameView!!.setListener(object : InputFieldWithLoader.ContentListener {
            override fun onContentChanged(value: String) {
                ViewUtils.onContentChanged(this, value)
                // Any edit disables the next button at once, so a stale validation result cannot
                // be used.
                nextButton!!.isEnabled = false
            }

            override fun onContentSubmitted(value: String) {
                // check if username valid
                val usernameString: String = usernameView?.getTextField()?.text.toString()
                sharedViewModel.username.value = usernameString
                // Validity starts false on every submit, so an earlier pass does not carry over to
                // new text.
                sharedViewModel.usernameValid.value = false
                sharedViewModel.validateForm()
                username = usernameString
                usernameView?.setProgress(false)
                timber.log.Timber.d("usernameView ==> $usernameString : ${sharedViewModel.username.value}")
                timber.log.Timber.d("validate username ")
                // Checks run in order and the first failure sets the message. "ab" fails on
                // length, "123" on digits, ".abc" on the period rule, "a-b" on the allowed
                // characters, and "___" on the symbols-only rule.
                if (usernameString.length < 3) {
                    sharedViewModel.usernameValid.value = false
                    sharedViewModel.passwordError.value = "Username must be at least 3 characters long!"
                    sharedViewModel.validateForm()
                } else if (TextUtils.isDigitsOnly(usernameString)) {
                    sharedViewModel.usernameValid.value = false
                    sharedViewModel.passwordError.value = "Username cannot contain only numbers!"
                    sharedViewModel.validateForm()
                } else if (!Pattern.compile("[^.].*[^.]").matcher(usernameString).matches()) {
                    sharedViewModel.usernameValid.value = false
                    sharedViewModel.passwordError.value = "Username cannot start or end with period!"
                    sharedViewModel.validateForm()
                } else if (!Pattern.compile("[A-Za-z0-9\\.\\_]+").matcher(usernameString).matches()) {
                    sharedViewModel.usernameValid.value = false
                    sharedViewModel.passwordError.value =
                        "Username can contain only letters, numbers, underscores, and periods!"
                    sharedViewModel.validateForm()
                } else if (!Regex("[A-Za-z0-9]").containsMatchIn(usernameString)) {
                    sharedViewModel.usernameValid.value = false
                    sharedViewModel.passwordError.value = "Username cannot contain only symbols!"
                    sharedViewModel.validateForm()
                } else if (usernameString.isEmpty()) {
                    sharedViewModel.usernameValid.value = false
                    sharedViewModel.passwordError.value = ""
                    sharedViewModel.validateForm()
                } else {
                    sharedViewModel.usernameValid.value = false
                    sharedViewModel.passwordError.value = ""
                    sharedViewModel.validateForm()
                }
            }
        })

        userPasswordField?.textField?.addTextChangedListener(object : TextWatcher {
            private val minPassLength = 8

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {

            }

            // The text is read from the field itself, not from the callback's sequence. With 7
            // characters the password_invalid error is shown; with 8 or more the error is cleared.
            override fun onTextChanged(sequence: CharSequence, s: Int, before: Int, count: Int) {
                val password = userPasswordField?.textField?.text.toString()
                if (password.length >= minPassLength) {
                    sharedViewModel.passwordValid.value = true
                    userPasswordField?.resetErrorState()
                } else {
                    userPasswordField?.setErrorText(resources.getString(me.evtelor.app.R.string.password_invalid))
                    sharedViewModel.passwordValid.value = false
                }
                sharedViewModel.password.value = password
                // This overwrites the length-based value just set, so the stored validity comes
                // from ViewUtils.isValidPassword. The error text still follows the length check
                // above.
                sharedViewModel.passwordValid.value = ViewUtils.isValidPassword(password)
                sharedViewModel.validateForm()
            }
        })

        // formValid is bound to the view lifecycle. passwordError is bound to the activity, so it
        // must be removed by hand in onDestroy.
        sharedViewModel.formValid.observe(viewLifecycleOwner, UsernameNextButtonObserver(this))
        nextButton!!.setOnClickListener(SignUpClickListener(this))
        sharedViewModel.passwordError.observe(requireActivity(), usernameObserver)
    }

    override fun onStop() {
        super.onStop()
        // Stops any pending hide on the username field and closes the loading dialog when the page
        // leaves the screen.
        usernameView?.cancelPendingHide()
        dismissDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        sharedViewModel.passwordError.removeObserver(usernameObserver)
    }

    companion object {

        const val DEFAULT_ID = 0
    }

    /**
     * This initializer runs during construction, so the observer exists before onViewCreated
     * registers it.
     */
    private val usernameObserver = UsernameValidationObserver(this)
}
