package app.discovery.refresh;

import androidx.lifecycle.Observer;

import app.data.prefs.SettingsPrefs;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;

/**
 * Watches the push-token registration (PUT notification/v1/register). The token is saved under
 * fcm_token only once the server has taken it, so one whose registration failed or never ended is
 * sent again on the next start.
 */
public final class FcmTokenObserver implements Observer<Object> {
    public final SettingsPrefs sharedPref;
    public final String token;

    public FcmTokenObserver(SettingsPrefs sharedPref, String token) {
        this.sharedPref = sharedPref;
        this.token = token;
    }

    @Override
    public void onChanged(Object resource) {
        timber.log.Timber.tag("FcmToken").d("token registration %s", resource);
        if (resource instanceof Resource && ((Resource<?>) resource).getStatus() == Status.SUCCESS) {
            sharedPref.prefs.edit().putString("fcm_token", token).apply();
        }
    }
}
