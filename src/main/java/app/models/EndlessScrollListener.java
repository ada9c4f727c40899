/*
 * Triggers the subclass's onLoadMore when the last visible item comes within visibleThreshold of
 * the end of the list. onScrolled reads the item count and the last visible position, and
 * currentPage, previousTotal and loading carry state between calls. loading is set on each request
 * and cleared once the count changes, so one page is requested each time the list grows.
 */
package app.models;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;


// A simple listener that knows when to load more pages.
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
  /**
   * A load fires when lastVisible + threshold > count; with 20 items and a threshold of 5, that is
   * position 16 or later.
   */
  public int visibleThreshold = 5;
  public int currentPage;
  public int previousTotal;
  /**
   * Starts true, so the first call that has items stores their count in previousTotal before the
   * load check runs.
   */
  public boolean loading = true;

  public RecyclerView.LayoutManager layoutManager;

  public EndlessScrollListener(LinearLayoutManager layoutManager) {
    Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
    this.layoutManager = layoutManager;
  }

  public final void setLoading(boolean loading) {
    this.loading = loading;
    final Timber.Forest logger = Timber.Forest;
    logger.tag("EndlessRecyclerview");
    logger.d(Intrinsics.stringPlus("loading : ", this.loading));
  }

  public abstract void onLoadMore(int page, int totalItemsCount);

  @Override
  public void onScrolled(RecyclerView view, int deltaX, int deltaY) {
    Intrinsics.checkNotNullParameter(view, "view");
    int totalItemCount = layoutManager.getItemCount();
    Timber.Forest logger = Timber.Forest;
    logger.tag("EndlessRecyclerview");
    logger.d(Intrinsics.stringPlus("count : ", layoutManager.getItemCount()));

    // Find the last visible position based on layout manager
    int lastVisibleItemPosition = 0;
    RecyclerView.LayoutManager manager = layoutManager;
    if (manager instanceof StaggeredGridLayoutManager) {
      StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) manager;
      int[] lastPositions = staggeredManager.findLastVisibleItemPositions(null);

      Intrinsics.checkNotNullExpressionValue(lastPositions, "lastVisibleItemPositions");
      Intrinsics.checkNotNullParameter(lastPositions, "lastVisibleItemPositions");
      lastVisibleItemPosition = 0;
      // Takes the maximum over all spans; for example, {14, 17, 15} gives 17.
      for (int index = 0, last = lastPositions.length - 1; index <= last; index++) {
        if (index == 0) {
          lastVisibleItemPosition = lastPositions[index];
        } else if (lastPositions[index] > lastVisibleItemPosition) {
          lastVisibleItemPosition = lastPositions[index];
        }
      }
    } else if (manager instanceof LinearLayoutManager) {
      lastVisibleItemPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
    } else if (manager instanceof GridLayoutManager) {
      lastVisibleItemPosition = ((GridLayoutManager) manager).findLastVisibleItemPosition();
    }

    // A smaller count means the list was reset, so paging restarts. At zero items, loading is set
    // true so no load fires until items appear.
    if (totalItemCount < previousTotal) {
      currentPage = 0;
      previousTotal = totalItemCount;
      if (totalItemCount == 0) {
        loading = true;
      }
    }
    // A changed count while loading means the requested data arrived, so loading ends.
    if (loading && (totalItemCount != previousTotal)) {
      loading = false;
      previousTotal = totalItemCount;
    }
    logger = Timber.Forest;
    logger.tag("EndlessRecyclerview");
    logger.d("lastVisibleItemPosition : " + lastVisibleItemPosition + " loading " + loading + " totalItemCount " + totalItemCount);
    // loading is set before onLoadMore is called so that later scroll events don't repeat the
    // request until the count changes.
    if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
      loading = true;
      currentPage++;
      onLoadMore(currentPage, totalItemCount);
      logger.tag("EndlessRecyclerview");
      logger.d("loadMore ===> " + (lastVisibleItemPosition + visibleThreshold) + " totalItemCount " + totalItemCount);
    }
  }
}
