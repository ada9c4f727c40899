// Part of the io.realm stand-in: Realm's native core cannot load on a desktop JVM. This holds the
// change listeners of one live collection and works out, after each commit, which positions were
// deleted, inserted or changed. A listener added on a Looper thread is called there, as Realm does.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class ChangeListeners<C extends List<?>> {

    private final C collection;
    private final List<Object[]> entries = new CopyOnWriteArrayList<>();
    private List<Object> lastRows = new ArrayList<>();
    private List<List<Object>> lastValues = new ArrayList<>();

    ChangeListeners(C collection) {
        this.collection = collection;
    }

    synchronized void add(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (entries.isEmpty()) {
            remember(new ArrayList<>(collection));
        }
        Looper looper = Looper.myLooper();
        // Off a Looper thread, the listener is still accepted and later called on whichever thread
        // commits. Realm throws IllegalStateException when a listener is added there.
        Handler handler = looper == null ? null : new Handler(looper);
        Object[] entry = {listener, handler};
        entries.add(entry);
        if (handler != null && listener instanceof OrderedRealmCollectionChangeListener) {
            handler.post(() -> deliver(entry, new ChangeSet(OrderedCollectionChangeSet.State.INITIAL,
                    new int[0], new int[0], new int[0])));
        }
    }

    /**
     * A null or unknown listener is silently ignored here. Realm throws IllegalArgumentException
     * for a null one.
     */
    void remove(Object listener) {
        for (Object[] entry : entries) {
            if (entry[0] == listener) {
                entries.remove(entry);
            }
        }
    }

    void removeAll() {
        entries.clear();
    }

    /** Compares the collection with what it held at the last call, and tells the listeners of any difference. */
    void changed(List<?> rows) {
        if (entries.isEmpty()) {
            return;
        }
        ChangeSet changes;
        synchronized (this) {
            List<Object> oldRows = lastRows;
            List<List<Object>> oldValues = lastValues;
            remember(rows);
            Map<Object, Integer> oldIndex = new IdentityHashMap<>();
            for (int i = 0; i < oldRows.size(); i++) {
                oldIndex.put(oldRows.get(i), i);
            }
            // objects kept in the same relative order stay; the others count as deleted and inserted
            List<Integer> keptNew = new ArrayList<>();
            int[] keptOld = longestIncreasing(rows, oldIndex, keptNew);
            boolean[] oldKept = new boolean[oldRows.size()];
            for (int i : keptOld) {
                oldKept[i] = true;
            }
            List<Integer> deletions = new ArrayList<>();
            for (int i = 0; i < oldRows.size(); i++) {
                if (!oldKept[i]) {
                    deletions.add(i);
                }
            }
            List<Integer> insertions = new ArrayList<>();
            List<Integer> modifications = new ArrayList<>();
            for (int j = 0; j < rows.size(); j++) {
                int k = keptNew.indexOf(j);
                if (k < 0) {
                    insertions.add(j);
                } else if (!oldValues.get(keptOld[k]).equals(lastValues.get(j))) {
                    modifications.add(j);
                }
            }
            if (deletions.isEmpty() && insertions.isEmpty() && modifications.isEmpty()) {
                return;
            }
            changes = new ChangeSet(OrderedCollectionChangeSet.State.UPDATE,
                    toArray(deletions), toArray(insertions), toArray(modifications));
        }
        for (Object[] entry : entries) {
            Handler handler = (Handler) entry[1];
            if (handler == null || handler.getLooper() == Looper.myLooper()) {
                deliver(entry, changes);
            } else {
                handler.post(() -> deliver(entry, changes));
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(Object[] entry, ChangeSet changes) {
        if (!entries.contains(entry)) {
            return;
        }
        Object listener = entry[0];
        if (listener instanceof OrderedRealmCollectionChangeListener) {
            ((OrderedRealmCollectionChangeListener) listener).onChange(collection, changes);
        } else if (changes.getState() != OrderedCollectionChangeSet.State.INITIAL) {
            ((RealmChangeListener) listener).onChange(collection);
        }
    }

    private void remember(List<?> rows) {
        lastRows = new ArrayList<>(rows);
        lastValues = new ArrayList<>();
        for (Object row : rows) {
            lastValues.add(row instanceof RealmModel ? RealmStore.signature(row, 1) : Arrays.asList(row));
        }
    }

    /** The longest run of new positions whose objects keep their old order; returns their old positions. */
    private static int[] longestIncreasing(List<?> rows, Map<Object, Integer> oldIndex, List<Integer> keptNew) {
        List<Integer> newPos = new ArrayList<>();
        List<Integer> oldPos = new ArrayList<>();
        for (int j = 0; j < rows.size(); j++) {
            Integer i = oldIndex.get(rows.get(j));
            if (i != null) {
                newPos.add(j);
                oldPos.add(i);
            }
        }
        int n = oldPos.size();
        int[] length = new int[n];
        int[] previous = new int[n];
        int best = -1;
        for (int a = 0; a < n; a++) {
            length[a] = 1;
            previous[a] = -1;
            for (int b = 0; b < a; b++) {
                if (oldPos.get(b) < oldPos.get(a) && length[b] + 1 > length[a]) {
                    length[a] = length[b] + 1;
                    previous[a] = b;
                }
            }
            if (best < 0 || length[a] > length[best]) {
                best = a;
            }
        }
        List<Integer> chain = new ArrayList<>();
        for (int a = best; a >= 0; a = previous[a]) {
            chain.add(0, a);
        }
        int[] kept = new int[chain.size()];
        for (int c = 0; c < chain.size(); c++) {
            kept[c] = oldPos.get(chain.get(c));
            keptNew.add(newPos.get(chain.get(c)));
        }
        return kept;
    }

    private static int[] toArray(List<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    private static final class ChangeSet implements OrderedCollectionChangeSet {
        private final State state;
        private final int[] deletions;
        private final int[] insertions;
        private final int[] changes;

        ChangeSet(State state, int[] deletions, int[] insertions, int[] changes) {
            this.state = state;
            this.deletions = deletions;
            this.insertions = insertions;
            this.changes = changes;
        }

        @Override public int[] getDeletions() { return deletions; }
        @Override public int[] getInsertions() { return insertions; }
        @Override public int[] getChanges() { return changes; }
        @Override public Range[] getDeletionRanges() { return ranges(deletions); }
        @Override public Range[] getInsertionRanges() { return ranges(insertions); }
        @Override public Range[] getChangeRanges() { return ranges(changes); }
        @Override public State getState() { return state; }

        private static Range[] ranges(int[] indices) {
            List<Range> ranges = new ArrayList<>();
            int i = 0;
            while (i < indices.length) {
                int j = i;
                while (j + 1 < indices.length && indices[j + 1] == indices[j] + 1) {
                    j++;
                }
                ranges.add(new Range(indices[i], j - i + 1));
                i = j + 1;
            }
            return ranges.toArray(new Range[0]);
        }
    }
}
