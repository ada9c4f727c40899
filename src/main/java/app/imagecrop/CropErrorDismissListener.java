/*
 * Stateless singleton button handler that closes the dialog it receives. Unlike
 * CropDismissListener it does not check for null, so it must only be given a non-null dialog.
 */
package app.imagecrop;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.views.imagecrop.ImageCropActivity;

public final class CropErrorDismissListener implements ButtonClickListener {
    public static final CropErrorDismissListener INSTANCE = new CropErrorDismissListener();

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        ImageCropActivity.ImageCropLauncher.getClass();
        twoButtonDialog.dialog.dismiss();
    }
}
