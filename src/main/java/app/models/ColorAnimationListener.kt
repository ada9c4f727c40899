package app.models

import android.animation.ValueAnimator
import android.view.View
import w.a.a.a_4

class ColorAnimationListener(val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The animator must yield Int colours, such as from ofArgb; other value types throw here.
        view.setBackgroundColor(animator.animatedValue as Int)
        a_4.c("color animation update " + animator.animatedValue)
    }

}
