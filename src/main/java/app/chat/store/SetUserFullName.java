package app.chat.store;

import me.evtelor.app.data.network.model.UserAuthDetails;
import me.evtelor.app.data.network.model.UserProfileDetails;

import util.gen.shared.outline.Outlined;

public final class SetUserFullName implements m.b.y.a {
    public final UserDetailsRepository store;
    public final String fullName;

    @Override
    public final void a(m.b.y transactionRealm) {
        m.b.y realm = store.realm;
        UserAuthDetails existingDetails = (UserAuthDetails) Outlined.findFirst(realm, realm, UserAuthDetails.class);
        // Only an existing profile is changed. A null name, missing auth details or a missing
        // profile leaves the store as it is, yet "Inserted" is still logged.
        if (existingDetails != null && fullName != null) {
            UserProfileDetails profile = existingDetails.getProfile();
            if (profile != null) {
                profile.setFullName(fullName);
            }
        }
        timber.log.Timber.d("Inserted");
    }

    public SetUserFullName(UserDetailsRepository store, String fullName) {
        this.store = store;
        this.fullName = fullName;
    }
}
