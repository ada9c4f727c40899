package app.chat.store;

import app.data.realm.model.MessageModel;

public final class DeleteIfPresent implements m.b.y.a {
    public final MessageModel model;

    @Override
    public final void a(m.b.y transactionRealm) {
        // A null model leaves the store unchanged instead of throwing.
        m.b.g0 record = model;
        if (record != null) {
            record.deleteFromRealm();
        }
    }

    public DeleteIfPresent(MessageModel model) {
        this.model = model;
    }
}
