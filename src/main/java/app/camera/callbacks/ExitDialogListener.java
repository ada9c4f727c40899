/*
 * Dialog button handler that closes the dialog and requests the camera fragment's
 * REQUIRED_PERMISSIONS again through its permissionLauncher.
 */
package app.camera.callbacks;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;
import kotlin.jvm.internal.Intrinsics;


public final class ExitDialogListener implements ButtonClickListener {
    public final CameraFragment fragment;

    public ExitDialogListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog info) {
        CameraFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Dismissing first keeps the dialog from staying above the system permission prompt.
        info.dialog.dismiss();
        fragment.permissionLauncher.launch(CameraFragment.REQUIRED_PERMISSIONS);
    }
}
