/*
 * Realm proxy for ThreadPage rows in the "ThreadPageCursorDetails" table. It reads and writes
 * threadID and nextPageCursor directly on a native row, using column indices held in
 * ThreadPageCursorDetailsColumnInfo. e() fills proxyState and columnInfo from the context returned
 * by BaseRealm.n.get(), and every accessor then works through proxyState. equals and hashCode both
 * take identity from the realm path, the table name and the object key. The static insert and
 * insertAll copy plain ThreadPage objects into the table keyed by threadID, and they record each
 * object's row key in a cache map.
 */
package app.data.realm;

import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.ObjectRow;
import app.data.realm.internal.RealmObjectProxy;
import app.data.realm.model.ThreadPage;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;

import java.util.Iterator;
import java.util.Map;

public class ThreadPageCursorDetailsRealmProxy extends ThreadPage
        implements RealmObjectProxy, ThreadPageCursorDetailsRealmInterface {

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    // Native schema of the "ThreadPageCursorDetails" table: threadID (primary key) and nextPageCursor.
    static {
        // The array sizes must match the two properties added below; there are no computed
        // properties.
        long[] persistedProperties = new long[2];
        long[] computedProperties = new long[0];
        persistedProperties[0] = Property.nativeCreatePersistedProperty("threadID",
                Property.a(RealmFieldType.INTEGER, true), true, false);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("nextPageCursor",
                Property.a(RealmFieldType.STRING, true), false, false);
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("ThreadPageCursorDetails", false, null);
        OsObjectSchemaInfo.nativeAddProperties(info.n, persistedProperties, computedProperties);
        expectedObjectSchemaInfo = info;
    }

    public static final class ThreadPageCursorDetailsColumnInfo extends ColumnInfo {
        public long threadIDColumnIndex;
        public long nextPageCursorColumnIndex;

        public ThreadPageCursorDetailsColumnInfo(OsSchemaInfo schemaInfo) {
            // Two columns are expected, and their indices are resolved by name from the
            // "ThreadPageCursorDetails" schema.
            super(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ThreadPageCursorDetails");
            this.threadIDColumnIndex = a("threadID", "threadID", objectSchemaInfo);
            this.nextPageCursorColumnIndex = a("nextPageCursor", "nextPageCursor", objectSchemaInfo);
        }

        // Copies the column indices from src into dst.
        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final ThreadPageCursorDetailsColumnInfo srcInfo = (ThreadPageCursorDetailsColumnInfo) src;
            final ThreadPageCursorDetailsColumnInfo dstInfo = (ThreadPageCursorDetailsColumnInfo) dst;
            dstInfo.threadIDColumnIndex = srcInfo.threadIDColumnIndex;
            dstInfo.nextPageCursorColumnIndex = srcInfo.nextPageCursorColumnIndex;
        }
    }

    /**
     * Null until e() binds the proxy; the constructor calls e() before anything else touches it.
     */
    public ProxyState<ThreadPage> proxyState;
    public ThreadPageCursorDetailsColumnInfo columnInfo;

    public ThreadPageCursorDetailsRealmProxy() {
        // Binding happens right after the superclass constructor, so proxyState exists before
        // proxyState.c() is called on it.
        super(0, "");
        e();
        proxyState.c();
    }

    // Binds this proxy to the object context prepared by the realm.
    @Override
    public void e() {
        // Binding happens once: a second call leaves the existing state untouched.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.b context = (BaseRealm.b) BaseRealm.n.get();
        this.columnInfo = (ThreadPageCursorDetailsColumnInfo) context.c;

        proxyState = new ProxyState<>(this);
        this.proxyState.f = context.a;
        this.proxyState.d = context.b;
        this.proxyState.g = context.d;
        this.proxyState.h = context.e;
    }

    @Override
    public ProxyState<?> c() {
        return this.proxyState;
    }

    @Override
    public int realmGet$threadID() {
        this.proxyState.f.c();
        // Reading as a long and casting keeps the low 32 bits, so a stored 42 reads as 42.
        return (int) this.proxyState.d.getLong(this.columnInfo.threadIDColumnIndex);
    }

    @Override
    public void realmSet$threadID(int value) {
        // threadID is never rewritten either way. With proxyState.c set the call returns quietly;
        // otherwise it throws once proxyState.f.c() has run.
        if (this.proxyState.c) {
            return;
        }

        this.proxyState.f.c();
        throw new RealmException("Primary key field 'threadID' cannot be changed after object was created.");
    }

    @Override
    public String getNextPageCursor() {
        this.proxyState.f.c();
        return this.proxyState.d.getString(this.columnInfo.nextPageCursorColumnIndex);
    }

    @Override
    public void setNextPageCursor(String value) {
        // There are two write paths. With proxyState.c set, the value goes through the table by
        // object key, but only when proxyState.g is also set, and is dropped otherwise. Without
        // proxyState.c, the row's own setString is used.
        if (this.proxyState.c) {
            if (!this.proxyState.g) {
                return;
            }

            ObjectRow row = this.proxyState.d;
            row.getTable().q(this.columnInfo.nextPageCursorColumnIndex,
                    row.getObjectKey(), value, true);
        } else {
            this.proxyState.f.c();
            this.proxyState.d.setString(this.columnInfo.nextPageCursorColumnIndex, value);
        }
    }

    @Override
    public String toString() {
        // An invalid proxy must not touch its row, so it prints a fixed text instead.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        return new StringBuilder("ThreadPageCursorDetails = proxy[")
                .append("{threadID:")
                .append(realmGet$threadID())
                .append("}")
                .append(",")
                .append("{nextPageCursor:")
                .append(getNextPageCursor())
                .append("}")
                .append("]")
                .toString();
    }

    @Override
    public int hashCode() {
        final String realmName = this.proxyState.f.q.e;
        final String tableName = this.proxyState.d.getTable().h();
        final long rowIndex = this.proxyState.d.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit object key into 32 bits by xoring its halves. For example, key 2^32 + 1
        // gives 2^32, which casts to 0, the same hash term as key 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // The class must match exactly, so a subclass or another proxy type is never equal, even
        // with the same row key.
        if (ThreadPageCursorDetailsRealmProxy.class != o.getClass()) {
            return false;
        }

        ThreadPageCursorDetailsRealmProxy otherObj = (ThreadPageCursorDetailsRealmProxy) o;
        final BaseRealm realm = this.proxyState.f;
        final BaseRealm otherRealm = otherObj.proxyState.f;
        final String path = realm.q.e;
        final String otherPath = otherRealm.q.e;
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        // Beyond the path, realm.T() and realm.s.getVersionID() must also match, so the same row
        // seen at two different versions is not equal.
        if (realm.T() != otherRealm.T()) {
            return false;
        }
        if (!realm.s.getVersionID().equals(otherRealm.s.getVersionID())) {
            return false;
        }
        String tableName = this.proxyState.d.getTable().h();
        String otherTableName = otherObj.proxyState.d.getTable().h();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }
        // The fields compared here include all of those hashed, so equal proxies always share a
        // hash code.
        if (this.proxyState.d.getObjectKey() != otherObj.proxyState.d.getObjectKey()) {
            return false;
        }

        return true;
    }

    public static long insert(LocalRealm realm, ThreadPage object, Map<RealmModelMarker, Long> cache) {
        // A non-frozen proxy already in a realm with the same path is not copied: its existing
        // object key is returned and the cache is left unchanged.
        if (object instanceof RealmObjectProxy && !RealmObjectUtils.isFrozen(object)) {
            RealmObjectProxy aObj = (RealmObjectProxy)object;
            if (aObj.c().f != null && aObj.c().f.q.e.equals(realm.q.e)) {
                return aObj.c().d.getObjectKey();
            }
        }
        Table table = realm.schema.f(ThreadPage.class);
        long tableNativePtr = table.o;
        realm.schema.a();
        ThreadPageCursorDetailsColumnInfo columnInfo = (ThreadPageCursorDetailsColumnInfo) realm.schema.f.a(ThreadPage.class);
        long rowIndex = -1;
        Object primaryKeyValue = object.realmGet$threadID();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, columnInfo.threadIDColumnIndex, object.realmGet$threadID());
        }
        // -1 means no row has this threadID yet. An existing row is reused, so inserting threadID
        // 7 with cursor "a" and then with "b" leaves one row holding "b".
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.threadIDColumnIndex, object.realmGet$threadID());
        }
        // The row is cached before the fields are written, so the caller's map links this object
        // to its row key.
        cache.put(object, rowIndex);
        String realmGet$nextPageCursor = object.getNextPageCursor();
        // A null cursor is stored as an explicit null, overwriting any earlier value in a reused
        // row.
        if (realmGet$nextPageCursor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nextPageCursorColumnIndex, rowIndex, realmGet$nextPageCursor, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nextPageCursorColumnIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertAll(LocalRealm realm, Iterator<? extends RealmModelMarker> objects, Map<RealmModelMarker, Long> cache) {
        // The table, native pointer and column info are resolved once and reused for every object
        // in the loop.
        Table table = realm.schema.f(ThreadPage.class);
        long tableNativePtr = table.o;
        realm.schema.a();
        ThreadPageCursorDetailsColumnInfo columnInfo = (ThreadPageCursorDetailsColumnInfo) realm.schema.f.a(ThreadPage.class);
        ThreadPage object = null;
        while (objects.hasNext()) {
            object = (ThreadPage) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObjectUtils.isFrozen(object)) {
                    RealmObjectProxy aObj = (RealmObjectProxy)object;
                    // Same-realm proxies are recorded with their existing key, and nothing is
                    // written for them.
                    if (aObj.c().f != null && aObj.c().f.q.e.equals(realm.q.e)) {
                        cache.put(object, aObj.c().d.getObjectKey());
                        continue;
                    }
                }
                // From here the per-object steps match insert: find by threadID, create the row if
                // absent, cache it, then set or null the cursor.
                long rowIndex = -1;
                Object primaryKeyValue = object.realmGet$threadID();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, columnInfo.threadIDColumnIndex, object.realmGet$threadID());
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.threadIDColumnIndex, object.realmGet$threadID());
                }
                cache.put(object, rowIndex);
                String realmGet$nextPageCursor = object.getNextPageCursor();
                if (realmGet$nextPageCursor != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nextPageCursorColumnIndex, rowIndex, realmGet$nextPageCursor, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nextPageCursorColumnIndex, rowIndex, false);
                }
            }
        }
    }
}
