/*
 * Animator listener that hides the given view when the animation ends.
 */
package app.models;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideOnAnimationEnd extends AnimatorListenerAdapter {
  public final View target;

  public HideOnAnimationEnd(View localView) {
    this.target = localView;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // 8 is View.GONE, so the view also stops taking up layout space.
    target.setVisibility(8);
  }
}
