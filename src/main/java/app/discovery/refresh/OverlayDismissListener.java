/*
 * When a dialog is dismissed, resumes bubble layout updates on the home screen and then dismisses
 * the overlay dialog held by this listener.
 */
package app.discovery.refresh;

import android.app.Dialog;
import android.content.DialogInterface;

import app.main.core.binding.ChatBubbleBinding;
import kotlin.jvm.internal.Intrinsics;

import me.evtelor.app.views.home.MainActivity;

public final class OverlayDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;
    /**
     * This is a separate dialog from the one that fired the event, so dismissing that dialog also
     * closes this overlay.
     */
    public final Dialog overlayDialog;

    public OverlayDismissListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.overlayDialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity activity = this.activity;
        Dialog overlayDialog = this.overlayDialog;
        int defaultSpread = MainActivity.DEFAULT_SPREAD;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(overlayDialog, "$blockOverlayDialog");
        ChatBubbleBinding activityMainBinding = activity.activityMainBinding;
        if (activityMainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityMainBinding");
            throw null;
        }
        // Updates are resumed before the overlay is dismissed. If the binding is missing, an
        // exception is thrown and the overlay stays open.
        activityMainBinding.bubbleLayout.setUpdates(true);
        overlayDialog.dismiss();
    }
}
