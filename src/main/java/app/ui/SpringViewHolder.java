/*
 * RecyclerView view holder whose constructor builds two spring animations on the item view: one on
 * vertical scale and one on vertical translation. Both target 0 with stiffness 200 and differ only
 * in damping.
 */
package app.ui;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.recyclerview.widget.RecyclerView;

public class SpringViewHolder extends RecyclerView.ViewHolder {

    public SpringViewHolder(View view) {
        super(view);
        // spring animations for the item view; they are built but not kept
        SpringAnimation springAnimation = new SpringAnimation(view, DynamicAnimation.SCALE_Y);
        SpringForce springForce = new SpringForce();
        springForce.setFinalPosition(0.0f);
        // The scale spring uses damping 0.75 and the translation spring 0.5. Below 1, a lower
        // ratio overshoots and oscillates more before it settles, so translation bounces more than
        // scale.
        springForce.setDampingRatio(0.75f);
        springForce.setStiffness(200.0f);
        springAnimation.setSpring(springForce);
        SpringUpdateListener listener = new SpringUpdateListener(this);
        // addUpdateListener rejects a listener while the animation is running, hence this check. A
        // newly built animation is not running, so the else branch is the one taken.
        if (springAnimation.isRunning()) {
            throw new UnsupportedOperationException("Error: Update listeners must be added before" + "the animation.");
        } else {
            springAnimation.addUpdateListener(listener);

            // Reusing the local variables replaces the scale animation reference with the
            // translation one.
            springAnimation = new SpringAnimation(view, DynamicAnimation.TRANSLATION_Y);
            springForce = new SpringForce();
            springForce.setFinalPosition(0.0f);
            springForce.setDampingRatio(0.5f);
            springForce.setStiffness(200.0f);
            springAnimation.setSpring(springForce);
        }

    }
}
