/*
 * Hosts the four-step profile setup flow in a navigation container and keeps the app bar title,
 * progress bar and SKIP option in step with the view model's step count. The progress bar moves by
 * 250 per step, so step 4 gives 1000. nextStep and onBackPressed change the count by one and
 * animate the bar between the old and new values. updateAppBarOption shows SKIP only on steps 3
 * and 4. onActivityResult forwards results to the fragments inside the primary navigation
 * fragment, so fragments that start activities through this activity receive their results.
 */
package me.evtelor.app.views.profileSetup

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.profile.setup.listeners.NoOpTouchListener
import app.editprofile.observers.ProfileEditViewModel
import app.ui.LoadingDialogActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.widget.ProgressBar
import me.evtelor.app.customview.EvtelorAppBar
import kotlinx.coroutines.launch
import me.evtelor.app.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ProfileSetupActivity : LoadingDialogActivity() {
    private val setUpProfileAppBar get() = findViewById<EvtelorAppBar>(R.id.setUpProfileAppBar)
    private val setUpFlowProgress get() = findViewById<ProgressBar>(R.id.setUpFlowProgress)
    /**
     * This is activity-scoped, so it is the same instance that fragments get through
     * sharedViewModel.
     */
    private val viewModel: ProfileEditViewModel by viewModel()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_setup)
        setUpProfileAppBar.setupAppBarListener(this)
        setUpFlowProgress.setOnTouchListener(NoOpTouchListener.INSTANCE)
    }

    override fun onNavigateUp(): Boolean {
        return Navigation.findNavController(
            this,
            R.id.profileSetUpContainer
        ).navigateUp()
    }

    override fun onStart() {
        super.onStart()

        // This runs on every start, so the bar and the title are rebuilt from the stored step
        // count when the activity returns.
        setUpFlowProgress.progress = viewModel.getStepCount() * 250
        setTitleText(viewModel.getStepCount().toString() + " of 4")
        updateAppBarOption()
    }


    override fun onBackPressed() {
        app.ble.scan.ViewUtils.hideKeyboard(this)
        // Step one is where Back does nothing. super is never called, so Back
        // never leaves the activity from here.
        if (viewModel.getStepCount() > 1) {
            // The progress is set to the lower value first, then animated from one step above down
            // to it. Going back from step 3 sets 500 and animates 750 to 500.
            setUpFlowProgress.progress = (viewModel.getStepCount() - 1) * 250
            viewModel.stepCount.value = viewModel.getStepCount() - 1
            setTitleText(viewModel.getStepCount().toString() + " of 4")
            animateProgress(setUpFlowProgress.progress + 250, setUpFlowProgress.progress)
            updateAppBarOption()

        }
    }

    override fun onOptionMenuClick() {
        val stepCount = viewModel.getStepCount()
        // On step 3, SKIP moves to the photo tiles and advances the step only while the bio
        // details screen is current. Navigation's IllegalArgumentException is logged to
        // Crashlytics instead of thrown.
        if (stepCount == 3) {
            try {
                val destination = Navigation.findNavController(
                    this,
                    R.id.profileSetUpContainer
                ).currentDestination

                if (destination?.id == R.id.bioDetailsFragment) {
                    val navHostFragment =
                        supportFragmentManager.findFragmentById(R.id.profileSetUpContainer) as NavHostFragment
                    val navController = navHostFragment.navController
                    navController.navigate(R.id.action_move_to_photo_tiles, null)
                    nextStep()
                }
            } catch (ex: IllegalArgumentException) {
                FirebaseCrashlytics.getInstance().log("IllegalArgumentException : ${ex.message}.")
            }
        } else if (viewModel.getStepCount() == 4) {
            // On step 4, the first child of the nav host is taken as the PhotoTilesFragment. Its
            // refreshAndSendData runs in lifecycleScope, so the coroutine is cancelled if the
            // activity is destroyed.
            val navHost =
                supportFragmentManager.findFragmentById(R.id.profileSetUpContainer) as NavHostFragment
            val photoTileFragment = navHost.childFragmentManager.fragments[DEFAULT_INDEX] as PhotoTilesFragment
            lifecycleScope.launch {
                photoTileFragment.refreshAndSendData()
            }
        }
    }

    override fun onHomeClick() {
        super.onHomeClick()
        // Home follows the same path as Back, so it steps back one step and does nothing on step
        // one.
        onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("onActivityResult activity====> called ${data}")
        // If there is no primary navigation fragment, nothing is forwarded. Every child fragment
        // gets every result and filters by request code itself.
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }


    fun nextStep() {
        // The progress is raised first and then animated from the old value. Going from step 2 to
        // 3 sets 750 and animates 500 to 750.
        setUpFlowProgress.progress += 250
        viewModel.stepCount.value = viewModel.getStepCount() + 1
        setTitleText(viewModel.getStepCount().toString() + " of 4")
        animateProgress(setUpFlowProgress.progress - 250, setUpFlowProgress.progress)
        updateAppBarOption()
    }

    fun updateAppBarOption() {
        // Steps 3 and 4 are the only steps onOptionMenuClick acts on.
        if (viewModel.getStepCount() == 3 || viewModel.getStepCount() == 4) {
            setUpProfileAppBar.setOptionMenu("SKIP")
        } else {
            setUpProfileAppBar.hideOptionMenu()
        }
    }

    /**
     * Only the enabled state and the colour change here, and visibility is left to
     * updateAppBarOption.
     */
    fun setNextEnabled(enabled: Boolean) {
        setUpProfileAppBar.optionMenu.isEnabled = enabled
        if (enabled) {
            setUpProfileAppBar.setOptionMenuColor(getColor(R.color.color_tony_stark))
        } else {
            setUpProfileAppBar.setOptionMenuColor(getColor(R.color.color_murat))
        }
    }

    fun setTitleText(title: String) {
        setUpProfileAppBar.setTitle(title)
    }

    private fun animateProgress(start: Int, end: Int) {
        // The animator calls setProgress over 100 ms with deceleration. Because the callers have
        // already set the end value, the bar jumps back to start and eases to end.
        val animator = ObjectAnimator.ofInt(setUpFlowProgress, "progress", start, end)
        animator.duration = 100
        animator.interpolator = DecelerateInterpolator()
        animator.start()

    }
}
