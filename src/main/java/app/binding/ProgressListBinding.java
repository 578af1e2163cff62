/*
 * Holds the views of a list screen: a progress bar, a smooth load-more bar, a list, a
 * pull-to-refresh layout, a status text and a toolbar. There is no factory, so callers pass
 * already-found views to the constructor.
 */
package app.binding;

public final class ProgressListBinding {
  public final android.widget.ProgressBar progressBar;

  public final fr.castorflex.android.smoothprogressbar.SmoothProgressBar smoothProgressBar;

  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  public final android.widget.TextView statusText;

  public final androidx.appcompat.widget.Toolbar toolbar;

  // The refresh layout, the empty text and the load-more bar under the names the screen uses.
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh;
  public final android.widget.TextView emptyView;
  public final fr.castorflex.android.smoothprogressbar.SmoothProgressBar loadingLayout;

  /**
   * refresh, emptyView and loadingLayout are the same objects as refreshLayout, statusText and
   * smoothProgressBar. A change through either name shows under both.
   */
  public ProgressListBinding(
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      android.widget.ProgressBar progressBar,
      fr.castorflex.android.smoothprogressbar.SmoothProgressBar smoothProgressBar,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
      android.widget.TextView statusText, androidx.appcompat.widget.Toolbar toolbarBind) {
    this.progressBar = progressBar;
    this.smoothProgressBar = smoothProgressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusText = statusText;
    this.toolbar = toolbarBind;
    this.refresh = refreshLayout;
    this.emptyView = statusText;
    this.loadingLayout = smoothProgressBar;
  }
}
