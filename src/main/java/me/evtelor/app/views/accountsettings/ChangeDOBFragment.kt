/*
 * Edits the date of birth. The navigation argument existingDob is displayed and split into year,
 * month and day, which are passed to the shared SignUpViewModel. Tapping the date text opens a
 * picker through OpenDobPickerListener, and ageValid is observed for the view's lifetime via
 * DobValidityObserver. On every resume, the birth parts held by the view model are reapplied and
 * the submit button gets its listener, which needs the layout already inflated.
 */
package me.evtelor.app.views.accountsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.navigation.fragment.navArgs

import app.accountsettings.handlers.ChangeDobFragmentArgs
import app.accountsettings.handlers.DobSubmitClickListener
import app.accountsettings.handlers.DobValidityObserver
import app.accountsettings.handlers.OpenDobPickerListener
import app.signup.SignUpViewModel
import app.ui.LoadingDialogFragment

import me.evtelor.app.R
import me.evtelor.app.customview.EvtelorAppBar

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeDOBFragment : LoadingDialogFragment() {
    companion object {
        const val DEFAULT_MODE = 0

    }

    /**
     * The bottom-sheet picker, which stays null until it is assigned outside this class.
     */
    @JvmField var datePicker :com.google.android.material.bottomsheet.BottomSheetDialog?=null
    val args by navArgs<ChangeDobFragmentArgs>()
    /**
     * Filled from the parsed existingDob; all three stay 0 when no date was passed.
     */
    @JvmField var year = 0
    @JvmField var month = 0
    @JvmField var day = 0
    /**
     * Activity-scoped, so birth values held by this view model outlive this fragment and are
     * shared with the activity's other fragments.
     */
    val signUpViewModel by sharedViewModel<SignUpViewModel>()

    override fun onResume() {
        super.onResume()
        // A zero in any part counts as unset, so setDateOfBirth runs only when year, month and day
        // are all present and non-zero.
        if(signUpViewModel.birthYear.value!=null && signUpViewModel.birthMonth.value!=null && signUpViewModel.birthDay.value!=null)
        {
            if((signUpViewModel.birthYear.value!=0 && signUpViewModel.birthMonth.value!=0 && signUpViewModel.birthDay.value!=0)){
                signUpViewModel.setDateOfBirth(signUpViewModel.birthYear.value!!,signUpViewModel.birthMonth.value!!,signUpViewModel.birthDay.value!!)
            }
        }

        requireView().findViewById<Button>(R.id.dobChangeButton).setOnClickListener (DobSubmitClickListener(this))
    }

    override fun onViewCreated (view: View, savedInstanceState: Bundle?) {

        requireView().findViewById<TextView>(R.id.userDOB).setOnClickListener(
            OpenDobPickerListener(this)
        )
        // Shows the existing DOB ("yyyy-MM-dd") and passes its parts to the view model
        val existingDob = args.existingDob
        if(existingDob!=null){
            requireView().findViewById<TextView>(R.id.userDOB).setText(existingDob)
            // The fixed positions need at least ten characters. For example, "1990-07-15" gives
            // year 1990, month 7 (parsed from "07") and day 15; a shorter string or non-digits at
            // those positions make the parsing throw.
            year = existingDob.subSequence(0,4).toString().toInt()
            month = existingDob.subSequence(5,7).toString().toInt()
            day = existingDob.subSequence(8,10).toString().toInt()
            signUpViewModel.setDateOfBirth(year, month, day)
        }


        this.view?.findViewById<EvtelorAppBar>(R.id.appBar)?.setupAppBarListener(this)
        // Bound to the view's lifecycle, so the observer ends with this view.
        signUpViewModel.ageValid.observe(viewLifecycleOwner,
            DobValidityObserver(this)
        )
    }
    override fun onHomeClick() {
        super.onHomeClick()

        requireActivity().onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater,container,savedInstanceState)

        // Inflated without a parent and not attached, so the fragment manager places the returned
        // view itself.
        return LayoutInflater.from(context).inflate(R.layout.fragment_change_dob,null,false)
    }
}
