/*
 * Handles the next button on the profile info step. An invalid profile link shows a dialog and
 * stops there. Otherwise an empty relationship field is saved as an empty status, the hosting
 * activity moves to its next step, and navigation goes to the bio destination.
 */
package app.profile.setup.listeners

import android.view.View
import androidx.navigation.Navigation
import app.main.ui.utils.isValidUrl
import me.evtelor.app.R
import me.evtelor.app.customview.ProfileEditField
import me.evtelor.app.views.profileSetup.ProfileInfoFragment
import me.evtelor.app.views.profileSetup.ProfileSetupActivity

class ProfileInfoNextClickListener(
    private val fragment: ProfileInfoFragment,
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // A blank link is allowed; only a non-empty link that fails isValidUrl blocks the step.
        if (fragment.view?.findViewById<ProfileEditField>(R.id.setUpUserProfileLink)!!.content.isNotEmpty() &&
            fragment.view?.findViewById<ProfileEditField>(R.id.setUpUserProfileLink)!!.content.isValidUrl().not()
        ) {
            fragment.showDialog(
                fragment.resources.getString(R.string.invalid_url_error_msg),
                fragment.resources.getString(R.string.invalid_url_error),
                ProfileLinkDialogCallback(fragment)
            )
            return
        }
        // An empty relationship field clears the view model's relationship status to "" before
        // moving on.
        if (fragment.view?.findViewById<ProfileEditField>(R.id.relationshipView)!!.content.isEmpty()) {
            fragment.viewModel.setRelationshipStatus("")
        }
        (fragment.activity as ProfileSetupActivity).nextStep()
        view?.let { Navigation.findNavController(it).navigate(R.id.action_move_to_bio) }
    }
}
