package app.ui.realm;

import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedRealmCollection;
import io.realm.internal.ObservableCollection;
import io.realm.internal.OsList;
import io.realm.internal.OsResults;
import io.realm.log.RealmLog;


/**
 * Adapter over a Realm ordered collection that, with automaticUpdate set, keeps a change listener
 * registered with the collection.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.b0>
    extends RecyclerView.e<S> {

  public OrderedRealmCollection<T> collection;
  public boolean animateChanges;
  public boolean automaticUpdate;
  public boolean scrollOnInsert;

  public OrderedRealmCollectionChangeListener listener;
  public RecyclerView recyclerView;

  /**
   * @param collection The data shown by the adapter.
   * @param automaticUpdate {@code true} if the adapter should listen for changes of the collection while it is
   *                        attached to a {@link RecyclerView}.
   * @param scrollOnInsert {@code true} if the list should scroll back to the top on item insertion while the first
   *                       item is fully visible.
   */
  public RealmRecyclerViewAdapter(OrderedRealmCollection<T> collection, boolean automaticUpdate, boolean scrollOnInsert) {
    this.collection = collection;
    this.automaticUpdate = automaticUpdate;
    // Without automaticUpdate there is no listener, and both f and j then do nothing, because they
    // test automaticUpdate first.
    this.listener = automaticUpdate ? new CollectionChangeListener(this) : null;
    this.animateChanges = true;
    this.scrollOnInsert = scrollOnInsert;
  }

  @Override
  public void f(final RecyclerView recyclerView) {
    // Nothing is registered unless automaticUpdate is set, the collection is non-null and g()
    // holds; recyclerView then stays null.
    if (automaticUpdate && collection != null && collection.g()) {

      if (collection instanceof RealmResults) {
        RealmResults results = (RealmResults) collection;
        if (listener == null) {
          throw new IllegalArgumentException("Listener should not be null");
        }
        results.m.c();
        ((m.b.n0.p.a) results.m.s.capabilities).b("Listeners cannot be used on current thread.");
        OsResults osResults = results.p;
        // Native notifications start with the first observer
        if (osResults.u.c()) {
          osResults.nativeStartListening(osResults.o);
        }
        ObservableCollection.b pair = new ObservableCollection.b<>(results, listener);
        osResults.u.a(pair);
      } else if (collection instanceof RealmList) {
        RealmList list = (RealmList) collection;
        list.n(listener, true);
        OsList osList = list.n.b;
        if (osList.q.c()) {
          osList.nativeStartListening(osList.n);
        }
        ObservableCollection.b pair = new ObservableCollection.b<>(list, listener);
        osList.q.a(pair);
      } else {
        // Only j0 and c0 collections can be observed; any other type throws here and in j.
        throw new IllegalArgumentException("RealmCollection not supported: " + collection.getClass());
      }
      // Set only after registration succeeds, so a throw above leaves it unchanged.
      this.recyclerView = recyclerView;
    }
  }

  @Override
  public void j(final RecyclerView recyclerView) {
    if (automaticUpdate && collection != null && collection.g()) {

      if (collection instanceof RealmResults) {
        RealmResults results = (RealmResults) collection;
        if (listener == null) {
          throw new IllegalArgumentException("Listener should not be null");
        }
        if (results.m.O()) {
          // Only logs; the listener is still removed from the results.
          RealmLog.b("Calling removeChangeListener on a closed Realm %s, make sure to close all listeners before closing the Realm.",
              results.m.q.e);
        }
        OsResults osResults = results.p;
        // Removes the same results and listener pair that f added.
        osResults.u.d(results, listener);
        // Native notifications stop with the last observer
        if (osResults.u.c()) {
          osResults.nativeStopListening(osResults.o);
        }
      } else if (collection instanceof RealmList) {
        RealmList list = (RealmList) collection;
        list.n(listener, true);
        OsList osList = list.n.b;
        osList.q.d(list, listener);
        if (osList.q.c()) {
          osList.nativeStopListening(osList.n);
        }
      } else {
        throw new IllegalArgumentException("RealmCollection not supported: " + collection.getClass());
      }
      // Cleared together with removing the listener, so the change listener stops being called
      // before the view reference is gone.
      this.recyclerView = null;
    }
  }
}
