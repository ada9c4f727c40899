/*
 * Advances profile setup from the picture step: the hosting ProfileSetupActivity moves to its next
 * step, then navigation goes to the profile info destination.
 */
package app.profile.setup.listeners

import android.view.View
import androidx.navigation.Navigation
import me.evtelor.app.R
import me.evtelor.app.views.profileSetup.ProfilePictureFragment
import me.evtelor.app.views.profileSetup.ProfileSetupActivity

class PictureNextClickListener(
    private val fragment: ProfilePictureFragment,
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        (fragment.activity as ProfileSetupActivity).nextStep()
        view?.let { Navigation.findNavController(it).navigate(R.id.action_move_to_profile_info) }
    }
}
