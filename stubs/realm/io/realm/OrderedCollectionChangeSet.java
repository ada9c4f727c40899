// Stand-in for io.realm.OrderedCollectionChangeSet: Realm's native core cannot load on a desktop
// JVM, so this in-memory replacement holds the members the project calls.
package io.realm;

/**
 * Unlike Realm's interface, this declares no getError() for the error behind an ERROR state.
 */
public interface OrderedCollectionChangeSet {

    enum State {
        INITIAL, UPDATE, ERROR
    }

    int[] getDeletions();

    int[] getInsertions();

    int[] getChanges();

    Range[] getDeletionRanges();

    Range[] getInsertionRanges();

    Range[] getChangeRanges();

    State getState();

    /** A run of positions: deletions in the old collection, insertions and changes in the new. */
    class Range {
        public final int startIndex;
        public final int length;

        public Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }

        @Override
        public String toString() {
            return "startIndex: " + startIndex + " length: " + length;
        }
    }
}
