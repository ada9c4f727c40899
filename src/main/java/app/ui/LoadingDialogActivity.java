/*
 * Base activity that gives screens one shared loading dialog, simple message dialogs and app-bar
 * callbacks. The loading dialog lives in the dialog field: showLoadingDialog creates it on first
 * use and reuses it after that. dismissDialog closes it and clears the field, and onPause calls
 * dismissDialog, so a dialog never survives a pause. Both onCreate forms log the current language
 * and then force the default locale to English. The static helpers that take a mask forward to the
 * instance methods.
 */
package app.ui;

import timber.log.Timber;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;

import app.ble.scan.ViewUtils;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.R;
import me.evtelor.app.customview.EvtelorAppBar;


public class LoadingDialogActivity extends androidx.appcompat.app.AppCompatActivity implements EvtelorAppBar.AppBarListener {
    /**
     * Set to the activity itself in the constructor and again in onCreate.
     */
    public Context context;
    /**
     * The loading dialog, or null before the first show and after dismissDialog. In this class,
     * only showLoadingDialog and dismissDialog write this field.
     */
    public Dialog dialog;

    public LoadingDialogActivity() {
        context = this;
    }

    @Override
    public void onSearchTextChanged(String searchQuery) {
        Timber.d("onSearchQueryChange ==========> ");
    }

    @Override
    public void onOptionMenuClick() {
        onHomeClickOptionMenu();
    }

    @Override
    public void onHomeClick() {
        View decorView = getWindow().getDecorView();
        ViewUtils.hideKeyboard(decorView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistableBundle) {
        super.onCreate(savedInstanceState, persistableBundle);
        context = this;

        Timber.d("Locale " + Locale.getDefault().getLanguage());
        // Locale.setDefault changes the process-wide default, so all later locale-dependent
        // formatting in the app uses English, not only this screen.
        Locale.setDefault(new Locale("en"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Timber.Forest logger = Timber.Forest;
        // The language is logged before and after the change, so the log shows both the language
        // replaced and the result.
        logger.d("Locale " + Locale.getDefault().getLanguage());
        Locale.setDefault(new Locale("en"));
        logger.d("Locale " + Locale.getDefault().getLanguage());
    }

    @Override
    public void onPause() {
        super.onPause();
        // dismissDialog sets the field to null, so the next showLoadingDialog after a pause builds
        // a new Dialog.
        this.dismissDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.Forest logger = Timber.Forest;
        // Timber.tag applies only to the next log call on this thread, so it has to come directly
        // before the d call.
        logger.tag("SampleApp");
        logger.d("Registered Event");
    }

    @Override
    public void onStop() {
        super.onStop();
        View decorView = getWindow().getDecorView();
        ViewUtils.hideKeyboard(decorView);
        Timber.Forest logger = Timber.Forest;
        logger.tag("SampleApp");
        logger.d("Un registered");
    }

    /**
     * With no dialog, this only leaves the field null, so a second call in a row does nothing.
     */
    public void dismissDialog() {
        Dialog current = this.dialog;
        if (current != null) {
            current.dismiss();
        }

        this.dialog = null;
    }
    /**
     * Starts the welcome screen by class name, with the same flags and animations as
     * WelcomeRedirectListener. The given context is used to build the intent and the options, but
     * this activity is the one that starts it.
     */
    public final void startWelcomeActivity(Context context) {
        Intent intent = new Intent().setClassName(context, "me.evtelor.app.views.welcome.WelcomeActivity");
        intent.setFlags(335577088);
        Bundle options = ActivityOptions.makeCustomAnimation(context, R.anim.bottom_up, R.anim.nothing).toBundle();
        startActivity(intent, options);
    }
    /**
     * Shows the loading dialog with a transparent background, fixed navigation-bar and status-bar
     * colours, the ProgressDialog window animation, the loading_view_layout content, the given
     * cancelability and a fixed gravity. If a dialog already exists, it is reused and every
     * setting is applied again before it is shown.
     */
    public void showLoadingDialog(boolean cancelable) {
        if (dialog == null) {
            dialog = new Dialog(this);
        }

        Dialog current = this.dialog;
        if (current != null) {
            Window window = current.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }

        current = this.dialog;
        Window navigationWindow;
        if (current == null) {
            navigationWindow = null;
        } else {
            navigationWindow = current.getWindow();
        }

        if (navigationWindow != null) {
            navigationWindow.setNavigationBarColor(-16777216);
        }

        current = this.dialog;
        Window statusWindow;
        if (current == null) {
            statusWindow = null;
        } else {
            statusWindow = current.getWindow();
        }

        if (statusWindow != null) {
            statusWindow.setStatusBarColor(-16777216);
        }

        WindowManager.LayoutParams params = null;
        current = this.dialog;
        if (current != null) {
            Window window = current.getWindow();
            if (window != null) {
                params = window.getAttributes();
            }
        }

        if (params != null) {
            params.windowAnimations = R.style.ProgressDialog;
        }

        current = this.dialog;
        if (current != null) {
            current.setContentView(R.layout.loading_view_layout);
        }

        current = this.dialog;
        if (current != null) {
            // With false, neither the back key nor a tap outside can cancel the dialog; only
            // dismissDialog closes it.
            current.setCancelable(cancelable);
        }

        current = this.dialog;
        if (current != null) {
            Window window = current.getWindow();
            if (window != null) {
                window.setGravity(17);
            }
        }

        current = this.dialog;
        if (current != null) {
            current.show();
        }

    }

    /**
     * Bit 0 of mask forces a cancelable dialog whatever cancelable says. For example, mask 1 with
     * false shows a cancelable dialog, while mask 0 with false shows one that cannot be cancelled.
     */
    public static void showLoadingDialogWithDefaults(LoadingDialogActivity activity, boolean cancelable, int mask, Object unused) {
        activity.showLoadingDialog((mask & 1) != 0 ? true : cancelable);
    }

    /**
     * OK dismisses the dialog and then runs callback if it is non-null.
     */
    public static void showDialogWithDefaults(LoadingDialogActivity instance, String message, String title, kotlin.jvm.functions.Function0 callback, int mask, Object value) {
        instance.showDialog(message, title, callback);
    }

    /**
     * Note the order: message is the first parameter here, but TwoButtonDialog receives title
     * before message. OK is labelled "OK" and handled by CallbackDialogListener, so the callback
     * runs after the dialog has been dismissed.
     */
    public final void showDialog(String message, String title, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        CallbackDialogListener listener = new CallbackDialogListener(callback);
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(this, title, message, true, null, false);
        twoButtonDialog.positiveListener = listener;
        twoButtonDialog.dialog.dismiss();
        twoButtonDialog.okButton.setText("OK");
        twoButtonDialog.show();
    }

    // The names some screens call the loading dialog by.
    public static void showLoading(LoadingDialogActivity activity, boolean cancelable, int mask, Object unused) {
        showLoadingDialogWithDefaults(activity, cancelable, mask, unused);
    }

    public static void showLoading$default(LoadingDialogActivity activity, boolean cancelable, int mask, Object unused) {
        showLoadingDialogWithDefaults(activity, cancelable, mask, unused);
    }
}
