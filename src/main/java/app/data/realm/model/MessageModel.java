/*
 * Realm-persisted holder for one message's text, read and written through the proxy accessors. The
 * no-argument constructor, which Realm uses to create instances, delegates to the main constructor
 * with an empty string.
 */
package app.data.realm.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_data_realm_model_MessageModelRealmProxyInterface;

import kotlin.jvm.internal.Intrinsics;

public class MessageModel extends RealmObject implements app_data_realm_model_MessageModelRealmProxyInterface {

    public String messageContent;

    public MessageModel() {
        this("");
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A null content fails the Kotlin null check before the field is set.
     */
    public MessageModel(String str) {
        Intrinsics.checkNotNullParameter(str, "messageContent");
        // lets a proxy subclass set up its object state
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$messageContent(str);
    }

    @Override
    public String realmGet$messageContent() {
        return this.messageContent;
    }

    public void realmSet$messageContent(String str) {
        this.messageContent = str;
    }
}
