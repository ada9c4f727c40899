// Stand-in for io.realm.RealmQuery: Realm's native core cannot load on a desktop JVM, so this
// in-memory replacement holds the members the project calls. Conditions are joined by AND; or()
// starts another alternative inside the current group; beginGroup/endGroup nest. An endGroup with
// no open group throws, as Realm rejects the unbalanced query. Sorts apply in the order given,
// each one stable, so the last is primary.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final BaseRealm realm;
    private final Class<E> clazz;
    /** Each open group: a list of alternatives, each alternative a list of conditions that must all hold. */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private final List<Comparator<Object>> sorts = new ArrayList<>();

    public RealmQuery(BaseRealm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private static Predicate<Object> matches(List<List<Predicate<Object>>> group) {
        return object -> {
            for (List<Predicate<Object>> alternative : group) {
                boolean all = true;
                for (Predicate<Object> condition : alternative) {
                    if (!condition.test(object)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return false;
        };
    }

    private RealmQuery<E> compare(String field, Object value, Predicate<Integer> outcome) {
        return add(object -> {
            // Neither the field name nor the value's type is checked while building, whereas Realm
            // throws IllegalArgumentException at once for either; here an unknown field throws
            // only when a row is tested, and a mismatched type is ordered by RealmStore.compare.
            Object actual = RealmStore.value(object, field);
            if (actual == null || value == null) {
                // null is equal only to null, and neither less nor greater than anything
                boolean sameNull = actual == value;
                return outcome.test(0) ? sameNull && !outcome.test(1) : !sameNull && outcome.test(1) && outcome.test(-1);
            }
            return outcome.test(RealmStore.compare(actual, value));
        });
    }

    // ---- grouping

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() == 1) {
            throw new UnsupportedOperationException("endGroup without a matching beginGroup");
        }
        add(matches(groups.pop()));
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    // ---- conditions

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return compare(fieldName, value, c -> c == 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return compare(fieldName, value, c -> c == 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return compare(fieldName, value, c -> c == 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return compare(fieldName, value, c -> c == 0);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return compare(fieldName, value, c -> c != 0);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return compare(fieldName, value, c -> c != 0);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return compare(fieldName, value, c -> c != 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return compare(fieldName, value, c -> c < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return compare(fieldName, value, c -> c < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return compare(fieldName, value, c -> c <= 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return compare(fieldName, value, c -> c > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return compare(fieldName, value, c -> c > 0);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return add(object -> {
            Object actual = RealmStore.value(object, fieldName);
            return actual instanceof String && value != null && ((String) actual).startsWith(value);
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return add(object -> {
            Object actual = RealmStore.value(object, fieldName);
            return actual instanceof String && value != null && ((String) actual).contains(value);
        });
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(object -> RealmStore.value(object, fieldName) != null);
    }

    // ---- order

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<Object> order = (a, b) -> RealmStore.compare(RealmStore.value(a, fieldName), RealmStore.value(b, fieldName));
        sorts.add(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        return this;
    }

    // ---- results

    RealmQuery<E> copy() {
        RealmQuery<E> copy = new RealmQuery<>(realm, clazz);
        Predicate<Object> condition = condition();
        copy.add(condition);
        copy.sorts.addAll(sorts);
        return copy;
    }

    private Predicate<Object> condition() {
        // groups left open are closed here, innermost first
        Predicate<Object> inner = null;
        for (List<List<Predicate<Object>>> group : groups) {
            List<List<Predicate<Object>>> closed = new ArrayList<>();
            for (List<Predicate<Object>> alternative : group) {
                closed.add(new ArrayList<>(alternative));
            }
            if (inner != null) {
                closed.get(closed.size() - 1).add(inner);
            }
            inner = matches(closed);
        }
        return inner;
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        // Runs with no thread or closed-Realm check, whereas Realm's queries throw
        // IllegalStateException from another thread or after close.
        Predicate<Object> condition = condition();
        List<E> found = new ArrayList<>();
        for (Object row : realm.store.rows(clazz)) {
            if (condition.test(row)) {
                found.add((E) row);
            }
        }
        for (Comparator<Object> order : sorts) {
            found.sort(order);
        }
        return found;
    }

    public E findFirst() {
        List<E> found = evaluate();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    public long count() {
        return evaluate().size();
    }
}
