/*
 * Starts the dot animator whose index equals the current animated value; a value equal to dotCount
 * starts nothing and is never used as an index.
 */
package app.models

import android.animation.ValueAnimator
import me.evtelor.app.utils.DotProgressBar

class DotProgressUpdater(private val progressBar: DotProgressBar) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        if (animator.animatedValue != progressBar.dotCount) {
            progressBar.animators[animator.animatedValue as Int].start()
        }
    }
}
