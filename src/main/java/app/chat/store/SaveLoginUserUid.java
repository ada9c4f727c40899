/*
 * A Realm transaction that saves the details from a login response. When no UserAuthDetails record
 * is stored yet, it inserts the response's auth details whole. When a record exists, only that
 * record's profile user UID changes: it is replaced by the response's UID, and only when that UID
 * is non-zero. Every branch ends with the same log line.
 */
package app.chat.store;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import io.realm.Realm;
import me.evtelor.app.data.network.model.UserAuthDetails;
import me.evtelor.app.data.network.model.UserLoginResponse;
import me.evtelor.app.data.network.model.UserProfileDetails;


public final class SaveLoginUserUid implements Realm.Transaction {
    public final UserDetailsRepository store;
    public final UserLoginResponse response;

    @Override
    public final void execute(Realm transactionRealm) {
        Realm realm = store.realm;
        UserAuthDetails existingDetails = (UserAuthDetails) realm.where(UserAuthDetails.class).findFirst();
        if (existingDetails != null) {
            UserAuthDetails loginDetails = response.getUserAuthDetails();
            Long newUid = null;
            UserProfileDetails loginProfile;
            Long loginUid;
            // The chained null checks give null when the response has no auth details or no
            // profile.
            if (loginDetails != null && (loginProfile = loginDetails.getProfile()) != null) {
                loginUid = loginProfile.getUserUID();
            } else {
                loginUid = null;
            }
            // When the response carries no UID, checkNotNull throws a NullPointerException and the
            // transaction is cancelled, so a response must contain a profile UID whenever details
            // are already stored.
            Intrinsics.checkNotNull(loginUid);
            // For example, a response UID of 0 leaves the stored UID as it is, while 42 overwrites
            // it; a stored record without a profile also keeps everything unchanged.
            if (loginUid.longValue() != 0L) {
                UserProfileDetails existingProfile = existingDetails.getProfile();
                if (existingProfile != null) {
                    UserAuthDetails loginDetails1 = response.getUserAuthDetails();
                    if (loginDetails1 != null) {
                        UserProfileDetails loginProfile1 = loginDetails1.getProfile();
                        if (loginProfile1 != null) {
                            newUid = loginProfile1.getUserUID();
                        }
                    }
                    Intrinsics.checkNotNull(newUid);
                    existingProfile.setUserUID(newUid);
                }
            }
        } else {
            // With no stored record, the response's details are inserted without any UID check.
            store.realm.insert(response.getUserAuthDetails());
        }
        Timber.d("Inserted");
    }

    public SaveLoginUserUid(UserDetailsRepository store, UserLoginResponse response) {
        this.store = store;
        this.response = response;
    }
}
