/*
 * Wraps the views of several list screens and list items in one class. Each static factory
 * inflates its layout, looks up the required views one by one and hands them to the constructor
 * whose parameter types match. Overload resolution, not the factory's name, decides which
 * constructor runs. Every constructor fills the six final slots plus the alias fields its callers
 * read, sometimes choosing aliases by instanceof checks on the arguments; any alias a layout lacks
 * stays null. menuOf rewraps error layouts as MenuBinder objects.
 */
package app.binding;

import emptyview.EmptyViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.myViews.recyclerview.NoHorizontalScrollRecyclerView;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.elderex.apps.myViews.scroll.XiaYiYeNestedScrollView;

import views.ViewFinder;
import app.menu.MenuBinder;
import app.holder.EmptyStateView;
import errorview.ErrorLayoutBinding;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

// Shared binding holder: each factory inflates a different layout and each
// constructor fills the six slots in its own order.
public final class ListLayoutBinding {
  /**
   * Every constructor stores a ViewGroup here (a ConstraintLayout in all but the first), which
   * getRoot's cast depends on.
   */
  public final View root;

  /**
   * Object because some constructors store bindings here (EmptyStateBinding, StateViewBinding,
   * ErrorLayoutBinding) and others plain views. Slot names do not tell what a slot holds:
   * fragment_complain's load-more bar ends up in emptyView.
   */
  public final Object emptyView;

  public final Object errorView;

  public final Object progressView;

  public final Object contentView;

  public final View footerView;

  // The views under the names the screens use; each constructor fills those its layouts have,
  // the others stay null.
  public Object emptyBinding;
  public Object errorBinding;
  public Object emptyState;
  /**
   * progressBar, recyclerView and toolbar are typed View because constructors put unrelated views
   * in them. Depending on the layout, the toolbar alias holds a Toolbar, a scroll view, a TextView
   * or the list itself.
   */
  public View progressBar;
  public View recyclerView;
  public View toolbar;
  public ConstraintLayout rootView;
  public ConstraintLayout rootLayout;
  public ConstraintLayout content;
  public ConstraintLayout layout;
  public ConstraintLayout itemLayout;
  public StateViewBinding stateView;
  /**
   * stateLayout is set only by the fragment_user_list and fragment_list_top_50 constructor, which
   * binds it from layout_empty.
   */
  public StateViewBinding stateLayout;
  public EmptyViewBinding emptyLayout;
  public MenuBinder menu;
  public MenuBinder menuBinder;
  public MenuBinder menuBinding;
  /**
   * Set when a constructor receives an error layout or MenuBinder it can wrap or keep; null
   * otherwise.
   */
  public MenuBinder errorLayout;
  public loadMoreRecyclerView loadMoreList;
  public loadMoreRecyclerView loadMoreView;
  public SwipeRefreshLayout refreshLayout;
  public SwipeRefreshLayout swipeRefresh;
  public SwipeRefreshLayout swipeRefreshLayout;
  public LinearLayout container;
  public LinearLayout contentLayout;
  public LinearLayout listContainer;
  public LinearLayout agreementLayout;
  public TextView emptyText;
  public TextView statusText;
  public TextView badgeView;
  public TextView textBlock;
  public TextView titleView;
  public SmoothProgressBar loadMoreBar;
  public SmoothProgressBar smoothProgressBar;
  public ImageButton agreeButton;
  public ImageButton clearButton;
  public ImageButton moreButton;
  public MaterialButton loginButton;
  public EditText searchEdit;
  public EditText memberInput;
  public EditText phoneInput;
  public EditText passwordInput;

  // The error layout as the MenuBinder the screens cast it to: root, retry button, toolbar.
  private static MenuBinder menuOf(ErrorLayoutBinding error) {
    // Builds a new MenuBinder on each call, passing error.root for both of the first two
    // parameters. error must not be null, since reading error.root from null throws
    // NullPointerException. Each constructor calls it at most once and shares that one instance
    // among its alias names.
    return new MenuBinder(error.root, error.root, error.retryButton, error.toolbar);
  }

  public ViewGroup getRoot() {
    // The cast holds for every constructor, since each stores a ViewGroup or ConstraintLayout in
    // root.
    return (ViewGroup) root;
  }

  // Factory names the screens call.
  public static ListLayoutBinding inflate(LayoutInflater inflater) {
    // The plain inflate name gives the fragment_list_top_50 binding.
    return inflateListTop50(inflater);
  }

  public static ListLayoutBinding inflateFragmentListTop50(LayoutInflater inflater) {
    return inflateListTop50(inflater);
  }

  public static ListLayoutBinding inflateFragmentUserList(LayoutInflater inflater) {
    return inflateUserList(inflater);
  }

  public static ListLayoutBinding inflateFragmentUpdate(LayoutInflater inflater) {
    return inflateUpdate(inflater);
  }

  public static ListLayoutBinding inflateFragmentComplain(LayoutInflater inflater) {
    return inflateComplain(inflater);
  }

  public static ListLayoutBinding inflateFragmentRecommend(LayoutInflater inflater) {
    return inflateRecommend(inflater);
  }

  /**
   * The item forwarders pass the parent through so the row gets its layout params.
   */
  public static ListLayoutBinding inflateItemTopicSearch(LayoutInflater inflater, ViewGroup parent) {
    return inflateTopicSearchItem(inflater, parent);
  }

  public static ListLayoutBinding inflateItemUserSearch(LayoutInflater inflater, ViewGroup parent) {
    return inflateUserSearchItem(inflater, parent);
  }

  /**
   * Reached from inflateRandomApp and inflateUpdate. The more specific fragment_list constructor
   * needs a loadMoreRecyclerView and a SwipeRefreshLayout, which these layouts do not pass.
   */
  public ListLayoutBinding(ViewGroup root, Object emptyView, ErrorLayoutBinding errorView,
      ProgressBar progressView, RecyclerView contentView, View footerView) {
    this.root = root;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.progressView = progressView;
    this.contentView = contentView;
    this.footerView = footerView;
    // activity_random_app and fragment_update.
    this.emptyBinding = emptyView;
    this.emptyState = emptyView;
    // Non-null for fragment_update, whose empty binding is a StateViewBinding.
    this.stateView = emptyView instanceof StateViewBinding ? (StateViewBinding) emptyView : null;
    // Reads errorView.root inside menuOf, so a null error binding throws here.
    this.errorBinding = menuOf(errorView);
    this.menuBinder = (MenuBinder) this.errorBinding;
    this.progressBar = progressView;
    this.recyclerView = contentView;
    this.toolbar = footerView;
    // fragment_update passes its text_progress TextView and gets statusText. activity_random_app
    // passes a Toolbar, which is a ViewGroup, so statusText stays null.
    this.statusText = footerView instanceof TextView ? (TextView) footerView : null;
  }

  /**
   * id always names the view about to be looked up, and each successful find moves it on. When a
   * lookup returns null, control falls out of the nested ifs to the throw below, with id naming
   * the first missing view. For example, if layout_empty and layout_error exist but progressBar
   * does not, id is R.id.progressBar and the message names it. The other factories follow the same
   * chain.
   */
  public static ListLayoutBinding inflateRandomApp(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.activity_random_app, null, false);
    int id = R.id.layout_empty;
    View emptyLayout = ViewFinder.findChildViewById(R.id.layout_empty, view);
    if (emptyLayout != null) {
      // Binding happens as soon as layout_empty is found; a later missing view still throws and
      // discards it.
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
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
            if (toolbar != null) {
              // Unlike the other factories, the root here must be a CoordinatorLayout; the first
              // constructor accepts it as a ViewGroup.
              return new ListLayoutBinding((CoordinatorLayout) view, emptyBinding, errorBinding,
                  progressBar, recyclerView, toolbar);
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ListLayoutBinding inflateTopicSearchItem(LayoutInflater inflater, ViewGroup parent) {
    // The parent supplies layout params while attachToRoot false leaves adding the row to the
    // caller, as a RecyclerView adapter requires.
    View view = inflater.inflate(R.layout.item_topic_search, parent, false);
    int id = R.id.icon;
    ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon, view);
    if (icon != null) {
      id = R.id.imageView17;
      // imageView17 must exist, or the factory throws, but it is not kept in the binding.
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
              // Resolves to the last constructor (ConstraintLayout, Object, then four Views). icon
              // goes to emptyView and emptyBinding, info to progressBar, the root again to
              // recyclerView, pos to errorBinding and title to toolbar. emptyText and moreButton
              // stay null because icon is neither a TextView nor an ImageButton, and refreshLayout
              // stays null because the fourth view is a ConstraintLayout.
              return new ListLayoutBinding(layout, icon, info, layout, pos, title);
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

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
              // Matches both the complain constructor and the generic last one; Java picks the
              // complain one because ProgressBar and SmoothProgressBar are more specific than
              // Object and View.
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
            // Also resolves to the last constructor: verifyIcon goes to emptyBinding, icon to
            // progressBar, info to recyclerView, the root to errorBinding and name to toolbar.
            return new ListLayoutBinding(layout, verifyIcon, icon, info, layout, name);
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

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
              // Resolves to the fragment_recommend constructor, which beats the last one because
              // its second parameter is an ErrorLayoutBinding rather than Object.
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
    // There are two throw paths. A missing emptyText or ic_empty inside layout_empty throws in
    // this block with innerId, named through emptyLayout's resources. A missing layout_empty
    // itself, or any later view, leaves the block and throws below with id. Trace: if layout_empty
    // is complete but refresh_layout is absent, id is R.id.refresh_layout, break missingId runs,
    // and the outer message names refresh_layout.
    missingId: {
      if (emptyLayout != null) {
        int innerId = R.id.emptyText;
        if ((TextView) ViewFinder.findChildViewById(R.id.emptyText, emptyLayout) != null) {
          innerId = R.id.ic_empty;
          if ((ImageView) ViewFinder.findChildViewById(R.id.ic_empty, emptyLayout) != null) {
            // Built only after both inner views are confirmed; layout_empty's root must be a
            // ConstraintLayout.
            EmptyStateView emptyBinding = new EmptyStateView((ConstraintLayout) emptyLayout, 13);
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
                    // Resolves to the fragment_list constructor, since loadMoreRecyclerView and
                    // SwipeRefreshLayout are more specific than the first constructor's
                    // RecyclerView and View.
                    return new ListLayoutBinding((ConstraintLayout) view, emptyBinding, errorBinding, progressBar,
                        recyclerView, refreshLayout);
                  }
                }
              }
            }
            // Reached when a view after the empty layout is missing; skipping the inner throw
            // makes the message use id rather than innerId.
            break missingId;
          }
        }
        String resourceName = emptyLayout.getResources().getResourceName(innerId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ListLayoutBinding inflateUpdate(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.fragment_update, null, false);
    int id = R.id.layout_empty;
    View emptyLayout = ViewFinder.findChildViewById(R.id.layout_empty, view);
    if (emptyLayout != null) {
      // Binding the empty area as a StateViewBinding is what lets the first constructor fill
      // stateView.
      StateViewBinding emptyBinding = StateViewBinding.bind(emptyLayout);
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
              // Goes to the first constructor, where text_progress fills footerView, toolbar and
              // statusText.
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
    // Like inflateRandomApp except for three things: a ConstraintLayout root, a
    // loadMoreRecyclerView list, and refresh_layout in place of the toolbar. Those types route it
    // to the fragment_list constructor.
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
   * The slot order differs from the first constructor. emptyView holds the raw ErrorLayoutBinding
   * and errorView the refresh layout, while the alias emptyBinding holds the MenuBinder wrapper.
   * footerView and the toolbar alias both hold the scroll view.
   */
  public ListLayoutBinding(ConstraintLayout root, ErrorLayoutBinding errorBinding, LinearLayout linearLayout,
      ProgressBar progressBar, SwipeRefreshLayout refreshLayout, XiaYiYeNestedScrollView scrollView) {
    this.root = root;
    this.emptyView = errorBinding;
    this.contentView = linearLayout;
    this.progressView = progressBar;
    this.errorView = refreshLayout;
    this.footerView = scrollView;
    // fragment_recommend: the error layout is kept as a MenuBinder, the LinearLayout holds the lists.
    this.rootView = root;
    this.rootLayout = root;
    this.emptyBinding = menuOf(errorBinding);
    this.menuBinding = (MenuBinder) this.emptyBinding;
    this.errorBinding = refreshLayout;
    this.container = linearLayout;
    this.contentLayout = linearLayout;
    this.listContainer = linearLayout;
    this.progressBar = progressBar;
    this.toolbar = scrollView;
    this.refreshLayout = refreshLayout;
    this.swipeRefresh = refreshLayout;
    this.swipeRefreshLayout = refreshLayout;
  }

  /**
   * root, rootView and itemLayout all take rootLayout, the fourth argument.
   */
  public ListLayoutBinding(ConstraintLayout layout, View leadingView, View secondView, ConstraintLayout rootLayout,
      TextView labelText, TextView infoText, TextView titleText) {
    this.emptyView = leadingView;
    this.progressView = secondView;
    this.root = rootLayout;
    this.contentView = labelText;
    this.errorView = infoText;
    this.footerView = titleText;
    // List items (item_coin_history, item_app_review): title, text block and badge by name too.
    this.rootView = rootLayout;
    this.itemLayout = rootLayout;
    this.emptyBinding = leadingView;
    this.progressBar = secondView;
    this.recyclerView = labelText;
    this.errorBinding = infoText;
    this.toolbar = titleText;
    // Null unless leadingView is a TextView.
    this.badgeView = leadingView instanceof TextView ? (TextView) leadingView : null;
    this.textBlock = labelText;
    this.titleView = titleText;
  }

  /**
   * root and rootView take rootLayout, the fifth argument; the ImageView goes to progressView and
   * progressBar.
   */
  public ListLayoutBinding(ConstraintLayout layout, View leadingView, ImageView imageView, View middleView,
      ConstraintLayout rootLayout, TextView labelText, TextView titleText) {
    this.emptyView = leadingView;
    this.progressView = imageView;
    this.contentView = middleView;
    this.root = rootLayout;
    this.errorView = labelText;
    this.footerView = titleText;
    // List item (item_notify_system): each slot keeps its view under the slot's caller name.
    this.rootView = rootLayout;
    this.emptyBinding = leadingView;
    this.progressBar = imageView;
    this.recyclerView = middleView;
    this.errorBinding = labelText;
    this.toolbar = titleText;
  }

  /**
   * Here root holds the ConstraintLayout, the inflated root view; the ImageButton is kept as
   * agreeButton and clearButton.
   */
  public ListLayoutBinding(ConstraintLayout layout, ImageButton button, TextView textView, Object binding,
      View mainView, View secondaryView, Toolbar toolbar) {
    this.root = layout;
    this.emptyView = textView;
    this.progressView = binding;
    this.contentView = mainView;
    this.errorView = secondaryView;
    this.footerView = toolbar;
    // Login (agree button, login button, member and password inputs) and topic search (clear
    // button, search box, error layout, list, refresh layout) screens.
    this.emptyBinding = textView;
    // Null whenever binding is not a View.
    this.progressBar = binding instanceof View ? (View) binding : null;
    this.recyclerView = mainView;
    this.errorBinding = secondaryView;
    this.toolbar = toolbar;
    this.agreeButton = button;
    this.clearButton = button;
    // MaterialButton and EditText are both TextViews, so either fits this parameter. The
    // instanceof checks fill loginButton for a MaterialButton and searchEdit for an EditText,
    // leaving the other null. agreementLayout versus errorLayout, and passwordInput versus
    // refreshLayout, are chosen the same way.
    this.loginButton = textView instanceof MaterialButton ? (MaterialButton) textView : null;
    this.searchEdit = textView instanceof EditText ? (EditText) textView : null;
    this.agreementLayout = binding instanceof LinearLayout ? (LinearLayout) binding : null;
    this.errorLayout = binding instanceof ErrorLayoutBinding ? menuOf((ErrorLayoutBinding) binding) : null;
    this.memberInput = mainView instanceof EditText ? (EditText) mainView : null;
    // phoneInput is the same EditText as memberInput.
    this.phoneInput = this.memberInput;
    this.passwordInput = secondaryView instanceof EditText ? (EditText) secondaryView : null;
    this.refreshLayout = secondaryView instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) secondaryView : null;
    this.swipeRefresh = this.refreshLayout;
    this.swipeRefreshLayout = this.refreshLayout;
  }

  public ListLayoutBinding(ConstraintLayout root, ProgressBar progressBar, SmoothProgressBar loadMoreBar,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView emptyText) {
    this.root = root;
    this.progressView = progressBar;
    this.emptyView = loadMoreBar;
    this.contentView = recyclerView;
    this.errorView = refreshLayout;
    this.footerView = emptyText;
    // fragment_complain: the SmoothProgressBar is the load-more bar, the text the empty notice.
    this.rootView = root;
    // The load-more bar sits under emptyBinding, and the empty text under toolbar as well as
    // emptyText.
    this.emptyBinding = loadMoreBar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.errorBinding = refreshLayout;
    this.toolbar = emptyText;
    this.emptyText = emptyText;
    this.loadMoreBar = loadMoreBar;
    this.smoothProgressBar = loadMoreBar;
    this.refreshLayout = refreshLayout;
    this.swipeRefresh = refreshLayout;
    this.swipeRefreshLayout = refreshLayout;
  }

  public ListLayoutBinding(ConstraintLayout root, Object emptyBinding, ErrorLayoutBinding errorBinding,
      ProgressBar progressBar, loadMoreRecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.emptyView = emptyBinding;
    // contentView gets the error binding and footerView the list; errorView is assigned last, with
    // the refresh layout.
    this.contentView = errorBinding;
    this.progressView = progressBar;
    this.footerView = recyclerView;
    // fragment_user_list and fragment_list_top_50: the list is the footer slot, and the empty and
    // error layouts are also kept as the bindings the screens cast them to.
    this.rootView = root;
    this.rootLayout = root;
    this.content = root;
    this.layout = root;
    this.emptyState = emptyBinding;
    // layout_empty is looked up again from root and bound twice more, as a StateViewBinding and as
    // an EmptyViewBinding. The passed emptyBinding survives only as emptyView and emptyState. Both
    // factories that reach this constructor have already required layout_empty.
    View emptyRoot = ViewFinder.findChildViewById(R.id.layout_empty, root);
    this.stateView = StateViewBinding.bind(emptyRoot);
    this.stateLayout = this.stateView;
    this.emptyBinding = this.stateView;
    this.emptyLayout = EmptyViewBinding.bind(emptyRoot);
    this.errorBinding = refreshLayout;
    this.menu = menuOf(errorBinding);
    this.menuBinder = this.menu;
    this.menuBinding = this.menu;
    this.errorLayout = this.menu;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.loadMoreList = recyclerView;
    this.loadMoreView = recyclerView;
    this.toolbar = recyclerView;
    this.refreshLayout = refreshLayout;
    this.swipeRefresh = refreshLayout;
    this.swipeRefreshLayout = refreshLayout;
    this.errorView = refreshLayout;
  }

  public ListLayoutBinding(ConstraintLayout root, Object leading, View secondView, View thirdView, View fourthView,
      View lastView) {
    this.root = root;
    this.emptyView = leading;
    this.progressView = secondView;
    this.contentView = thirdView;
    this.errorView = fourthView;
    this.footerView = lastView;
    // Activities and list items: the slots hold the views under the names the callers use.
    this.rootView = root;
    this.rootLayout = root;
    this.emptyBinding = leading;
    this.progressBar = secondView;
    this.recyclerView = thirdView;
    this.errorBinding = fourthView;
    this.toolbar = lastView;
    // Aliases are chosen by type: a MenuBinder first argument sets errorLayout, an ImageButton
    // sets moreButton, and a TextView sets emptyText. A loadMoreRecyclerView third view sets
    // loadMoreView, and a SwipeRefreshLayout fourth view sets the three refresh names. Everything
    // else stays null.
    this.errorLayout = leading instanceof MenuBinder ? (MenuBinder) leading : null;
    this.moreButton = leading instanceof ImageButton ? (ImageButton) leading : null;
    this.emptyText = leading instanceof TextView ? (TextView) leading : null;
    this.loadMoreView = thirdView instanceof loadMoreRecyclerView ? (loadMoreRecyclerView) thirdView : null;
    this.refreshLayout = fourthView instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) fourthView : null;
    this.swipeRefresh = this.refreshLayout;
    this.swipeRefreshLayout = this.refreshLayout;
  }
}
