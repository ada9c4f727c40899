/*
 * Maps a UserProfile2 model object onto a native table named "DiscoveryData" with six columns. The
 * static block describes the expected schema, DiscoveryDataColumnInfo resolves each column's index
 * from the live schema, and each proxy instance reads and writes one bound row through its
 * proxyState. injectObjectContext must run before any accessor, because it takes the realm, row
 * and column indices from the shared object context. While the proxy is under construction,
 * setters only store values as defaults, and only when defaults are accepted; after construction
 * they write the live row. The static insertOrUpdate methods copy plain objects into the table
 * keyed by userUID and record each row key in a caller-supplied cache.
 */
package app.data.realm;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.ObjectRow;
import app.data.realm.internal.RealmObjectProxy;
import app.data.realm.model.UserProfile2;
import app.ui.helpers.ProfileUiUtils;

/**
 * The model's accessor names do not match the columns they use: getCount reads imageURLId as an
 * int, getDisplayName reads imageURL, and setRoleId writes imageURLId. Keep this mapping in step
 * with insertOrUpdate, which fills imageURLId from getCount() and imageURL from getDisplayName().
 */
@SuppressWarnings("all")
public class DiscoveryDataRealmProxy extends UserProfile2
        implements RealmObjectProxy, DiscoveryDataRealmProxyInterface {

    /**
     * Built once when the class loads. It lists the persisted properties in the order userUID,
     * initials, imageURLId, imageURL, supid, createdAt, under the table name "DiscoveryData"
     * rather than the model class name.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    // Persisted properties of the "DiscoveryData" schema
    static {
        long[] properties = new long[6];
        // Empty because this schema declares no computed properties, only stored columns.
        long[] computedProperties = new long[0];
        RealmFieldType integerType = RealmFieldType.INTEGER;
        // Only userUID passes true as the third argument. This matches realmSet$userUID, which
        // refuses changes after creation, and the insert paths, which locate rows by this column.
        properties[0] = Property.nativeCreatePersistedProperty("userUID", Property.a(integerType, true), true, false);
        RealmFieldType stringType = RealmFieldType.STRING;
        properties[1] = Property.nativeCreatePersistedProperty("initials", Property.a(stringType, true), false, false);
        properties[2] = Property.nativeCreatePersistedProperty("imageURLId", Property.a(integerType, true), false, false);
        properties[3] = Property.nativeCreatePersistedProperty("imageURL", Property.a(stringType, true), false, false);
        properties[4] = Property.nativeCreatePersistedProperty("supid", Property.a(stringType, true), false, false);
        properties[5] = Property.nativeCreatePersistedProperty("createdAt", Property.a(RealmFieldType.DATE, true), false, false);
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("DiscoveryData", false, null);
        OsObjectSchemaInfo.nativeAddProperties(info.n, properties, computedProperties);
        expectedObjectSchemaInfo = info;
    }

    @Override
    public int getCount() {
        proxyState.realm.checkIfValid();
        // The stored long is narrowed to int by the cast, so out-of-range values wrap; for example
        // 4294967297 (2^32 + 1) comes back as 1.
        return (int) (proxyState.row.getLong(columnInfo.imageURLIdIndex));
    }

    @Override
    public String getDisplayName() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.imageURLIndex);
    }

    /**
     * Writes the imageURLId column, the same column getCount reads. During construction, with
     * defaults switched off, the value is dropped and the column keeps whatever the row already
     * holds.
     */
    @Override
    public void setRoleId(int roleId) {
        if (proxyState.underConstruction) {
            // While the object is being created, default values go straight into the table row.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            ObjectRow row = proxyState.row;
            row.getTable().o(columnInfo.imageURLIdIndex, row.getObjectKey(), roleId, true);
            return;
        }

        proxyState.realm.checkIfValid();
        // The int is widened to long for storage, so any int round-trips unchanged through
        // getCount.
        proxyState.row.setLong(columnInfo.imageURLIdIndex, roleId);
    }

    @Override
    public void setImageURL(String imageURL) {
        if (proxyState.underConstruction) {
            // While the object is being created, default values go straight into the table row.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            ObjectRow row = proxyState.row;
            row.getTable().q(columnInfo.imageURLIndex, row.getObjectKey(), imageURL, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.imageURLIndex, imageURL);
    }


    /**
     * Both fields stay null until injectObjectContext runs, and every accessor, toString, hashCode
     * and equals dereferences them.
     */
    public DiscoveryDataColumnInfo columnInfo;
    public ProxyState<UserProfile2> proxyState;

    /**
     * Holds this table's column indices. super(6, true) sizes it for the six properties, and each
     * index is resolved by name from the "DiscoveryData" schema, not by position.
     */
    public static final class DiscoveryDataColumnInfo extends ColumnInfo {
        public long userUIDIndex;
        public long initialsIndex;
        public long imageURLIdIndex;
        public long imageURLIndex;
        public long supidIndex;
        public long createdAtIndex;

        public DiscoveryDataColumnInfo(OsSchemaInfo schemaInfo) {
            super(6, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DiscoveryData");
            this.userUIDIndex = addColumnDetails("userUID", "userUID", objectSchemaInfo);
            this.initialsIndex = addColumnDetails("initials", "initials", objectSchemaInfo);
            this.imageURLIdIndex = addColumnDetails("imageURLId", "imageURLId", objectSchemaInfo);
            this.imageURLIndex = addColumnDetails("imageURL", "imageURL", objectSchemaInfo);
            this.supidIndex = addColumnDetails("supid", "supid", objectSchemaInfo);
            this.createdAtIndex = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
        }

        /**
         * Overwrites all six indices in dst with those of src. Both arguments must be
         * DiscoveryDataColumnInfo instances, or the casts throw ClassCastException.
         */
        @Override
        public final void copyColumnInfo(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DiscoveryDataColumnInfo src = (DiscoveryDataColumnInfo) rawSrc;
            final DiscoveryDataColumnInfo dst = (DiscoveryDataColumnInfo) rawDst;
            dst.userUIDIndex = src.userUIDIndex;
            dst.initialsIndex = src.initialsIndex;
            dst.imageURLIdIndex = src.imageURLIdIndex;
            dst.imageURLIndex = src.imageURLIndex;
            dst.supidIndex = src.supidIndex;
            dst.createdAtIndex = src.createdAtIndex;
        }
    }

    public DiscoveryDataRealmProxy() {
        // Fixed initial field values go to UserProfile2 before any realm binding exists.
        super(0L, "", 0, "", "", null, 32);
        // Binding must happen before finishConstruction, because proxyState is only created inside
        // injectObjectContext. Reversing these two calls would dereference a null proxyState.
        injectObjectContext();
        proxyState.finishConstruction();
    }

    /**
     * Copies the realm, row, column info and default-handling settings from the object context
     * that the caller filled in before constructing the proxy. The early return means a second
     * call keeps the first binding.
     */
    @Override
    public void injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // Reads the shared context object; its fields must already describe the target row, or the
        // proxy binds to whatever they currently hold.
        final BaseRealm.ObjectContext context = (BaseRealm.ObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (DiscoveryDataColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<UserProfile2>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$initials() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.initialsIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$userUID() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.userUIDIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$supid() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.supidIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$createdAt() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getDate(columnInfo.createdAtIndex);
    }

    @Override
    public void realmSet$initials(String value) {
        if (proxyState.underConstruction) {
            // While the object is being created, default values go straight into the table row.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            ObjectRow row = proxyState.row;
            row.getTable().q(columnInfo.initialsIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.initialsIndex, value);
    }

    /**
     * The key value is fixed when the row is created, for example by createRowWithPrimaryKey in
     * insertOrUpdate. During construction the call is ignored, and after construction it always
     * throws once the realm check passes.
     */
    @Override
    public void realmSet$userUID(long value) {
        if (proxyState.underConstruction) {
            // The primary key is only accepted while the object is being created.
            return;
        }

        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'userUID' cannot be changed after object was created.");
    }

    @Override
    public void realmSet$supid(String value) {
        if (proxyState.underConstruction) {
            // While the object is being created, default values go straight into the table row.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            ObjectRow row = proxyState.row;
            row.getTable().q(columnInfo.supidIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.supidIndex, value);
    }

    /**
     * A null Date is passed through unchanged to both the default path and the live row.
     */
    @Override
    public void realmSet$createdAt(Date value) {
        if (proxyState.underConstruction) {
            // While the object is being created, default values go straight into the table row.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            ObjectRow row = proxyState.row;
            row.getTable().m(columnInfo.createdAtIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setDate(columnInfo.createdAtIndex, value);
    }

    /**
     * If the object is already a live, unfrozen proxy of a realm at the same file path, its
     * existing key is returned with no writes. Otherwise the row whose userUID matches is reused,
     * or created when the lookup returns -1, and the five other columns are overwritten. For
     * example, an object with userUID 42 that already sits at key 7 returns 7 after its columns
     * are rewritten.
     */
    public static long insertOrUpdate(LocalRealm realm, UserProfile2 object, Map<RealmModelMarker, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObjectUtils.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().realm != null && proxy.getProxyState().realm.config.path.equals(realm.config.path)) {
                return proxy.getProxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(UserProfile2.class);
        long tableNativePtr = table.o;
        TableSchema schema = realm.schema;
        // Column info must be checked before columnIndices is read, so the cast below sees indices
        // for the current schema.
        schema.checkColumnInfo();
        DiscoveryDataColumnInfo columnInfo = (DiscoveryDataColumnInfo) schema.columnIndices.getColumnInfo(UserProfile2.class);
        long pkColumnIndex = columnInfo.userUIDIndex;
        long rowIndex = -1L;
        if (Long.valueOf(object.realmGet$userUID()) != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$userUID());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$userUID());
        }
        // The key is cached before the columns are filled, so callers can map this object to its
        // row.
        cache.put(object, rowIndex);
        String realmGet$initials = object.realmGet$initials();
        if (realmGet$initials != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.initialsIndex, rowIndex, realmGet$initials, false);
        } else {
            // Null strings clear the column rather than leaving the old value, so an update can
            // erase stored data.
            Table.nativeSetNull(tableNativePtr, columnInfo.initialsIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.imageURLIdIndex, rowIndex, object.getCount(), false);
        String realmGet$imageURL = object.getDisplayName();
        if (realmGet$imageURL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageURLIndex, rowIndex, realmGet$imageURL, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageURLIndex, rowIndex, false);
        }
        String realmGet$supid = object.realmGet$supid();
        if (realmGet$supid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.supidIndex, rowIndex, realmGet$supid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.supidIndex, rowIndex, false);
        }
        Date realmGet$createdAt = object.realmGet$createdAt();
        if (realmGet$createdAt != null) {
            // Dates are stored as epoch milliseconds taken from getTime().
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdAtIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Applies the same lookup-or-create and overwrite steps as insertOrUpdate to each element, but
     * returns nothing; every resulting key is reported only through the cache. Each element must
     * be a UserProfile2, or the cast throws.
     */
    public static void insertOrUpdateList(LocalRealm realm, Iterator<? extends RealmModelMarker> objects, Map<RealmModelMarker, Long> cache) {
        Table table = realm.schema.getTable(UserProfile2.class);
        long tableNativePtr = table.o;
        TableSchema schema = realm.schema;
        schema.checkColumnInfo();
        DiscoveryDataColumnInfo columnInfo = (DiscoveryDataColumnInfo) schema.columnIndices.getColumnInfo(UserProfile2.class);
        long pkColumnIndex = columnInfo.userUIDIndex;
        UserProfile2 object = null;
        while (objects.hasNext()) {
            object = (UserProfile2) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObjectUtils.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.getProxyState().realm != null && proxy.getProxyState().realm.config.path.equals(realm.config.path)) {
                        // A same-path live proxy only has its existing key recorded; its row is
                        // not rewritten.
                        cache.put(object, proxy.getProxyState().row.getObjectKey());
                        continue;
                    }
                }
                long rowIndex = -1L;
                if (Long.valueOf(object.realmGet$userUID()) != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$userUID());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$userUID());
                }
                cache.put(object, rowIndex);
                String realmGet$initials = object.realmGet$initials();
                if (realmGet$initials != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.initialsIndex, rowIndex, realmGet$initials, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.initialsIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.imageURLIdIndex, rowIndex, object.getCount(), false);
                String realmGet$imageURL = object.getDisplayName();
                if (realmGet$imageURL != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageURLIndex, rowIndex, realmGet$imageURL, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageURLIndex, rowIndex, false);
                }
                String realmGet$supid = object.realmGet$supid();
                if (realmGet$supid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.supidIndex, rowIndex, realmGet$supid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.supidIndex, rowIndex, false);
                }
                Date realmGet$createdAt = object.realmGet$createdAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdAtIndex, rowIndex, false);
                }
            }
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid proxy prints a fixed marker instead of reading columns, which would otherwise
        // fail the realm check.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        // Produces one {name:value} group per column in schema order, using the same remapped
        // getters as the setters and insert paths.
        StringBuilder stringBuilder = ProfileUiUtils.newBuilderWith("DiscoveryData = proxy[", "{userUID:");
        stringBuilder.append(realmGet$userUID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{initials:");
        stringBuilder.append(realmGet$initials());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageURLId:");
        stringBuilder.append(getCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageURL:");
        stringBuilder.append(getDisplayName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{supid:");
        stringBuilder.append(realmGet$supid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(realmGet$createdAt());
        return ProfileUiUtils.appendAndBuild(stringBuilder, "}", "]");
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Combines the realm path, table name and object key with the usual 17/31 scheme, folding the
     * 64-bit key by XOR of its halves. Field values play no part, so two proxies of one row hash
     * alike even after edits.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.config.path;
        String tableName = proxyState.row.getTable().h();
        long rowIndex = proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are of the same class, use the same file path, have the
     * same frozen state, are at the same realm version, use the same table name and have the same
     * object key. hashCode ignores frozen state and version, so equal proxies still hash equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DiscoveryDataRealmProxy aDiscoveryData = (DiscoveryDataRealmProxy)o;

        final BaseRealm otherRealm = aDiscoveryData.proxyState.realm;
        final BaseRealm thisRealm = proxyState.realm;
        String path1 = thisRealm.config.path;
        String path2 = otherRealm.config.path;
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies of one row read at different realm versions compare unequal here.
        if (thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID()) == false) {
            return false;
        }

        String tableName = proxyState.row.getTable().h();
        String otherTableName = aDiscoveryData.proxyState.row.getTable().h();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.row.getObjectKey() == aDiscoveryData.proxyState.row.getObjectKey();

    }
}
