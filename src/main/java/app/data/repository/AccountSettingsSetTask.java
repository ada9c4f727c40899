package app.data.repository;

import me.evtelor.app.data.network.model.AccountSettings;

import p.k.b.g_2;

/**
 * When run, sets the captured settings on the owner's accountSettingsData through setValue. The
 * caller chooses the thread by choosing the executor.
 */
public final class AccountSettingsSetTask implements Runnable {

    public final AccountSettingsRepository owner;

    public final AccountSettings item;

    public AccountSettingsSetTask(AccountSettingsRepository accountSettingsRepository, AccountSettings accountSettings) {
        this.owner = accountSettingsRepository;
        this.item = accountSettings;
    }

    @Override
    public final void run() {
        AccountSettingsRepository accountSettingsRepository = this.owner;
        AccountSettings accountSettings = this.item;
        g_2.e(accountSettingsRepository, "this$0");
        g_2.e(accountSettings, "$item");
        accountSettingsRepository.accountSettingsData.setValue(accountSettings);
    }
}
