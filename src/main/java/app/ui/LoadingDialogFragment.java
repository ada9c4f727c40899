/*
 * Fragment counterpart of the activity base class. It keeps one loading dialog in the dialog
 * field, creates it on first show, and dismisses and clears it in onPause. It also shows message
 * dialogs whose OK button falls back to NoOpDialogListener when no listener is given. Home clicks
 * and onStop hide the keyboard through the fragment's view when that view exists. The static
 * helpers read mask bits and forward to the instance methods, and showInvalidDetails goes through
 * that same path.
 */
package app.ui;

import timber.log.Timber;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

import app.ble.scan.ViewUtils;
import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.customview.EvtelorAppBar;


public class LoadingDialogFragment extends Fragment implements EvtelorAppBar.AppBarListener {
    public static final int DEFAULT_INT = 0;
    /**
     * The loading dialog, or null before the first show and after dismissDialog.
     */
    public Dialog dialog;

    @Override
    public void onSearchTextChanged(String searchQuery) {
    }

    @Override
    public void onOptionMenuClick() {

    }

    @Override
    public void onHomeClick() {
        // getView returns null before the view is created and after it is destroyed, so the
        // keyboard is hidden only while the fragment has a view.
        View view = getView();
        if (view != null) {
            ViewUtils.hideKeyboard(view);
        }
    }

    @Override
    public void onPause() {
        // marks the lifecycle call as handled
        super.onPause();
        dismissDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        View view = getView();
        if (view != null) {
            ViewUtils.hideKeyboard(view);
        }
    }

    /**
     * Differs from the activity version in three ways. The Dialog is created from requireContext,
     * which throws if the fragment is not attached. The window is sized with setLayout instead of
     * getting the ProgressDialog animation. No gravity is set. An existing dialog is reused and
     * set up again.
     */
    public void showLoadingDialog(boolean cancelable) {
        if (dialog == null) {
            dialog = new Dialog(requireContext());
        }

        Dialog current = dialog;
        if (current != null) {
            Window window = current.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }

        current = dialog;
        Window navigationWindow;
        if (current == null) {
            navigationWindow = null;
        } else {
            navigationWindow = current.getWindow();
        }

        if (navigationWindow != null) {
            navigationWindow.setNavigationBarColor(-16777216);
        }

        Window statusWindow = null;
        current = dialog;
        if (current != null) {
            statusWindow = current.getWindow();
        }

        if (statusWindow != null) {
            statusWindow.setStatusBarColor(-16777216);
        }

        current = dialog;
        if (current != null) {
            Window window = current.getWindow();
            if (window != null) {
                window.setLayout(-1, -1);
            }
        }

        current = dialog;
        if (current != null) {
            current.setContentView(me.evtelor.app.R.layout.loading_view_layout);
        }

        current = dialog;
        if (current != null) {
            current.setCancelable(cancelable);
        }

        current = dialog;
        if (current != null) {
            current.show();
        }

    }

    /**
     * Bit 0 of mask forces a cancelable dialog. For example, mask 1 with false gives a cancelable
     * dialog, and mask 0 passes false through unchanged.
     */
    public static void showLoadingDialogWithDefaults(LoadingDialogFragment fragment, boolean cancelable, int mask, Object unused) {
        fragment.showLoadingDialog((mask & 1) != 0 ? true : cancelable);
    }
    /**
     * The animation options come from the fragment through requireContext, while the intent and
     * the start use the passed context. Both have to be usable, and requireContext throws if the
     * fragment is detached.
     */
    public final void startWelcomeActivity(Context context) {
        Intent intent = new Intent().setClassName(context, "me.evtelor.app.views.welcome.WelcomeActivity");
        intent.setFlags(335577088);
        Bundle options = ActivityOptions.makeCustomAnimation(requireContext(), me.evtelor.app.R.anim.bottom_up,
                me.evtelor.app.R.anim.nothing).toBundle();
        context.startActivity(intent, options);
    }
    /**
     * message comes before title in the parameters but is passed after it to TwoButtonDialog. A
     * null listener is replaced with NoOpDialogListener.instance, so OK at least dismisses the
     * dialog. requireContext requires the fragment to be attached.
     */
    public final void showDialog(String message, String title, ButtonClickListener positiveListener) {
        Context context = requireContext();
        ButtonClickListener listener = positiveListener;
        if (positiveListener == null) {
            listener = NoOpDialogListener.instance;
        }

        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(context, title, message, true, null, false);
        twoButtonDialog.positiveListener = listener;
        twoButtonDialog.dialog.dismiss();
        twoButtonDialog.okButton.setText("OK");
        twoButtonDialog.show();
    }

    /**
     * With no dialog, this only leaves the field null, so the next showLoadingDialog builds a new
     * Dialog.
     */
    public void dismissDialog() {
        Dialog current = this.dialog;
        if (current != null) {
            current.dismiss();
        }

        this.dialog = null;
    }

    /**
     * The mask is not used; OK runs the listener, or only dismisses when it is null.
     */
    public static void showDialogWithDefaults(LoadingDialogFragment fragment, String message, String title, ButtonClickListener listener, int mask, Object unused) {
        fragment.showDialog(message, title, listener);
    }

    /**
     * Whatever value isNotEmpty has, the dialog shows message under the invalid_details_title
     * heading, and because no listener is passed, OK only dismisses it.
     */
    public final void showInvalidDetails(boolean isNotEmpty, String message) {
        Timber.d(" message " + message);
        if (isNotEmpty) {
            String title = this.getString(me.evtelor.app.R.string.invalid_details_title);
            showDialogWithDefaults(this, message, title, null, 4, null);
        } else {
            String title = this.getString(me.evtelor.app.R.string.invalid_details_title);
            showDialogWithDefaults(this, message, title, null, 4, null);
        }

    }

    /**
     * Bit 1 of mask picks the recovery-email error text: mask 2 shows that text, mask 0 passes the
     * given message.
     */
    public static void showInvalidDetailsWithDefaults(LoadingDialogFragment fragment, boolean isNotEmpty, String message, int mask, Object unused) {
        String text;
        // Only bit 1 is tested, so mask 3 behaves like mask 2, and mask 1 behaves like mask 0.
        if ((mask & 2) != 0) {
            text = fragment.getString(me.evtelor.app.R.string.recovery_account_email_error);
        } else {
            text = message;
        }

        fragment.showInvalidDetails(isNotEmpty, text);
    }

    // The names some screens call these dialogs by.
    public static void showLoading$default(LoadingDialogFragment fragment, boolean cancelable, int mask, Object unused) {
        showLoadingDialogWithDefaults(fragment, cancelable, mask, unused);
    }

    /** Closes the loading dialog; the other arguments are those of the show form. */
    public static void hideLoading(LoadingDialogFragment fragment, boolean cancelable, int mask, Object unused) {
        fragment.dismissDialog();
    }

    public static void showMessage$default(LoadingDialogFragment fragment, String message, String title, ButtonClickListener listener, int mask, Object unused) {
        showDialogWithDefaults(fragment, message, title, listener, mask, unused);
    }
}
