package app.location.settings;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Callback invoked when the location settings check succeeds.
 *
 * */
public final class SettingsSuccessListener implements OnSuccessListener {
    public final LocationHelper.ResultCallback callback;

    /**
     * Called when the location settings are satisfied.
     *
     * @param response the location settings response.
     *
     * */

    @Override
    public final void onSuccess(Object response) {
        // A null callback is allowed; the success is then dropped and nothing reports true.
        if(callback != null) {
            callback.onResult(true);
        }

    }

    public SettingsSuccessListener(LocationHelper.ResultCallback callback) {
        this.callback = callback;
    }

}
