/*
 * Binds UserAuthDetails to a row: the nested column-info class resolves native keys for the four
 * persisted columns by name, and accessors read or write the bound row through those keys.
 * Accessors need proxyState and columnInfo, which stay null until realm$injectObjectContext copies
 * them from BaseRealm.objectContext. While under construction, setters write through the table
 * only when default values are accepted; afterwards they check the realm and write through the
 * row. The static insert methods copy objects into new rows with a shared object-to-key cache, and
 * SCHEMA_INFO describes the expected table.
 */
package app.data.realm;

import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.ObjectRow;
import app.data.realm.internal.RealmObjectProxy;
import me.evtelor.app.data.network.model.UserAuthDetails;
import me.evtelor.app.data.network.model.UserProfileDetails;

public class UserAuthDetailsRealmProxy extends UserAuthDetails
    implements RealmObjectProxy, UserAuthDetailsRealmInterface {

    /**
     * Accessors index the row with these keys rather than with column names, so each key must come
     * from the same object schema as the row's table.
     */
    public static final class UserAuthDetailsColumnInfo extends ColumnInfo {
        public long evtelorAccessTokenIndex;
        public long evtelorRefreshTokenIndex;
        public long isReactivatedIndex;
        public long profileIndex;

        public UserAuthDetailsColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 matches the number of columns registered below.
            super(4, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserAuthDetails");
            // The Java field name and the column name are identical for each property; the
            // returned key is kept in the matching field.
            this.evtelorAccessTokenIndex = addColumnDetails("evtelorAccessToken", "evtelorAccessToken", objectSchemaInfo);
            this.evtelorRefreshTokenIndex = addColumnDetails("evtelorRefreshToken", "evtelorRefreshToken", objectSchemaInfo);
            this.isReactivatedIndex = addColumnDetails("isReactivated", "isReactivated", objectSchemaInfo);
            this.profileIndex = addColumnDetails("profile", "profile", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UserAuthDetailsColumnInfo src = (UserAuthDetailsColumnInfo) rawSrc;
            final UserAuthDetailsColumnInfo dst = (UserAuthDetailsColumnInfo) rawDst;
            dst.evtelorAccessTokenIndex = src.evtelorAccessTokenIndex;
            dst.evtelorRefreshTokenIndex = src.evtelorRefreshTokenIndex;
            dst.isReactivatedIndex = src.isReactivatedIndex;
            dst.profileIndex = src.profileIndex;
        }
    }

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them.
     */
    public UserAuthDetailsColumnInfo columnInfo;
    public ProxyState<UserAuthDetails> proxyState;

    public UserAuthDetailsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the shared context was prepared for the UserAuthDetails table; its
        // realm, row and flags are captured at this moment.
        columnInfo = (UserAuthDetailsColumnInfo) context.columnInfo;
        proxyState = new ProxyState<>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public String realmGet$evtelorAccessToken() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.evtelorAccessTokenIndex);
    }

    @Override
    public void realmSet$evtelorAccessToken(String value) {
        if (proxyState.underConstruction) {
            
            // When defaults are not accepted, a value assigned while the object is still being
            // constructed is discarded and the row keeps its stored value.
            if (!proxyState.acceptDefaultValue) return;
            
            proxyState.row.getTable().setString(columnInfo.evtelorAccessTokenIndex, proxyState.row.getObjectKey(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setString(columnInfo.evtelorAccessTokenIndex, value);
        }
    }

    @Override
    public String realmGet$evtelorRefreshToken() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.evtelorRefreshTokenIndex);
    }

    @Override
    public void realmSet$evtelorRefreshToken(String value) {
        if (proxyState.underConstruction) {
            
            if (!proxyState.acceptDefaultValue) return;
            
            proxyState.row.getTable().setString(columnInfo.evtelorRefreshTokenIndex, proxyState.row.getObjectKey(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setString(columnInfo.evtelorRefreshTokenIndex, value);
        }
    }

    @Override
    public boolean realmGet$isReactivated() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.isReactivatedIndex);
    }

    @Override
    public void realmSet$isReactivated(boolean value) {
        if (proxyState.underConstruction) {
            
            if (!proxyState.acceptDefaultValue) return;
            
            proxyState.row.getTable().setBoolean(columnInfo.isReactivatedIndex, proxyState.row.getObjectKey(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setBoolean(columnInfo.isReactivatedIndex, value);
        }
    }

    @Override
    public UserProfileDetails realmGet$profile() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.profileIndex)) {
            return null;
        }
        return proxyState.realm.get(UserProfileDetails.class, proxyState.row.getLink(columnInfo.profileIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$profile(UserProfileDetails value) {
        BaseRealm realm = proxyState.realm;
        // Both branches need proxyState.realm to be a LocalRealm: the cast runs before any other
        // check, even when value is null.
        final LocalRealm realmLike = (LocalRealm) realm;

        if (proxyState.underConstruction) {
            
            if (!proxyState.acceptDefaultValue) return;
            
            // An excluded profile field is left untouched while the object is constructed.
            if (proxyState.excludeFields.contains("profile")) {
                return;
            }
            // An unmanaged profile is first copied into the realm so that there is a row to link
            // to; the link then points to the copy, not to the caller's object.
            if (value != null && !RealmObjectUtils.isManaged(value)) {
                value = realmLike.copyToRealm(value);
            }

            ObjectRow row = proxyState.row;

            if (value == null) {
                row.nullifyLink(columnInfo.profileIndex);
            } else {
                proxyState.checkValidObject(value);
                // The link stores the target row's object key, written through the table with the
                // same trailing true flag as the other construction-time setters.
                row.getTable().setLink(columnInfo.profileIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey(), true);
            }
        } else {
            // Unlike the construction branch, no copy is made here: a non-null value goes straight
            // to checkValidObject and is then cast to RealmObjectProxy.
            realm.checkIfValid();

            if (value == null) {
                proxyState.row.nullifyLink(columnInfo.profileIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.row.setLink(columnInfo.profileIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
            }
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

     /**
      * Returns the row key for object. A non-frozen proxy whose realm has the same canonical path
      * is already stored there, so its existing key is returned and nothing is written; otherwise
      * a new row is created and every field is copied into it.
      */
     public static long insert(LocalRealm realm, UserAuthDetails object, Map<RealmModelMarker, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObjectUtils.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return proxy.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(UserAuthDetails.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmConfig schema = realm.schema;
        // Column keys are checked before the column info is fetched, because the native setters
        // below take raw keys and the raw table pointer.
        schema.checkColumnKeys();
        UserAuthDetailsColumnInfo columnInfo = (UserAuthDetailsColumnInfo) schema.columnIndices.getColumnInfo(UserAuthDetails.class);
        long rowIndex = OsObject.createRow(table);
        // The new row is recorded before links are followed, so a nested insert that reaches this
        // object again through the shared cache can reuse its key.
        cache.put(object, rowIndex);
        String realmGet$evtelorAccessToken = object.realmGet$evtelorAccessToken();
        // A null string is stored as an explicit null rather than skipped, so each string column
        // of the new row is set.
        if (realmGet$evtelorAccessToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.evtelorAccessTokenIndex, rowIndex, realmGet$evtelorAccessToken, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.evtelorAccessTokenIndex, rowIndex, false);
        }
        String realmGet$evtelorRefreshToken = object.realmGet$evtelorRefreshToken();
        if (realmGet$evtelorRefreshToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.evtelorRefreshTokenIndex, rowIndex, realmGet$evtelorRefreshToken, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.evtelorRefreshTokenIndex, rowIndex, false);
        }
        // The boolean is written unconditionally because a primitive cannot be null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReactivatedIndex, rowIndex, object.realmGet$isReactivated(), false);
        UserProfileDetails profileObj = object.realmGet$profile();
        if (profileObj != null) {
            // A profile whose key is already in cache is linked directly; only a profile missing
            // from cache goes to UserProfileDetailsRealmProxy.insertOrUpdate, which receives the
            // same cache.
            Long cacheprofilePtr = cache.get(profileObj);
            if (cacheprofilePtr == null) {
                cacheprofilePtr = UserProfileDetailsRealmProxy.insertOrUpdate(realm, profileObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.profileIndex, rowIndex, cacheprofilePtr, false);
        } else {
            // A null profile clears the link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.profileIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert that resolves the table, native pointer and column info once per batch.
     * Objects already in cache are skipped, including repeats within the same iterator; same-realm
     * non-frozen proxies only get their existing key cached; each remaining object gets a new row
     * written as in insert. Nothing is returned, so callers read keys from cache.
     */
    public static void insertAll(LocalRealm realm, Iterator<? extends RealmModelMarker> objects, Map<RealmModelMarker, Long> cache) {
        Table table = realm.schema.getTable(UserAuthDetails.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmConfig schema = realm.schema;
        schema.checkColumnKeys();
        UserAuthDetailsColumnInfo columnInfo = (UserAuthDetailsColumnInfo) schema.columnIndices.getColumnInfo(UserAuthDetails.class);
        UserAuthDetails object = null;
        while (objects.hasNext()) {
            // Every element must be a UserAuthDetails, or the cast throws ClassCastException
            // partway through the batch, after earlier rows were written.
            object = (UserAuthDetails) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObjectUtils.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        cache.put(object, proxy.realmGet$proxyState().row.getObjectKey());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                // Cached before the fields are written, for the same reason as in insert.
                cache.put(object, rowIndex);
                String realmGet$evtelorAccessToken = object.realmGet$evtelorAccessToken();
                if (realmGet$evtelorAccessToken != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.evtelorAccessTokenIndex, rowIndex, realmGet$evtelorAccessToken, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.evtelorAccessTokenIndex, rowIndex, false);
                }
                String realmGet$evtelorRefreshToken = object.realmGet$evtelorRefreshToken();
                if (realmGet$evtelorRefreshToken != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.evtelorRefreshTokenIndex, rowIndex, realmGet$evtelorRefreshToken, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.evtelorRefreshTokenIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isReactivatedIndex, rowIndex, object.realmGet$isReactivated(), false);
                UserProfileDetails profileObj = object.realmGet$profile();
                if (profileObj != null) {
                    Long cacheprofilePtr = cache.get(profileObj);
                    if (cacheprofilePtr == null) {
                        cacheprofilePtr = UserProfileDetailsRealmProxy.insertOrUpdate(realm, profileObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.profileIndex, rowIndex, cacheprofilePtr, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.profileIndex, rowIndex);
                }
            }
        }
    }


    @Override
    public String toString() {
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserAuthDetails = proxy[");
        stringBuilder.append("{evtelorAccessToken:");
        stringBuilder.append(realmGet$evtelorAccessToken());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{evtelorRefreshToken:");
        stringBuilder.append(realmGet$evtelorRefreshToken());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isReactivated:");
        stringBuilder.append(realmGet$isReactivated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profile:");
        stringBuilder.append(realmGet$profile() != null ? "UserProfileDetails" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || UserAuthDetailsRealmProxy.class != o.getClass()) return false;
        UserAuthDetailsRealmProxy aUserAuthDetails = (UserAuthDetailsRealmProxy)o;

        BaseRealm realm = proxyState.realm;
        BaseRealm otherRealm = aUserAuthDetails.proxyState.realm;

        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }

        if (realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }

        // Version IDs are compared, so two proxies for the same row read at different realm
        // versions are unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aUserAuthDetails.proxyState.row.getTable().getName();

        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }

        if (proxyState.row.getObjectKey() != aUserAuthDetails.proxyState.row.getObjectKey()) {
            return false;
        }
        return true;
    }

    /**
     * Built once when the class loads: four persisted properties and no computed ones.
     */
    public static final OsObjectSchemaInfo SCHEMA_INFO = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The array positions follow the same column order as UserAuthDetailsColumnInfo.
        long[] persistedProperties = new long[4];
        long[] computedProperties = new long[0];
        RealmFieldType stringType = RealmFieldType.STRING;
        persistedProperties[0] = Property.nativeCreatePersistedProperty("evtelorAccessToken", Property.convertFromRealmFieldType(stringType, false), false, false);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("evtelorRefreshToken", Property.convertFromRealmFieldType(stringType, false), false, false);
        persistedProperties[2] = Property.nativeCreatePersistedProperty("isReactivated", Property.convertFromRealmFieldType(RealmFieldType.BOOLEAN, true), false, false);
        // The link targets UserProfileDetails, the same class that the profile getter resolves
        // through realm.get.
        persistedProperties[3] = Property.nativeCreatePersistedLinkProperty("profile", Property.convertFromRealmFieldType(RealmFieldType.OBJECT, false), "UserProfileDetails");
        // Named UserAuthDetails, the same name that the column-info constructor looks up in the
        // schema.
        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo("UserAuthDetails", false, null);
        OsObjectSchemaInfo.nativeAddProperties(schemaInfo.nativePtr, persistedProperties, computedProperties);
        return schemaInfo;
    }

}
