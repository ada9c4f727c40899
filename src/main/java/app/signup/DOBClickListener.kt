/*
 * On click, advances the step in the hosting SignUpActivity and navigates to username details
 * through the clicked view's NavController.
 */
package app.signup

import android.view.View
import androidx.navigation.Navigation
import me.evtelor.app.R
import me.evtelor.app.views.signup.DOBFragment
import me.evtelor.app.views.signup.SignUpActivity

class DOBClickListener(private val dobFragment: DOBFragment) :
  View.OnClickListener {

  override fun onClick(view: View?) {
    val dobFragment = dobFragment

    val signUpActivity = dobFragment.activity as SignUpActivity

    signUpActivity.advanceStep()

    // A null view skips navigation, although the step has already advanced.
    view?.let {
      Navigation.findNavController(it).navigate(R.id.action_move_to_username_details)
    }
  }
}
