/*
 * Runs the full-name step of sign-up, sharing SignUpViewModel with the other steps. Every text
 * change in the name field is written straight to the view model. On resume, the stored name is
 * put back into the field. Name errors from fullNameError go to FullNameObserver, and Next is
 * handled by FullNameClickListener.
 */
package me.evtelor.app.views.signup

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.signup.FullNameClickListener
import app.signup.FullNameObserver
import app.signup.SignUpViewModel
import app.ui.LoadingDialogFragment
import android.widget.Button
import me.evtelor.app.customview.InputFieldWithoutTitle
import me.evtelor.app.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FullNameFragment : LoadingDialogFragment() {
    val signUpViewModel: SignUpViewModel by sharedViewModel()
    private val userFullNameField get() = requireView().findViewById<InputFieldWithoutTitle>(R.id.userFullNameField)
    private val fullnameNextButton get() = requireView().findViewById<Button>(R.id.fullnameNextButton)

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onResume() {
        super.onResume()

        // A null value means no name has been stored yet, so the field is left as it is.
        val fullName = signUpViewModel.fullName.value
        if (fullName != null) {
            userFullNameField.setContent(fullName)
        }
        // A new click listener is set on every resume and replaces the previous one.
        fullnameNextButton.setOnClickListener(FullNameClickListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The view's lifecycle is the owner, so this observer is removed with the fragment's view.
        signUpViewModel.fullNameError.observe(viewLifecycleOwner, FullNameObserver(this))
        // The flags ask for person-name input with each word capitalized and the keyboard's
        // suggestions turned off.
        userFullNameField.textField?.inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS  or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        userFullNameField.textField.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int,count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The text is read back from the field rather than from s; if any part of that
                // chain is null, the literal string "null" is stored as the name.
                val nameI = userFullNameField?.textField?.text?.toString() ?: "null"
                signUpViewModel.setFullName(nameI)
            }

        })
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflating with a null parent drops the root's layout_ attributes from XML, which is why
        // InflateParams is suppressed.
        return LayoutInflater.from(context).inflate(R.layout.fragment_fullname, null, false)
    }
}
