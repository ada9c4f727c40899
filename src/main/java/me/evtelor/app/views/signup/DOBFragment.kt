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
import kotlinx.android.synthetic.main.fragment_dob.*
import me.evtelor.app.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DOBFragment : LoadingDialogFragment() {

    private val signUpViewModel: SignUpViewModel by sharedViewModel()
    var datePicker: k.h.a.d.g.d? = null
    private var yearValue: Int = DEFAULT_STATE
    private var monthValue: Int = DEFAULT_STATE
    private var dayValue: Int = DEFAULT_STATE

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onResume() {
        super.onResume()
        // A stored date is re-applied only when year, month and day are all non-null and non-zero.
        // 0 counts as unset.
        if (signUpViewModel.year.value != null && signUpViewModel.month.value != null && signUpViewModel.date.value != null) {
            if (signUpViewModel.year.value != 0 && signUpViewModel.month.value != 0 && signUpViewModel.date.value != 0) {
                signUpViewModel.setDateOfBirth(signUpViewModel.year.value!!, signUpViewModel.month.value!!, signUpViewModel.date.value!!)
            }
        }
        dobNextButton.setOnClickListener(DOBClickListener(this))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        userDOB.setOnClickListener(DobPickerOpener(this))
        // The activity is the lifecycle owner, not the fragment's view.
        signUpViewModel.ageValid.observe(requireActivity(), DobFieldObserver(this))
    }
    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // With no parent passed, the root's layout params are not resolved against the container.
        // The lint warning for that is suppressed.
        return LayoutInflater.from(context).inflate(R.layout.fragment_dob, null, false)
    }
}
