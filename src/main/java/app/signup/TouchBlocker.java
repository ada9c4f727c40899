/*
 * Shared stateless touch listener that reports every touch as handled, so a view carrying it gets
 * no further touch handling.
 */
package app.signup;

import android.view.MotionEvent;
import android.view.View;

import me.evtelor.app.views.signup.SignUpActivity;

public final class TouchBlocker implements View.OnTouchListener {
    public static final TouchBlocker INSTANCE = new TouchBlocker();

    // consumes every touch event
    @Override
    public final boolean onTouch(View view2, MotionEvent motionEvent) {
        int mDefaultStateOfMobileNoEmail = SignUpActivity.DEFAULT_PROGRESS_STEP;
        return true;
    }
}
