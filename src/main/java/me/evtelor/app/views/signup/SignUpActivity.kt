/*
 * Runs a four-step sign-up flow: a seek bar and an app bar title show the current step, and the
 * step count lives in the Koin-provided SignUpViewModel so it survives activity recreation. Each
 * step is 250 progress units. advanceStep moves forward and onBackPressed moves back. Each changes
 * the bar, the count and the title together, then animates between the old and new positions.
 * onStart rebuilds the bar and title from the stored count.
 */
package me.evtelor.app.views.signup

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import app.ui.LoadingDialogActivity
import app.signup.SignUpViewModel
import app.signup.TouchBlocker
import android.widget.SeekBar
import me.evtelor.app.customview.EvtelorAppBar
import me.evtelor.app.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpActivity : LoadingDialogActivity() {

    val signUpViewModel: SignUpViewModel by viewModel()
    /**
     * These getters call findViewById on every access, so they are valid only after setContentView
     * in onCreate.
     */
    private val signUpFlowProgress get() = findViewById<SeekBar>(R.id.signUpFlowProgress)
    private val signUpAppBar get() = findViewById<EvtelorAppBar>(R.id.signUpAppBar)

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)

        signUpFlowProgress.setOnTouchListener(TouchBlocker.INSTANCE)

        // set up the app bar listener
        signUpAppBar.setupAppBarListener(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        timber.log.Timber.d("onBackPressed =====> ")
        overridePendingTransition(R.anim.nothing, R.anim.right_to_left_reverse)
        // super.onBackPressed runs first, then the count drops. At step 1 the count and bar stay
        // as they are. From step 3: progress becomes 500, the count becomes 2, the title reads "2
        // of 4", and the bar animates from 750 to 500.
        if (signUpViewModel.getStepCount() > 1) {
            signUpFlowProgress.progress = (signUpViewModel.getStepCount() - 1) * 250
            signUpViewModel.setStepCount(signUpViewModel.getStepCount() - 1)
            updateTitle("${signUpViewModel.getStepCount()} of 4")
            animateProgress(signUpFlowProgress.progress + 250, signUpFlowProgress.progress)
        }
    }

    override fun onHomeClick() {
        super.onHomeClick()
        onBackPressed()
    }

    fun advanceStep() {
        // From step 1 at progress 250: progress becomes 500, the count becomes 2, the title
        // becomes "2 of 4", and the bar animates from 250 to 500.
        signUpFlowProgress.progress = signUpFlowProgress.progress + 250
        signUpViewModel.setStepCount(signUpViewModel.getStepCount() + 1)
        updateTitle("${signUpViewModel.getStepCount()} of 4")
        animateProgress(signUpFlowProgress.progress - 250, signUpFlowProgress.progress)
    }

    override fun onStart() {
        super.onStart()
        // restore state
        signUpFlowProgress.progress = signUpViewModel.getStepCount() * 250
        updateTitle("${signUpViewModel.getStepCount()} of 4")
    }

    fun updateTitle(title: String) {
        // use arg to name page title
        signUpAppBar.setTitle(title)
    }

    override fun onNavigateUp(): Boolean {
        val navController = androidx.navigation.Navigation.findNavController(this, R.id.signUpContainer)
        return navController.navigateUp()
    }

    fun animateProgress(from: Int, to: Int) {
        // The "progress" property name makes ObjectAnimator call SeekBar.setProgress on each frame
        // for 100 ms, slowing toward the end.
        val animation = ObjectAnimator.ofInt(signUpFlowProgress, "progress", from, to)
        animation.duration = 100
        animation.interpolator = DecelerateInterpolator()
        animation.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are passed to every child of the primary navigation fragment before the default
        // handling runs.
        val fragments = supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
        fragments?.forEach() {
            it.onActivityResult(requestCode, resultCode, data)
            timber.log.Timber.d("onActivityResult activity====> called $it")
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val DEFAULT_PROGRESS_STEP = 0
    }
}
