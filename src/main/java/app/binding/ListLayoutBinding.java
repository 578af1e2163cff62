package app.binding;

import emptyview.EmptyViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.myViews.recyclerview.NoHorizontalScrollRecyclerView;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.elderex.apps.myViews.scroll.XiaYiYeNestedScrollView;

import views.ViewFinder;
import app.layout.SingleViewBinding;
import errorview.ErrorLayoutBinding;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

// Shared binding holder: each factory inflates a different layout and each
// constructor fills the six slots in its own order.
public final class ListLayoutBinding {
  /**
   * Every constructor fills this slot, but with a different kind of view; only the factory that
   * built the binding tells which one it holds.
   */
  public final View root;

  /**
   * Declared as Object because it holds either a bound sub-layout or a plain view, depending on
   * the constructor; callers must cast to the type their factory passed.
   */
  public final Object emptyView;

  public final Object errorView;

  /**
   * Holds a ProgressBar in most constructors, but the item and button constructors put an
   * ImageView, a second view or a binding object here.
   */
  public final Object progressView;

  public final Object contentView;

  /**
   * In several factories this is not a footer at all: it receives the toolbar, a title TextView, a
   * scroll view or a SwipeRefreshLayout.
   */
  public final View footerView;

  /**
   * Used by inflateRandomApp: the toolbar goes into footerView, and the empty slot holds an
   * EmptyLayoutBinding rather than a View.
   */
  public ListLayoutBinding(ViewGroup root, Object emptyView, ErrorLayoutBinding errorView,
      ProgressBar progressView, RecyclerView contentView, View footerView) {
    this.root = root;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.progressView = progressView;
    this.contentView = contentView;
    this.footerView = footerView;
  }

  /**
   * Inflates with a null parent and no attach, so layout params from the XML root are not applied
   * until a caller adds the root to a container.
   */
  public static ListLayoutBinding inflateRandomApp(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.activity_random_app, null, false);
    // The id is updated just before each lookup, so when a lookup returns null the exception names
    // exactly that missing view.
    int id = R.id.layout_empty;
    View emptyLayout = ViewFinder.findChildViewById(R.id.layout_empty, view);
    if (emptyLayout != null) {
      EmptyViewBinding emptyBinding = EmptyViewBinding.bind(emptyLayout);
      id = R.id.layout_error;
      View errorLayout = ViewFinder.findChildViewById(R.id.layout_error, view);
      if (errorLayout != null) {
        ErrorLayoutBinding errorBinding = ErrorLayoutBinding.bind(errorLayout);
        id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, view);
        if (progressBar != null) {
          id = R.id.recyclerView;
          RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerView, view);
          if (recyclerView != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
            if (toolbar != null) {
              // The root is cast to CoordinatorLayout; if the layout's root element changes type,
              // this throws ClassCastException rather than the missing-view error.
              return new ListLayoutBinding((CoordinatorLayout) view, emptyBinding, errorBinding,
                  progressBar, recyclerView, toolbar);
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; getResourceName turns the recorded id into its
    // resource name for the message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Item layout inflated against the parent without attaching, so the caller (typically an
   * adapter) decides when it joins the hierarchy.
   */
  public static ListLayoutBinding inflateTopicSearchItem(LayoutInflater inflater, ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_topic_search, parent, false);
    // The icon, info and title ids come from the uCrop library's R class; they resolve only while
    // that library defines ids with these names.
    int id = R.id.icon;
    ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon, view);
    if (icon != null) {
      id = R.id.imageView17;
      // imageView17 is checked only for presence and is not kept in the binding.
      if ((ImageView) ViewFinder.findChildViewById(R.id.imageView17, view) != null) {
        id = R.id.info;
        TextView info = (TextView) ViewFinder.findChildViewById(R.id.info, view);
        if (info != null) {
          ConstraintLayout layout = (ConstraintLayout) view;
          id = R.id.pos;
          TextView pos = (TextView) ViewFinder.findChildViewById(R.id.pos, view);
          if (pos != null) {
            id = R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, view);
            if (title != null) {
              // The root layout is passed twice, once as root and once into the contentView
              // position of the six-argument constructor, so that slot holds the root, not a
              // child.
              return new ListLayoutBinding(layout, icon, info, layout, pos, title);
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * The result has no empty or error layout: progressBar goes into progressView, the
   * SmoothProgressBar into emptyView and the empty text into footerView.
   */
  public static ListLayoutBinding inflateComplain(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.fragment_complain, null, false);
    int id = R.id.progressBar;
    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, view);
    if (progressBar != null) {
      id = R.id.progressBarLoadMore;
      SmoothProgressBar loadMoreBar = (SmoothProgressBar) ViewFinder.findChildViewById(R.id.progressBarLoadMore, view);
      if (loadMoreBar != null) {
        id = R.id.recyclerview;
        NoHorizontalScrollRecyclerView recyclerView = (NoHorizontalScrollRecyclerView) ViewFinder.findChildViewById(
            R.id.recyclerview, view);
        if (recyclerView != null) {
          id = R.id.refreshLayout;
          SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.refreshLayout,
              view);
          if (refreshLayout != null) {
            id = R.id.text_empty;
            TextView emptyText = (TextView) ViewFinder.findChildViewById(R.id.text_empty, view);
            if (emptyText != null) {
              return new ListLayoutBinding((ConstraintLayout) view, progressBar, loadMoreBar, recyclerView,
                  refreshLayout, emptyText);
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ListLayoutBinding inflateUserSearchItem(LayoutInflater inflater, ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_user_search, parent, false);
    int id = R.id.ic_verify;
    ImageView verifyIcon = (ImageView) ViewFinder.findChildViewById(R.id.ic_verify, view);
    if (verifyIcon != null) {
      id = R.id.icon;
      ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon,
          view);
      if (icon != null) {
        id = R.id.info;
        TextView info = (TextView) ViewFinder.findChildViewById(R.id.info, view);
        if (info != null) {
          ConstraintLayout layout = (ConstraintLayout) view;
          id = R.id.name;
          TextView name = (TextView) ViewFinder.findChildViewById(R.id.name, view);
          if (name != null) {
            // As in the topic item, the root layout fills a second slot (contentView) alongside
            // root.
            return new ListLayoutBinding(layout, verifyIcon, icon, info, layout, name);
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Uses the constructor that puts errorBinding into emptyView and the SwipeRefreshLayout into
   * errorView, so slot names do not match their contents here.
   */
  public static ListLayoutBinding inflateRecommend(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.fragment_recommend, null, false);
    int id = R.id.layout_error;
    View errorLayout = ViewFinder.findChildViewById(R.id.layout_error, view);
    if (errorLayout != null) {
      ErrorLayoutBinding errorBinding = ErrorLayoutBinding.bind(errorLayout);
      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.linearLayout, view);
      if (linearLayout != null) {
        id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, view);
        if (progressBar != null) {
          id = R.id.refresh_layout;
          SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.refresh_layout,
              view);
          if (refreshLayout != null) {
            id = R.id.scrollView;
            XiaYiYeNestedScrollView scrollView = (XiaYiYeNestedScrollView) ViewFinder.findChildViewById(
                R.id.scrollView, view);
            if (scrollView != null) {
              return new ListLayoutBinding((ConstraintLayout) view, errorBinding, linearLayout, progressBar,
                  refreshLayout, scrollView);
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ListLayoutBinding inflateListTop50(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.fragment_list_top_50, null, false);
    int id = R.id.layout_empty;
    View emptyLayout = ViewFinder.findChildViewById(R.id.layout_empty, view);
    // Labelled block: the inner checks on the empty layout report their own missing id, while
    // misses after it break out to report the outer id.
    missingId: {
      if (emptyLayout != null) {
        int innerId = R.id.emptyText;
        // These two children are looked up inside emptyLayout, not the whole view, so only views
        // nested in the empty layout count.
        if ((TextView) ViewFinder.findChildViewById(R.id.emptyText, emptyLayout) != null) {
          innerId = R.id.ic_empty;
          if ((ImageView) ViewFinder.findChildViewById(R.id.ic_empty, emptyLayout) != null) {
            // The 13 is passed through to SingleViewBinding unchanged; the binding only keeps the
            // root ConstraintLayout, not the two children just checked.
            SingleViewBinding emptyBinding = new SingleViewBinding((ConstraintLayout) emptyLayout, 13);
            id = R.id.layout_error;
            View errorLayout = ViewFinder.findChildViewById(R.id.layout_error, view);
            if (errorLayout != null) {
              ErrorLayoutBinding errorBinding = ErrorLayoutBinding.bind(errorLayout);
              id = R.id.progressBar;
              ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, view);
              if (progressBar != null) {
                id = R.id.recyclerView;
                loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(
                    R.id.recyclerView, view);
                if (recyclerView != null) {
                  id = R.id.refresh_layout;
                  SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(
                      R.id.refresh_layout, view);
                  if (refreshLayout != null) {
                    return new ListLayoutBinding((ConstraintLayout) view, emptyBinding, errorBinding, progressBar,
                        recyclerView, refreshLayout);
                  }
                }
              }
            }
            // Leaves the block so the failure after the empty layout is reported with id, not
            // innerId.
            break missingId;
          }
        }
        // Resolves the name through emptyLayout, since innerId belongs to a child of that
        // sub-layout.
        String resourceName = emptyLayout.getResources().getResourceName(innerId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Same lookup order as inflateUserList but with a plain RecyclerView and a progress text instead
   * of a refresh layout; the text ends up in footerView.
   */
  public static ListLayoutBinding inflateUpdate(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.fragment_update, null, false);
    int id = R.id.layout_empty;
    View emptyLayout = ViewFinder.findChildViewById(R.id.layout_empty, view);
    if (emptyLayout != null) {
      EmptyStateBinding emptyBinding = EmptyStateBinding.bind(emptyLayout);
      id = R.id.layout_error;
      View errorLayout = ViewFinder.findChildViewById(R.id.layout_error, view);
      if (errorLayout != null) {
        ErrorLayoutBinding errorBinding = ErrorLayoutBinding.bind(errorLayout);
        id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, view);
        if (progressBar != null) {
          id = R.id.recyclerView;
          RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerView, view);
          if (recyclerView != null) {
            id = R.id.text_progress;
            TextView progressText = (TextView) ViewFinder.findChildViewById(R.id.text_progress, view);
            if (progressText != null) {
              return new ListLayoutBinding((ConstraintLayout) view, emptyBinding, errorBinding, progressBar,
                  recyclerView, progressText);
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ListLayoutBinding inflateUserList(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.fragment_user_list, null, false);
    int id = R.id.layout_empty;
    View emptyLayout = ViewFinder.findChildViewById(R.id.layout_empty, view);
    if (emptyLayout != null) {
      EmptyStateBinding emptyBinding = EmptyStateBinding.bind(emptyLayout);
      id = R.id.layout_error;
      View errorLayout = ViewFinder.findChildViewById(R.id.layout_error, view);
      if (errorLayout != null) {
        ErrorLayoutBinding errorBinding = ErrorLayoutBinding.bind(errorLayout);
        id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, view);
        if (progressBar != null) {
          id = R.id.recyclerView;
          loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(R.id.recyclerView,
              view);
          if (recyclerView != null) {
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.refresh_layout,
                view);
            if (refreshLayout != null) {
              return new ListLayoutBinding((ConstraintLayout) view, emptyBinding, errorBinding, progressBar,
                  recyclerView, refreshLayout);
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Stores errorBinding in emptyView and refreshLayout in errorView; readers of inflateRecommend
   * must use those slots.
   */
  public ListLayoutBinding(ConstraintLayout root, ErrorLayoutBinding errorBinding, LinearLayout linearLayout,
      ProgressBar progressBar, SwipeRefreshLayout refreshLayout, XiaYiYeNestedScrollView scrollView) {
    this.root = root;
    this.emptyView = errorBinding;
    this.contentView = linearLayout;
    this.progressView = progressBar;
    this.errorView = refreshLayout;
    this.footerView = scrollView;
  }

  /**
   * Never assigns from the first parameter; root comes from rootLayout instead.
   */
  public ListLayoutBinding(ConstraintLayout layout, View leadingView, View secondView, ConstraintLayout rootLayout,
      TextView labelText, TextView infoText, TextView titleText) {
    this.emptyView = leadingView;
    this.progressView = secondView;
    this.root = rootLayout;
    this.contentView = labelText;
    this.errorView = infoText;
    this.footerView = titleText;
  }

  public ListLayoutBinding(ConstraintLayout layout, View leadingView, ImageView imageView, View middleView,
      ConstraintLayout rootLayout, TextView labelText, TextView titleText) {
    this.emptyView = leadingView;
    this.progressView = imageView;
    this.contentView = middleView;
    this.root = rootLayout;
    this.errorView = labelText;
    this.footerView = titleText;
  }

  /**
   * Here root holds the ImageButton, not the ConstraintLayout, which is ignored, so root is not
   * the inflated root view.
   */
  public ListLayoutBinding(ConstraintLayout layout, ImageButton button, TextView textView, Object binding,
      View mainView, View secondaryView, Toolbar toolbar) {
    this.root = button;
    this.emptyView = textView;
    this.progressView = binding;
    this.contentView = mainView;
    this.errorView = secondaryView;
    this.footerView = toolbar;
  }

  public ListLayoutBinding(ConstraintLayout root, ProgressBar progressBar, SmoothProgressBar loadMoreBar,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView emptyText) {
    this.root = root;
    this.progressView = progressBar;
    this.emptyView = loadMoreBar;
    this.contentView = recyclerView;
    this.errorView = refreshLayout;
    this.footerView = emptyText;
  }

  /**
   * Shuffles slots: errorBinding goes into contentView and the RecyclerView into footerView, while
   * the refresh layout lands in errorView.
   */
  public ListLayoutBinding(ConstraintLayout root, Object emptyBinding, ErrorLayoutBinding errorBinding,
      ProgressBar progressBar, loadMoreRecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.emptyView = emptyBinding;
    this.contentView = errorBinding;
    this.progressView = progressBar;
    this.footerView = recyclerView;
    this.errorView = refreshLayout;
  }

  /**
   * General fallback that stores its arguments in parameter order.
   */
  public ListLayoutBinding(ConstraintLayout root, Object leading, View secondView, View thirdView, View fourthView,
      View lastView) {
    this.root = root;
    this.emptyView = leading;
    this.progressView = secondView;
    this.contentView = thirdView;
    this.errorView = fourthView;
    this.footerView = lastView;
  }
}
