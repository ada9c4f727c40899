/*
 * Singleton button handler that dismisses the two-button dialog passed to it. The dialog must be
 * non-null, since it is dereferenced without a check.
 */
package app.imagepreview;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.views.imagepreview.ImagePreviewActivity;

public final class ImagePreviewDismissListener implements ButtonClickListener {
    public static final ImagePreviewDismissListener INSTANCE = new ImagePreviewDismissListener();

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        int i = ImagePreviewActivity.DEFAULT;
        twoButtonDialog.dialog.dismiss();
    }
}
