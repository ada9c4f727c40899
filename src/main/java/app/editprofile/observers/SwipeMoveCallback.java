package app.editprofile.observers;

/**
 * Interface with two methods for swipe item actions.
 */
public interface SwipeMoveCallback {
    /**
     * Called when an item is dismissed by a swipe gesture.
     *
     * @param position the position of the dismissed item
     */
    void onItemDismissed(int position);

    /**
     * Called when an item is moved by a drag and drop gesture.
     *
     * @param fromPosition the position of the first item
     * @param toPosition the position of the second item
     */
    void onItemMoved(int fromPosition, int toPosition);
}
