/*
 * Lets the rows of the app set list be dragged up and down to reorder them; swiping is off. onMove
 * swaps entries of the activity's appSets list and notifies the adapter, and clearView rebinds the
 * whole list when the drag ends. Long-press dragging is disabled, so a drag starts only when code
 * calls startDrag on the ItemTouchHelper.
 */
package app.recycler.drag;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.main.homepage.addApplicationSetActivity;

import java.util.Collections;

/**
 * Reorders the apps of an app set by dragging a row's handle up or down.
 */
public final class AppSetDragCallback extends ItemTouchHelper.Callback {
    public final addApplicationSetActivity.AppSetAdapter adapter;

    public AppSetDragCallback(addApplicationSetActivity.AppSetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The swipe flags are 0, so onSwiped is never reached.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        // The list belongs to the screen that shows it
        addApplicationSetActivity activity = (addApplicationSetActivity) recyclerView.getContext();
        // A position of -1 (NO_POSITION) or one at or past the list's size rejects the move, so a
        // row that is changing during the drag cannot push the swap out of range.
        if (from < 0 || to < 0 || from >= activity.appSets.size() || to >= activity.appSets.size()) {
            return false;
        }
        Collections.swap(activity.appSets, from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    // The drag is started by the row's handle
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        adapter.notifyDataSetChanged();
    }
}
