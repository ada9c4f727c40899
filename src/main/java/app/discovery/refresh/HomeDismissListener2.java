/*
 * Stateless singleton dismiss listener that takes no action on dismissal, so any number of dialogs
 * can share INSTANCE without effect.
 */
package app.discovery.refresh;

import android.content.DialogInterface;

import me.evtelor.app.views.home.MainActivity;

public final class HomeDismissListener2 implements DialogInterface.OnDismissListener {
    public static final HomeDismissListener2 INSTANCE = new HomeDismissListener2();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = MainActivity.DEFAULT_SPREAD;
    }
}
