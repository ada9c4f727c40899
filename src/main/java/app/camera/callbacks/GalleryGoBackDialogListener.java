/*
 * Gallery dialog button handler that closes the dialog, then calls goBack on the
 * ImageGalleryFragment to leave the gallery.
 */
package app.camera.callbacks;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.views.camera.ImageGalleryFragment;
import kotlin.jvm.internal.Intrinsics;


public final class GalleryGoBackDialogListener implements ButtonClickListener {
    public final ImageGalleryFragment fragment;

    public GalleryGoBackDialogListener(ImageGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog info) {
        ImageGalleryFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        info.dialog.dismiss();
        fragment.goBack();
    }
}
