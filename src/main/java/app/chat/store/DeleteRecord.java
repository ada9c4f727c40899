package app.chat.store;

import app.data.realm.model.MessageModel;

/**
 * Deletes the given record unconditionally. A null record throws a NullPointerException.
 */
public final class DeleteRecord implements m.b.y.a {
    public final MessageModel record;

    @Override
    public final void a(m.b.y transactionRealm) {
        record.deleteFromRealm();
    }

    public DeleteRecord(MessageModel record) {
        this.record = record;
    }
}
