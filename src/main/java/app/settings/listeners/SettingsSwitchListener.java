package app.settings.listeners;

import com.suke.widget.SwitchButton;

import me.evtelor.app.views.settings.SettingsActivity;

/**
 * Switch listener bound to the {@link SettingsActivity}.
 *
 */
public final class SettingsSwitchListener implements SwitchButton.d {
    /**
     * The constructor sets this once, and the class holds nothing else.
     */
    public final SettingsActivity activity;
    public SettingsSwitchListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
