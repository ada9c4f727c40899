package app.chat.store;

import me.evtelor.app.data.network.model.UserAuthDetails;

import util.gen.shared.outline.Outlined;

public final class SetAccessToken implements m.b.y.a {
    public final UserDetailsRepository store;
    public final UserAuthDetails details;

    @Override
    public final void a(m.b.y transactionRealm) {
        m.b.y realm = store.realm;
        UserAuthDetails existingDetails = (UserAuthDetails) Outlined.findFirst(realm, realm, UserAuthDetails.class);
        // Existing details keep everything except the token, and a null details argument changes
        // nothing.
        if (existingDetails != null) {
            if (details != null) {
                existingDetails.setEvtelorAccessToken(details.getEvtelorAccessToken());
            }
        } else {
            // With no stored details, the whole passed object is inserted.
            store.realm.l0(details);
        }
        timber.log.Timber.d("Inserted");
    }

    public SetAccessToken(UserDetailsRepository store, UserAuthDetails details) {
        this.store = store;
        this.details = details;
    }
}
