/*
 * A Realm transaction that writes a new full name onto the profile of the first stored
 * UserAuthDetails record.
 */
package app.chat.store;

import timber.log.Timber;
import io.realm.Realm;
import me.evtelor.app.data.network.model.UserAuthDetails;
import me.evtelor.app.data.network.model.UserProfileDetails;


public final class SetUserFullName implements Realm.Transaction {
    public final UserDetailsRepository store;
    public final String fullName;

    @Override
    public final void execute(Realm transactionRealm) {
        Realm realm = store.realm;
        UserAuthDetails existingDetails = (UserAuthDetails) realm.where(UserAuthDetails.class).findFirst();
        // Nothing changes when no auth record is stored, when the name is null or when the record
        // has no profile. The log line is still written in each of these cases.
        if (existingDetails != null && fullName != null) {
            UserProfileDetails profile = existingDetails.getProfile();
            if (profile != null) {
                profile.setFullName(fullName);
            }
        }
        Timber.d("Inserted");
    }

    public SetUserFullName(UserDetailsRepository store, String fullName) {
        this.store = store;
        this.fullName = fullName;
    }
}
