/*
 * A Realm transaction that deletes the given message model; unlike DeleteIfPresent it has no null
 * check, so the model must be non-null.
 */
package app.chat.store;

import io.realm.Realm;
import app.data.realm.model.MessageModel;

public final class DeleteRecord implements Realm.Transaction {
    public final MessageModel record;

    @Override
    public final void execute(Realm transactionRealm) {
        record.deleteFromRealm();
    }

    public DeleteRecord(MessageModel record) {
        this.record = record;
    }
}
