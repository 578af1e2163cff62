package app.recycler.drag;

/**
 * Marks an adapter whose items can be reordered by dragging; the drag is started by the adapter's
 * own touch or long-click handling through its ItemTouchHelper.
 */
public interface DragListener {
}
