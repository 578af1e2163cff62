/*
 * Reorders the chosen pictures by dragging in any of four directions. Any entry whose num is 10000
 * can neither be dragged nor serve as a drop target. getMovementFlags and onMove both guard
 * positions with isAddTile, the swap is done directly on the adapter's pictures list, and
 * clearView rebinds everything once the drag ends.
 */
package app.recycler.drag;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import app.action.PictureAdapter;

/**
 * Lets the chosen pictures be reordered by dragging; the add tile (num 10000) stays in place.
 */
public final class MediaDragCallback extends ItemTouchHelper.Callback {
    public final PictureAdapter adapter;

    public MediaDragCallback(PictureAdapter adapter) {
        this.adapter = adapter;
    }

    private boolean isAddTile(int position) {
        // Positions outside the list, such as -1 during a layout change, also count as the tile,
        // so stale holders stay fixed.
        return position < 0 || position >= adapter.pictures.size() || adapter.pictures.get(position).getNum() == 10000;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (isAddTile(viewHolder.getBindingAdapterPosition())) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        // Checking the target as well keeps pictures from passing the tile. For example, with
        // three pictures and the tile at position 3, dropping position 2 onto 3 returns false and
        // the tile stays last.
        if (isAddTile(from) || isAddTile(to)) {
            return false;
        }
        Collections.swap(adapter.pictures, from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    // The drag is started by the picture's long click
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Positions changed: rebind so each row's listeners get its new position
        adapter.notifyDataSetChanged();
    }
}
