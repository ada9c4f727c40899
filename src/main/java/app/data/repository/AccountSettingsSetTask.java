/*
 * Runnable that stores one AccountSettings value in the owning repository's accountSettingsData.
 * It calls setValue, which LiveData allows only on the main thread, so it has to run there.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.AccountSettings;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(accountSettingsRepository, "this$0");
        Intrinsics.checkNotNullParameter(accountSettings, "$item");
        accountSettingsRepository.accountSettingsData.setValue(accountSettings);
    }
}
