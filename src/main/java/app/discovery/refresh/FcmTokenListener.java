/*
 * Receives the result of a token fetch task. On success with a non-null token, it compares the
 * token with the value stored under fcm_token in the view model's preferences. A differing token
 * is registered by observing a FcmTokenRegistrationResource as LiveData for the activity's
 * lifecycle, with FcmTokenObserver given the preferences and the token.
 */
package app.discovery.refresh;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.core.AppExecutors;
import app.data.prefs.SettingsPrefs;
import app.data.repository.FcmTokenRegistrationResource;
import app.data.repository.TokenRepository;
import kotlin.jvm.internal.Intrinsics;
import logging.core.Logger;

import java.util.Objects;

import me.evtelor.app.views.home.MainActivity;

/**
 * Registers a messaging token through TokenRepository, but only when it differs from the value
 * saved under fcm_token.
 */
public final class FcmTokenListener implements OnCompleteListener<String> {
    public final MainActivity activity;

    public FcmTokenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<String> task) {
        MainActivity activity = this.activity;
        int defaultSpread = MainActivity.DEFAULT_SPREAD;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A failed task, or a successful one with a null result, is ignored without logging.
        if (task.isSuccessful()) {
            String str = (String) task.getResult();
            if (str != null) {
                DiscoveryRefreshViewModel viewModel = activity.getHomeViewModel();
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(str, "token");
                Logger.Delegate logger = Logger.instance;
                // The stored token is read twice, once for this log line and once for the
                // comparison. A missing key reads as null, so a first token always counts as
                // changed.
                logger.log(Intrinsics.stringPlus("old token ", viewModel.sharedPref.prefs.getString("fcm_token", null)));
                boolean tokenChanged = false;
                if (!Intrinsics.areEqual(str, viewModel.sharedPref.prefs.getString("fcm_token", null))) {
                    logger.log("both not equal");
                    SettingsPrefs sharedPref = viewModel.sharedPref;
                    Objects.requireNonNull(sharedPref);
                    Intrinsics.checkNotNullParameter(str, "token");
                    // The token is saved by FcmTokenObserver once the server has taken it, so a
                    // later call with the same token registers it again until then.
                    tokenChanged = true;
                } else {
                    logger.log("both equal");
                }
                if (tokenChanged) {
                    logger.log("token sent");
                    logger.log("sendToken");
                    DiscoveryRefreshViewModel viewModel2 = activity.getHomeViewModel();
                    Objects.requireNonNull(viewModel2);
                    Intrinsics.checkNotNullParameter(str, "token");
                    TokenRepository tokenRepository = viewModel2.fcmClientRepository;
                    Objects.requireNonNull(tokenRepository);
                    Intrinsics.checkNotNullParameter(str, "token");
                    // The repository's own executors are passed to the resource that performs the
                    // registration.
                    AppExecutors appExecutors = tokenRepository.appExecutors;
                    // The activity is the lifecycle owner here, so the registration result is tied
                    // to the activity. The observer, not this listener, receives the outcome.
                    new FcmTokenRegistrationResource(tokenRepository, str, appExecutors).asLiveData()
                            .observe(activity, new FcmTokenObserver(viewModel.sharedPref, str));
                }
                // Logged for every non-null token, whether or not it was sent.
                logger.log("token not null");
            }
        }
    }
}
