/*
 * On click, advances the step in the hosting SignUpActivity and navigates to the date-of-birth
 * screen through the clicked view's NavController.
 */
package app.signup

import android.view.View
import androidx.navigation.Navigation
import me.evtelor.app.R
import me.evtelor.app.views.signup.FullNameFragment
import me.evtelor.app.views.signup.SignUpActivity

class FullNameClickListener(private val fullNameFragment: FullNameFragment) :
  View.OnClickListener {

  override fun onClick(view: View?) {
    val fullNameFragment = fullNameFragment

    // The cast throws if the fragment is detached or hosted by another activity.
    val signUpActivity = fullNameFragment.activity as SignUpActivity

    signUpActivity.advanceStep()

    view?.let {
      Navigation.findNavController(it).navigate(R.id.action_move_to_dob)
    }
  }
}
