/*
 * One shared observer that logs each registration result under the FcmToken tag; it keeps no
 * state, so one instance can watch many sources.
 */
package app.discovery.refresh;

import androidx.lifecycle.Observer;

/**
 * Watches the push-token registration (PUT notification/v1/register). Nothing waits on it, so the
 * outcome is only logged.
 */
public final class FcmTokenObserver implements Observer<Object> {
    public static final FcmTokenObserver INSTANCE = new FcmTokenObserver();

    @Override
    public void onChanged(Object resource) {
        timber.log.Timber.tag("FcmToken").d("token registration %s", resource);
    }
}
