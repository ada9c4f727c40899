package app.editprofile.observers;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import app.ble.scan.ViewUtils;

/**
 * ItemTouchHelper.Callback for dragging tiles to move them.
 *
 * Use with PhotoTilesAdapter for managing the photo tile field.
 *
 * @param adapter the SwipeMoveCallback that receives the moves
 */
public final class TileTouchHelperCallback extends ItemTouchHelper.Callback {
    public final SwipeMoveCallback adapter;

    public TileTouchHelperCallback(SwipeMoveCallback adapter) {
        super();

        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        ViewUtils.configureRecyclerView(recyclerView);

        // drag up, down, start and end; no swipe
        return 3342387;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Holders with different g_3 values reject the drop target. The adapter is then not told
        // of any move.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Passes getAdapterPosition() of the source and target holders as the from and to values.
        // Returning true tells ItemTouchHelper the move was accepted.
        adapter.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismissed(viewHolder.getAdapterPosition());
    }
}
