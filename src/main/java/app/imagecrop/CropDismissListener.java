/*
 * Stateless shared button handler that closes the two-button dialog it is given and ignores a null
 * dialog. CropResultObserver sets it as the OK action of its photo-too-small dialog.
 */
package app.imagecrop;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.views.imagecrop.ImageCropActivity;

public final class CropDismissListener implements ButtonClickListener {
    public static final CropDismissListener INSTANCE = new CropDismissListener();

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        ImageCropActivity.ImageCropLauncher.getClass();
        if (twoButtonDialog != null) {
            twoButtonDialog.dialog.dismiss();
        }
    }
}
