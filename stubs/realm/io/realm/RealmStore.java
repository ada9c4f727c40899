// Part of the io.realm stand-in: Realm's native core cannot load on a desktop JVM, so the objects
// of one configuration live here, in memory, one list per model class ("table"). Stored objects
// are the managed objects: plain model instances, copied in from the unmanaged ones handed over.
package io.realm;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Object, RealmStore> OWNERS = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Map<Object, Boolean> DELETED = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final List<WeakReference<Live>> live = new ArrayList<>();
    private final List<BaseRealm> open = new ArrayList<>();
    private Map<Class<?>, List<Object>> undo;

    /** A collection that is recomputed, and tells its listeners, after each commit. */
    interface Live {
        void refresh();
    }

    static synchronized RealmStore of(RealmConfiguration configuration) {
        return STORES.computeIfAbsent(configuration.getPath(), k -> new RealmStore());
    }

    static RealmStore ownerOf(Object object) {
        return object == null ? null : OWNERS.get(object);
    }

    static boolean isDeleted(Object object) {
        return DELETED.containsKey(object);
    }

    // ---- instances

    synchronized void opened(BaseRealm realm) {
        open.add(realm);
    }

    synchronized void closed(BaseRealm realm) {
        open.remove(realm);
    }

    synchronized int openCount(boolean thisThreadOnly) {
        long id = Thread.currentThread().getId();
        int count = 0;
        for (BaseRealm realm : open) {
            if (!thisThreadOnly || realm.threadId == id) {
                count++;
            }
        }
        return count;
    }

    // ---- transactions: one writer at a time; nested begin/commit pairs join the outer one

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void begin() {
        writeLock.lock();
        if (writeLock.getHoldCount() == 1) {
            synchronized (this) {
                undo = new LinkedHashMap<>();
                for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
                    undo.put(e.getKey(), new ArrayList<>(e.getValue()));
                }
            }
        }
    }

    void commit() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        boolean outer = writeLock.getHoldCount() == 1;
        if (outer) {
            synchronized (this) {
                undo = null;
            }
        }
        writeLock.unlock();
        if (outer) {
            notifyLive();
        }
    }

    /** Puts back the objects that the transaction added or deleted (not the values it set). */
    void cancel() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction.");
        }
        if (writeLock.getHoldCount() == 1) {
            synchronized (this) {
                for (List<Object> rows : tables.values()) {
                    for (Object row : rows) {
                        OWNERS.remove(row);
                    }
                }
                tables.clear();
                tables.putAll(undo);
                for (List<Object> rows : tables.values()) {
                    for (Object row : rows) {
                        OWNERS.put(row, this);
                        DELETED.remove(row);
                    }
                }
                undo = null;
            }
        }
        writeLock.unlock();
    }

    // ---- writes (each joins the running transaction, or runs as its own)

    <E> E copyIn(E object, boolean update) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        begin();
        try {
            E copy = copy(object, update, new IdentityHashMap<>());
            commit();
            return copy;
        } catch (RuntimeException e) {
            cancel();
            throw e;
        }
    }

    @SuppressWarnings("unchecked")
    private <E> E copy(E source, boolean update, Map<Object, Object> done) {
        if (OWNERS.get(source) == this) {
            return source;
        }
        if (done.containsKey(source)) {
            return (E) done.get(source);
        }
        Class<?> type = source.getClass();
        Field key = primaryKey(type);
        Object target = null;
        if (key != null) {
            Object keyValue = read(key, source);
            target = find(type, key, keyValue);
            if (target != null && !update) {
                throw new RealmException("Primary key value already exists: " + keyValue
                        + " ('" + type.getSimpleName() + "')");
            }
        }
        boolean created = target == null;
        if (created) {
            target = newInstance(type);
        }
        done.put(source, target);
        for (Field field : fields(type)) {
            write(field, target, link(read(field, source), update, done));
        }
        if (created) {
            synchronized (this) {
                table(type).add(target);
            }
            OWNERS.put(target, this);
        }
        // The stored object is a plain instance, so setting its fields changes the store at once,
        // in or out of a transaction, and refreshes no live collection, whereas Realm throws
        // IllegalStateException for a managed write outside a transaction.
        return (E) target;
    }

    @SuppressWarnings("unchecked")
    private Object link(Object value, boolean update, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copy(value, update, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> managed = new RealmList<>();
            for (Object element : (RealmList<Object>) value) {
                managed.add(link(element, update, done));
            }
            managed.manage(this);
            return managed;
        }
        return value;
    }

    /** Called by a managed RealmList: an unmanaged model added to it is stored first. */
    Object adopt(Object element) {
        return element instanceof RealmModel ? copyIn(element, true) : element;
    }

    void delete(Object object) {
        begin();
        try {
            synchronized (this) {
                List<Object> rows = tables.get(object.getClass());
                if (rows != null) {
                    removeSame(rows, object);
                }
                OWNERS.remove(object);
                // A deleted object keeps its field values and can still be read, whereas Realm
                // throws IllegalStateException on any access to a deleted object.
                DELETED.put(object, Boolean.TRUE);
                unlink(object);
            }
            commit();
        } catch (RuntimeException e) {
            cancel();
            throw e;
        }
    }

    boolean deleteAll(List<?> objects) {
        if (objects.isEmpty()) {
            return false;
        }
        begin();
        for (Object object : new ArrayList<>(objects)) {
            delete(object);
        }
        commit();
        return true;
    }

    void deleteAll() {
        begin();
        synchronized (this) {
            for (List<Object> rows : tables.values()) {
                for (Object row : rows) {
                    OWNERS.remove(row);
                    DELETED.put(row, Boolean.TRUE);
                }
                rows.clear();
            }
        }
        commit();
    }

    /** A deleted object leaves no link or list entry behind in the objects that pointed to it. */
    private void unlink(Object deleted) {
        for (List<Object> rows : tables.values()) {
            for (Object row : rows) {
                for (Field field : fields(row.getClass())) {
                    Object value = read(field, row);
                    if (value == deleted) {
                        write(field, row, null);
                    } else if (value instanceof RealmList) {
                        removeSame(((RealmList<?>) value).backing(), deleted);
                    }
                }
            }
        }
    }

    private static void removeSame(List<?> list, Object object) {
        for (Iterator<?> it = list.iterator(); it.hasNext(); ) {
            if (it.next() == object) {
                it.remove();
            }
        }
    }

    // ---- reads

    synchronized List<Object> rows(Class<?> type) {
        List<Object> rows = tables.get(type);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    private List<Object> table(Class<?> type) {
        return tables.computeIfAbsent(type, k -> new ArrayList<>());
    }

    private Object find(Class<?> type, Field key, Object value) {
        for (Object row : rows(type)) {
            if (compare(read(key, row), value) == 0) {
                return row;
            }
        }
        return null;
    }

    // ---- live collections

    synchronized void watch(Live collection) {
        live.add(new WeakReference<>(collection));
    }

    private void notifyLive() {
        List<Live> current = new ArrayList<>();
        synchronized (this) {
            for (Iterator<WeakReference<Live>> it = live.iterator(); it.hasNext(); ) {
                Live collection = it.next().get();
                if (collection == null) {
                    it.remove();
                } else {
                    current.add(collection);
                }
            }
        }
        for (Live collection : current) {
            collection.refresh();
        }
    }

    // ---- reflection over the model classes

    static synchronized List<Field> fields(Class<?> type) {
        List<Field> fields = FIELDS.get(type);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    // Fields marked with Realm's @Ignore are kept and copied here, whereas Realm
                    // does not store them, so its managed object holds their defaults.
                    if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            FIELDS.put(type, fields);
        }
        return fields;
    }

    static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.getMessage(), e);
        }
    }

    static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.getMessage(), e);
        }
    }

    /** The value of a property, or of a path of links such as "target.userUID", read as Realm does through realmGet$. */
    static Object value(Object object, String path) {
        Object current = object;
        for (String name : path.split("\\.")) {
            if (current == null) {
                return null;
            }
            // A path through a RealmList fails here with IllegalArgumentException, as the list has
            // no such property, whereas Realm matches when any element matches.
            current = property(current, name);
        }
        return current;
    }

    private static Object property(Object object, String name) {
        try {
            Method getter = object.getClass().getMethod("realmGet$" + name);
            return getter.invoke(object);
        } catch (NoSuchMethodException e) {
            for (Field field : fields(object.getClass())) {
                if (field.getName().equals(name)) {
                    return read(field, object);
                }
            }
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                    + object.getClass().getSimpleName() + "'.");
        } catch (ReflectiveOperationException e) {
            throw new RealmException(e.getMessage(), e);
        }
    }

    /** Compares two property values: numbers by value whatever their boxing, then dates, strings, booleans. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Date && b instanceof Date || a instanceof String && b instanceof String
                || a instanceof Boolean && b instanceof Boolean) {
            return ((Comparable) a).compareTo(b);
        }
        return Objects.equals(a, b) ? 0 : Integer.compare(a.hashCode(), b.hashCode()) | 1;
    }

    /** The values an object shows, links followed one step, so a change set can tell a changed object. */
    static List<Object> signature(Object object, int depth) {
        List<Object> values = new ArrayList<>();
        for (Field field : fields(object.getClass())) {
            Object value = read(field, object);
            if (value instanceof RealmModel) {
                values.add(depth > 0 ? signature(value, depth - 1) : System.identityHashCode(value));
            } else if (value instanceof RealmList) {
                values.add(new ArrayList<>((RealmList<?>) value));
            } else {
                values.add(value);
            }
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private static <E> E newInstance(Class<E> type) {
        try {
            Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an object of " + type.getName()
                    + ": it needs a constructor without arguments", e);
        }
    }
}
