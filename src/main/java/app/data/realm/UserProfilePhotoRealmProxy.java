/*
 * Maps a UserProfilePhoto model object onto a "UserProfilePhoto" table holding an integer id and a
 * link to a row of the "URL" class. Proxy instances read and write their bound row once
 * injectObjectContext has supplied the realm, row and column indices. copyOrUpdate builds a
 * managed copy through OsObjectBuilder and then attaches the URL. insert and insertOrUpdate write
 * columns directly and each create a new row per call. Linked URLs go through URLRealmProxy,
 * sharing the caller's cache, so a URL reached twice in one operation is stored once.
 */
package app.data.realm;

import io.realm.ImportFlag;
import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.evtelor.app.data.network.model.URL;
import me.evtelor.app.data.network.model.UserProfilePhoto;

import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.ObjectRow;
import app.data.realm.internal.RealmContext;
import app.data.realm.internal.RealmObjectProxy;
import app.ui.helpers.ProfileUiUtils;

/**
 * The url field is a link, so its setter may first copy an unmanaged URL into the realm before
 * pointing the row at it.
 */
public class UserProfilePhotoRealmProxy extends UserProfilePhoto
        implements RealmObjectProxy, UserProfilePhotoRealmProxyInterface {

    /**
     * Declares id as a plain integer column and url as a link property targeting the "URL" class.
     * Neither property carries the flag that marks userUID in DiscoveryData, so rows here are not
     * located by key on insert.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    // Persisted properties of the "UserProfilePhoto" schema
    static {
        long[] properties = new long[2];
        long[] computedProperties = new long[0];
        properties[0] = Property.nativeCreatePersistedProperty("id", Property.a(RealmFieldType.INTEGER, false), false, false);
        properties[1] = Property.nativeCreatePersistedLinkProperty("url", Property.a(RealmFieldType.OBJECT, false), "URL");
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("UserProfilePhoto", false, null);
        OsObjectSchemaInfo.nativeAddProperties(info.n, properties, computedProperties);
        expectedObjectSchemaInfo = info;
    }

    /**
     * Both are null until injectObjectContext runs; every accessor depends on them.
     */
    public UserProfilePhotoColumnInfo columnInfo;
    public ProxyState<UserProfilePhoto> proxyState;

    /**
     * Holds the two column indices, resolved by name from the "UserProfilePhoto" schema.
     */
    public static final class UserProfilePhotoColumnInfo extends ColumnInfo {
        public long idIndex;
        public long urlIndex;

        public UserProfilePhotoColumnInfo(OsSchemaInfo schemaInfo) {
            super(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("UserProfilePhoto");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.urlIndex = addColumnDetails("url", "url", objectSchemaInfo);
        }

        @Override
        public final void copyColumnInfo(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UserProfilePhotoColumnInfo src = (UserProfilePhotoColumnInfo) rawSrc;
            final UserProfilePhotoColumnInfo dst = (UserProfilePhotoColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.urlIndex = src.urlIndex;
        }
    }

    /**
     * Ends the construction phase; later setter calls take the live path with a realm validity
     * check.
     */
    public UserProfilePhotoRealmProxy() {
        proxyState.finishConstruction();
    }

    /**
     * Returns at once if already bound; otherwise it takes realm, row, column info, default
     * handling and excluded fields from the shared object context.
     */
    @Override
    public void injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.ObjectContext context = (BaseRealm.ObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (UserProfilePhotoColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<UserProfilePhoto>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    /**
     * A null column yields null; otherwise the stored long is narrowed to int, so values outside
     * the int range wrap.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$id() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNull(columnInfo.idIndex)) {
            return null;
        }
        return (int) proxyState.row.getLong(columnInfo.idIndex);
    }

    /**
     * A null link returns null; otherwise the linked object key is resolved to a URL through the
     * realm with no excluded fields.
     */
    @Override
    @SuppressWarnings("cast")
    public URL realmGet$url() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.urlIndex)) {
            return null;
        }
        return proxyState.realm.get(URL.class, proxyState.row.getLink(columnInfo.urlIndex), false, Collections.<String>emptyList());
    }

    /**
     * Null clears the column instead of storing a number. During construction with defaults off,
     * the value is dropped entirely.
     */
    @Override
    public void realmSet$id(Integer value) {
        if (proxyState.underConstruction) {
            // While the object is being created, default values go straight into the table row.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            ObjectRow row = proxyState.row;
            if (value == null) {
                row.getTable().p(columnInfo.idIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().o(columnInfo.idIndex, row.getObjectKey(), value.intValue(), true);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.idIndex);
        } else {
            proxyState.row.setLong(columnInfo.idIndex, (long) value);
        }
    }

    /**
     * During construction the link is set only when defaults are accepted and "url" is not in
     * excludeFields. After construction the value must already be a managed proxy, because it is
     * cast to RealmObjectProxy to read its key.
     */
    @Override
    public void realmSet$url(URL value) {
        BaseRealm realm = proxyState.realm;
        LocalRealm localRealm = (LocalRealm) realm;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (!proxyState.excludeFields.contains("url")) {
                if (value != null && !RealmObjectUtils.isManaged(value)) {
                    // An unmanaged URL is copied in first, so the link can refer to a real row
                    // key.
                    value = localRealm.copyToRealm(value);
                }
                ObjectRow row = proxyState.row;
                if (value == null) {
                    row.nullifyLink(columnInfo.urlIndex);
                } else {
                    proxyState.setLinkedObject(value);
                    row.getTable().n(columnInfo.urlIndex, row.getObjectKey(), ((RealmObjectProxy) value).getProxyState().row.getObjectKey(), true);
                }
            }
            return;
        }

        realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.urlIndex);
        } else {
            proxyState.setLinkedObject(value);
            proxyState.row.setLink(columnInfo.urlIndex, ((RealmObjectProxy) value).getProxyState().row.getObjectKey());
        }
    }

    /**
     * Throws IllegalArgumentException when the object is a live proxy of a realm on another
     * thread, and returns it unchanged when it already belongs to a realm at the same path.
     * Otherwise it returns a cached copy or builds a new managed object, caches it, and finally
     * attaches the URL.
     */
    public static UserProfilePhoto copyOrUpdate(LocalRealm realm, UserProfilePhotoColumnInfo columnInfo, UserProfilePhoto object, boolean update, Map<RealmModelMarker,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObjectUtils.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.getProxyState().realm != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).getProxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.config.path.equals(realm.config.path)) {
                    return object;
                }
            }
        }
        final BaseRealm.ObjectContext objectContext = (BaseRealm.ObjectContext) BaseRealm.objectContext.get();
        // An object already copied earlier in this operation returns its earlier proxy, so shared
        // references stay shared.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (UserProfilePhoto) cachedProxy;
        }
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserProfilePhoto) cachedRealmObject;
        }
        Table table = realm.schema.getTable(UserProfilePhoto.class);
        OsSharedRealm sharedRealm = table.q;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        table.nativeGetColumnNames(table.o);
        long tablePtr = table.o;
        long builderPtr = OsObjectBuilder.nativeCreateBuilder();
        RealmContext context = sharedRealm.context;
        flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        // Add all non-"object reference" fields
        long idColumnIndex = columnInfo.idIndex;
        // A null id is added as an explicit null, so the new row never inherits a stale value.
        Integer id = object.realmGet$id();
        if (id == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, idColumnIndex);
        } else {
            OsObjectBuilder.nativeAddInteger(builderPtr, idColumnIndex, id.intValue());
        }

        // Create the underlying object and cache it before setting any object references
        UncheckedRow row;
        // The builder's native memory is released in finally, even when object creation throws.
        try {
            long objectKey = OsObjectBuilder.nativeCreateOrUpdateTopLevelObject(sharedRealmPtr, tablePtr, builderPtr, false, false);
            row = new UncheckedRow(context, table, objectKey);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        // The context fields must be set before the proxy is constructed and cleared right after
        // it. The new proxy binds to them, and the next proxy must not see them.
        BaseRealm.ObjectContext rowContext = (BaseRealm.ObjectContext) BaseRealm.objectContext.get();
        TableSchema schema = realm.schema;
        schema.checkColumnInfo();
        ColumnInfo rowColumnInfo = schema.columnIndices.getColumnInfo(UserProfilePhoto.class);
        List<String> excludeFields = Collections.emptyList();
        rowContext.realm = realm;
        rowContext.row = row;
        rowContext.columnInfo = rowColumnInfo;
        // Defaults are switched off, so any setter that runs during construction leaves the row
        // untouched.
        rowContext.acceptDefaultValue = false;
        rowContext.excludeFields = excludeFields;
        UserProfilePhotoRealmProxy realmObjectCopy = new UserProfilePhotoRealmProxy();
        rowContext.clear();
        // The copy is cached before the URL is copied, so a reference chain that returns to this
        // photo reuses the copy instead of recursing again.
        cache.put(object, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects
        URL urlObj = object.realmGet$url();
        // The URL is attached through the live setter, which needs the value to be managed. Both
        // the cached URL and the result of URLRealmProxy.copyOrUpdate are passed as such.
        if (urlObj == null) {
            realmObjectCopy.realmSet$url(null);
        } else {
            URL cachedurl = (URL) cache.get(urlObj);
            if (cachedurl != null) {
                realmObjectCopy.realmSet$url(cachedurl);
            } else {
                TableSchema urlSchema = realm.schema;
                urlSchema.checkColumnInfo();
                realmObjectCopy.realmSet$url(URLRealmProxy.copyOrUpdate(realm, (URLRealmProxy.URLColumnInfo) urlSchema.columnIndices.getColumnInfo(URL.class), urlObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Returns the existing key for a same-path live proxy. Otherwise it creates a new row and
     * writes id and url only when they are non-null, leaving skipped columns as the new row has
     * them. An uncached URL is inserted through URLRealmProxy.insert, and its key is used for the
     * link.
     */
    public static long insert(LocalRealm realm, UserProfilePhoto object, Map<RealmModelMarker,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObjectUtils.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().realm != null && proxy.getProxyState().realm.config.path.equals(realm.config.path)) {
                return proxy.getProxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(UserProfilePhoto.class);
        long tableNativePtr = table.o;
        TableSchema schema = realm.schema;
        schema.checkColumnInfo();
        UserProfilePhotoColumnInfo columnInfo = (UserProfilePhotoColumnInfo) schema.columnIndices.getColumnInfo(UserProfilePhoto.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Integer realmGet$id = object.realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id.longValue(), false);
        }

        URL urlObj = object.realmGet$url();
        if (urlObj != null) {
            Long cacheurl = cache.get(urlObj);
            if (cacheurl == null) {
                cacheurl = URLRealmProxy.insert(realm, urlObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.urlIndex, rowIndex, cacheurl, false);
        }
        return rowIndex;
    }

    /**
     * Unlike insert, this writes an explicit null for a missing id, clears the link for a missing
     * url, and stores uncached URLs through URLRealmProxy.insertOrUpdate. It still creates a fresh
     * row on every call, because it performs no lookup by id.
     */
    public static long insertOrUpdate(LocalRealm realm, UserProfilePhoto object, Map<RealmModelMarker,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObjectUtils.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().realm != null && proxy.getProxyState().realm.config.path.equals(realm.config.path)) {
                return proxy.getProxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(UserProfilePhoto.class);
        long tableNativePtr = table.o;
        TableSchema schema = realm.schema;
        schema.checkColumnInfo();
        UserProfilePhotoColumnInfo columnInfo = (UserProfilePhotoColumnInfo) schema.columnIndices.getColumnInfo(UserProfilePhoto.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Integer realmGet$id = object.realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
        }

        URL urlObj = object.realmGet$url();
        if (urlObj != null) {
            Long cacheurl = cache.get(urlObj);
            if (cacheurl == null) {
                cacheurl = URLRealmProxy.insertOrUpdate(realm, urlObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.urlIndex, rowIndex, cacheurl, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.urlIndex, rowIndex);
        }
        return rowIndex;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = ProfileUiUtils.newBuilderWith("UserProfilePhoto = proxy[", "{id:");
        // A null id is printed as the text "null" rather than appending a null Integer.
        stringBuilder.append(realmGet$id() != null ? (Object) realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        // The linked URL is shown only as the word "URL" or "null", never its contents, so
        // printing never resolves further objects.
        return ProfileUiUtils.appendAllAndBuild(stringBuilder, realmGet$url() != null ? "URL" : "null", "}", "]");
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Derived only from the realm path, table name and object key (seed 17, multiplier 31, key
     * halves XORed), so field edits never change it.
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
     * Equality means the same class, path, frozen state, realm version, table name and object key.
     * hashCode omits frozen state and version, which keeps equal proxies hashing alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserProfilePhotoRealmProxy aUserProfilePhoto = (UserProfilePhotoRealmProxy)o;

        final BaseRealm otherRealm = aUserProfilePhoto.proxyState.realm;
        final BaseRealm thisRealm = proxyState.realm;
        String path1 = thisRealm.config.path;
        String path2 = otherRealm.config.path;
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID()) == false) {
            return false;
        }

        String tableName = proxyState.row.getTable().h();
        String otherTableName = aUserProfilePhoto.proxyState.row.getTable().h();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.row.getObjectKey() == aUserProfilePhoto.proxyState.row.getObjectKey();

    }
}
