/*
 * Stores one AccountSettings object into its owner's settingsData when run, so whoever schedules
 * the task picks the thread on which the value is set.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.AccountSettings;

public final class AccountSettingsTask
implements Runnable {
    public final AccountSettings item;
    public final SettingsRepository owner;

    public AccountSettingsTask(SettingsRepository settingsRepository, AccountSettings accountSettings) {
        this.owner = settingsRepository;
        this.item = accountSettings;
    }

    @Override
    public final void run() {
        SettingsRepository settingsRepository = this.owner;
        AccountSettings accountSettings = this.item;
        // Nothing is checked, so a null item is passed on as null.
        settingsRepository.settingsData.setValue(accountSettings);
    }
}
