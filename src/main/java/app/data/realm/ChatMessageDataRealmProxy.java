/*
 * Backs the ChatMessageData model with a stored row. Each realmGet$ reads one column of
 * proxyState.row at an index held in columnInfo, and each realmSet$ writes one, taking a
 * table-level or a row-level path depending on proxyState.managed. injectContext must run before
 * any accessor, because it fills columnInfo and proxyState from the current object context.
 * ChatMessageDataColumnInfo resolves the nine column indexes from the schema, and
 * createExpectedObjectSchemaInfo declares the same nine columns with their types. The static
 * insert copies a plain object into a new row, while equals, hashCode and toString read identity
 * and values through the same row.
 */
package app.data.realm;

import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.Map;

import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.ObjectRow;
import app.data.realm.internal.RealmObjectProxy;
import me.evtelor.app.data.network.model.ChatMessageData;

public class ChatMessageDataRealmProxy extends ChatMessageData implements RealmObjectProxy, ChatMessageDataRealmInterface {

    /**
     * Built once when the class loads, by createExpectedObjectSchemaInfo below. It declares the
     * same nine columns that ChatMessageDataColumnInfo resolves by name.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until injectContext runs. Every accessor dereferences them, so calling
     * one first throws NullPointerException.
     */
    public ChatMessageDataColumnInfo columnInfo;
    public ProxyState<ChatMessageData> proxyState;

    /**
     * Holds the column index for each stored field, resolved from the live schema. The accessors
     * address columns only through these indexes and never by name.
     */
    public static final class ChatMessageDataColumnInfo extends ColumnInfo {
        public long versionIndex;
        public long timestampIndex;
        public long messageIDIndex;
        public long sourceIDIndex;
        public long targetIDIndex;
        public long messageSubTypeIndex;
        public long messageReactionIDIndex;
        public long messageContentIndex;
        public long digestIndex;

        public ChatMessageDataColumnInfo(OsSchemaInfo schemaInfo) {
            // The 9 matches the nine addColumnDetails calls below. Adding a column to the model
            // needs a new field, a call here and a line in copyColumnInfo.
            super(9, true);
            // Uses the same class name string that createExpectedObjectSchemaInfo gives its
            // builder.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ChatMessageData");
            // Each call passes the same name twice and stores the returned index in the matching
            // field.
            this.versionIndex = addColumnDetails("version", "version", objectSchemaInfo);
            this.timestampIndex = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.messageIDIndex = addColumnDetails("messageID", "messageID", objectSchemaInfo);
            this.sourceIDIndex = addColumnDetails("sourceID", "sourceID", objectSchemaInfo);
            this.targetIDIndex = addColumnDetails("targetID", "targetID", objectSchemaInfo);
            this.messageSubTypeIndex = addColumnDetails("messageSubType", "messageSubType", objectSchemaInfo);
            this.messageReactionIDIndex = addColumnDetails("messageReactionID", "messageReactionID", objectSchemaInfo);
            this.messageContentIndex = addColumnDetails("messageContent", "messageContent", objectSchemaInfo);
            this.digestIndex = addColumnDetails("digest", "digest", objectSchemaInfo);
        }

        @Override
        public final void copyColumnInfo(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be ChatMessageDataColumnInfo. Any other ColumnInfo subtype fails
            // here with ClassCastException, before anything is copied.
            final ChatMessageDataColumnInfo src = (ChatMessageDataColumnInfo) rawSrc;
            final ChatMessageDataColumnInfo dst = (ChatMessageDataColumnInfo) rawDst;
            // Copies all nine indexes from src into dst. The values already in dst are
            // overwritten, and src is left unchanged.
            dst.versionIndex = src.versionIndex;
            dst.timestampIndex = src.timestampIndex;
            dst.messageIDIndex = src.messageIDIndex;
            dst.sourceIDIndex = src.sourceIDIndex;
            dst.targetIDIndex = src.targetIDIndex;
            dst.messageSubTypeIndex = src.messageSubTypeIndex;
            dst.messageReactionIDIndex = src.messageReactionIDIndex;
            dst.messageContentIndex = src.messageContentIndex;
            dst.digestIndex = src.digestIndex;
        }
    }

    public ChatMessageDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void injectContext() {
        // Returns early once proxyState is set. Repeated calls therefore keep the first context
        // instead of rebinding to whatever object context is current.
        if (proxyState != null) {
            return;
        }

        // Takes the realm, row, column info and flags from the object context returned by
        // BaseRealm.ThreadLocalRealmState.get(). Either cast fails with ClassCastException if that
        // state or its columnInfo has another type.
        final BaseRealm.ObjectContext context = (BaseRealm.ObjectContext) BaseRealm.ThreadLocalRealmState.get();
        this.columnInfo = (ChatMessageDataColumnInfo) context.columnInfo;
        // The new ProxyState wraps this proxy and then receives the context's realm, row, writable
        // flag and pending updates. The setters later read the writable flag.
        proxyState = new ProxyState<ChatMessageData>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.writable = context.writable;
        proxyState.pendingUpdates = context.pendingUpdates;
    }

    @Override
    @SuppressWarnings("all")
    public String realmGet$version() {
        // Every getter checks the realm first and then reads its column by the index stored in
        // columnInfo.
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.versionIndex);
    }

    @Override
    @SuppressWarnings("all")
    public void realmSet$version(String value) {
        // Each setter chooses a path by proxyState.managed. If managed is true and writable is
        // false, the call returns without writing. Otherwise the managed path calls the row's
        // table with the column index and object key, and the other path checks the realm and
        // writes through the row.
        if (proxyState.managed) {
            if (!proxyState.writable) return;
            final ObjectRow row = proxyState.row;
            row.getTable().q(columnInfo.versionIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setString(columnInfo.versionIndex, value);
        }
    }

    @Override
    @SuppressWarnings("all")
    public String realmGet$timestamp() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.timestampIndex);
    }

    @Override
    @SuppressWarnings("all")
    public void realmSet$timestamp(String value) {
        if (proxyState.managed) {
            if (!proxyState.writable) return;
            final ObjectRow row = proxyState.row;
            // A null timestamp takes its own call in both branches. In the row branch it becomes
            // setNull rather than setString.
            if (value == null) {
                row.getTable().p(columnInfo.timestampIndex, row.getObjectKey(), true);
            } else {
                row.getTable().q(columnInfo.timestampIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.timestampIndex);
            } else {
                proxyState.row.setString(columnInfo.timestampIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("all")
    public int realmGet$messageID() {
        proxyState.realm.checkIfValid();
        // The value is stored as a long and narrowed to int. A stored value outside int range
        // wraps: 4294967303 (2^32 + 7) reads back as 7.
        return (int) proxyState.row.getLong(columnInfo.messageIDIndex);
    }

    @Override
    @SuppressWarnings("all")
    public void realmSet$messageID(int value) {
        if (proxyState.managed) {
            if (!proxyState.writable) return;
            final ObjectRow row = proxyState.row;
            row.getTable().o(columnInfo.messageIDIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.messageIDIndex, value);
        }
    }

    @Override
    @SuppressWarnings("all")
    public long realmGet$sourceID() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.sourceIDIndex);
    }

    @Override
    @SuppressWarnings("all")
    public void realmSet$sourceID(long value) {
        if (proxyState.managed) {
            if (!proxyState.writable) return;
            final ObjectRow row = proxyState.row;
            row.getTable().o(columnInfo.sourceIDIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.sourceIDIndex, value);
        }
    }

    @Override
    @SuppressWarnings("all")
    public Long realmGet$targetID() {
        proxyState.realm.checkIfValid();
        // This is the only integer getter that checks isNull. A null column returns null;
        // otherwise getLong's result is boxed, so a stored 42 returns Long 42.
        if (proxyState.row.isNull(columnInfo.targetIDIndex)) {
            return null;
        }
        return proxyState.row.getLong(columnInfo.targetIDIndex);
    }

    @Override
    @SuppressWarnings("all")
    public void realmSet$targetID(Long value) {
        if (proxyState.managed) {
            if (!proxyState.writable) return;
            final ObjectRow row = proxyState.row;
            // Null is handled apart from numbers in both branches. A non-null Long is unboxed to a
            // long for the write.
            if (value == null) {
                row.getTable().p(columnInfo.targetIDIndex, row.getObjectKey(), true);
            } else {
                row.getTable().o(columnInfo.targetIDIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.targetIDIndex);
            } else {
                proxyState.row.setLong(columnInfo.targetIDIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("all")
    public int realmGet$messageSubType() {
        proxyState.realm.checkIfValid();
        // Same narrowing as messageID: only the low 32 bits of the stored long survive the cast.
        return (int) proxyState.row.getLong(columnInfo.messageSubTypeIndex);
    }

    @Override
    @SuppressWarnings("all")
    public void realmSet$messageSubType(int value) {
        if (proxyState.managed) {
            if (!proxyState.writable) return;
            final ObjectRow row = proxyState.row;
            row.getTable().o(columnInfo.messageSubTypeIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.messageSubTypeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("all")
    public int realmGet$messageReactionID() {
        proxyState.realm.checkIfValid();
        // Narrowed to int the same way as messageID and messageSubType.
        return (int) proxyState.row.getLong(columnInfo.messageReactionIDIndex);
    }

    @Override
    @SuppressWarnings("all")
    public void realmSet$messageReactionID(int value) {
        if (proxyState.managed) {
            if (!proxyState.writable) return;
            final ObjectRow row = proxyState.row;
            row.getTable().o(columnInfo.messageReactionIDIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.messageReactionIDIndex, value);
        }
    }

    @Override
    @SuppressWarnings("all")
    public String realmGet$messageContent() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.messageContentIndex);
    }

    @Override
    @SuppressWarnings("all")
    public void realmSet$messageContent(String value) {
        // Unlike digest, this setter has no null branch, so a null value is passed straight to the
        // table or row call.
        if (proxyState.managed) {
            if (!proxyState.writable) return;
            final ObjectRow row = proxyState.row;
            row.getTable().q(columnInfo.messageContentIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setString(columnInfo.messageContentIndex, value);
        }
    }

    @Override
    @SuppressWarnings("all")
    public String realmGet$digest() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.digestIndex);
    }

    @Override
    @SuppressWarnings("all")
    public void realmSet$digest(String value) {
        if (proxyState.managed) {
            if (!proxyState.writable) return;
            final ObjectRow row = proxyState.row;
            // The digest setter follows the same two-way split on null as timestamp.
            if (value == null) {
                row.getTable().p(columnInfo.digestIndex, row.getObjectKey(), true);
            } else {
                row.getTable().q(columnInfo.digestIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.digestIndex);
            } else {
                proxyState.row.setString(columnInfo.digestIndex, value);
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 9 is the number of fields declared below. The class name matches the one
        // ChatMessageDataColumnInfo uses.
        final OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("ChatMessageData",
                false, 9, 0);
        // The last flag is true for version, messageID, sourceID, messageSubType,
        // messageReactionID and messageContent. It is false for timestamp, targetID and digest,
        // the three fields whose setters have a null branch.
        builder.b("version", RealmFieldType.STRING,
                false, false, true);
        builder.b("timestamp", RealmFieldType.STRING,
                false, false, false);
        builder.b("messageID", RealmFieldType.INTEGER,
                false, false, true);
        builder.b("sourceID", RealmFieldType.INTEGER,
                false, false, true);
        builder.b("targetID", RealmFieldType.INTEGER,
                false, false, false);
        builder.b("messageSubType", RealmFieldType.INTEGER,
                false, false, true);
        builder.b("messageReactionID", RealmFieldType.INTEGER,
                false, false, true);
        builder.b("messageContent", RealmFieldType.STRING,
                false, false, true);
        builder.b("digest", RealmFieldType.STRING,
                false, false, false);
        return builder.c();
    }

    /**
     * Copies a plain object into a new row of the ChatMessageData table and returns that row's
     * key. The object-to-key entry goes into cache before any column is written, so it stays in
     * the map even if a later write throws.
     */
    @SuppressWarnings("cast")
    public static long insert(final Realm realm, final ChatMessageData object, Map<RealmModelMarker, Long> cache) {
        // An object already managed by this realm keeps its existing row
        if (object instanceof RealmObjectProxy && !RealmObjectUtils.isFrozen(object)) {
            RealmObjectProxy localObjectProxyObject = (RealmObjectProxy)object;
            // The two realm paths must match. An object from another file, a proxy with no realm
            // and a frozen proxy all fall through and are copied into a new row.
            if (localObjectProxyObject.getProxyState().realm != null && localObjectProxyObject.getProxyState().realm.configuration.path.equals(realm.configuration.path)) {
                return localObjectProxyObject.getProxyState().row.getObjectKey();
            }
        }
        Table table = realm.realmSchema.getTable(ChatMessageData.class);
        long tableNativePtr = table.o;
        RealmSchema schema = realm.realmSchema;
        schema.checkColumnIndices();
        ChatMessageDataColumnInfo columnInfo = (ChatMessageDataColumnInfo) schema.columnIndices.getColumnInfo(ChatMessageData.class);
        // The row is created before any field is read from object, and its key goes into cache at
        // once.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String versionObject = object.realmGet$version();
        // Each String field is written with nativeSetString when present and with nativeSetNull
        // when null. This includes version and messageContent.
        if (versionObject != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.versionIndex, rowIndex, versionObject, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.versionIndex, rowIndex, false);
        }
        String timestampObject = object.realmGet$timestamp();
        if (timestampObject != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timestampIndex, rowIndex, timestampObject, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timestampIndex, rowIndex, false);
        }
        // Primitive fields cannot be null, so they are written directly, with the int getters
        // widened to long.
        Table.nativeSetLong(tableNativePtr, columnInfo.messageIDIndex, rowIndex, object.realmGet$messageID(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sourceIDIndex, rowIndex, object.realmGet$sourceID(), false);
        // targetID is read as a Number and unboxed with longValue, so 42L is written as 42. Null
        // goes through nativeSetNull.
        Number targetIDObject = object.realmGet$targetID();
        if (targetIDObject != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.targetIDIndex, rowIndex, targetIDObject.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetIDIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.messageSubTypeIndex, rowIndex, object.realmGet$messageSubType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageReactionIDIndex, rowIndex, object.realmGet$messageReactionID(), false);
        String messageContentObject = object.realmGet$messageContent();
        if (messageContentObject != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageContentIndex, rowIndex, messageContentObject, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageContentIndex, rowIndex, false);
        }
        String digestObject = object.realmGet$digest();
        if (digestObject != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.digestIndex, rowIndex, digestObject, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.digestIndex, rowIndex, false);
        }
        // Returns the new row's key, which is the same value stored in cache.
        return rowIndex;
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The classes must match exactly. A subclass instance or a plain ChatMessageData is never
        // equal to this proxy, even with the same values.
        if (obj == null || ChatMessageDataRealmProxy.class != obj.getClass()) return false;

        ChatMessageDataRealmProxy aChatMessageData = (ChatMessageDataRealmProxy)obj;

        // Two proxies are equal only when they share realm path, frozen state, schema version ID,
        // table name and object key. Field values are never compared.
        BaseRealm realm = proxyState.realm;
        BaseRealm otherRealm = aChatMessageData.proxyState.realm;
        String path = realm.configuration.path;
        String otherPath = otherRealm.configuration.path;
        // The path comparison is null-safe, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.schema.getVersionID().equals(otherRealm.schema.getVersionID())) return false;

        String tableName = proxyState.row.getTable().h();
        String otherTableName = aChatMessageData.proxyState.row.getTable().h();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.row.getObjectKey() == aChatMessageData.proxyState.row.getObjectKey();
    }

    @Override
    public int hashCode() {
        // Hashes the same path, table name and key that equals compares, so equal proxies get
        // equal hashes. Frozen state and schema version are left out, which can only add
        // collisions.
        String realmName = proxyState.realm.configuration.path;
        String tableName = proxyState.row.getTable().h();
        long rowIndex = proxyState.row.getObjectKey();

        // Worked example with null path and table name: 17*31 = 527, then 527*31 = 16337, plus the
        // folded key. Key 5 gives 16342.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long key to 32 bits by XOR-ing its halves. Key 5 gives 5; key 2^32 + 3 gives 3
        // ^ 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid object prints a fixed text and reads no columns.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like ChatMessageData =
        // proxy[{version:2},{timestamp:null},{messageID:7},...]. Each field sits in braces,
        // separated by commas, in the order of createExpectedObjectSchemaInfo.
        StringBuilder stringBuilder = new StringBuilder("ChatMessageData = proxy[");
        stringBuilder.append("{version:");
        stringBuilder.append(realmGet$version());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        // Nullable getters are called twice, once for the check and once for the value, and each
        // call checks the realm again.
        stringBuilder.append(realmGet$timestamp() != null ? realmGet$timestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageID:");
        stringBuilder.append(realmGet$messageID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceID:");
        stringBuilder.append(realmGet$sourceID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetID:");
        stringBuilder.append(realmGet$targetID() != null ? realmGet$targetID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageSubType:");
        stringBuilder.append(realmGet$messageSubType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageReactionID:");
        stringBuilder.append(realmGet$messageReactionID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageContent:");
        stringBuilder.append(realmGet$messageContent());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{digest:");
        stringBuilder.append(realmGet$digest() != null ? realmGet$digest() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
