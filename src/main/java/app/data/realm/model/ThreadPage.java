/*
 * Realm record that keeps the cursor for the next page of one thread. threadID is the primary key,
 * so each thread has one row.
 */
package app.data.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_data_realm_model_ThreadPageRealmProxyInterface;

import kotlin.jvm.internal.Intrinsics;

public class ThreadPage extends RealmObject implements app_data_realm_model_ThreadPageRealmProxyInterface {

    public String nextPageCursor;

    /**
     * As the primary key, each threadID identifies at most one stored page.
     */
    @PrimaryKey
    public int    threadID;

    /**
     * Delegates with thread 0 and an empty cursor.
     */
    public ThreadPage() {
        this(0, "");
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A null cursor fails the Kotlin null check before any field is set.
     */
    public ThreadPage(int threadID, String str) {
        Intrinsics.checkNotNullParameter(str, "nextPageCursor");
        // lets a proxy subclass set up its object state
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$threadID(threadID);
        setNextPageCursor(str);
    }

    @Override
    public String getNextPageCursor() {
        return this.nextPageCursor;
    }

    public void setNextPageCursor(String str) {
        this.nextPageCursor = str;
    }

    @Override
    public int realmGet$threadID() {
        return this.threadID;
    }

    public void realmSet$threadID(int threadID) {
        this.threadID = threadID;
    }
}
