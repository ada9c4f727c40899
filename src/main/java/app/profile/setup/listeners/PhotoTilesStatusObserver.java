/*
 * Observes an integer upload status from the photo tiles screen and maps it to UI steps: 1 shows
 * the loading dialog, 2 dismisses it, and 3 completes setup. Completion dismisses the dialog,
 * marks the user as logged in, and deletes the app's external files directory. It then shows a
 * full-screen onboarding popup whose button closes the popup and moves to the next activity. Null
 * or any other value does nothing.
 */
package app.profile.setup.listeners;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.lifecycle.Observer;

import java.io.File;

import app.editprofile.observers.ProfileEditViewModel;
import app.ui.LoadingDialogFragment;
import app.ui.popup.AlertWindow;
import app.ui.popup.PopupCloseClickListenerAlt;
import me.evtelor.app.R;
import me.evtelor.app.views.profileSetup.PhotoTilesFragment;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import com.bumptech.glide.Glide;
import timber.log.Timber;

public final class PhotoTilesStatusObserver implements Observer {
    public final PhotoTilesFragment fragment;

    public PhotoTilesStatusObserver(PhotoTilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PhotoTilesFragment photoTilesFragment = this.fragment;
        Integer status = (Integer) obj;
        int defaultFlag = PhotoTilesFragment.DEFAULT_INDEX;
        Timber.d("Status => " + status);
        if (status == null || status.intValue() != 1) {
            if (status == null || status.intValue() != 2) {
                if (status != null && status.intValue() == 3) {
                    photoTilesFragment.dismissDialog();
                    ProfileEditViewModel viewModel = photoTilesFragment.getViewModel();
                    // Both preference writes happen before the popup is shown, so the user already
                    // counts as logged in even if they leave without pressing the popup button.
                    viewModel.sharedPrefs.setUserState("LOGIN");
                    viewModel.sharedPrefs.setLoggedIn(true);
                    File externalFilesDir = photoTilesFragment.requireActivity().getExternalFilesDir(null);
                    // getExternalFilesDir can return null when shared storage is unavailable,
                    // hence the check. deleteRecursively removes the directory and everything
                    // inside it.
                    if (externalFilesDir != null && externalFilesDir.exists()) {
                        FilesKt.deleteRecursively(externalFilesDir);
                    }
                    View view = photoTilesFragment.getView();
                    // Without a view there is no anchor for the popup, so the flow stops after the
                    // state changes and moveToNextActivity is not called.
                    if (view != null) {
                        Context context = photoTilesFragment.requireContext();
                        Function0<Unit> listener = () -> { photoTilesFragment.moveToNextActivity(); return Unit.INSTANCE; };
                        Handler mainHandler = AlertWindow.handler;
                        View inflate = LayoutInflater.from(context).inflate(R.layout.fragment_app_on_boarding, null, false);
                        // A width and height of -1 are MATCH_PARENT, so the popup covers the
                        // screen. Both the inflated content and the window are made focusable so
                        // the popup receives input.
                        PopupWindow popupWindow = new PopupWindow(inflate, -1, -1);
                        inflate.setFocusable(true);
                        popupWindow.setFocusable(true);
                        Glide.with(context).asDrawable().load(R.drawable.ic_bubble_on_boarding).into((ImageView) inflate.findViewById(R.id.onBoardingImage));
                        popupWindow.showAtLocation(view, 17, 0, 0);
                        ((Button) inflate.findViewById(R.id.completeOnBoarding)).setOnClickListener(new PopupCloseClickListenerAlt(popupWindow, listener));
                    }
                }
            } else {
                photoTilesFragment.dismissDialog();
            }
        } else {
            LoadingDialogFragment.showLoadingDialogWithDefaults(photoTilesFragment, false, 1, null);
        }
    }
}
