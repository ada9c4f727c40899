/*
 * Shared dialog button handler that only dismisses the dialog and does nothing else. A null
 * argument is ignored, and the one instance is built when the class initializes.
 */
package app.camera.callbacks;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

public final class NoOpGalleryDismissListener implements ButtonClickListener {
    public static final NoOpGalleryDismissListener INSTANCE;

    @Override
    public final void onButtonClick(TwoButtonDialog info) {
        if (info != null) {
            info.dialog.dismiss();
        }
    }

    static {
        NoOpGalleryDismissListener instance = new NoOpGalleryDismissListener();
        INSTANCE = instance;
    }
}
