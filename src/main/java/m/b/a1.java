/*
 * Maps ChatSchema objects onto a ten-column Realm table. The static block builds the object
 * schema, nested class a resolves each column key by field name, and the realmGet$ and realmSet$
 * accessors read and write the bound row through those keys in b. Field c is filled by e() from
 * the context held in m.b.a.n, and every accessor reaches the realm and row through it. The static
 * f copies an object's fields into a new row, while equals and hashCode identify an object by
 * realm path, table name and row key.
 */
package m.b;

import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.Map;

import me.evtelor.app.data.network.model.ChatSchema;

public class a1 extends ChatSchema
    implements m.b.n0.l_2, b1 {

  /**
   * Built once by the static block below and shared by every instance of the class.
   */
  public static final OsObjectSchemaInfo a_4;

  /**
   * Column keys taken from the context in e(); every accessor passes one of them to the row to
   * pick its column.
   */
  public a b;
  /**
   * Null until e() runs; afterwards it holds the m.b.a instance (f), the row (d) and the flags c
   * and g that the setters check.
   */
  public w_2<ChatSchema> c;

  static {
    // Ten fields are declared, matching the count of 10 given here. The last flag is true for
    // version, id, sourceUserID, messageSubType, reaction and hasAudio, and false for timestamp,
    // type, digest and targetUserID, the four fields whose setters accept null.
    OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("ChatSchema", false, 10, 0);
    RealmFieldType stringType = RealmFieldType.STRING;
    builder.b("version", stringType, false, false, true);
    builder.b("timestamp", stringType, false, false, false);
    RealmFieldType integerType = RealmFieldType.INTEGER;
    builder.b("type", integerType, false, false, false);
    builder.b("digest", stringType, false, false, false);
    builder.b("id", integerType, false, false, true);
    builder.b("sourceUserID", integerType, false, false, true);
    builder.b("targetUserID", integerType, false, false, false);
    builder.b("messageSubType", integerType, false, false, true);
    builder.b("reaction", integerType, false, false, true);
    builder.b("hasAudio", RealmFieldType.BOOLEAN, false, false, true);
    a_4 = builder.c();
  }

  public a1() {
    c.c();
  }

  // Writes the object into a new row of its table and returns the row key;
  // an object already managed by the same realm only returns its own row key.
  public static long f(y realm, ChatSchema object, Map<e0, Long> cache) {
    // Fast path: an unfrozen proxy whose realm path equals this realm's path returns its existing
    // row key and writes nothing. Frozen objects, plain objects and proxies from another path fall
    // through and get a new row.
    if (object instanceof m.b.n0.l_2 && !g0.isFrozen(object)) {
      m.b.n0.l_2 proxy = (m.b.n0.l_2) object;
      if (proxy.c().f != null && proxy.c().f.q.e.equals(realm.q.e)) {
        return proxy.c().d.J();
      }
    }
    Table table = realm.x.f(ChatSchema.class);
    long tableNativePtr = table.o;
    k0 schema = realm.x;
    schema.a();
    a columnInfo = (a) schema.f.a(ChatSchema.class);
    long rowIndex = OsObject.createRow(table);
    // The new key is stored in cache before any field is written, so the map holds the source
    // object even if a later write fails.
    cache.put(object, rowIndex);
    java.lang.String realmGet$version = object.realmGet$version();
    // Reference-typed fields write either their value or an explicit null through nativeSetNull; a
    // null is never just skipped.
    if (realmGet$version != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$version, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
    }
    java.lang.String realmGet$timestamp = object.realmGet$timestamp();
    if (realmGet$timestamp != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$timestamp, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
    }
    Integer realmGet$type = object.realmGet$type();
    if (realmGet$type != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, realmGet$type, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
    }
    java.lang.String realmGet$digest = object.realmGet$digest();
    if (realmGet$digest != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$digest, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
    }
    // id, sourceUserID, messageSubType, reaction and hasAudio are primitives, so they are written
    // unconditionally; an int id of 7 is widened to the long 7 for nativeSetLong.
    Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$sourceUserID(), false);
    Long realmGet$targetUserID = object.realmGet$targetUserID();
    if (realmGet$targetUserID != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmGet$targetUserID, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$messageSubType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$reaction(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$hasAudio(), false);
    // The same key that was put into cache, so a caller can look up later objects against it.
    return rowIndex;
  }

  @Override
  @SuppressWarnings("cast")
  public w_2<?> c() {
    return c;
  }

  @Override
  public void e() {
    // Returns at once once c is set, so repeated calls keep the first binding instead of rebinding
    // to whatever context is current.
    if (c != null) {
      return;
    }
    // The context supplies five values: c becomes the column keys, a the realm, b the row, and d
    // and e the two flags.
    final m.b.a.b context = (m.b.a.b) m.b.a.n.get();
    this.b = (a) context.c;
    c = new w_2<>(this);
    c.f = context.a;
    c.d = context.b;
    c.g = context.d;
    c.h = context.e;
  }

  @SuppressWarnings("all")
  public java.lang.String realmGet$version() {
    // e() must have run first, because c is null until then; every getter calls c.f.c() before it
    // reads the row.
    c.f.c();
    return c.d.y(b.e);
  }

  @SuppressWarnings("all")
  public void realmSet$version(java.lang.String value) {
    // While c.c is set, a write goes through the table from row.k() at row key J() with a trailing
    // true, and it is dropped entirely if c.g is false. Otherwise it goes straight to the row c.d
    // after c.f.c().
    if (c.c) {
      // default value of the field is used
      if (!c.g) {
        return;
      }
      final m.b.n0.n_2 row = c.d;
      row.k().q(b.e, row.J(), value, true);
      return;
    }
    c.f.c();
    c.d.j(b.e, value);
  }

  @SuppressWarnings("all")
  public java.lang.String realmGet$timestamp() {
    c.f.c();
    return c.d.y(b.f);
  }

  @SuppressWarnings("all")
  public void realmSet$timestamp(java.lang.String value) {
    if (c.c) {
      // default value of the field is used
      if (!c.g) {
        return;
      }
      final m.b.n0.n_2 row = c.d;
      // Null is sent to p, a separate call from the q string write, on both paths; the non-null
      // branches match realmSet$version.
      if (value == null) {
        row.k().p(b.f, row.J(), true);
        return;
      }
      row.k().q(b.f, row.J(), value, true);
      return;
    }
    c.f.c();
    if (value == null) {
      c.d.m(b.f);
      return;
    }
    c.d.j(b.f, value);
  }

  @SuppressWarnings("all")
  public java.lang.Integer realmGet$type() {
    c.f.c();
    // E is checked first so that a stored null comes back as null rather than passing through the
    // int cast.
    if (c.d.E(b.g)) {
      return null;
    }
    // The long from x is narrowed to int, so a stored 2147483648 would come back as -2147483648.
    return (int) c.d.x(b.g);
  }

  @SuppressWarnings("all")
  public void realmSet$type(java.lang.Integer value) {
    if (c.c) {
      // default value of the field is used
      if (!c.g) {
        return;
      }
      final m.b.n0.n_2 row = c.d;
      if (value == null) {
        row.k().p(b.g, row.J(), true);
        return;
      }
      row.k().o(b.g, row.J(), value, true);
      return;
    }
    c.f.c();
    if (value == null) {
      c.d.m(b.g);
      return;
    }
    c.d.B(b.g, value);
  }

  @SuppressWarnings("all")
  public java.lang.String realmGet$digest() {
    c.f.c();
    return c.d.y(b.h);
  }

  @SuppressWarnings("all")
  public void realmSet$digest(java.lang.String value) {
    if (c.c) {
      // default value of the field is used
      if (!c.g) {
        return;
      }
      final m.b.n0.n_2 row = c.d;
      if (value == null) {
        row.k().p(b.h, row.J(), true);
        return;
      }
      row.k().q(b.h, row.J(), value, true);
      return;
    }
    c.f.c();
    if (value == null) {
      c.d.m(b.h);
      return;
    }
    c.d.j(b.h, value);
  }

  @SuppressWarnings("all")
  public int realmGet$id() {
    c.f.c();
    // Narrowed from long to int in the same way as type, but with no null check, since the getter
    // returns a primitive.
    return (int) c.d.x(b.i);
  }

  @SuppressWarnings("all")
  public void realmSet$id(int value) {
    if (c.c) {
      // default value of the field is used
      if (!c.g) {
        return;
      }
      final m.b.n0.n_2 row = c.d;
      row.k().o(b.i, row.J(), value, true);
      return;
    }
    c.f.c();
    c.d.B(b.i, value);
  }

  @SuppressWarnings("all")
  public long realmGet$sourceUserID() {
    c.f.c();
    // Kept as a long, so no narrowing happens here, unlike the int fields.
    return (long) c.d.x(b.j);
  }

  @SuppressWarnings("all")
  public void realmSet$sourceUserID(long value) {
    if (c.c) {
      // default value of the field is used
      if (!c.g) {
        return;
      }
      final m.b.n0.n_2 row = c.d;
      row.k().o(b.j, row.J(), value, true);
      return;
    }
    c.f.c();
    c.d.B(b.j, value);
  }

  @SuppressWarnings("all")
  public java.lang.Long realmGet$targetUserID() {
    c.f.c();
    if (c.d.E(b.k)) {
      return null;
    }
    // Same null check as type, but the value is kept as a long.
    return (long) c.d.x(b.k);
  }

  @SuppressWarnings("all")
  public void realmSet$targetUserID(java.lang.Long value) {
    if (c.c) {
      // default value of the field is used
      if (!c.g) {
        return;
      }
      final m.b.n0.n_2 row = c.d;
      if (value == null) {
        row.k().p(b.k, row.J(), true);
        return;
      }
      row.k().o(b.k, row.J(), value, true);
      return;
    }
    c.f.c();
    if (value == null) {
      c.d.m(b.k);
      return;
    }
    c.d.B(b.k, value);
  }

  @SuppressWarnings("all")
  public int realmGet$messageSubType() {
    c.f.c();
    return (int) c.d.x(b.l);
  }

  @SuppressWarnings("all")
  public void realmSet$messageSubType(int value) {
    if (c.c) {
      // default value of the field is used
      if (!c.g) {
        return;
      }
      final m.b.n0.n_2 row = c.d;
      row.k().o(b.l, row.J(), value, true);
      return;
    }
    c.f.c();
    c.d.B(b.l, value);
  }

  @SuppressWarnings("all")
  public int realmGet$reaction() {
    c.f.c();
    return (int) c.d.x(b.m);
  }

  @SuppressWarnings("all")
  public void realmSet$reaction(int value) {
    if (c.c) {
      // default value of the field is used
      if (!c.g) {
        return;
      }
      final m.b.n0.n_2 row = c.d;
      row.k().o(b.m, row.J(), value, true);
      return;
    }
    c.f.c();
    c.d.B(b.m, value);
  }

  @SuppressWarnings("all")
  public boolean realmGet$hasAudio() {
    c.f.c();
    // Booleans use t and p instead of the x and B calls used for integers.
    return (boolean) c.d.t(b.n);
  }

  @SuppressWarnings("all")
  public void realmSet$hasAudio(boolean value) {
    if (c.c) {
      // default value of the field is used
      if (!c.g) {
        return;
      }
      final m.b.n0.n_2 row = c.d;
      row.k().l(b.n, row.J(), value, true);
      return;
    }
    c.f.c();
    c.d.p(b.n, value);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires an exact class match, so a subclass instance or a plain ChatSchema never equals a
    // proxy.
    if (o == null || a1.class != o.getClass()) return false;

    a1 aChatSchema = (a1) o;

    final m.b.a realm = c.f;
    final m.b.a otherRealm = aChatSchema.c.f;
    String path = realm.q.e;
    String otherPath = otherRealm.q.e;
    // Null-safe comparison of the paths: two null paths count as equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.T() != otherRealm.T()) return false;
    // Objects read at different versions are unequal even when they point at the same row.
    if (!realm.s.getVersionID().equals(otherRealm.s.getVersionID())) {
      return false;
    }

    String tableName = c.d.k().h();
    String otherTableName = aChatSchema.c.d.k().h();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Compared last, after path, T(), version and table have matched; equal keys then mean the
    // same stored row.
    if (c.d.J() != aChatSchema.c.d.J()) return false;

    return true;
  }

  @Override
  public int hashCode() {
    final m.b.a realm = c.f;
    String realmName = realm.q.e;
    String tableName = c.d.k().h();
    long rowIndex = c.d.J();

    // Uses a subset of the equals inputs, leaving out T() and the version, so equal objects always
    // hash alike. For row key 5 the last term is (int)(5 ^ 0) = 5; for larger keys the shift folds
    // the upper 32 bits into the lower.
    int result = 17;
    result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
    result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public String toString() {
    // Invalid objects get fixed text, so none of the getters below runs on them.
    if (!g0.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("ChatSchema = proxy[");
    stringBuilder.append("{version:");
    // Appended without a null check; StringBuilder prints a null String as "null".
    stringBuilder.append(realmGet$version());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{timestamp:");
    // Nullable fields call their getter twice, once for the test and once to append, so each costs
    // two row reads.
    stringBuilder.append(realmGet$timestamp() != null ? realmGet$timestamp() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{digest:");
    stringBuilder.append(realmGet$digest() != null ? realmGet$digest() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{sourceUserID:");
    stringBuilder.append(realmGet$sourceUserID());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{targetUserID:");
    stringBuilder.append(realmGet$targetUserID() != null ? realmGet$targetUserID() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{messageSubType:");
    stringBuilder.append(realmGet$messageSubType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{reaction:");
    stringBuilder.append(realmGet$reaction());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{hasAudio:");
    stringBuilder.append(realmGet$hasAudio());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Holds the column keys for the ten fields, looked up by name in the ChatSchema object schema; e
   * through n follow the field order of the static block.
   */
  public static final class a extends m.b.n0.c {
    public long e;
    public long f;
    public long g;
    public long h;
    public long i;
    public long j;
    public long k;
    public long l;
    public long m;
    public long n;

    public a(OsSchemaInfo schemaInfo) {
      // The 10 matches the number of keys resolved below.
      super(10, true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ChatSchema");
      this.e = a("version", "version", objectSchemaInfo);
      this.f = a("timestamp", "timestamp", objectSchemaInfo);
      this.g = a("type", "type", objectSchemaInfo);
      this.h = a("digest", "digest", objectSchemaInfo);
      this.i = a("id", "id", objectSchemaInfo);
      this.j = a("sourceUserID", "sourceUserID", objectSchemaInfo);
      this.k = a("targetUserID", "targetUserID", objectSchemaInfo);
      this.l = a("messageSubType", "messageSubType", objectSchemaInfo);
      this.m = a("reaction", "reaction", objectSchemaInfo);
      this.n = a("hasAudio", "hasAudio", objectSchemaInfo);
    }

    @Override
    public final void b(m.b.n0.c src, m.b.n0.c dst) {
      final a1.a srcInfo = (a1.a) src;
      final a1.a dstInfo = (a1.a) dst;
      dstInfo.e = srcInfo.e;
      dstInfo.f = srcInfo.f;
      dstInfo.g = srcInfo.g;
      dstInfo.h = srcInfo.h;
      dstInfo.i = srcInfo.i;
      dstInfo.j = srcInfo.j;
      dstInfo.k = srcInfo.k;
      dstInfo.l = srcInfo.l;
      dstInfo.m = srcInfo.m;
      dstInfo.n = srcInfo.n;
    }
  }
}
