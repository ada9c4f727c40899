package app.ui.realm;

import timber.log.Timber;
import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import m.b.n0.o_2;

/**
 * Turns a collection change set into range notifications on the adapter.
 */
public class CollectionChangeListener implements u_2 {

  public final RealmRecyclerViewAdapter adapter;

  public CollectionChangeListener(RealmRecyclerViewAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void a(final Object collection, final OrderedCollectionChangeSet changeSet) {
    final o_2 changes = (o_2) changeSet;
    if (changes.d() == 1) {
      // Refresh the whole list instead of applying the ranges
      adapter.a_4.b();
      return;
    }

    // Deletions are applied from the end so earlier ranges keep their positions
    OrderedCollectionChangeSet.a[] deletions = changes.a();
    for (int index = deletions.length - 1; index >= 0; index--) {
      OrderedCollectionChangeSet.a range = deletions[index];
      // The fixed offset of 0 maps collection positions one to one onto adapter positions.
      adapter.a_4.f(range.a + 0, range.b);
    }

    // Insertions are handled in ascending order, after all deletions.
    for (OrderedCollectionChangeSet.a range : changes.b()) {
      adapter.a_4.e(range.a + 0, range.b);

      final LinearLayoutManager llm = (LinearLayoutManager) adapter.recyclerView.getLayoutManager();
      // Returns to the top only while scrollOnInsert is set and the layout manager reports 0.
      if (adapter.recyclerView != null && llm.l1() == 0 && adapter.scrollOnInsert) {
        adapter.recyclerView.k0(0);
      }

      Timber.d("Notify item range inserted start " + range.a + " offset " + 0 + " length " + range.b + " range " + range, new Object[0]);
    }

    if (adapter.animateChanges) {
      for (OrderedCollectionChangeSet.a range : changes.c()) {
        RecyclerView.j_2 animator = adapter.recyclerView.getItemAnimator();
        // The animator is detached for this one update and put back afterwards, so later updates
        // are still animated.
        adapter.recyclerView.setItemAnimator(null);
        adapter.a_4.d(range.a + 0, range.b, null);

        adapter.recyclerView.setItemAnimator(animator);
        Timber.d("Notify item changed " + (range.a + 0) + "Length " + range.b, new Object[0]);
      }
    }
  }
}
