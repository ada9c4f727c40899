/*
 * Turns each Realm change set on the adapter's collection into RecyclerView notifications. The
 * first, INITIAL set redraws everything; later sets report removed ranges, then inserted ranges,
 * then changed ranges, in that order. The adapter's recyclerView, scrollOnInsert and
 * animateChanges fields decide whether inserted rows scroll the list and whether changes are
 * reported.
 */
package app.ui.realm;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import timber.log.Timber;


public class CollectionChangeListener implements OrderedRealmCollectionChangeListener {

  public final RealmRecyclerViewAdapter adapter;

  public CollectionChangeListener(RealmRecyclerViewAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onChange(final Object collection, final OrderedCollectionChangeSet changeSet) {
    final OrderedCollectionChangeSet changes = changeSet;
    if (changes.getState() == OrderedCollectionChangeSet.State.INITIAL) {
      // Refresh the whole list instead of applying the ranges
      adapter.notifyDataSetChanged();
      return;
    }

    // Deletions are applied from the end so earlier ranges keep their positions
    OrderedCollectionChangeSet.Range[] deletions = changes.getDeletionRanges();
    // Example: with ranges starting at 2 and 7, removing the one at 7 first leaves the range at 2
    // where the change set put it.
    for (int index = deletions.length - 1; index >= 0; index--) {
      OrderedCollectionChangeSet.Range range = deletions[index];
      adapter.notifyItemRangeRemoved(range.startIndex + 0, range.length);
    }

    for (OrderedCollectionChangeSet.Range range : changes.getInsertionRanges()) {
      adapter.notifyItemRangeInserted(range.startIndex + 0, range.length);

      final RecyclerView.LayoutManager llm = adapter.recyclerView != null ? adapter.recyclerView.getLayoutManager() : null;
      // When a linear list shows its first row fully, it scrolls back to 0 so rows inserted at the
      // top are seen; for example, two rows inserted at 0 would otherwise keep the old first item
      // in view, now at position 2.
      if (adapter.scrollOnInsert && llm instanceof LinearLayoutManager && ((LinearLayoutManager) llm).findFirstCompletelyVisibleItemPosition() == 0) {
        adapter.recyclerView.scrollToPosition(0);
      }

      Timber.d("Notify item range inserted start " + range.startIndex + " offset " + 0 + " length " + range.length + " range " + range, new Object[0]);
    }

    // Change ranges are reported only while animateChanges is set, which the adapter's constructor
    // turns on; without it, edited rows get no notification.
    if (adapter.animateChanges) {
      for (OrderedCollectionChangeSet.Range range : changes.getChangeRanges()) {
        // The current animator is saved so it can be put back right after the notify.
        RecyclerView.ItemAnimator animator = adapter.recyclerView.getItemAnimator();
        adapter.recyclerView.setItemAnimator(null);
        adapter.notifyItemRangeChanged(range.startIndex + 0, range.length, null);

        adapter.recyclerView.setItemAnimator(animator);
        Timber.d("Notify item changed " + (range.startIndex + 0) + "Length " + range.length, new Object[0]);
      }
    }
  }
}
