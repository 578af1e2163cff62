package app.binding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the {@link RecyclerView} and {@link Toolbar} of a layout whose root is a
 * {@link CoordinatorLayout}.
 */
public final class RecyclerToolbarHolder {

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    /**
     * Both fields are final and set only here. The holder keeps whatever views it is given and
     * does not check them for null.
     */
    public RecyclerToolbarHolder(
            CoordinatorLayout coordinatorLayout,
            RecyclerView recyclerView,
            Toolbar toolbar
    ) {
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

}
