/*
 * Dialog button handler that dismisses the dialog and then calls goBack on the CameraFragment.
 */
package app.camera.callbacks;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;
import kotlin.jvm.internal.Intrinsics;


public final class GoBackDialogListener implements ButtonClickListener {
    public final CameraFragment fragment;

    public GoBackDialogListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog info) {
        CameraFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        info.dialog.dismiss();
        fragment.goBack();
    }
}
