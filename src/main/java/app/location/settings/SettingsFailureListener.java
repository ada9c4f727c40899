package app.location.settings;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import java.util.Objects;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback invoked when the location settings check fails.
 *
 * */

public final class SettingsFailureListener implements OnFailureListener {
    public final LocationHelper helper;

    /**
     * Called when location settings are unsatisfied.
     *
     * @param event the failure reported by the settings check.
     *
     * */

    @Override
    public final void onFailure(final Exception event) {
        // Any exception other than an ApiException fails the cast below with ClassCastException,
        // as does a status 6 exception that is not resolvable; only SendIntentException is caught.
        LocationHelper helper = this.helper;
        Intrinsics.checkNotNullParameter(helper, "this$0");

        ApiException exception = (ApiException) event;

        // Status codes other than 6 and 8502 are ignored, so no dialog appears and nothing is
        // reported back.
        switch (exception.getStatusCode()) {
            // Resolution required.
            case 6: {
                // Location settings are not satisfied. But could be fixed by showing the user
                // a dialog.
                try {
                    // Cast to a resolvable exception.
                    ResolvableApiException resolvable = (ResolvableApiException) exception;

                    // Show the resolution dialog; the result arrives in onActivityResult().
                    Activity activity = (Activity) helper.callback;

                    PendingIntent resolution = resolvable.getResolution();
                    // Without a resolution intent no dialog is shown and no activity result will
                    // arrive.
                    if (resolution != null) {
                        Objects.requireNonNull(resolution, "null reference");
                        // Request code 5001 must match the check in onActivityResult(). The
                        // helper's context must be an Activity, or the cast above throws.
                        activity.startIntentSenderForResult(resolution.getIntentSender(), 5001, null, 0, 0, 0);
                    }

                } catch (IntentSender.SendIntentException e) {

                    timber.log.Timber.d("PendingIntent unable to execute request.");

                }
                break;
            }
            // Settings change unavailable.
            case 8502: {
                // Location settings are not satisfied. However, we have no way to fix the
                // settings so we won't show the dialog.
                String message = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                timber.log.Timber.d(message);
                break;
            }
        }
    }

    public SettingsFailureListener(LocationHelper helper) {
        this.helper = helper;
    }
}
