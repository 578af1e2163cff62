package base;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Common base of the app's fragments. A fragment loads its data lazily: the hosting pager calls
 * onSelected() when the page is selected, and a host without a pager calls onLazyLoad() itself.
 * A load asked for before the view exists only sets the subclass's flag, and the subclass replays
 * it in onViewCreated.
 */
public class BaseFragment extends Fragment {
    public BaseActivity context;
    public BaseActivity activity;

    // Lazy-load flags; each subclass uses the one its load hook checks.
    public boolean loaded;
    public boolean dataLoaded;
    public boolean prepared;
    public boolean shown;
    public boolean lazyLoaded;
    public boolean isVisibleToUser;
    public boolean setupPending;

    /**
     * Increments on each construction, so ids count up from 0 in creation order and are not reset
     * while the process lives.
     */
    private static long nextItemId;
    // A stable id, unique per fragment, for pager adapters.
    public final long itemId = nextItemId++;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseActivity, so every host must
        // extend it.
        this.context = (BaseActivity) context;
        this.activity = (BaseActivity) context;
    }

    // Called when this page of the host's pager is selected.
    public void onSelected() {
        onLazyLoad();
    }

    // Other names the page listeners use for onSelected.
    public void onPageVisible() {
        onSelected();
    }

    public void onShown() {
        onSelected();
    }

    // The load hook. Subclasses override it under one of the names below; only one is overridden.
    public void onLazyLoad() {
        // Every hook is called in this order; because the others are empty, the order only matters
        // if two are overridden.
        lazyLoad();
        loadIfNeeded();
        ensureDataLoaded();
        init();
        onShow();
        loadMore();
    }

    public void lazyLoad() {
    }

    public void loadIfNeeded() {
    }

    public void ensureDataLoaded() {
    }

    public void init() {
    }

    public void onShow() {
    }

    public void loadMore() {
    }
}
