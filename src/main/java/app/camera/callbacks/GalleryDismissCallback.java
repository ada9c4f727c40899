/*
 * Gallery dialog button handler that closes the dialog and asks again for the gallery fragment's
 * storage permissions through its permission launcher.
 */
package app.camera.callbacks;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.views.camera.ImageGalleryFragment;
import kotlin.jvm.internal.Intrinsics;


public final class GalleryDismissCallback implements ButtonClickListener {
    public final ImageGalleryFragment fragment;

    public GalleryDismissCallback(ImageGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog info) {
        ImageGalleryFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The dialog is dismissed before the launch, so the permission prompt is not shown behind
        // it.
        info.dialog.dismiss();
        fragment.getPermissionLauncher().launch(fragment.getStoragePermissions());
    }
}
