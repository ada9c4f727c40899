/*
 * Maps MessageFragments onto a database table with an integer type column and string content and
 * encoding columns, through the Realm native bindings. The static block builds the table's schema
 * description once. The nested column-info class finds the three column keys by name in a live
 * schema, so accessors can address cells by key. Each accessor reads or writes its column through
 * the row held in the proxy state c, using the keys in b; e() fills both from a thread-local
 * context. The static helpers f, g and h copy an object's three values into a new row, and equals
 * and hashCode identify an object by database path, table name and row key.
 */
package m.b;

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

import me.evtelor.app.data.network.model.MessageFragments;

public class e1 extends MessageFragments
    implements m.b.n0.l_2, f1 {

  /**
   * Holds one schema's column keys: e for type, f for content, g for encoding, each found by its
   * property name in the MessageFragments schema entry.
   */
  public static final class a extends m.b.n0.c {
    public long e;
    public long f;
    public long g;

    public a(OsSchemaInfo schemaInfo) {
      super(3, true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("MessageFragments");
      this.e = a("type", "type", objectSchemaInfo);
      this.f = a("content", "content", objectSchemaInfo);
      this.g = a("encoding", "encoding", objectSchemaInfo);
    }

    @Override
    public final void b(m.b.n0.c src, m.b.n0.c dst) {
      final e1.a srcInfo = (e1.a) src;
      final e1.a dstInfo = (e1.a) dst;
      dstInfo.e = srcInfo.e;
      dstInfo.f = srcInfo.f;
      dstInfo.g = srcInfo.g;
    }
  }

  public static final OsObjectSchemaInfo a_4;

  static {
    // The array order (type, content, encoding) is the order the properties are registered in;
    // there are no computed properties, so that array stays empty.
    long[] persistedProperties = new long[3];
    long[] computedProperties = new long[0];
    persistedProperties[0] = Property.nativeCreatePersistedProperty("type",
        Property.a(RealmFieldType.INTEGER, true), false, false);
    RealmFieldType stringType = RealmFieldType.STRING;
    persistedProperties[1] = Property.nativeCreatePersistedProperty("content",
        Property.a(stringType, true), false, false);
    persistedProperties[2] = Property.nativeCreatePersistedProperty("encoding",
        Property.a(stringType, true), false, false);
    OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo("MessageFragments", false, null);
    OsObjectSchemaInfo.nativeAddProperties(schemaInfo.n, persistedProperties, computedProperties);
    a_4 = schemaInfo;
  }

  /**
   * Column keys and proxy state stay null until e() runs, so accessors called before it throw
   * NullPointerException.
   */
  public a b;
  public w_2<MessageFragments> c;

  public e1() {
    c.c();
  }

  @Override
  public void e() {
    if (c != null) {
      return;
    }
    final m.b.a.b context = (m.b.a.b) m.b.a.n.get();
    b = (a) context.c;
    w_2<MessageFragments> state = new w_2<>(this);
    c = state;
    state.f = context.a;
    state.d = context.b;
    state.g = context.d;
    state.h = context.e;
  }

  @Override
  public int realmGet$type() {
    // The stored value is narrowed to int, so a value outside int range wraps: 4294967297 is read
    // back as 1.
    c.f.c();
    return (int) c.d.x(b.e);
  }

  @Override
  public void realmSet$type(int value) {
    // When c.c is set, the write goes through the row's table using the row key J() instead of
    // through the row itself, and it is skipped entirely unless c.g is also set.
    if (c.c) {
      if (!c.g) {
        return;
      }
      final m.b.n0.n_2 row = c.d;
      row.k().o(b.e, row.J(), value, true);
      return;
    }

    // Direct path: c.f.c() runs before the value is set on the row, the same step every getter
    // takes before reading.
    c.f.c();
    c.d.B(b.e, value);
  }

  @Override
  public String realmGet$content() {
    c.f.c();
    return c.d.y(b.f);
  }

  @Override
  public void realmSet$content(String value) {
    // Same two-path write as realmSet$type, using the content column key.
    if (c.c) {
      if (!c.g) {
        return;
      }
      final m.b.n0.n_2 row = c.d;
      row.k().q(b.f, row.J(), value, true);
      return;
    }

    c.f.c();
    c.d.j(b.f, value);
  }

  @Override
  public String realmGet$encoding() {
    c.f.c();
    return c.d.y(b.g);
  }

  @Override
  public void realmSet$encoding(String value) {
    // Same two-path write as realmSet$type, using the encoding column key.
    if (c.c) {
      if (!c.g) {
        return;
      }
      final m.b.n0.n_2 row = c.d;
      row.k().q(b.g, row.J(), value, true);
      return;
    }

    c.f.c();
    c.d.j(b.g, value);
  }

  @Override
  public w_2<?> c() {
    return c;
  }

  /**
   * Returns object itself when it is a non-frozen proxy already bound to a database at the same
   * path, and throws IllegalArgumentException when it belongs to a database instance on another
   * thread; otherwise it creates a new row from object's three values and wraps it in a new e1.
   */
  public static MessageFragments f(
      y realm, a columnInfo, MessageFragments object, boolean update,
      Map<e0, m.b.n0.l_2> cache, Set<ImportFlag> flags) {
    if (object instanceof m.b.n0.l_2 && !g0.isFrozen(object)) {
      final m.b.n0.l_2 proxy = (m.b.n0.l_2) object;
      if (proxy.c().f != null) {
        final m.b.a otherRealm = proxy.c().f;
        if (otherRealm.p != realm.p) { throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance."); }
        if (otherRealm.q.e.equals(realm.q.e)) { return object; }
      }
    }
    final ThreadLocal objectContexts = m.b.a.n;
    final m.b.a.b objectContext = (m.b.a.b) objectContexts.get();
    // A cache hit means this object was already copied in the same operation, so the earlier copy
    // is reused instead of inserting a second row.
    m.b.n0.l_2 cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (MessageFragments) cachedRealmObject;
    }

    m.b.n0.l_2 cachedProxy = cache.get(object);
    MessageFragments result;
    if (cachedProxy != null) {
      result = (MessageFragments) cachedProxy;
    } else {
      Table table = realm.x.f(MessageFragments.class);
      final OsSharedRealm sharedRealm = table.q;
      final long nativePtr = sharedRealm.getNativePtr();
      table.nativeGetColumnNames(table.o);
      final long tablePtr = table.o;
      // The builder collects all three values before one create call, and the finally block
      // destroys it even when that call throws, so the native builder is never left behind.
      final long builderPtr = OsObjectBuilder.nativeCreateBuilder();
      final m.b.n0.f finalContext = sharedRealm.context;
      flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

      // Add all non-"object reference" fields
      long typeColumn = columnInfo.e;
      // Each null value is added as an explicit null, so every column of the new row is set from
      // object.
      Integer typeValue = object.realmGet$type();
      if (typeValue == null) {
        OsObjectBuilder.nativeAddNull(builderPtr, typeColumn);
      } else {
        OsObjectBuilder.nativeAddInteger(builderPtr, typeColumn, typeValue.intValue());
      }
      long contentColumn = columnInfo.f;
      String contentValue = object.realmGet$content();
      if (contentValue == null) {
        OsObjectBuilder.nativeAddNull(builderPtr, contentColumn);
      } else {
        OsObjectBuilder.nativeAddString(builderPtr, contentColumn, contentValue);
      }
      long encodingColumn = columnInfo.g;
      String encodingValue = object.realmGet$encoding();
      if (encodingValue == null) {
        OsObjectBuilder.nativeAddNull(builderPtr, encodingColumn);
      } else {
        OsObjectBuilder.nativeAddString(builderPtr, encodingColumn, encodingValue);
      }

      UncheckedRow uncheckedRow;
      try {
        long objectPtr = OsObjectBuilder.nativeCreateOrUpdateTopLevelObject(nativePtr,
            tablePtr, builderPtr, false, false);
        uncheckedRow = new UncheckedRow(finalContext, table, objectPtr);
      } finally {
        OsObjectBuilder.nativeDestroyBuilder(builderPtr);
      }
      // The context is filled with this realm, the new row and the column info before new e1() so
      // that the new proxy can bind to them through e(); newObjectContext.a() runs once the proxy
      // is built.
      final m.b.a.b newObjectContext = (m.b.a.b) objectContexts.get();
      k0 schema = realm.x;
      schema.a();
      final m.b.n0.c schemaColumnInfo = schema.f.a(MessageFragments.class);
      final List<String> excludeFields = Collections.emptyList();
      newObjectContext.a = realm;
      newObjectContext.b = uncheckedRow;
      newObjectContext.c = schemaColumnInfo;
      newObjectContext.d = false;
      newObjectContext.e = excludeFields;

      result = new e1();

      newObjectContext.a();
      // Finally add to cache
      ((Map) cache).put(object, result);
    }
    return result;
  }

  /**
   * Inserts object as a new row and returns its row key, or returns the existing key when object
   * is a non-frozen proxy bound to a database at the same path. The key is put in cache before the
   * values are written. A null content or encoding is not written at all, unlike h, which stores
   * an explicit null.
   */
  public static long g(y realm, MessageFragments object, Map<e0, Long> cache) {
    if (object instanceof m.b.n0.l_2 && !g0.isFrozen(object)) {
      final m.b.n0.l_2 proxy = (m.b.n0.l_2) object;
      final w_2<?> state = proxy.c();
      if (state.f != null) {
        if (state.f.q.e.equals(realm.q.e)) { return proxy.c().d.J(); }
      }
    }
    Table table = realm.x.f(MessageFragments.class);
    long tableNativePtr = table.o;
    k0 schema = realm.x;
    schema.a();
    a columnInfo = (a) schema.f.a(MessageFragments.class);
    long iNvAlIdObJeCt_NaTiVe_PtR = OsObject.createRow(table);
    cache.put(object, iNvAlIdObJeCt_NaTiVe_PtR);
    // The int type value is widened to long for nativeSetLong, so it always fits.
    Table.nativeSetLong(tableNativePtr, columnInfo.e, iNvAlIdObJeCt_NaTiVe_PtR, object.realmGet$type(), false);
    String realmGetterTmpMessageFragmentsContent7 = object.realmGet$content();
    if (realmGetterTmpMessageFragmentsContent7 != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.f, iNvAlIdObJeCt_NaTiVe_PtR, realmGetterTmpMessageFragmentsContent7, false);
    }
    String realmGetterTmpMessageFragmentsEncoding8 = object.realmGet$encoding();
    if (realmGetterTmpMessageFragmentsEncoding8 != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.g, iNvAlIdObJeCt_NaTiVe_PtR, realmGetterTmpMessageFragmentsEncoding8, false);
    }
    return iNvAlIdObJeCt_NaTiVe_PtR;
  }

  /**
   * Same as g, except that a null content or encoding is stored through nativeSetNull, so every
   * column is written.
   */
  public static long h(y realm, MessageFragments object,
      Map<e0, Long> cache) {
    if (object instanceof m.b.n0.l_2 && !g0.isFrozen(object)) {
      final m.b.n0.l_2 proxy = (m.b.n0.l_2) object;
      final w_2<?> state = proxy.c();
      if (state.f != null) {
        if (state.f.q.e.equals(realm.q.e)) { return proxy.c().d.J(); }
      }
    }
    Table table = realm.x.f(MessageFragments.class);
    long tableNativePtr = table.o;
    k0 schema = realm.x;
    schema.a();
    a columnInfo = (a) schema.f.a(MessageFragments.class);
    long iNvAlIdObJeCt_NaTiVe_PtR = OsObject.createRow(table);
    cache.put(object, iNvAlIdObJeCt_NaTiVe_PtR);
    Table.nativeSetLong(tableNativePtr, columnInfo.e, iNvAlIdObJeCt_NaTiVe_PtR, object.realmGet$type(), false);
    String realmGetterTmpMessageFragmentsContent7 = object.realmGet$content();
    if (realmGetterTmpMessageFragmentsContent7 != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.f, iNvAlIdObJeCt_NaTiVe_PtR, realmGetterTmpMessageFragmentsContent7, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.f, iNvAlIdObJeCt_NaTiVe_PtR, false);
    }
    String realmGetterTmpMessageFragmentsEncoding8 = object.realmGet$encoding();
    if (realmGetterTmpMessageFragmentsEncoding8 != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.g, iNvAlIdObJeCt_NaTiVe_PtR, realmGetterTmpMessageFragmentsEncoding8, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.g, iNvAlIdObJeCt_NaTiVe_PtR, false);
    }
    return iNvAlIdObJeCt_NaTiVe_PtR;
  }

  @Override
  public String toString() {
    // Columns are never read from an object that fails this check; a fixed marker is returned
    // instead.
    if (!g0.isValid(this)) {
      return "Invalid object";
    }
    // Example: type 2, content "hi" and encoding null give MessageFragments =
    // proxy[{type:2},{content:hi},{encoding:null}].
    return "MessageFragments = proxy[" +
                "{type:" +
                realmGet$type() +
                "}" +
                "," +
                "{content:" +
                realmGet$content() +
                "}" +
                "," +
                "{encoding:" +
                realmGet$encoding() +
                "}" +
                "]";
  }

  @Override
  public int hashCode() {
    // Hashes the same path, table name and row key that equals compares, so equal proxies get
    // equal hashes.
    String realmName = c.f.q.e;
    String tableName = c.d.k().h();
    long rowIndex = c.d.J();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The long row key is folded to int by XOR-ing its high and low halves; key 5 gives 5, key
    // 4294967296 gives 1.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (e1.class == o.getClass()) {
      e1 other = (e1) o;
      m.b.a realm = c.f;
      m.b.a otherRealm = other.c.f;
      String path = realm.q.e;
      String otherPath = otherRealm.q.e;
      // Null-safe: two null paths count as equal, a null and a non-null path do not.
      if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
      if (realm.T() != otherRealm.T()) return false;
      if (!realm.s.getVersionID().equals(otherRealm.s.getVersionID())) return false;

      String tableName = c.d.k().h();
      String otherTableName = other.c.d.k().h();
      if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

      long rowIndex = c.d.J();
      long otherRowIndex = other.c.d.J();
      if (rowIndex != otherRowIndex) return false;

      return true;
    }

    return false;
  }
}
