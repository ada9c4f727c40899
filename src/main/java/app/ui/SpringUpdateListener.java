/*
 * Update listener that SpringViewHolder attaches to its scale spring. It keeps a reference to its
 * owning holder, and every update it receives is ignored.
 */
package app.ui;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class SpringUpdateListener implements DynamicAnimation.OnAnimationUpdateListener {
    public final SpringViewHolder owner;

    public SpringUpdateListener(SpringViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation springAnimation, float value, float velocity) {
        // updates are not handled
    }
}
