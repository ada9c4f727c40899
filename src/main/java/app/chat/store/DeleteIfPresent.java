/*
 * A Realm transaction that deletes the given message model from the Realm and does nothing when
 * the model is null.
 */
package app.chat.store;

import io.realm.Realm;
import io.realm.RealmObject;
import app.data.realm.model.MessageModel;

public final class DeleteIfPresent implements Realm.Transaction {
    public final MessageModel model;

    @Override
    public final void execute(Realm transactionRealm) {
        RealmObject record = model;
        if (record != null) {
            // deleteFromRealm works on a managed object inside a write transaction, which execute
            // supplies.
            record.deleteFromRealm();
        }
    }

    public DeleteIfPresent(MessageModel model) {
        this.model = model;
    }
}
