/*
 * Runs when the dialog button on the contact info step is clicked. It dismisses the dialog,
 * advances the SignUpActivity's step, and then navigates to account details through the
 * NavController found from the stored view.
 */
package app.signup

import android.view.View
import androidx.navigation.Navigation
import app.ui.dialog.ButtonClickListener
import app.ui.dialog.TwoButtonDialog
import me.evtelor.app.R
import me.evtelor.app.views.signup.ContactInfoFragment
import me.evtelor.app.views.signup.SignUpActivity

class ContactInfoSubmitListener(private val fragment: ContactInfoFragment, private val view: View?) :
  ButtonClickListener {
  override fun onButtonClick(twoButtonDialog: TwoButtonDialog?) {
    val fragment = fragment

    val view = view

    // The safe calls let a null dialog wrapper or a null inner dialog pass without dismissing
    // anything.
    twoButtonDialog?.dialog?.dismiss()

    // The cast throws if the fragment is detached, so its activity is null, or if it is hosted by
    // another activity.
    val signUpActivity = fragment.activity as SignUpActivity

    signUpActivity.advanceStep()

    // With a null view the step has already advanced, but no navigation takes place.
    view?.let {
      Navigation.findNavController(it).navigate(R.id.action_move_to_account_details)
    }
  }
}
