/*
 * Runs the contact step of sign-up, where the user enters a mobile number, an email address or
 * both, and a value counts only once a server availability check confirms it. Typing in either
 * field runs a format check that sets mobileState or emailState and refreshes the Next button.
 * Submitting the email, or changing the mobile country code, sends that value to
 * checkAvailability, and ContactInfoResourceObserver receives the result. markEntityVerified is
 * the only code here that sets FIELD_VALID. On Next, the verified values are copied into the
 * shared SignUpViewModel and a confirmation dialog is shown.
 */
package me.evtelor.app.views.signup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.signup.ContactInfoResourceObserver
import app.signup.ContactInfoSubmitListener
import app.signup.FragmentNextButtonObserver
import app.signup.SignUpViewModel
import app.ui.LoadingDialogFragment
import app.ble.scan.ViewUtils
import android.widget.Button
import me.evtelor.app.R
import me.evtelor.app.customview.InputFieldWithLoader
import me.evtelor.app.customview.MobileNumberView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class ContactInfoFragment : LoadingDialogFragment(), View.OnClickListener, InputFieldWithLoader.ContentListener  {
    val signUpViewModel: SignUpViewModel by sharedViewModel()

    /**
     * Each state holds DEFAULT_STATE, FIELD_INVALID or FIELD_VALID and is exposed as a plain
     * field; DEFAULT_STATE means either empty or well-formed but not yet verified.
     */
    @JvmField var mobileState: Int = DEFAULT_STATE
    @JvmField var emailState: Int = DEFAULT_STATE
    /**
     * These getters call findViewById on every access through requireView, so they throw
     * IllegalStateException if used before onCreateView returns or after the view is destroyed.
     */
    private val mobileNoView get() = requireView().findViewById<MobileNumberView>(R.id.mobileNoView)
    private val userEmailAddress get() = requireView().findViewById<InputFieldWithLoader>(R.id.userEmailAddress)
    private val nextButton get() = requireView().findViewById<Button>(R.id.nextButton)

    override fun onResume() {
        super.onResume()
        Timber.d(" country ${signUpViewModel.getCountryCode().value} iso ${signUpViewModel.getISOCode().value}")
        val country = signUpViewModel.getCountryCode().value
        val isoCode = signUpViewModel.getISOCode().value
        // The view model's values are pushed into the view only when both the dial code and the
        // ISO code are non-empty; setCountryCodeValues takes the ISO code first. This restores a
        // code stored by onActivityResult, which runs before onResume.
        if (!country.isNullOrEmpty() && !isoCode.isNullOrEmpty()) {
            mobileNoView?.setCountryCodeValues(signUpViewModel.getISOCode().value!!, signUpViewModel.getCountryCode().value!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending work on the mobile view's handler and the email field's delayed hide is
        // cancelled here, so neither runs against a view that is being torn down.
        mobileNoView.handler.removeCallbacks(mobileNoView.timeoutTask)
        userEmailAddress.cancelPendingHide()
        dismissDialog()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This fragment is the email field's ContentListener, so typing reaches onContentChanged
        // and submitting reaches onContentSubmitted.
        userEmailAddress?.setListener(this)
        mobileNoView?.setListener(object : MobileNumberView.CountryCodeListener{
            override fun onPhoneNumberChanged(value: String) {
                validateMobileNumber(this@ContactInfoFragment)
                // Each keystroke drops mobileState out of FIELD_VALID. Next is then forced off,
                // overriding whatever updateNextButton just set.
                nextButton.isEnabled = false
            }

            // The mobile availability check starts from a country code change, and only if the
            // current number passes the local format check; setProgress(true) shows the field's
            // loader while the request runs.
            override fun onCountryCodeChanged(mobileNumber: String) {
                if (validateMobileNumber(this@ContactInfoFragment)) {
                    mobileNoView.setProgress(true)
                    sendVerification(mobileNoView.content, TYPE_MOBILE, mobileNoView, mobileNoView.getCountryCodeISOValue())
                }
            }

        })
        mobileNoView?.setActivity(requireActivity())

        nextButton?.setOnClickListener (this)
        // The view is the lifecycle owner, so this observer ends with this fragment's view.
        signUpViewModel.contactValid.observe(viewLifecycleOwner, FragmentNextButtonObserver(this))
    }

    override fun onHomeClick() {
        super.onHomeClick()
        requireActivity().onBackPressed()
    }

    companion object {
        const val DEFAULT_STATE = 0
        // Set by markEntityVerified once the entered value has been verified
        private const val FIELD_VALID = 1
        private const val FIELD_INVALID = 2
        private const val TYPE_MOBILE = "mobile"
        private const val TYPE_EMAIL = "email"

        /**
         * validateMobileNumber has three outcomes, and each one calls updateNextButton. An empty
         * number gives DEFAULT_STATE and false. A badly formed number gives FIELD_INVALID, an
         * error text and false. A well-formed number gives DEFAULT_STATE and true, because it is
         * not yet verified. Any non-empty number is stored in the view model before the format
         * check, so an invalid one is stored too.
         */
        private fun validateMobileNumber(fragment: ContactInfoFragment): Boolean {
            val mobileNumber = fragment.mobileNoView.content
            if (mobileNumber.isEmpty()) {
                fragment.mobileState = DEFAULT_STATE
                fragment.mobileNoView.hideError()
                fragment.updateNextButton()
                return false
            }
            fragment.signUpViewModel.setPhoneNumber(mobileNumber)
            if (!ViewUtils.isValidMobileNumber(mobileNumber)) {
                fragment.mobileState = FIELD_INVALID
                fragment.mobileNoView.setErrorText(fragment.requireContext().getString(R.string.mobile_no_invalid))
                fragment.updateNextButton()
                return false
            }
            fragment.mobileState = DEFAULT_STATE
            fragment.mobileNoView.hideError()
            fragment.updateNextButton()
            return true
        }

    }

    /**
     * This mirrors the mobile listener: the email is validated, and then Next is forced off
     * whatever validateEmail decided.
     */
    override fun onContentChanged(value: String) {
        ViewUtils.onContentChanged(this, value)
        validateEmail()
        nextButton.isEnabled = false
    }

    /**
     * The email check runs only on submit and only for a well-formed address; it passes an empty
     * ISO code because email has no country.
     */
    override fun onContentSubmitted(value: String) {
        Timber.d("value ==========> $value")
        if (validateEmail()) {
            userEmailAddress.setProgress(true)
            sendVerification(value, TYPE_EMAIL, userEmailAddress, "")
        }
    }

    /**
     * The mobile view receives every result, whatever its requestCode. The view model is updated
     * only when both the "countryCode" and "countryCodeIso" extras are present; if either is
     * missing, the method returns early and neither value changes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("onActivityResult ====> called ")
        mobileNoView.handleCountryCodeResult(requestCode, data)
        val countryCodePick = data?.getStringExtra("countryCode") ?: return
        val countryCodePickIso = data.getStringExtra("countryCodeIso") ?: return
        signUpViewModel.setISOCode(countryCodePickIso)
        signUpViewModel.setCountryCode(countryCodePick)
    }

    /**
     * The first argument carries the entered value and the second carries the kind, and
     * checkAvailability receives them as (kind, value, iso). Each call adds a new observation tied
     * to the view's lifecycle.
     */
    private fun sendVerification(type: String, typeMobile: String, view: View, iso: String) {
        signUpViewModel.availabilityRepository.checkAvailability(typeMobile, type, iso).observe(viewLifecycleOwner, ContactInfoResourceObserver(this, typeMobile, view))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contact_info, container, false)
    }

    /**
     * One verified field is enough, so a verified mobile with an invalid email still enables Next.
     */
    fun updateNextButton() {
        nextButton?.isEnabled = mobileState == FIELD_VALID || emailState == FIELD_VALID
    }
    /**
     * The branches are checked in order: both verified, then mobile only, then email only. If
     * neither is verified, a click does nothing. The mobile-only branch clears the stored email,
     * and the email-only branch clears the phone number but still stores the mobile view's country
     * codes.
     */
    override fun onClick(v: View?) {
        val contactInfoSubmitListener = ContactInfoSubmitListener(this, v)
        if (v?.id == R.id.nextButton) {
            if (mobileState == FIELD_VALID && emailState == FIELD_VALID) {
                val message = requireContext().getString(R.string.verification_link_both_message)
                val title = requireContext().getString(R.string.verification_link_title)
                showDialog(message, title, contactInfoSubmitListener)
                signUpViewModel.setEmail(userEmailAddress.content)
                signUpViewModel.setPhoneNumber(mobileNoView.content)
                signUpViewModel.setISOCode(mobileNoView.getCountryCodeISOValue())
                signUpViewModel.setCountryCode(mobileNoView.getCountryCodeValue())
            } else if (mobileState == FIELD_VALID) {
                val message = requireContext().getString(R.string.verification_link_message)
                val title = requireContext().getString(R.string.verification_link_title)
                showDialog(message, title, contactInfoSubmitListener)
                signUpViewModel.setPhoneNumber(mobileNoView.content)
                signUpViewModel.setISOCode(mobileNoView.getCountryCodeISOValue())
                signUpViewModel.setCountryCode(mobileNoView.getCountryCodeValue())
                signUpViewModel.setEmail("")
            } else if (emailState == FIELD_VALID) {
                signUpViewModel.setEmail(userEmailAddress.content)
                signUpViewModel.setPhoneNumber("")
                signUpViewModel.setISOCode(mobileNoView.getCountryCodeISOValue())
                signUpViewModel.setCountryCode(mobileNoView.getCountryCodeValue())
                val message = requireContext().getString(R.string.verification_email_link_message)
                val title = requireContext().getString(R.string.verification_link_title)
                showDialog(message, title, contactInfoSubmitListener)
            }
        }
    }

    /**
     * Any type other than TYPE_EMAIL marks the mobile as verified. This method does not refresh
     * the Next button itself.
     */
    fun markEntityVerified(type: String) {
        if (type == TYPE_EMAIL) {
            emailState = FIELD_VALID
        } else {
            mobileState = FIELD_VALID
        }
    }

    /**
     * The text is read straight from the field's EditText, and the same three outcomes as
     * validateMobileNumber apply: empty, malformed or well-formed but unverified.
     */
    private fun validateEmail(): Boolean {
        val emailAddress = userEmailAddress.getTextField().text.toString()
        if (emailAddress.isEmpty()) {
            emailState = DEFAULT_STATE
            userEmailAddress.clearError()
            updateNextButton()
            return false
        }
        signUpViewModel.setEmail(emailAddress)
        if (!ViewUtils.isValidEmail(emailAddress)) {
            emailState = FIELD_INVALID
            userEmailAddress.setErrorText(requireContext().getString(R.string.email_address_invalid_error))
            updateNextButton()
            return false
        }
        emailState = DEFAULT_STATE
        userEmailAddress.clearError()
        updateNextButton()
        return true
    }

}
