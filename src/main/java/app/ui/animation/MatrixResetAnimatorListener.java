/*
 * Snaps an image view's matrix to a stored set of values once an animation finishes, then has the
 * view apply that matrix.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import me.evtelor.app.utils.imageview.TransformationImageView;

public class MatrixResetAnimatorListener extends AnimatorListenerAdapter {
    public final TransformationImageView.ResetState owner;
    public final float[] values;

    public MatrixResetAnimatorListener(TransformationImageView.ResetState owner, float[] values) {
        super();

        this.owner = owner;
        this.values = values;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Writing the values only at the end, not on each frame, leaves the view exactly at the
        // stored state.
        owner.transformationImageView.matrix.setValues(values);
        owner.transformationImageView.applyMatrix();
    }

}
