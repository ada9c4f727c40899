package app.settings.listeners;

import com.suke.widget.SwitchButton;

import me.evtelor.app.data.network.model.NotificationPreference;
import me.evtelor.app.views.settings.ChangeBleServiceStatusAction;
import me.evtelor.app.views.settings.SettingsActivity;

/**
 * The visibility switch of the {@link SettingsActivity}: stores the new Bluetooth status, tells
 * the BLE service and sends it to the server with the notification preferences.
 */
public final class SettingsSwitchListener implements SwitchButton.OnCheckedChangeListener {
    /**
     * The constructor sets this once, and the class holds nothing else.
     */
    public final SettingsActivity activity;
    public SettingsSwitchListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        activity.applyVisibility(isChecked);
        new ChangeBleServiceStatusAction(activity).invoke();
        activity.sendNotificationPreferences(new NotificationPreference(activity.getChannelStatus("profile_view"),
                activity.getChannelStatus("messages"), activity.getChannelStatus("likes"),
                activity.getChannelStatus("friend_request"), "on"));
    }
}
