/*
 * Paints a view's background with each animated value, so the animator must emit Int colors; each
 * frame is also logged.
 */
package app.models

import timber.log.Timber
import android.animation.ValueAnimator
import android.view.View

class ColorAnimationListener(val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        view.setBackgroundColor(animator.animatedValue as Int)
        Timber.d("color animation update " + animator.animatedValue)
    }

}
