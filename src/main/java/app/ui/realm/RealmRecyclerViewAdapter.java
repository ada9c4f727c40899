package app.ui.realm;

import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedRealmCollection;
import io.realm.log.RealmLog;


/**
 * Adapter over a Realm ordered collection that, with automaticUpdate set, keeps a change listener
 * registered with the collection.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<S> {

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
    // Without automaticUpdate there is no listener, and both attach and detach then do nothing, because they
    // test automaticUpdate first.
    this.listener = automaticUpdate ? new CollectionChangeListener(this) : null;
    this.animateChanges = true;
    this.scrollOnInsert = scrollOnInsert;
  }

  @Override
  public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
    // Nothing is registered unless automaticUpdate is set, the collection is non-null and isValid()
    // holds; recyclerView then stays null.
    if (automaticUpdate && collection != null && collection.isValid()) {

      if (collection instanceof RealmResults) {
        RealmResults results = (RealmResults) collection;
        if (listener == null) {
          throw new IllegalArgumentException("Listener should not be null");
        }
        results.addChangeListener(listener);
      } else if (collection instanceof RealmList) {
        RealmList list = (RealmList) collection;
        list.addChangeListener(listener);
      } else {
        // Only RealmResults and RealmList can be observed; any other type throws here and on detach.
        throw new IllegalArgumentException("RealmCollection not supported: " + collection.getClass());
      }
      // Set only after registration succeeds, so a throw above leaves it unchanged.
      this.recyclerView = recyclerView;
    }
  }

  @Override
  public void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
    if (automaticUpdate && collection != null && collection.isValid()) {

      if (collection instanceof RealmResults) {
        RealmResults results = (RealmResults) collection;
        if (listener == null) {
          throw new IllegalArgumentException("Listener should not be null");
        }
        if (results.getRealm().isClosed()) {
          // Only logs; the listener is still removed from the results.
          RealmLog.warn("Calling removeChangeListener on a closed Realm %s, make sure to close all listeners before closing the Realm.",
              results.getRealm().getPath());
        }
        // Removes the same listener that onAttachedToRecyclerView added.
        results.removeChangeListener(listener);
      } else if (collection instanceof RealmList) {
        RealmList list = (RealmList) collection;
        list.removeChangeListener(listener);
      } else {
        throw new IllegalArgumentException("RealmCollection not supported: " + collection.getClass());
      }
      // Cleared together with removing the listener, so the change listener stops being called
      // before the view reference is gone.
      this.recyclerView = null;
    }
  }
}
