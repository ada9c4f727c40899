/*
 * Binds the MessageThreadData model to a Realm table: it reads and writes each of its nine
 * properties through a row, and it copies or inserts unmanaged instances into a realm. Nested
 * class a resolves one column key per property from the schema, and each proxy keeps those keys in
 * columnInfo next to proxyState, which e() fills from the thread-local context at m.b.a.n. f fills
 * that context before each new g1(), so a proxy is tied to its row, realm and column info. f, g
 * and h share a cache from input objects to their results and update it before following the
 * target and message links, so an object reached twice in one call maps to one row. threadID acts
 * as primary key: f and h find rows by it, g stops on a key already present, and the proxy's
 * setter will not change it.
 */
package m.b;

import io.realm.ImportFlag;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.evtelor.app.data.network.model.MessageFragments;
import me.evtelor.app.data.network.model.MessageThreadData;
import me.evtelor.app.data.network.model.UserProfileDetails;

/**
 * Each proxy reaches its data only through columnInfo and proxyState, which stay null until e()
 * binds them.
 */
public class g1 extends MessageThreadData
        implements m.b.n0.l_2, h1 {

    /**
     * Holds the column key of every MessageThreadData property, resolved by property name against
     * the "MessageThreadData" object schema, so the accessors below never look up a column by
     * name.
     */
    public static final class a extends m.b.n0.c {
        public long threadIDIndex;
        public long lastActivityAtIndex;
        public long isUnreadThreadIndex;
        public long mutedIndex;
        public long targetIndex;
        public long frozenIndex;
        public long typingIndicatorStatusIndex;
        public long typingIndicatorTimeIndex;
        public long messageIndex;

        public a(OsSchemaInfo schemaInfo) {
            // The 9 passed here matches the nine index fields assigned below.
            super(9, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("MessageThreadData");
            // Each key comes from the inherited a call. The internal and public names are
            // identical for every property of this model.
            this.threadIDIndex = a("threadID", "threadID", objectSchemaInfo);
            this.lastActivityAtIndex = a("lastActivityAt", "lastActivityAt", objectSchemaInfo);
            this.isUnreadThreadIndex = a("isUnreadThread", "isUnreadThread", objectSchemaInfo);
            this.mutedIndex = a("muted", "muted", objectSchemaInfo);
            this.targetIndex = a("target", "target", objectSchemaInfo);
            this.frozenIndex = a("frozen", "frozen", objectSchemaInfo);
            this.typingIndicatorStatusIndex = a("typingIndicatorStatus", "typingIndicatorStatus", objectSchemaInfo);
            this.typingIndicatorTimeIndex = a("typingIndicatorTime", "typingIndicatorTime", objectSchemaInfo);
            this.messageIndex = a("message", "message", objectSchemaInfo);
        }

        /**
         * Copies every index from the first argument into the second, whatever the parameter names
         * suggest. A new property needs a matching line here, or copied column info keeps a stale
         * key.
         */
        @Override
        public final void b(m.b.n0.c columnInfo, m.b.n0.c columnInfoFrom) {
            final a src = (a) columnInfo;
            final a dst = (a) columnInfoFrom;
            dst.threadIDIndex = src.threadIDIndex;
            dst.lastActivityAtIndex = src.lastActivityAtIndex;
            dst.isUnreadThreadIndex = src.isUnreadThreadIndex;
            dst.mutedIndex = src.mutedIndex;
            dst.targetIndex = src.targetIndex;
            dst.frozenIndex = src.frozenIndex;
            dst.typingIndicatorStatusIndex = src.typingIndicatorStatusIndex;
            dst.typingIndicatorTimeIndex = src.typingIndicatorTimeIndex;
            dst.messageIndex = src.messageIndex;
        }
    }

    /**
     * Built once when the class loads and shared by all proxies, because the schema of this model
     * does not change at run time.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 9 here matches the nine properties added below.
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("MessageThreadData", false, 9, 0);
        // The last flag is true exactly for the properties whose getters return primitives
        // (threadID, isUnreadThread, typingIndicatorStatus, typingIndicatorTime). lastActivityAt,
        // muted and frozen map to String or Boolean and get false, so they can hold null.
        builder.b("threadID", RealmFieldType.INTEGER, true, false, true);
        builder.b("lastActivityAt", RealmFieldType.STRING, false, false, false);
        builder.b("isUnreadThread", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("muted", RealmFieldType.BOOLEAN, false, false, false);
        // Link columns name their target model class: a UserProfileDetails here and a
        // MessageFragments for "message".
        builder.a("target", RealmFieldType.OBJECT, "UserProfileDetails");
        builder.b("frozen", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("typingIndicatorStatus", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("typingIndicatorTime", RealmFieldType.INTEGER, false, false, true);
        builder.a("message", RealmFieldType.OBJECT, "MessageFragments");

        return builder.c();
    }

    /**
     * Filled from context.c in e(), then read by every getter and setter for column keys.
     */
    public a columnInfo;
    /**
     * Holds the realm in f, the row in d, and in g and h the context's d flag and exclude list,
     * all assigned in e().
     */
    public w_2<MessageThreadData> proxyState;

    public g1() {
        proxyState.c();
    }

    /**
     * Returns a managed MessageThreadData for object. An object already managed by this realm
     * comes back unchanged, and one copied earlier in the same call comes back from cache.
     * Otherwise, when update is true and a row with the same threadID exists, that row is
     * overwritten. In every other case a new row is created. Links to UserProfileDetails and
     * MessageFragments are resolved recursively through the same cache, so a graph that links back
     * to this object stops at the cached proxy instead of looping.
     */
    public static MessageThreadData f(y realm, a columnInfo, MessageThreadData object, boolean update,
            Map<e0, m.b.n0.l_2> cache, Set<ImportFlag> flags) {
        // A frozen proxy never takes this shortcut and is copied like an unmanaged object.
        if (object instanceof m.b.n0.l_2 && !g0.isFrozen(object)) {
            m.b.n0.l_2 objectProxy = (m.b.n0.l_2) object;
            if (objectProxy.c().f != null) {
                final m.b.a otherRealm = objectProxy.c().f;
                // A proxy whose realm differs in p is rejected with IllegalArgumentException
                // rather than copied.
                if (otherRealm.p != realm.p) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Matching q.e strings mean the object already lives in this realm, so no copy is
                // made.
                if (otherRealm.q.e.equals(realm.q.e)) {
                    return object;
                }
            }
        }
        ThreadLocal objectContextHolder = m.b.a.n;
        m.b.a.b objectContext = (m.b.a.b) objectContextHolder.get();
        // The same input seen earlier in this copy returns the proxy made then, which keeps shared
        // or cyclic references from producing two rows.
        m.b.n0.l_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MessageThreadData) cachedRealmObject;
        }

        boolean canUpdate;
        MessageThreadData realmObject;
        if (update) {
            Table table = realm.x.f(MessageThreadData.class);
            // Finds the row whose threadID column holds the object's key. -1 means none, and the
            // code then falls through to creating a new row even though update was requested.
            long rowIndex = table.b(columnInfo.threadIDIndex, object.realmGet$threadID());
            if (rowIndex != -1L) {
                g1 proxy;
                try {
                    UncheckedRow row = table.j(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    // The constructor's proxy state is taken from this thread-local context, so
                    // every field must be set before new g1() runs.
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = excludeFields;
                    proxy = new g1();
                    // The proxy is cached before any link is written, so a linked object that
                    // points back here resolves to this proxy.
                    cache.put(object, proxy);
                } finally {
                    // Runs in finally, so the shared context gets its a() call even if building
                    // the proxy throws.
                    objectContext.a();
                }
                // canUpdate is true only when update was asked for and a matching row exists, e.g.
                // update=true with threadID 7 absent gives canUpdate=false.
                canUpdate = update;
                realmObject = proxy;
            } else {
                canUpdate = false;
                realmObject = null;
            }
        } else {
            canUpdate = update;
            realmObject = null;
        }

        if (canUpdate) {
            // Overwrite the existing row with the values of the unmanaged object.
            Table table = realm.x.f(MessageThreadData.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.f(columnInfo.threadIDIndex, object.realmGet$threadID());
            builder.q(columnInfo.lastActivityAtIndex, object.realmGet$lastActivityAt());
            builder.a(columnInfo.isUnreadThreadIndex, object.realmGet$isUnreadThread());
            builder.a(columnInfo.mutedIndex, object.realmGet$muted());

            UserProfileDetails targetObj = object.realmGet$target();
            if (targetObj == null) {
                long targetIndex = columnInfo.targetIndex;
                // A null link is written explicitly so that overwriting clears any link the
                // existing row had.
                OsObjectBuilder.nativeAddNull(builder.o, targetIndex);
            } else {
                // A target already copied in this call is linked as is, without copying it again.
                UserProfileDetails cachetarget = (UserProfileDetails) cache.get(targetObj);
                if (cachetarget != null) {
                    builder.j(columnInfo.targetIndex, cachetarget);
                } else {
                    long targetIndex = columnInfo.targetIndex;
                    k0 schema = realm.x;
                    schema.a();
                    // An uncopied target goes to q1.f with update passed as true (update is
                    // already true on this path), and the returned object becomes the link.
                    builder.j(targetIndex, q1.f(realm, (q1.a) schema.f.a(UserProfileDetails.class), targetObj, true, cache, flags));
                }
            }

            builder.a(columnInfo.frozenIndex, object.realmGet$frozen());
            builder.a(columnInfo.typingIndicatorStatusIndex, object.realmGet$typingIndicatorStatus());
            builder.h(columnInfo.typingIndicatorTimeIndex, object.realmGet$typingIndicatorTime());

            MessageFragments messageObj = object.realmGet$message();
            if (messageObj == null) {
                long messageIndex = columnInfo.messageIndex;
                OsObjectBuilder.nativeAddNull(builder.o, messageIndex);
            } else {
                // Same rule as target: reuse the cached copy of the message, or hand it to e1.f
                // and link the result.
                MessageFragments cachemessage = (MessageFragments) cache.get(messageObj);
                if (cachemessage != null) {
                    builder.j(columnInfo.messageIndex, cachemessage);
                } else {
                    long messageIndex = columnInfo.messageIndex;
                    k0 schema = realm.x;
                    schema.a();
                    builder.j(messageIndex, e1.f(realm, (e1.a) schema.f.a(MessageFragments.class), messageObj, true, cache, flags));
                }
            }
            // O() is called only after every column, links included, has been added to the
            // builder.
            builder.O();
        } else {
            // Checked again because a recursive copy may have cached this object since the first
            // lookup.
            m.b.n0.l_2 cachedObject = cache.get(object);
            if (cachedObject != null) {
                realmObject = (MessageThreadData) cachedObject;
            } else {
                // Create a new row and copy the plain fields first, links are set through the proxy.
                Table table = realm.x.f(MessageThreadData.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                // Links are left out here because they need this row to exist first. They are set
                // through the proxy's setters below.
                builder.f(columnInfo.threadIDIndex, object.realmGet$threadID());
                builder.q(columnInfo.lastActivityAtIndex, object.realmGet$lastActivityAt());
                builder.a(columnInfo.isUnreadThreadIndex, object.realmGet$isUnreadThread());
                builder.a(columnInfo.mutedIndex, object.realmGet$muted());
                builder.a(columnInfo.frozenIndex, object.realmGet$frozen());
                builder.a(columnInfo.typingIndicatorStatusIndex, object.realmGet$typingIndicatorStatus());
                builder.h(columnInfo.typingIndicatorTimeIndex, object.realmGet$typingIndicatorTime());
                // A() yields the new row, which the proxy is then bound to.
                UncheckedRow row = builder.A();

                m.b.a.b newObjectContext = (m.b.a.b) objectContextHolder.get();
                k0 schema = realm.x;
                schema.a();
                // Column info for the new proxy comes from the realm schema rather than the
                // columnInfo argument.
                m.b.n0.c rowColumnInfo = schema.f.a(MessageThreadData.class);
                List<String> excludeFields = Collections.emptyList();
                newObjectContext.a = realm;
                newObjectContext.b = row;
                newObjectContext.c = rowColumnInfo;
                newObjectContext.d = false;
                newObjectContext.e = excludeFields;
                g1 proxy = new g1();
                realmObject = proxy;
                newObjectContext.a();
                ((Map) cache).put(object, realmObject);

                UserProfileDetails targetObj = object.realmGet$target();
                if (targetObj == null) {
                    // Link setters on the proxy run only after the row exists, which is why links
                    // are written after the other fields.
                    proxy.realmSet$target(null);
                } else {
                    UserProfileDetails cachetarget = (UserProfileDetails) cache.get(targetObj);
                    if (cachetarget != null) {
                        proxy.realmSet$target(cachetarget);
                    } else {
                        k0 targetSchema = realm.x;
                        targetSchema.a();
                        // update is passed through unchanged, so linked objects follow the same
                        // insert-or-update choice as this one.
                        proxy.realmSet$target(q1.f(realm, (q1.a) targetSchema.f.a(UserProfileDetails.class), targetObj, update, cache, flags));
                    }
                }

                MessageFragments messageObj = object.realmGet$message();
                if (messageObj == null) {
                    proxy.realmSet$message(null);
                } else {
                    MessageFragments cachemessage = (MessageFragments) cache.get(messageObj);
                    if (cachemessage != null) {
                        proxy.realmSet$message(cachemessage);
                    } else {
                        k0 messageSchema = realm.x;
                        messageSchema.a();
                        proxy.realmSet$message(e1.f(realm, (e1.a) messageSchema.f.a(MessageFragments.class), messageObj, update, cache, flags));
                    }
                }
            }
        }
        return realmObject;
    }

    /**
     * Inserts object and its links as new rows and returns the row key. Unlike f, it builds no
     * proxies and writes columns straight through the table handle. An object already managed by
     * this realm returns its existing row key.
     */
    public static long g(y realm, MessageThreadData object, Map<e0, Long> cache) {
        if (object instanceof m.b.n0.l_2 && !g0.isFrozen(object)) {
            m.b.n0.l_2 objectProxy = (m.b.n0.l_2) object;
            if (objectProxy.c().f != null && objectProxy.c().f.q.e.equals(realm.q.e)) {
                return objectProxy.c().d.J();
            }
        }
        Table table = realm.x.f(MessageThreadData.class);
        long tableNativePtr = table.o;
        k0 schema = realm.x;
        schema.a();
        a columnInfo = (a) schema.f.a(MessageThreadData.class);
        long pkColumnIndex = columnInfo.threadIDIndex;
        Integer primaryKeyValue = object.realmGet$threadID();
        // A row already holding this threadID stops the insert with a throw, before anything is
        // written.
        if ((primaryKeyValue != null ? Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$threadID()) : -1L) != -1L) {
            Table.r(primaryKeyValue);
            throw null;
        }
        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$threadID());
        // The row key is cached before links are followed, so a linked object that refers back
        // here links to this row.
        cache.put(object, rowIndex);

        String realmGet$lastActivityAt = object.realmGet$lastActivityAt();
        // A null string is left unwritten, so the new row keeps the column's initial value.
        if (realmGet$lastActivityAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastActivityAtIndex, rowIndex, realmGet$lastActivityAt, false);
        }
        // Primitive-backed columns are written every time, since their getters cannot return null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isUnreadThreadIndex, rowIndex, object.realmGet$isUnreadThread(), false);
        Boolean realmGet$muted = object.realmGet$muted();
        if (realmGet$muted != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.mutedIndex, rowIndex, realmGet$muted, false);
        }

        UserProfileDetails realmGet$target = object.realmGet$target();
        if (realmGet$target != null) {
            // A target already inserted in this call reuses its row key. Otherwise q1.g supplies
            // the key that gets linked.
            Long cacheItemIndextarget = cache.get(realmGet$target);
            if (cacheItemIndextarget == null) {
                cacheItemIndextarget = q1.g(realm, realmGet$target, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.targetIndex, rowIndex, cacheItemIndextarget, false);
        }

        Boolean realmGet$frozen = object.realmGet$frozen();
        if (realmGet$frozen != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.frozenIndex, rowIndex, realmGet$frozen, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.typingIndicatorStatusIndex, rowIndex, object.realmGet$typingIndicatorStatus(), false);
        // typingIndicatorTime is stored as a long integer column with no null case.
        Table.nativeSetLong(tableNativePtr, columnInfo.typingIndicatorTimeIndex, rowIndex, object.realmGet$typingIndicatorTime(), false);

        MessageFragments realmGet$message = object.realmGet$message();
        if (realmGet$message != null) {
            Long cacheItemIndexmessage = cache.get(realmGet$message);
            if (cacheItemIndexmessage == null) {
                cacheItemIndexmessage = e1.g(realm, realmGet$message, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.messageIndex, rowIndex, cacheItemIndexmessage, false);
        }
        return rowIndex;
    }

    /**
     * Insert-or-update counterpart of g: an existing row with the same threadID is reused, not
     * rejected. Each nullable column and link is written even when null, so the row ends up
     * matching the object exactly. For example, a row with threadID 5 and muted true, updated from
     * an object with muted null, ends with muted null.
     */
    public static long h(y realm, MessageThreadData object, Map<e0, Long> cache) {
        if (object instanceof m.b.n0.l_2 && !g0.isFrozen(object)) {
            m.b.n0.l_2 objectProxy = (m.b.n0.l_2) object;
            if (objectProxy.c().f != null && objectProxy.c().f.q.e.equals(realm.q.e)) {
                return objectProxy.c().d.J();
            }
        }
        Table table = realm.x.f(MessageThreadData.class);
        long tableNativePtr = table.o;
        k0 schema = realm.x;
        schema.a();
        a columnInfo = (a) schema.f.a(MessageThreadData.class);
        long pkColumnIndex = columnInfo.threadIDIndex;
        // Looks up an existing row by threadID and creates one only when none is found.
        long rowIndex = Integer.valueOf(object.realmGet$threadID()) != null ? Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$threadID()) : -1L;
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, Integer.valueOf(object.realmGet$threadID()));
        }
        cache.put(object, rowIndex);

        String realmGet$lastActivityAt = object.realmGet$lastActivityAt();
        if (realmGet$lastActivityAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastActivityAtIndex, rowIndex, realmGet$lastActivityAt, false);
        } else {
            // Writing null here is what lets an update clear a value left by an earlier write,
            // which g never needs for a fresh row.
            Table.nativeSetNull(tableNativePtr, columnInfo.lastActivityAtIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isUnreadThreadIndex, rowIndex, object.realmGet$isUnreadThread(), false);
        Boolean realmGet$muted = object.realmGet$muted();
        if (realmGet$muted != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.mutedIndex, rowIndex, realmGet$muted, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mutedIndex, rowIndex, false);
        }

        UserProfileDetails realmGet$target = object.realmGet$target();
        if (realmGet$target != null) {
            Long cacheItemIndextarget = cache.get(realmGet$target);
            if (cacheItemIndextarget == null) {
                cacheItemIndextarget = q1.h(realm, realmGet$target, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.targetIndex, rowIndex, cacheItemIndextarget, false);
        } else {
            // A null link is cleared rather than skipped, so the row stops pointing at the old
            // UserProfileDetails.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.targetIndex, rowIndex);
        }

        Boolean realmGet$frozen = object.realmGet$frozen();
        if (realmGet$frozen != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.frozenIndex, rowIndex, realmGet$frozen, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.frozenIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.typingIndicatorStatusIndex, rowIndex, object.realmGet$typingIndicatorStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.typingIndicatorTimeIndex, rowIndex, object.realmGet$typingIndicatorTime(), false);

        MessageFragments realmGet$message = object.realmGet$message();
        if (realmGet$message != null) {
            Long cacheItemIndexmessage = cache.get(realmGet$message);
            if (cacheItemIndexmessage == null) {
                cacheItemIndexmessage = e1.h(realm, realmGet$message, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.messageIndex, rowIndex, cacheItemIndexmessage, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.messageIndex, rowIndex);
        }
        return rowIndex;
    }

    @Override
    public w_2<?> c() {
        // Other code reaches this proxy's realm and row through c().f and c().d, as f, g and h do.
        return proxyState;
    }

    @Override
    public void e() {
        // Binding happens once. A later call keeps the existing state instead of rereading the
        // thread-local context.
        if (this.proxyState != null) {
            return;
        }

        // Reads the context that f fills just before constructing a proxy. Called outside that
        // window, it would bind whatever the context holds.
        final m.b.a.b context = (m.b.a.b) m.b.a.n.get();
        this.columnInfo = (a) context.c;
        w_2 state = new w_2<>(this);
        this.proxyState = state;
        // The realm goes to f, the row to d, and the context's d flag and exclude list to g and h.
        // The setters consult g and h.
        state.f = context.a;
        state.d = context.b;
        state.g = context.d;
        state.h = context.e;
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$threadID() {
        // Every getter calls c() on the realm before touching the row.
        proxyState.f.c();
        // The column is read as a long and narrowed to int. Rows written through this class get
        // the value from an int, so the narrowing keeps it whole.
        return (int) proxyState.d.x(columnInfo.threadIDIndex);
    }

    @Override
    public void realmSet$threadID(int value) {
        // With proxyState.c set, the call is ignored. Otherwise it always throws, because the key
        // identifies the row.
        if (proxyState.c) {
            // default value of the primary key field.
            return;
        }
        // This is a primary key. It can only be changed when it has not been embedded into Realm.
        proxyState.f.c();
        throw new RealmException("Primary key field 'threadID' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$lastActivityAt() {
        proxyState.f.c();
        return (java.lang.String) proxyState.d.y(columnInfo.lastActivityAtIndex);
    }

    @Override
    public void realmSet$lastActivityAt(String value) {
        // With proxyState.c set, the write is dropped unless proxyState.g is true. When it goes
        // ahead, it goes through the row's table k() by row key J(), with the trailing flag true.
        // All setters below follow this pattern.
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }

            final m.b.n0.n_2 row = proxyState.d;
            if (value == null) {
                row.k().p(columnInfo.lastActivityAtIndex, row.J(), true);
            } else {
                row.k().q(columnInfo.lastActivityAtIndex, row.J(), value, true);
            }
            return;
        }

        proxyState.f.c();
        if (value == null) {
            // m clears the column to null, since a String column cannot take a Java null through
            // j.
            proxyState.d.m(columnInfo.lastActivityAtIndex);
        } else {
            proxyState.d.j(columnInfo.lastActivityAtIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$isUnreadThread() {
        proxyState.f.c();
        return (boolean) proxyState.d.t(columnInfo.isUnreadThreadIndex);
    }

    @Override
    public void realmSet$isUnreadThread(boolean value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }

            final m.b.n0.n_2 row = proxyState.d;
            row.k().l(columnInfo.isUnreadThreadIndex, row.J(), value, true);
            return;
        }

        proxyState.f.c();
        // Plain writes call c() on the realm first, then set the value on the bound row.
        proxyState.d.p(columnInfo.isUnreadThreadIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Boolean realmGet$muted() {
        proxyState.f.c();
        // E is tested first so a null column reads as null instead of a Boolean value.
        if (proxyState.d.E(columnInfo.mutedIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.d.t(columnInfo.mutedIndex);
    }

    @Override
    public void realmSet$muted(Boolean value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }

            final m.b.n0.n_2 row = proxyState.d;
            if (value == null) {
                // Null is written with p and a value with l, mirroring the m/p split in the plain
                // write below.
                row.k().p(columnInfo.mutedIndex, row.J(), true);
            } else {
                row.k().l(columnInfo.mutedIndex, row.J(), value, true);
            }
            return;
        }

        proxyState.f.c();
        if (value == null) {
            proxyState.d.m(columnInfo.mutedIndex);
        } else {
            proxyState.d.p(columnInfo.mutedIndex, value);
        }
    }

    @Override
    public UserProfileDetails realmGet$target() {
        proxyState.f.c();
        // An empty link returns null. Otherwise j turns the stored row key into a
        // UserProfileDetails object.
        if (proxyState.d.l(columnInfo.targetIndex)) {
            return null;
        }
        return (UserProfileDetails) proxyState.f.j(UserProfileDetails.class, proxyState.d.u(columnInfo.targetIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$target(UserProfileDetails value) {
        m.b.a realm = proxyState.f;
        y localRealm = (y) realm;
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }

            // A field named in the exclude list keeps its current link.
            if (proxyState.h.contains("target")) {
                return;
            }
            // An unmanaged value is first passed to the realm's b0, whose result supplies the row
            // key to link.
            if (value != null && !g0.isManaged(value)) {
                value = localRealm.b0(value);
            }

            final m.b.n0.n_2 row = proxyState.d;
            if (value == null) {
                row.I(columnInfo.targetIndex);
            } else {
                proxyState.a(value);
                // The link stores the row key J() of the value's own proxy row, so value must be a
                // proxy by this point.
                row.k().n(columnInfo.targetIndex, row.J(), ((m.b.n0.l_2) value).c().d.J(), true);
            }
            return;
        }

        realm.c();
        if (value == null) {
            proxyState.d.I(columnInfo.targetIndex);
        } else {
            // proxyState.a gets the value before its row key is read and stored as the link.
            proxyState.a(value);
            proxyState.d.z(columnInfo.targetIndex, ((m.b.n0.l_2) value).c().d.J());
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Boolean realmGet$frozen() {
        proxyState.f.c();
        // Same null handling as muted: frozen is a nullable Boolean column.
        if (proxyState.d.E(columnInfo.frozenIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.d.t(columnInfo.frozenIndex);
    }

    @Override
    public void realmSet$frozen(Boolean value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }

            final m.b.n0.n_2 row = proxyState.d;
            if (value == null) {
                row.k().p(columnInfo.frozenIndex, row.J(), true);
            } else {
                row.k().l(columnInfo.frozenIndex, row.J(), value, true);
            }
            return;
        }

        proxyState.f.c();
        if (value == null) {
            proxyState.d.m(columnInfo.frozenIndex);
        } else {
            proxyState.d.p(columnInfo.frozenIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$typingIndicatorStatus() {
        proxyState.f.c();
        return (boolean) proxyState.d.t(columnInfo.typingIndicatorStatusIndex);
    }

    @Override
    public void realmSet$typingIndicatorStatus(boolean value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }

            final m.b.n0.n_2 row = proxyState.d;
            // Non-null boolean column, so there is no null branch.
            row.k().l(columnInfo.typingIndicatorStatusIndex, row.J(), value, true);
            return;
        }

        proxyState.f.c();
        proxyState.d.p(columnInfo.typingIndicatorStatusIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$typingIndicatorTime() {
        proxyState.f.c();
        // Read as a long directly, with no null check, because the column is non-null.
        return (long) proxyState.d.x(columnInfo.typingIndicatorTimeIndex);
    }

    @Override
    public void realmSet$typingIndicatorTime(long value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }

            final m.b.n0.n_2 row = proxyState.d;
            // The long value is written with o here and with B in the plain write below.
            row.k().o(columnInfo.typingIndicatorTimeIndex, row.J(), value, true);
            return;
        }

        proxyState.f.c();
        proxyState.d.B(columnInfo.typingIndicatorTimeIndex, value);
    }

    @Override
    public MessageFragments realmGet$message() {
        proxyState.f.c();
        // Empty link returns null. Otherwise the stored row key is turned into a MessageFragments
        // object.
        if (proxyState.d.l(columnInfo.messageIndex)) {
            return null;
        }
        return (MessageFragments) proxyState.f.j(MessageFragments.class, proxyState.d.u(columnInfo.messageIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$message(MessageFragments value) {
        m.b.a realm = proxyState.f;
        y localRealm = (y) realm;
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }

            // A "message" entry in the exclude list leaves the link untouched.
            if (proxyState.h.contains("message")) {
                return;
            }
            if (value != null && !g0.isManaged(value)) {
                value = localRealm.b0(value);
            }

            final m.b.n0.n_2 row = proxyState.d;
            if (value == null) {
                row.I(columnInfo.messageIndex);
            } else {
                proxyState.a(value);
                // Stores the row key of the value's proxy row, after b0 has made an unmanaged
                // value managed.
                row.k().n(columnInfo.messageIndex, row.J(), ((m.b.n0.l_2) value).c().d.J(), true);
            }
            return;
        }

        realm.c();
        if (value == null) {
            proxyState.d.I(columnInfo.messageIndex);
        } else {
            // The value goes to proxyState.a, and its row key J() then becomes the link.
            proxyState.a(value);
            proxyState.d.z(columnInfo.messageIndex, ((m.b.n0.l_2) value).c().d.J());
        }
    }

    /**
     * Two proxies are equal only when their realms share q.e and the same T() result, sit at the
     * same version ID, and point to the same table and row key. Two proxies of one row taken at
     * different versions are therefore not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        Class<?> otherClass = obj.getClass();
        if (g1.class != otherClass) return false;
        g1 aMessageThreadData = (g1) obj;

        final m.b.a realm = proxyState.f;
        final m.b.a otherRealm = aMessageThreadData.proxyState.f;
        String path = realm.q.e;
        String otherPath = otherRealm.q.e;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // T() must match on both sides, so proxies from realms that differ in T() are never equal
        // even on the same row.
        if (realm.T() != otherRealm.T()) return false;
        if (realm.s.getVersionID().equals(otherRealm.s.getVersionID()) == false) return false;

        String tableName = proxyState.d.k().h();
        String otherTableName = aMessageThreadData.proxyState.d.k().h();

        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d.J() != aMessageThreadData.proxyState.d.J()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Built from the fields equals also compares, leaving out T() and the version, so equal
        // objects always share a hash. With null path and table name and row key 5, the result is
        // 17·31·31·31 + 5 = 506452.
        long rowIndex = proxyState.d.J();
        String path = proxyState.f.q.e;
        String tableName = proxyState.d.k().h();
        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into 32 bits by XOR-ing its high half into its low half.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // A proxy that fails g0.isValid is reported without reading any column.
        if (!g0.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MessageThreadData = proxy[");
        stringBuilder.append("{threadID:");
        stringBuilder.append(realmGet$threadID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastActivityAt:");
        stringBuilder.append(realmGet$lastActivityAt() != null ? realmGet$lastActivityAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isUnreadThread:");
        stringBuilder.append(realmGet$isUnreadThread());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{muted:");
        stringBuilder.append(realmGet$muted() != null ? realmGet$muted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{target:");
        // Links print only their type name or "null". They are not expanded, so a cycle between
        // linked objects cannot recurse.
        stringBuilder.append(realmGet$target() != null ? "UserProfileDetails" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{frozen:");
        stringBuilder.append(realmGet$frozen() != null ? realmGet$frozen() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typingIndicatorStatus:");
        stringBuilder.append(realmGet$typingIndicatorStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typingIndicatorTime:");
        stringBuilder.append(realmGet$typingIndicatorTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{message:");
        // Same as target: the message link shows "MessageFragments" when set, not its contents.
        stringBuilder.append(realmGet$message() != null ? "MessageFragments" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
