/*
 * Click handler that lets the user skip the app-state screen. It records in SettingsPrefs that the
 * screen was shown, then asks the host MainActivity to hide it and show the main screen.
 */
package app.appstate;

import android.view.View;

import app.data.prefs.SettingsPrefs;

import me.evtelor.app.views.home.MainActivity;
import me.evtelor.app.views.states.AppStateFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SkipToMainClickListener implements View.OnClickListener {
    public final AppStateFragment fragment;

    public SkipToMainClickListener(AppStateFragment appStateFragment) {
        this.fragment = appStateFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppStateFragment fragment = this.fragment;
        int defaultIndex = AppStateFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((SettingsPrefs) fragment.serviceLazy.getValue()).setAppStateShown(true);
        // The host activity must be a MainActivity or this cast throws ClassCastException; the
        // preference is written before either screen change.
        MainActivity mainActivity = (MainActivity) fragment.requireActivity();
        mainActivity.hideAppState();
        mainActivity.showMainScreen();
    }
}
