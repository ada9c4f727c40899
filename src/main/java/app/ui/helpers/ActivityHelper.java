/*
 * A static-only helper that clears the given activity's finish-on-outside-touch flag; the private
 * constructor prevents instances.
 */
package app.ui.helpers;

import android.app.Activity;

/**
 * Called right before a loading dialog is shown: keeps a touch outside the activity's window from
 * finishing it while the request runs.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static void disableOutsideTouch(Activity activity) {
        activity.setFinishOnTouchOutside(false);
    }
}
