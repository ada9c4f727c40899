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
import app.main.core.utils.handleValue
import app.main.core.utils.isPasswordValid
import app.signup.SignUpClickListener
import app.signup.SignUpViewModel
import app.signup.UsernameNextButtonObserver
import app.signup.UsernameValidationObserver
import java.util.Locale
import java.util.regex.Pattern
import kotlin.text.Regex
import kotlinx.android.synthetic.main.fragment_username_and_password.view.*
import me.evtelor.app.customview.InputFieldWithLoader
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UsernameAndPasswordFragment : LoadingDialogFragment() {

    private val sharedViewModel: SignUpViewModel by sharedViewModel()
    private var username: String? = null

    override fun o0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(me.evtelor.app.R.layout.fragment_username_and_password, container, false)
    }

    override fun D0() {
        super.D0()
        // restore the entered values
        sharedViewModel.username.value?.let { T?.usernameView!!.setContent(it) }
        w.a.a.a_4.c("signUpViewModel.username.value ${sharedViewModel.username.value} : ${T?.usernameView?.textField?.text.toString().toLowerCase(Locale.getDefault())}")

        sharedViewModel.password.value?.let { T?.userPasswordField!!.setContent(it) }
    }


    override fun F0(view: View, savedInstanceState: Bundle?) {

        // No suggestions, so the keyboard does not autocorrect a username.
        T?.usernameView!!.textField.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        T?.usernameView!!.setListener(object : InputFieldWithLoader.ContentListener {
            override fun onContentChanged(value: String) {
                // Any edit disables the next button until the name is submitted and checked again.
                handleValue(this, value)
                T?.nextButton!!.isEnabled = false
            }

            override fun onContentSubmitted(value: String) {
                // check if username valid
                val usernameString: String = T?.usernameView?.textField?.text.toString()
                sharedViewModel.username.value = usernameString
                // Validity is cleared before the checks so a name that passed earlier cannot keep
                // the form valid.
                sharedViewModel.usernameValid.value = false
                sharedViewModel.validateForm()
                username = usernameString
                T?.usernameView?.progress = false
                w.a.a.a_4.c("usernameView ==> $usernameString : ${sharedViewModel.username.value}")
                w.a.a.a_4.c("validate username ")
                // Checks run in order and the first failure sets the message, so "ab" reports
                // length, "123" only digits, ".abc" the period rule, and "a-bc" the allowed
                // characters.
                if (usernameString.length < 3) {
                    sharedViewModel.usernameValid.value = false
                    // The username message goes into passwordError, which usernameObserver
                    // watches.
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
                } else if (!Regex("[A-Za-z0-9]").a(usernameString)) {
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

        T?.userPasswordField?.textField?.addTextChangedListener(object : TextWatcher {
            private val minPassLength = 8

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {

            }

            override fun onTextChanged(sequence: CharSequence, s: Int, before: Int, count: Int) {
                val password = T?.userPasswordField?.textField?.text.toString()
                // Under 8 characters shows the password error text; 8 or more clears it.
                if (password.length >= minPassLength) {
                    sharedViewModel.passwordValid.value = true
                    T?.userPasswordField?.resetErrorState()
                } else {
                    T?.userPasswordField?.errorText = V().getString(me.evtelor.app.R.string.password_invalid)
                    sharedViewModel.passwordValid.value = false
                }
                // Stored on every keystroke so the shared view model always holds the latest
                // password.
                sharedViewModel.password.value = password
                sharedViewModel.passwordValid.value = isPasswordValid(password)
                sharedViewModel.validateForm()
            }
        })

        sharedViewModel.formValid.observe(N0(), UsernameNextButtonObserver(this))
        T?.nextButton!!.setOnClickListener(SignUpClickListener(this))
        sharedViewModel.passwordError.observe(N0(), usernameObserver)
    }

    override fun E0() {
        super.E0()
        T?.usernameView?.cancelPendingHide()
        dismissDialog()
    }

    override fun p0() {
        super.p0()
        // Detaches the observer that was registered on passwordError during view setup.
        sharedViewModel.passwordError.removeObserver(usernameObserver)
    }

    companion object {

        const val DEFAULT_ID = 0
    }

    /**
     * One instance, so the object registered on passwordError is the same one removed later.
     */
    private val usernameObserver = UsernameValidationObserver(this)
}
