/*
 * Runs the date-of-birth step of sign-up, sharing SignUpViewModel with the other steps. The date
 * field opens a picker through DobPickerOpener, Next is handled by DOBClickListener, and ageValid
 * changes go to DobFieldObserver. On each resume, a stored birth date is pushed back through
 * setDateOfBirth.
 */
package me.evtelor.app.views.signup

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.signup.DOBClickListener
import app.signup.DobFieldObserver
import app.signup.DobPickerOpener
import app.signup.SignUpViewModel
import app.ui.LoadingDialogFragment
import android.widget.Button
import android.widget.TextView
import me.evtelor.app.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DOBFragment : LoadingDialogFragment() {

    val signUpViewModel: SignUpViewModel by sharedViewModel()
    @JvmField var datePickerDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    @JvmField var yearValue: Int = DEFAULT_STATE
    @JvmField var monthValue: Int = DEFAULT_STATE
    @JvmField var dayValue: Int = DEFAULT_STATE
    private val dobNextButton get() = requireView().findViewById<Button>(R.id.dobNextButton)
    private val userDOB get() = requireView().findViewById<TextView>(R.id.userDOB)

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onResume() {
        super.onResume()
        // All three parts must be non-null and non-zero, with zero treated as unset; for example,
        // year 1990, month 0, day 12 skips setDateOfBirth.
        if (signUpViewModel.birthYear.value != null && signUpViewModel.birthMonth.value != null && signUpViewModel.birthDay.value != null) {
            if (signUpViewModel.birthYear.value != 0 && signUpViewModel.birthMonth.value != 0 && signUpViewModel.birthDay.value != 0) {
                signUpViewModel.setDateOfBirth(signUpViewModel.birthYear.value!!, signUpViewModel.birthMonth.value!!, signUpViewModel.birthDay.value!!)
            }
        }
        // A new click listener is attached on every resume and replaces the previous one.
        dobNextButton.setOnClickListener(DOBClickListener(this))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        userDOB.setOnClickListener(DobPickerOpener(this))
        // The fragment's view is the lifecycle owner.
        signUpViewModel.ageValid.observe(viewLifecycleOwner, DobFieldObserver(this))
    }
    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // With a null parent, the root's layout_ attributes from XML are ignored, which is what
        // the InflateParams suppression covers.
        return LayoutInflater.from(context).inflate(R.layout.fragment_dob, null, false)
    }
}
