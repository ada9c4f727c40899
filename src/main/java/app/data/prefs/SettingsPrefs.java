/*
 * Wraps one private SharedPreferences file of app settings and session flags, with each string key
 * fixed in the constructor. Setters write one value each and commit with apply, so the disk write
 * is asynchronous while later reads in the same process see the new value at once. Many fields and
 * methods are second names for the same keys or setters, so callers can use their own names.
 * Clearing a notification flag also posts a one-entry map to a LiveData, so observers learn which
 * flag changed. clearAll removes the session keys but leaves the user state key as it was.
 */
package app.data.prefs;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import java.util.Date;
import java.util.HashMap;


public final class SettingsPrefs {

    /**
     * Opened in private mode from the given context; the same object is also exposed as
     * preferences and sharedPreferences.
     */
    public final SharedPreferences prefs;

    public final String prefsName;
    public final String trackingLocationKey ;

    public final String tooltip1Key;

    public final String tooltip2Key;

    public final String tooltip3Key;

    public final String tooltip4Key;

    public final String sessionTimeKey;
    public final String socketStatusKey;

    public final String targetUserIdKey ;

    public final String appPermissionAlertKey;

    // "app_location_permission_time"
    public final String appLocationPermissionTimeKey ;

    // "app_location_permission_count"
    public final String appLocationPermissionCountKey ;

    // "user_state"
    public final String userStateKey ;

    public final String locationPermissionKey ;

    public final String messageNotificationKey ;

    public final String generalNotificationKey ;

    public final String bleStatusKey;
    public final String dialogTimeKey;
    public final String accountVerificationKey ;

    // "dialog_count"
    public final String dialogCountKey ;

    /**
     * Each post carries a new map that holds only the key that changed and its new value, not the
     * full set of flags.
     */
    public final MutableLiveData<HashMap<String, Boolean>> permissionState;

    /**
     * Every key string is assigned before the alias fields copy it, because the aliases are final
     * and take the key values at the moment they are set.
     */
    public SettingsPrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.prefsName = "evtelor-settings";
        this.trackingLocationKey = "tracking_foreground_location";
        this.tooltip1Key = "tooltip_1";
        this.tooltip2Key = "tooltip_2";
        this.tooltip3Key = "tooltip_3";
        this.tooltip4Key = "tooltip_4";
        this.sessionTimeKey = "session_time";
        this.socketStatusKey = "socket_status";
        this.targetUserIdKey = "target_user_di";
        this.appPermissionAlertKey = "app_permission_alert";
        this.appLocationPermissionTimeKey = "app_location_permission_time";
        this.appLocationPermissionCountKey = "app_location_permission_count";
        this.userStateKey = "user_state";
        this.locationPermissionKey = "location_permission";
        this.messageNotificationKey = "message_notification";
        this.generalNotificationKey = "general_notification";
        this.bleStatusKey = "ble_status";
        this.dialogTimeKey = "dialog_time";
        this.accountVerificationKey = "account_verification";
        this.dialogCountKey = "dialog_count";
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("evtelor-settings", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences,
                "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
        this.permissionState = new MutableLiveData<>();
        // The aliases share the same preferences object and the same key strings, so a write under
        // either name reaches the same entry.
        this.preferences = this.sharedPreferences = sharedPreferences;
        this.liveSocketKey = this.socketStatusKey;
        // Three alias names all resolve to the target user key.
        this.currentUserIdKey = this.userIdKey = this.activeChatUserKey = this.targetUserIdKey;
        this.lastRefreshTimeKey = this.sessionTimeKey;
        this.dialogShownTimeKey = this.verificationDialogDateKey = this.dialogTimeKey;
        this.verificationDialogCountKey = this.dialogCountKey;
        this.verificationDialogDisabledKey = this.accountVerificationKey;
        this.androidSDialogCountKey = this.appLocationPermissionCountKey;
        this.androidSDialogTimeKey = this.appLocationPermissionTimeKey;
    }

    // The preferences and keys above under the names the screens and services read them by.
    public final SharedPreferences preferences;
    public final SharedPreferences sharedPreferences;
    public final String liveSocketKey;
    public final String currentUserIdKey;
    public final String userIdKey;
    public final String activeChatUserKey;
    public final String lastRefreshTimeKey;
    public final String dialogShownTimeKey;
    public final String verificationDialogDateKey;
    public final String verificationDialogCountKey;
    public final String verificationDialogDisabledKey;
    public final String androidSDialogCountKey;
    public final String androidSDialogTimeKey;

    public final void setSocketActive(boolean z) {
        setSocketStatus(z);
    }

    /**
     * Forwards to recordLocationPermissionRequest, so each call stamps the time and raises the
     * count by one.
     */
    public final void updateAndroidSDialogState() {
        recordLocationPermissionRequest();
    }

    public final String getProfileStatus() {
        return getUserState();
    }

    public final void setVisibilityEnabled(boolean z) {
        setBleStatus(z);
    }

    public final void setPrefType(String state) {
        setUserState(state);
    }

    /**
     * When z is true, the message notification flag is cleared; when it is false, the general one
     * is. Each branch stores false and then posts that key to permissionState.
     */
    public final void clearNotification(boolean z) {
        Timber.Forest logger = Timber.Forest;
        logger.tag("NotificationHome");
        logger.d(Intrinsics.stringPlus("Clear notification ==> isMessageType ", Boolean.valueOf(z)));
        if (z) {
            this.prefs.edit().putBoolean(this.messageNotificationKey, false).apply();
            postPermissionState(this.messageNotificationKey, false);
        } else {
            this.prefs.edit().putBoolean(this.generalNotificationKey, false).apply();
            postPermissionState(this.generalNotificationKey, false);
        }
    }

    /**
     * Each key is removed in its own edit and apply. bleStatus is written as false rather than
     * removed, so getBleStatus reads false either way. The user state, tracking location and
     * location permission keys are not among those removed, nor are the literal flag keys further
     * down.
     */
    public final void clearAll() {
        this.prefs.edit().remove("fcm_token").apply();
        this.prefs.edit().remove(this.tooltip1Key).apply();
        this.prefs.edit().remove(this.tooltip2Key).apply();
        this.prefs.edit().remove(this.tooltip3Key).apply();
        this.prefs.edit().remove(this.tooltip4Key).apply();
        this.prefs.edit().remove(this.appPermissionAlertKey).apply();
        this.prefs.edit().remove(this.targetUserIdKey).apply();
        this.prefs.edit().remove(this.socketStatusKey).apply();
        this.prefs.edit().remove(this.sessionTimeKey).apply();
        this.prefs.edit().remove(this.generalNotificationKey).apply();
        this.prefs.edit().remove(this.messageNotificationKey).apply();
        this.prefs.edit().remove(this.accountVerificationKey).apply();
        this.prefs.edit().remove(this.dialogTimeKey).apply();
        this.prefs.edit().remove(this.dialogCountKey).apply();
        this.prefs.edit().remove(this.appLocationPermissionCountKey).apply();
        this.prefs.edit().remove(this.appLocationPermissionTimeKey).apply();
        setBleStatus(false);
        this.prefs.edit().clear();
        this.prefs.edit().apply();
    }

    public final String getUserState() {
        // Returns null when no state has been stored.
        return this.prefs.getString(this.userStateKey, null);
    }

    /**
     * Reads false when the key is missing.
     */
    public boolean getBleStatus() {
        return this.prefs.getBoolean(this.bleStatusKey, false);
    }

    /**
     * postValue may be called from any thread. If several posts arrive before the main thread
     * runs, observers see only the last map.
     */
    public final void postPermissionState(String str, boolean z) {
        HashMap map = new HashMap();
        map.put(str, Boolean.valueOf(z));
        this.permissionState.postValue(map);
    }

    /**
     * The context argument is only null-checked. The flag goes into the same preferences file as
     * every other setting.
     */
    public final void setTrackingForegroundLocation(Context context, boolean z) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.prefs.edit().putBoolean(this.trackingLocationKey, z).apply();
    }

    public final void recordLocationPermissionRequest() {
        // The time is stored as epoch milliseconds. The count falls back to -1 when it is missing,
        // so the first call stores 0, the second 1, and so on. Time and count are applied in two
        // separate edits.
        this.prefs.edit().putLong(this.appLocationPermissionTimeKey, new Date().getTime()).apply();
        this.prefs.edit().putInt(this.appLocationPermissionCountKey,
                this.prefs.getInt(this.appLocationPermissionCountKey, -1) + 1).apply();
    }

    public void setBleStatus(boolean z) {
        this.prefs.edit().putBoolean(this.bleStatusKey, z).apply();
    }

    public final void setUserState(String str) {
        // A null state fails the Kotlin null check before anything is written.
        Intrinsics.checkNotNullParameter(str, "state");
        this.prefs.edit().putString(this.userStateKey, str).apply();
    }

    public final void setSocketStatus(boolean z) {
        this.prefs.edit().putBoolean(this.socketStatusKey, z).apply();
    }

    // Flags that callers write under names of their own; each has its own key.
    public final String showProfileTipKey = "show_profile_tip";
    public final String permissionsGrantedKey = "permissions_granted";

    /**
     * These setters use literal keys instead of key fields, and clearAll does not list any of
     * these keys among those it removes.
     */
    public final void setAppStateShown(boolean z) {
        this.prefs.edit().putBoolean("app_state_shown", z).apply();
    }

    public final void setLoggedIn(boolean z) {
        this.prefs.edit().putBoolean("logged_in", z).apply();
    }

    public final void setFlag(boolean z) {
        this.prefs.edit().putBoolean("sign_up_flag", z).apply();
    }

    public final void setActive(boolean z) {
        this.prefs.edit().putBoolean("message_list_active", z).apply();
    }

    public final void saveLoadNotificationsFirstCall(boolean z) {
        this.prefs.edit().putBoolean("load_notifications_first_call", z).apply();
    }

    public final void setInitialOpenState(boolean z) {
        this.prefs.edit().putBoolean("initial_open_state", z).apply();
    }
}
