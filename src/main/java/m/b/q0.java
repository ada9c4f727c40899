/*
 * Realm proxy that maps MessageInfo onto the seven-column "ChatThreadData" table. The static block
 * builds the schema, and the nested class a resolves each column's key from that schema. e() binds
 * the proxy to the thread's current object context once, filling the column keys i and the row
 * state j. The getters and setters then read or write the bound row through j.d using those keys.
 * The static g and h copy unmanaged objects into new rows, recording each object's row key in a
 * caller-supplied cache.
 */
package m.b;

import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.Iterator;
import java.util.Map;

import app.data.realm.model.MessageInfo;
import app.ui.helpers.ProfileUiUtils;
import m.b.n0.c;
import m.b.n0.l_2;
import m.b.n0.n_2;

public class q0 extends MessageInfo implements l_2, r0 {

    /**
     * Schema description built once in the static block and shared by every proxy instance.
     */
    public static final OsObjectSchemaInfo h;

    /**
     * Column keys for the bound table, taken from the object context in e(); every accessor
     * indexes the row with these.
     */
    public a i;

    /**
     * Proxy state holding the realm (f), row (d) and write flags (c, g); it stays null until e()
     * runs, and e() uses that to bind only once.
     */
    public w_2<MessageInfo> j;

    /**
     * Column keys for the seven ChatThreadData columns, one long per column in schema order: e is
     * version through k is messageReactionID.
     */
    public static final class a extends c {

        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;

        public a(OsSchemaInfo schemaInfo) {
            // The 7 must match the number of keys this class resolves and the number of properties
            // declared in the static block.
            super(7, true);

            // Both name arguments are the same because the field names and the stored column names
            // are identical.
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ChatThreadData");

            this.e = a("version", "version", objectSchemaInfo);
            this.f = a("timestamp", "timestamp", objectSchemaInfo);
            this.g = a("messageID", "messageID", objectSchemaInfo);
            this.h = a("sourceID", "sourceID", objectSchemaInfo);
            this.i = a("targetID", "targetID", objectSchemaInfo);
            this.j = a("messageSubType", "messageSubType", objectSchemaInfo);
            this.k = a("messageReactionID", "messageReactionID", objectSchemaInfo);
        }

        @Override
        public final void b(c src, c dst){
            final q0.a src2 = (q0.a) src;
            final q0.a dst2 = (q0.a) dst;
            dst2.e = src2.e;
            dst2.f = src2.f;
            dst2.g = src2.g;
            dst2.h = src2.h;
            dst2.i = src2.i;
            dst2.j = src2.j;
            dst2.k = src2.k;
        }
    }

    static {
        final OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("ChatThreadData", false, 7, 0);
        // The last flag marks the column as required; timestamp and targetID are the only two
        // built with false, which is why only their setters and g/h have a null path.
        builder.b("version", RealmFieldType.STRING, false, false, true);
        builder.b("timestamp", RealmFieldType.STRING, false, false, false);
        builder.b("messageID", RealmFieldType.INTEGER, false, false, true);
        builder.b("sourceID", RealmFieldType.INTEGER, false, false, true);
        builder.b("targetID", RealmFieldType.INTEGER, false, false, false);
        builder.b("messageSubType", RealmFieldType.INTEGER, false, false, true);
        builder.b("messageReactionID", RealmFieldType.INTEGER, false, false, true);

        h = builder.c();
    }

    public q0() {
        j.c();
    }

    @Override
    public void e() {
        if (this.j != null) {
            return;
        }

        // The context is read from the thread-local m.b.a.n, so e() must run on the thread that is
        // creating or fetching this object.
        final m.b.a.b objectContext = (m.b.a.b) m.b.a.n.get();
        i = (a) objectContext.c;

        this.j = new w_2<MessageInfo>(this);
        j.f = objectContext.a;
        j.d = objectContext.b;
        j.g = objectContext.d;
        j.h = objectContext.e;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$version() {
        // Each getter and each ordinary setter first calls j.f.c() on the realm before touching
        // the row.
        j.f.c();
        return (java.lang.String) j.d.y(i.e);
    }

    @Override
    public void realmSet$version(String value) {
        // When j.c is set, the write goes through the row's table at row key J(), and only if j.g
        // is also set; otherwise the value is silently dropped.
        if (j.c) {
            if (!j.g) {
                return;
            }
            final n_2 row = j.d;
            row.k().q(i.e, row.J(), value, true);
            return;
        }

        j.f.c();
        j.d.j(i.e, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$timestamp() {
        j.f.c();
        return (java.lang.String) j.d.y(i.f);
    }

    @Override
    public void realmSet$timestamp(String value) {
        if (j.c) {
            if (!j.g) {
                return;
            }
            final n_2 row = j.d;
            // Null needs its own native call (p) because q only stores a string.
            if (value == null) {
                row.k().p(i.f, row.J(), true);
            } else {
                row.k().q(i.f, row.J(), value, true);
            }
            return;
        }

        j.f.c();
        if (value == null) {
            j.d.m(i.f);
        } else {
            j.d.j(i.f, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$messageID() {
        j.f.c();
        // The column holds a long, and the cast narrows it to int, so stored values outside the
        // int range come back wrapped.
        return (int) j.d.x(i.g);
    }

    @Override
    public void realmSet$messageID(int value) {
        if (j.c) {
            if (!j.g) {
                return;
            }
            final n_2 row = j.d;
            row.k().o(i.g, row.J(), value, true);
            return;
        }

        j.f.c();
        j.d.B(i.g, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$sourceID() {
        j.f.c();
        return (int) j.d.x(i.h);
    }

    // Sets the sourceID column.
    @Override
    public void f(int value) {
        if (j.c) {
            if (!j.g) {
                return;
            }
            final n_2 row = j.d;
            row.k().o(i.h, row.J(), value, true);
            return;
        }

        j.f.c();
        j.d.B(i.h, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$targetID() {
        j.f.c();
        // The column is nullable, so a null cell is checked first and returned as null instead of
        // being read as a number.
        if (j.d.E(i.i)) {
            return null;
        }
        return (java.lang.Long) j.d.x(i.i);
    }

    @Override
    public void realmSet$targetID(Long value) {
        if (j.c) {
            if (!j.g) {
                return;
            }
            final n_2 row = j.d;
            if (value == null) {
                row.k().p(i.i, row.J(), true);
            } else {
                row.k().o(i.i, row.J(), value, true);
            }
            return;
        }

        j.f.c();
        if (value == null) {
            j.d.m(i.i);
        } else {
            j.d.B(i.i, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$messageSubType() {
        j.f.c();
        return (int) j.d.x(i.j);
    }

    @Override
    public void realmSet$messageSubType(int value) {
        if (j.c) {
            if (!j.g) {
                return;
            }
            final n_2 row = j.d;
            row.k().o(i.j, row.J(), value, true);
            return;
        }

        j.f.c();
        j.d.B(i.j, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$messageReactionID() {
        j.f.c();
        return (int) j.d.x(i.k);
    }

    @Override
    public void realmSet$messageReactionID(int value) {
        if (j.c) {
            if (!j.g) {
                return;
            }
            final n_2 row = j.d;
            row.k().o(i.k, row.J(), value, true);
            return;
        }

        j.f.c();
        j.d.B(i.k, (long) value);
    }

    @SuppressWarnings("ObjectEquality")
    public static long g(y realm, MessageInfo object, Map<e0, Long> cache) {
        if (object instanceof l_2 && !g0.isFrozen(object) && ((l_2) object).c().f != null && ((l_2) object).c().f.q.e.equals(realm.q.e)) {
            return ((l_2) object).c().d.J();
        }
        final Table table = realm.x.f(MessageInfo.class);
        final long tableNativePtr = table.o;
        k0 config = realm.x;
        // config.a() is called before the column info lookup on config.f.
        config.a();
        a columnInfo = (a) config.f.a(MessageInfo.class);
        long rowIndex = OsObject.createRow(table);
        // The object is cached under its new key before any field is copied, so the caller's map
        // already holds it if a later step fails.
        cache.put(object, rowIndex);

        String realmGet$version = object.realmGet$version();
        if (realmGet$version != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$version, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }

        String realmGet$timestamp = object.realmGet$timestamp();
        if (realmGet$timestamp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$timestamp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$messageID(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$sourceID(), false);

        Long realmGet$targetID = object.realmGet$targetID();
        if (realmGet$targetID != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, realmGet$targetID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$messageSubType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$messageReactionID(), false);
        return rowIndex;
    }

    /**
     * Bulk form of g. Objects already in cache are skipped, so an object repeated in the iterator
     * gets only one row. Same-realm managed objects are mapped to their existing key without a
     * write.
     */
    public static void h(y realm, Iterator<? extends e0> objects, Map<e0, Long> cache) {
        final Table table = realm.x.f(MessageInfo.class);
        final long tableNativePtr = table.o;
        k0 config = realm.x;
        config.a();
        a columnInfo = (a) config.f.a(MessageInfo.class);
        MessageInfo object = null;
        while (objects.hasNext()) {
            object = (MessageInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof l_2 && !g0.isFrozen(object) && ((l_2) object).c().f != null && ((l_2) object).c().f.q.e.equals(realm.q.e)) {
                    cache.put(object, ((l_2) object).c().d.J());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$version = object.realmGet$version();
                if (realmGet$version != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$version, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
                }
                String realmGet$timestamp = object.realmGet$timestamp();
                if (realmGet$timestamp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$timestamp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$messageID(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$sourceID(), false);
                Long realmGet$targetID = object.realmGet$targetID();
                if (realmGet$targetID != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, realmGet$targetID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$messageSubType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$messageReactionID(), false);

            }
        }
    }

    @Override
    public w_2<?> c() {
        return j;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This requires an exact class match, so a subclass instance is never equal to a q0.
        if (o == null || q0.class != o.getClass()) return false;

        q0 aChatThreadData = (q0)o;

        // Two proxies are equal only when they share the realm path, the T() result, the version
        // ID, the table name and the row key.
        m.b.a realm = j.f;
        m.b.a otherRealm = aChatThreadData.j.f;
        String path = realm.q.e;
        String otherPath = otherRealm.q.e;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.T() != otherRealm.T()) return false;
        if (!realm.s.getVersionID().equals(otherRealm.s.getVersionID())) return false;

        String tableName = j.d.k().h();
        String otherTableName = aChatThreadData.j.d.k().h();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (j.d.J() != aChatThreadData.j.d.J()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The hash mixes the realm path, table name and row key, all of which equal proxies share,
        // which keeps it consistent with equals.
        String path = j.f.q.e;
        String tableName = j.d.k().h();
        long rowIndex = j.d.J();

        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // This folds the 64-bit key into an int. For example, the key 1 gives 1, and a key of 2^32
        // gives 1 too, since its high word is 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // A proxy that g0.isValid rejects returns a fixed string without reading any column.
        if (!g0.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = ProfileUiUtils.newBuilderWith("ChatThreadData = proxy[", "{version:");
        stringBuilder.append(realmGet$version());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        // Only timestamp and targetID can be null, and they are printed as the text "null".
        ProfileUiUtils.appendAll4(stringBuilder, realmGet$timestamp() != null ? realmGet$timestamp() : "null", "}", ",", "{messageID:");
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
        return ProfileUiUtils.appendAllToString(stringBuilder, "}", "]");
    }

}
