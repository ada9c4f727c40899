/*
 * Realm proxy for UserProfile rows whose only column, details, links to a Data object. e() fills
 * proxyState and columnInfo from the context returned by BaseRealm.n.get(). The getter and setter
 * then read or change the link on the native row. equals and hashCode take identity from the realm
 * path, the table name and the object key. The static insert copies a plain UserProfile into a new
 * row and inserts or reuses its Data through the shared cache.
 */
package app.data.realm;

import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.ObjectRow;
import app.data.realm.internal.RealmObjectProxy;
import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

import me.evtelor.app.data.network.model.Data;
import me.evtelor.app.data.network.model.UserProfile;

public class UserProfileRealmProxy extends UserProfile
        implements RealmObjectProxy, UserProfileRealmInterface {

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    // Native schema of the "UserProfile" table: a single link "details" to "Data".
    static {
        long[] persistedProperties = new long[1];
        long[] computedProperties = new long[0];
        persistedProperties[0] = Property.nativeCreatePersistedLinkProperty("details",
                Property.a(RealmFieldType.OBJECT, false), "Data");
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("UserProfile", false, null);
        OsObjectSchemaInfo.nativeAddProperties(info.n, persistedProperties, computedProperties);
        expectedObjectSchemaInfo = info;
    }

    public static final class UserProfileColumnInfo extends ColumnInfo {
        public long detailsColumnIndex;

        public UserProfileColumnInfo(OsSchemaInfo schemaInfo) {
            // One column is expected, looked up by name in the "UserProfile" schema.
            super(1, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("UserProfile");
            this.detailsColumnIndex = a("details", "details", objectSchemaInfo);
        }

        // Copies the column indices from src into dst.
        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final UserProfileColumnInfo srcInfo = (UserProfileColumnInfo) src;
            final UserProfileColumnInfo dstInfo = (UserProfileColumnInfo) dst;
            dstInfo.detailsColumnIndex = srcInfo.detailsColumnIndex;
        }
    }

    /**
     * Null until e() runs; every accessor reads its realm, row and flags from it.
     */
    public ProxyState<UserProfile> proxyState;
    public UserProfileColumnInfo columnInfo;

    public UserProfileRealmProxy() {
        proxyState.c();
    }

    // Binds this proxy to the object context prepared by the realm.
    @Override
    public void e() {
        // A second call keeps the first binding.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.b context = (BaseRealm.b) BaseRealm.n.get();
        this.columnInfo = (UserProfileColumnInfo) context.c;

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
    public Data realmGet$details() {
        this.proxyState.f.c();
        // An empty link yields null rather than a Data object.
        if (this.proxyState.d.isNullLink(this.columnInfo.detailsColumnIndex)) {
            return null;
        }
        // Otherwise the realm turns the linked row key into an instance of Data.
        return this.proxyState.f.j(Data.class, this.proxyState.d.getLink(this.columnInfo.detailsColumnIndex), false, Collections.emptyList());
    }

    @Override
    public void realmSet$details(Data value) {
        BaseRealm realm = this.proxyState.f;
        final LocalRealm realm$realm = (LocalRealm) realm;
        // With proxyState.c set, the write is dropped unless proxyState.g is set and "details" is
        // absent from proxyState.h; if it goes ahead, it is written through the table by object
        // key.
        if (this.proxyState.c) {
            if (!this.proxyState.g) {
                return;
            }
            if (this.proxyState.h.contains("details")) {
                return;
            }
            // An unmanaged Data has no row to link to, so it is first copied into the realm and
            // the copy is linked instead.
            if (value != null && !RealmObjectUtils.isManaged(value)) {
                value = realm$realm.copyToRealm(value);
            }

            ObjectRow row = this.proxyState.d;
            if (value == null) {
                row.nullifyLink(this.columnInfo.detailsColumnIndex);
            } else {
                this.proxyState.a(value);
                row.getTable().n(this.columnInfo.detailsColumnIndex, row.getObjectKey(), ((RealmObjectProxy) value).c().d.getObjectKey(), true);
            }
        } else {
            // Without proxyState.c, the link is changed on the row itself; null clears it and
            // returns early.
            this.proxyState.f.c();
            if (value == null) {
                this.proxyState.d.nullifyLink(this.columnInfo.detailsColumnIndex);
                return;
            }
            this.proxyState.a(value);
            this.proxyState.d.setLink(this.columnInfo.detailsColumnIndex, ((RealmObjectProxy) value).c().d.getObjectKey());
        }
    }

    @Override
    public String toString() {
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        return new StringBuilder("UserProfile = proxy[")
                .append("{details:")
                .append(realmGet$details() != null ? "Data" : "null")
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
        // The hash starts at 17 and multiplies by 31 before adding each of path, table name and
        // folded key. For example, with null path and table and key 3: 527, then 16337, then
        // 506447 + 3 = 506450.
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
        // Only exact UserProfileRealmProxy instances can compare equal.
        if (UserProfileRealmProxy.class != o.getClass()) {
            return false;
        }

        UserProfileRealmProxy otherObj = (UserProfileRealmProxy) o;
        final BaseRealm realm = this.proxyState.f;
        final BaseRealm otherRealm = otherObj.proxyState.f;
        final String path = realm.q.e;
        final String otherPath = otherRealm.q.e;
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        // Both realms must also agree on realm.T() and on the version ID, not only on the path.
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
        if (this.proxyState.d.getObjectKey() != otherObj.proxyState.d.getObjectKey()) {
            return false;
        }

        return true;
    }

    public static long insert(LocalRealm realm, UserProfile object, Map<RealmModelMarker, Long> cache) {
        // A non-frozen proxy from a realm with the same path is returned by its key, without
        // writing or caching.
        if (object instanceof RealmObjectProxy && !RealmObjectUtils.isFrozen(object)) {
            RealmObjectProxy aObj = (RealmObjectProxy)object;
            if (aObj.c().f != null && aObj.c().f.q.e.equals(realm.q.e)) {
                return aObj.c().d.getObjectKey();
            }
        }
        Table table = realm.schema.f(UserProfile.class);
        long tableNativePtr = table.o;
        realm.schema.a();
        UserProfileColumnInfo columnInfo = (UserProfileColumnInfo) realm.schema.f.a(UserProfile.class);
        // There is no primary key, so each call that gets past the check above creates a fresh
        // row; inserting the same plain object with two separate caches yields two rows.
        long rowIndex = OsObject.createRow(table);
        // The profile is cached before details is followed, so its row key is already in the map
        // during the nested Data insert.
        cache.put(object, rowIndex);
        Data realmGet$details = object.realmGet$details();
        if (realmGet$details != null) {
            // A Data object already cached, for example one shared by two profiles in one batch,
            // is linked by its existing key instead of being inserted again.
            Long cachedDetails = cache.get(realmGet$details);
            if (cachedDetails == null) {
                cachedDetails = DataRealmProxy.insert(realm, realmGet$details, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.detailsColumnIndex, rowIndex, cachedDetails, false);
        } else {
            // A null details clears the link on the new row explicitly.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.detailsColumnIndex, rowIndex);
        }
        return rowIndex;
    }
}
