/*
 * Applies a nullable Boolean validation result for the bio step by enabling or disabling the bio
 * next button and passing the opposite flag to the hosting activity's setNextEnabled.
 */
package app.profile.setup.listeners

import android.widget.Button
import androidx.lifecycle.Observer
import me.evtelor.app.R
import me.evtelor.app.customview.InputFieldWithoutTitle
import me.evtelor.app.views.profileSetup.ProfileBioFragment
import me.evtelor.app.views.profileSetup.ProfileSetupActivity
import timber.log.Timber

class BioValidationObserver(private val fragment: ProfileBioFragment) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        val boolean = value as Boolean?
        val logger = Timber
        logger.d("userFullNameField =======> ${fragment.view?.findViewById<InputFieldWithoutTitle>(R.id.userFullNameField)}")
        // A null value changes nothing; the userFullNameField lookup above is only logged.
        boolean?.let {
            fragment.view?.findViewById<Button>(R.id.bioNextButton)?.isEnabled = it
            logger.d("bioNextButton validation $it")
            // When the fragment is detached only the activity update is skipped.
            if (fragment.activity != null) {
                (fragment.activity as ProfileSetupActivity).setNextEnabled(!it)
            }
        }
    }
}
