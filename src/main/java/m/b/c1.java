/*
 * Maps a Data model onto a four-column table holding two single links, a list of photo links and a
 * nullable integer, and gives the model a proxy that reads and writes those columns. The nested a
 * resolves column keys once per schema, and e() binds each proxy to the realm, row and keys that f
 * places in the thread's object context just before constructing it. f, g and h copy a plain
 * object into a realm, recursing into linked objects through q1, i1 and s1 and sharing one cache
 * so each source object is written once. equals and hashCode identify a proxy by realm path, table
 * name and row key.
 */
package m.b;

import io.realm.ImportFlag;
import io.realm.RealmFieldType;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.evtelor.app.data.network.model.Data;
import me.evtelor.app.data.network.model.Relation;
import me.evtelor.app.data.network.model.UserProfileDetails;
import me.evtelor.app.data.network.model.UserProfilePhoto;

public class c1 extends Data
    implements m.b.n0.l_2, d1 {

    /**
     * Built once in the static block below; describes the "Data" table with its four persisted
     * properties and no computed ones.
     */
    public static final OsObjectSchemaInfo a_4;

    /**
     * Column keys for this table, taken from the thread's object context in e(); every accessor
     * reads its column through them.
     */
    public a b;
    /**
     * Proxy state created in e(): f holds the realm, d the row, g a flag and h a list of field
     * names to skip, all copied from the object context. The setters also test its c flag to
     * choose between two write paths.
     */
    public w_2<Data> c;
    /**
     * Wrapper for the tiles column, built on the first realmGet$tiles call and returned on every
     * later one.
     */
    public c0<UserProfilePhoto> d;

    /**
     * Holds one column key per property; the constructor looks each name up in the "Data" schema,
     * giving e profile, f relation, g tiles and h commonFriends.
     */
    public static final class a extends m.b.n0.c {
        public long e;
        public long f;
        public long g;
        public long h;

        public a(OsSchemaInfo schemaInfo) {
            // The 4 matches the number of keys resolved below.
            super(4, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Data");
            this.e = a("profile", "profile", objectSchemaInfo);
            this.f = a("relation", "relation", objectSchemaInfo);
            this.g = a("tiles", "tiles", objectSchemaInfo);
            this.h = a("commonFriends", "commonFriends", objectSchemaInfo);
        }

        @Override
        public final void b(m.b.n0.c rawSrc, m.b.n0.c rawDst) {
            final c1.a src = (c1.a) rawSrc;
            final c1.a dst = (c1.a) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
        }
    }

    // Schema of the "Data" table: two object links, a list of photos and a nullable integer
    static {
        long[] persistedProperties = new long[4];
        long[] otherProperties = new long[0];
        persistedProperties[0] = Property.nativeCreatePersistedLinkProperty("profile",
            Property.a(RealmFieldType.OBJECT, false), "UserProfileDetails");
        persistedProperties[1] = Property.nativeCreatePersistedLinkProperty("relation",
            Property.a(RealmFieldType.OBJECT, false), "Relation");
        persistedProperties[2] = Property.nativeCreatePersistedLinkProperty("tiles",
            Property.a(RealmFieldType.LIST, false), "UserProfilePhoto");
        persistedProperties[3] = Property.nativeCreatePersistedProperty("commonFriends",
            Property.a(RealmFieldType.INTEGER, false), false, false);
        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo("Data", false, null);
        // Registers both arrays against the schema's native handle n; otherProperties is empty, so
        // only the four persisted properties exist.
        OsObjectSchemaInfo.nativeAddProperties(schemaInfo.n, persistedProperties, otherProperties);
        a_4 = schemaInfo;
    }

    public c1() {
        c.c();
    }

    // Binds this proxy to the realm, row and column info prepared in the thread's object context
    @Override
    public void e() {
        // Binding runs once, so a repeated call keeps the proxy on its first row.
        if (this.c != null) {
            return;
        }

        // f fills these context fields right before new c1(), so the values copied here are that
        // new row, its realm and the column info looked up for Data.
        final m.b.a.b context = (m.b.a.b) m.b.a.n.get();
        this.b = (a) context.c;
        this.c = new w_2<>(this);
        c.f = context.a;
        c.d = context.b;
        c.g = context.d;
        c.h = context.e;
    }

    @Override
    public w_2<?> c() {
        return c;
    }

    /**
     * Copies object into realm and returns the managed counterpart. A live proxy of a realm at the
     * same path (q.e) is returned unchanged, and one whose realm has a different p is rejected
     * with IllegalArgumentException. The cache maps each source object to its copy; canUpdate and
     * flags are only forwarded to the linked copies, while this row itself is created with both
     * builder flags false.
     */
    public static Data f(final y realm, final a columnInfo, final Data object, final boolean update, final Map<e0, m.b.n0.l_2> cache, final Set<ImportFlag> flags) {
        boolean canUpdate = update;
        if (object instanceof m.b.n0.l_2 && !g0.isFrozen(object)) {
            final w_2<?> proxyState = ((m.b.n0.l_2)object).c();
            final m.b.a otherRealm = proxyState.f;
            if (otherRealm != null) {
                if (otherRealm.p != realm.p) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already lives in this realm, so no copy is made.
                if (otherRealm.q.e.equals(realm.q.e)) {
                    return object;
                }
            }
        }
        final m.b.a.b objectContext = (m.b.a.b) m.b.a.n.get();
        // A cache hit returns the copy made earlier in this same call tree, so an object reached
        // twice through links is stored once.
        final m.b.n0.l_2 cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (Data) cachedObject;
        }

        Data unmanagedObject = null;
        final m.b.n0.l_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            unmanagedObject = (Data) cachedRealmObject;
        } else {
          final Table table = realm.x.f(Data.class);
          final long tableNativePtr = table.o;

          final long nativePtr = table.q.getNativePtr();
          table.nativeGetColumnNames(table.o);
          final long builderPtr = OsObjectBuilder.nativeCreateBuilder();
          {
            final m.b.n0.f realmContext = table.q.context;
            // Add all non-"object reference" fields
            if (flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)) {
            }

            // Only the integer column goes through the builder; a null value is written as an
            // explicit null rather than skipped.
            final long dataIndex = columnInfo.h;
            final Integer commonFriendsObj = object.realmGet$commonFriends();
            if (commonFriendsObj == null) {
              OsObjectBuilder.nativeAddNull(builderPtr, dataIndex);
            } else {
              OsObjectBuilder.nativeAddInteger(builderPtr, dataIndex, commonFriendsObj.intValue());
            }

            try {
              // The builder is destroyed in the finally block whether row creation succeeds or
              // throws.
              final long rowNativePtr = OsObjectBuilder.nativeCreateOrUpdateTopLevelObject(nativePtr, tableNativePtr, builderPtr, false, false);
              final UncheckedRow uncheckedRow = new UncheckedRow(realmContext, table, rowNativePtr);
              final m.b.a.b realmObjectContext = (m.b.a.b) m.b.a.n.get();
              final k0 realmConfig = realm.x;
              realmConfig.a();
              final m.b.n0.c mediatedColumnInfo = realmConfig.f.a(Data.class);
              final List<String> excludeFieldNames = Collections.emptyList();
              // These five fields are what e() reads when the proxy is bound, so they must be set
              // before new c1() below.
              realmObjectContext.a = realm;
              realmObjectContext.b = uncheckedRow;
              realmObjectContext.c = mediatedColumnInfo;
              realmObjectContext.d = false;
              realmObjectContext.e = excludeFieldNames;
              unmanagedObject = new c1();
              realmObjectContext.a();
              // The cache entry is added before links are walked, so a link path leading back to
              // object resolves to this copy instead of recursing again.
              cache.put(object, (m.b.n0.l_2) unmanagedObject);
            } finally {
              OsObjectBuilder.nativeDestroyBuilder(builderPtr);
            }
          }
        }

        // Add all Links
        Data curObject = unmanagedObject;
        {
          // For each single link: null clears the link, a cached copy is reused, and otherwise
          // q1.f copies the target with the same cache and flags and its result is linked.
          final UserProfileDetails profileObj = object.realmGet$profile();
          if (profileObj == null) {
            curObject.realmSet$profile(null);
          } else {
            UserProfileDetails cacheprofile = (UserProfileDetails) cache.get(profileObj);
            if (cacheprofile != null) {
              curObject.realmSet$profile(cacheprofile);
            } else {
              final k0 realmConfig = realm.x;
              realmConfig.a();
              final q1.a profileColumnInfo = (q1.a) realmConfig.f.a(UserProfileDetails.class);
              curObject.realmSet$profile(q1.f(realm, profileColumnInfo, profileObj, canUpdate, cache, flags));
            }
          }
        }
        {
          final Relation relationObj = object.realmGet$relation();
          if (relationObj == null) {
            curObject.realmSet$relation(null);
          } else {
            Relation cacherelation = (Relation) cache.get(relationObj);
            if (cacherelation != null) {
              curObject.realmSet$relation(cacherelation);
            } else {
              final k0 realmConfig = realm.x;
              realmConfig.a();
              final i1.a relationColumnInfo = (i1.a) realmConfig.f.a(Relation.class);
              curObject.realmSet$relation(i1.f(realm, relationColumnInfo, relationObj, canUpdate, cache, flags));
            }
          }
        }
        {
          // The target list is cleared and refilled in source order, so it ends with the same
          // length and order as the source; a null source list leaves the target list as it is.
          final c0<UserProfilePhoto> tilesList = object.realmGet$tiles();
          if (tilesList != null) {
            final c0<UserProfilePhoto> tilesRealmList = curObject.realmGet$tiles();
            tilesRealmList.clear();
            for (int i = 0; i < tilesList.size(); i++) {
              UserProfilePhoto tilesItem = tilesList.get(i);
              UserProfilePhoto cachetiles = (UserProfilePhoto) cache.get(tilesItem);
              if (cachetiles != null) {
                tilesRealmList.add(cachetiles);
              } else {
                final k0 realmConfig = realm.x;
                realmConfig.a();
                final s1.a tilesColumnInfo = (s1.a) realmConfig.f.a(UserProfilePhoto.class);
                tilesRealmList.add(s1.f(realm, tilesColumnInfo, tilesItem, canUpdate, cache, flags));
              }
            }
          }
        }
        return unmanagedObject;
    }

    /**
     * Inserts object as a new row and returns its row key without building a proxy; a live object
     * of a realm at the same path returns its own key instead. Null links and a null integer are
     * skipped, leaving the new row's defaults. The cache maps each written object to its key and
     * is shared with q1.g, i1.g and s1.g.
     */
    public static long g(final y realm, final Data object, final Map<e0, Long> cache) {
        if (object instanceof m.b.n0.l_2 && !g0.isFrozen(object)) {
            final w_2<?> proxyState = ((m.b.n0.l_2)object).c();
            final m.b.a otherRealm = proxyState.f;
            if (otherRealm != null && otherRealm.q.e.equals(realm.q.e)) {
                return proxyState.d.J();
            }
        }
        final Table table = realm.x.f(Data.class);
        final long tableNativePtr = table.o;
        final k0 realmConfig = realm.x;
        realmConfig.a();
        final a columnInfo = (a) realmConfig.f.a(Data.class);
        long objectKey = OsObject.createRow(table);
        // Stored before the links are followed, so a link chain that returns to object reuses this
        // key.
        cache.put(object, objectKey);
        final UserProfileDetails profileObj = object.realmGet$profile();
        if (profileObj != null) {
            Long cacheprofile = cache.get(profileObj);
            if (cacheprofile == null) {
                cacheprofile = q1.g(realm, profileObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.e, objectKey, cacheprofile, false);
        }
        final Relation relationObj = object.realmGet$relation();
        if (relationObj != null) {
            Long cacherelation = cache.get(relationObj);
            if (cacherelation == null) {
                cacherelation = i1.g(realm, relationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.f, objectKey, cacherelation, false);
        }
        c0<UserProfilePhoto> tilesList = object.realmGet$tiles();
        if (tilesList != null) {
            // Each tile is appended by key in iteration order; a tile seen earlier is looked up in
            // the cache rather than written again.
            OsList tilesOsList = new OsList(table.j(objectKey), columnInfo.g);
            for (UserProfilePhoto tilesItem : tilesList) {
                Long cacheItemIndextiles = cache.get(tilesItem);
                if (cacheItemIndextiles == null) {
                    cacheItemIndextiles = s1.g(realm, tilesItem, cache);
                }
                OsList.nativeAddRow(tilesOsList.n, cacheItemIndextiles);
            }
        }
        final Integer commonFriendsObj = object.realmGet$commonFriends();
        if (commonFriendsObj != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.h, objectKey, commonFriendsObj, false);
        }
        return objectKey;
    }

    /**
     * Same as g, but absent values are written too: null links are nullified, a null integer is
     * set to null, the tiles list is rewritten, and linked objects go through the h variants.
     */
    public static long h(final y realm, final Data object, final Map<e0, Long> cache) {
        if (object instanceof m.b.n0.l_2 && !g0.isFrozen(object)) {
            final w_2<?> proxyState = ((m.b.n0.l_2)object).c();
            final m.b.a otherRealm = proxyState.f;
            if (otherRealm != null && otherRealm.q.e.equals(realm.q.e)) {
                return proxyState.d.J();
            }
        }
        final Table table = realm.x.f(Data.class);
        final long tableNativePtr = table.o;
        final k0 realmConfig = realm.x;
        realmConfig.a();
        final a columnInfo = (a) realmConfig.f.a(Data.class);

        long objectKey = OsObject.createRow(table);
        cache.put(object, objectKey);
        final UserProfileDetails profileObj = object.realmGet$profile();
        if (profileObj != null) {
            Long cacheprofile = cache.get(profileObj);
            if (cacheprofile == null) {
                cacheprofile = q1.h(realm, profileObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.e, objectKey, cacheprofile, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.e, objectKey);
        }
        final Relation relationObj = object.realmGet$relation();
        if (relationObj != null) {
            Long cacherelation = cache.get(relationObj);
            if (cacherelation == null) {
                cacherelation = i1.h(realm, relationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.f, objectKey, cacherelation, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.f, objectKey);
        }
        OsList tilesOsList = new OsList(table.j(objectKey), columnInfo.g);
        c0<UserProfilePhoto> tilesList = object.realmGet$tiles();
        // Equal sizes overwrite the stored list slot by slot; otherwise it is emptied and
        // refilled. For example, 3 source tiles over 3 stored entries give three in-place sets,
        // while 2 over 3 give one removal of all and two appends.
        if (tilesList != null && tilesList.size() == tilesOsList.c()) {
            int objectCount = tilesList.size();
            for (int i = 0; i < objectCount; i++) {
                UserProfilePhoto tilesItem = tilesList.get(i);
                Long cacheItemIndextiles = cache.get(tilesItem);
                if (cacheItemIndextiles == null) {
                    cacheItemIndextiles = s1.h(realm, tilesItem, cache);
                }
                tilesOsList.b(i, cacheItemIndextiles);
            }
        } else {
            OsList.nativeRemoveAll(tilesOsList.n);
            if (tilesList != null) {
            for (UserProfilePhoto tilesItem : tilesList) {
                Long cacheItemIndextiles = cache.get(tilesItem);
                if (cacheItemIndextiles == null) {
                    cacheItemIndextiles = s1.h(realm, tilesItem, cache);
                }
                OsList.nativeAddRow(tilesOsList.n, cacheItemIndextiles);
            }
            }
        }
        final Integer commonFriendsObj = object.realmGet$commonFriends();
        if (commonFriendsObj != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.h, objectKey, commonFriendsObj, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.h, objectKey, false);
        }
        return objectKey;
    }

    @SuppressWarnings("cast")
    @Override
    public UserProfileDetails realmGet$profile() {
        this.c.f.c();
        // l(e) reports an empty link; otherwise the target's row key from u(e) is passed to the
        // realm's j, whose result is returned.
        if (this.c.d.l(this.b.e)) {
            return null;
        }

        return this.c.f.j(UserProfileDetails.class, this.c.d.u(this.b.e), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$profile(UserProfileDetails value) {
        final w_2<Data> proxyState = this.c;
        if (proxyState.c) {
            if (!proxyState.g) return;

            if (proxyState.h.contains("profile") == true) return;

            final m.b.a realm = proxyState.f;
            if (value != null && !g0.isManaged(value)) {
                y localRealm = (y) realm;
                value = localRealm.b0(value);
            }

            final m.b.n0.n_2 row = proxyState.d;
            if (value == null) {
                row.I(this.b.e);
            } else {
                this.c.a(value);
                row.k().n(this.b.e, row.J(), ((m.b.n0.l_2) value).c().d.J(), true);
            }
            return;
        }

        this.c.f.c();
        if (value == null) {
            this.c.d.I(this.b.e);
            return;
        }
        this.c.a(value);
        this.c.d.z(this.b.e, ((m.b.n0.l_2) value).c().d.J());
    }

    @SuppressWarnings("cast")
    @Override
    public Relation realmGet$relation() {
        this.c.f.c();
        if (this.c.d.l(this.b.f)) {
            return null;
        }

        return this.c.f.j(Relation.class, this.c.d.u(this.b.f), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$relation(Relation value) {
        final w_2<Data> proxyState = this.c;
        // Same two paths as realmSet$profile, applied to the relation column and the "relation"
        // entry of h.
        if (proxyState.c) {
            if (!proxyState.g) return;

            if (proxyState.h.contains("relation") == true) return;

            final m.b.a realm = proxyState.f;
            if (value != null && !g0.isManaged(value)) {
                y localRealm = (y) realm;
                value = localRealm.b0(value);
            }

            final m.b.n0.n_2 row = proxyState.d;
            if (value == null) {
                row.I(this.b.f);
            } else {
                this.c.a(value);
                row.k().n(this.b.f, row.J(), ((m.b.n0.l_2) value).c().d.J(), true);
            }
            return;
        }

        this.c.f.c();
        if (value == null) {
            this.c.d.I(this.b.f);
            return;
        }
        this.c.a(value);
        this.c.d.z(this.b.f, ((m.b.n0.l_2) value).c().d.J());
    }

    @SuppressWarnings("cast")
    @Override
    public c0<UserProfilePhoto> realmGet$tiles() {
        this.c.f.c();
        // The wrapper is created once from the row's list column and cached in d, so repeated
        // calls return the same object.
        if (this.d != null) {
            return this.d;
        }
        OsList osList = this.c.d.A(this.b.g);
        this.d = new c0<UserProfilePhoto>((Class<UserProfilePhoto>) UserProfilePhoto.class, osList, this.c.f);
        return this.d;
    }

    @Override
    public void realmSet$tiles(c0<UserProfilePhoto> value) {
        final w_2<Data> proxyState = this.c;
        if (proxyState.c) {
            if (!proxyState.g) return;

            if (proxyState.h.contains("tiles") == true) return;

            final m.b.a realm = proxyState.f;
            // In the creation path a list for which q() is false is rebuilt: null and managed
            // items are kept, the rest are passed through b0. Unlike the link setters this path
            // does not return, so the rebuilt list is then written below.
            if (value != null && !value.q()) {
                y localRealm = (y) realm;
                c0<UserProfilePhoto> original = value;
                value = new c0<UserProfilePhoto>();
                for (UserProfilePhoto item : original) {
                    if (item == null || g0.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(localRealm.b0(item));
                    }
                }
            }
        }

        this.c.f.c();
        OsList osList = this.c.d.A(this.b.g);
        // As in h: equal sizes overwrite entries in place, other sizes clear the stored list and
        // append each item's key; a null value leaves it empty.
        if (value != null && value.size() == osList.c()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                UserProfilePhoto linkedObject = value.get(i);
                this.c.a(linkedObject);
                osList.b(i, ((m.b.n0.l_2) linkedObject).c().d.J());
            }
        } else {
            OsList.nativeRemoveAll(osList.n);
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                UserProfilePhoto linkedObject = value.get(i);
                this.c.a(linkedObject);
                OsList.nativeAddRow(osList.n, ((m.b.n0.l_2) linkedObject).c().d.J());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$commonFriends() {
        this.c.f.c();
        // E(h) reports a null; otherwise the stored long is narrowed to int, which keeps only the
        // low 32 bits, so 4294967297 would read as 1.
        if (this.c.d.E(this.b.h)) {
            return null;
        }
        return (int) this.c.d.x(this.b.h);
    }

    @Override
    public void realmSet$commonFriends(Integer value) {
        final w_2<Data> proxyState = this.c;
        // In the creation path the value is written to the table by row key only when g is set,
        // null through p and other values through o.
        if (proxyState.c) {
            if (!proxyState.g) return;

            final m.b.n0.n_2 row = proxyState.d;
            if (value == null) {
              row.k().p(this.b.h, row.J(), true);
            } else {
              row.k().o(this.b.h, row.J(), value.intValue(), true);
            }
            return;
        }

        this.c.f.c();
        if (value == null) {
          this.c.d.m(this.b.h);
          return;
        }
        this.c.d.B(this.b.h, value.intValue());
      }

    @Override
    public String toString() {
        // Links are shown only by type name or "null" and tiles only by size, e.g. "Data =
        // proxy[{profile:null},{relation:Relation},{tiles:RealmList<UserProfilePhoto>[2]},{commonFriends:5}]".
        if (!g0.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Data = proxy[");
        stringBuilder.append("{profile:");
        stringBuilder.append(realmGet$profile() != null ? "UserProfileDetails" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relation:");
        stringBuilder.append(realmGet$relation() != null ? "Relation" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tiles:");
        stringBuilder.append("RealmList<UserProfilePhoto>[").append(realmGet$tiles().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commonFriends:");
        stringBuilder.append(realmGet$commonFriends() != null ? realmGet$commonFriends() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines realm path, table name and row key with the 17/31 scheme; the 64-bit key is
        // folded by XOR of its high and low halves, so key 5 contributes 5. These are the same
        // identity parts that equals compares.
        String realmName = this.c.f.q.e;
        String tableName = this.c.d.k().h();
        long rowIndex = this.c.d.J();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || c1.class != o.getClass()) return false;
        c1 aData = (c1)o;

        m.b.a otherRealm = aData.c.f;

        String path = c.f.q.e;
        String otherPath = otherRealm.q.e;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Beyond path, table and row key, both realms must agree on T() and on the version of s,
        // so the same row seen at different versions is not equal.
        if (c.f.T() != otherRealm.T()) return false;
        if (!c.f.s.getVersionID().equals(otherRealm.s.getVersionID())) return false;

        String tableName = c.d.k().h();
        String otherTableName = aData.c.d.k().h();

        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (c.d.J() != aData.c.d.J()) return false;

        return true;
    }
}
