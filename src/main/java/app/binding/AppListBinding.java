/*
 * One holder class serves several unrelated layouts. Three static factories each inflate a layout
 * and look up its required children by id in a fixed order; if one is not found, they throw a
 * NullPointerException naming that id. The views they find go to one of nine overloaded
 * constructors, which Java picks by the arguments' static types. Every constructor fills the seven
 * final generic fields, but the mapping differs from one constructor to the next, so the same
 * field holds different kinds of view. Most constructors also set named public aliases, and any
 * alias a constructor skips stays null.
 */
package app.binding;

import views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.myViews.recyclerview.NoHorizontalScrollRecyclerView;

import app.menu.MenuBinder;
import errorview.ErrorLayoutBinding;
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * Holder shared by several layouts; each constructor fills the same fields with the views of its layout.
 */
public final class AppListBinding {
    /**
     * This field is typed Object because some constructors store a binding object here rather than
     * a view: the devices path puts its EmptyStateBinding here, and the topic-list constructor
     * puts its MenuBinder here. Callers must cast according to the constructor that built the
     * binding.
     */
    @NonNull public final Object linearLayout;
    @NonNull public final View button;
    /**
     * In the devices path this field holds the MenuBinder. Elsewhere it holds a Chip, an image
     * view, a layout, a progress bar or an untyped empty-state argument.
     */
    @NonNull public final Object chip;
    @NonNull public final View chipGroup;
    @NonNull public final View layout1;
    @NonNull public final View layout2;
    /**
     * This field holds a RecyclerView only in some constructors. In the devices path and the
     * topic-list constructor it holds the SwipeRefreshLayout, in the folder-browse constructor the
     * Toolbar, and in the item constructors a ConstraintLayout.
     */
    @NonNull public final View recyclerView;

    // The views under the names the screens use; each constructor fills those its layouts have,
    // the others stay null.
    public View root;
    public View title;
    public View icon;
    public View info;
    public View name;
    public View signature;
    public View verifyIcon;
    public View layout;
    public View container;
    public View content;
    public View contentLayout;
    public View deviceContainer;
    public View brandContainer;
    public View deviceList;
    public View rating;
    public View size;
    public View type;
    public View list;
    public View emptyText;
    /**
     * In the devices path this holds the EmptyStateBinding, while the topic-list constructor
     * stores a TextView here.
     */
    public Object emptyView;
    public View progressBar;
    public View loading;
    public View loadingBar;
    public View smoothProgressBar;
    public View refreshLayout;
    public View swipeRefresh;
    public View swipeRefreshLayout;
    public View toolbar;
    public View userList;
    public View editText;
    public View edittext;
    public View searchInput;
    public View ratingText;
    public View fab;
    public View actionButton;
    public View topicList;
    public View topicsLayout;
    /**
     * Only the item_header_square constructor sets this field; every other constructor leaves it
     * null.
     */
    public MaterialButton expandButton;
    public Object emptyState;
    public Object emptyLayout;
    public Object emptyBinding;
    public Object layoutEmpty;
    /**
     * The type stored here depends on the constructor. The Object/ViewGroup constructor stores an
     * ErrorLayoutBinding here when its third argument is a MenuBinder. The topic-list constructor
     * stores the MenuBinder itself.
     */
    public Object errorLayout;
    public Object menuBinder;

    // Factory name the search screen calls: item_search_recommend_app.
    @NonNull
    public static AppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The call is forwarded unchanged, so the binding gets the item_search_recommend_app
        // mapping and throws the same exception when a view is missing.
        return inflateSearchRecommend(inflater, parent);
    }

    /**
     * The generic fields are filled by matching name, so the Chip and ChipGroup land in chip and
     * chipGroup.
     */
    public AppListBinding(LinearLayout layout, MaterialButton button, Chip chip, ChipGroup group,
            ConstraintLayout layout1, ConstraintLayout layout2, RecyclerView view) {
        this.linearLayout = layout;
        this.button = button;
        this.chip = chip;
        this.chipGroup = group;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.recyclerView = view;
        // item_header_square: the "more" button, the topic list and its header.
        this.root = layout;
        this.expandButton = button;
        this.topicList = view;
        this.topicsLayout = layout1;
    }

    @NonNull
    public static AppListBinding inflateSearchRecommend(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_search_recommend_app, parent, false);
        // Each lookup sets i before it runs. When a lookup comes back null, the nested ifs fall
        // through with i still holding that id, and the throw below reports it. The imageView and
        // view lookups only check that those views exist; neither view reaches the binding.
        int i = R.id.group;
        TextView tvGroup = (TextView) ViewFinder.findChildViewById(i, view);
        if (tvGroup != null) {
            i = R.id.icon;
            ShapeableImageView ivAppIcon = (ShapeableImageView) ViewFinder.findChildViewById(i, view);

            if (ivAppIcon != null) {
                i = R.id.imageView;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(i, view);
                if (imageView != null) {

                    i = R.id.rating;
                    TextView tvRating = (TextView) ViewFinder.findChildViewById(i, view);

                    if (tvRating != null) {
                        i = R.id.size;
                        TextView tvSize = (TextView) ViewFinder.findChildViewById(i, view);

                        if (tvSize != null) {
                            i = R.id.title;
                            TextView tvAppTitle = (TextView) ViewFinder.findChildViewById(i, view);

                            if (tvAppTitle != null) {
                                i = R.id.view;
                                View viewSpacer = ViewFinder.findChildViewById(i, view);
                                if (viewSpacer != null) {

                                    // These argument types select the item_search_recommend_app
                                    // constructor, and the root is passed twice, as layout and as
                                    // container. The cast throws ClassCastException if the
                                    // inflated root is not a ConstraintLayout.
                                    AppListBinding binding = new AppListBinding((ConstraintLayout) view, tvGroup, ivAppIcon, (ConstraintLayout) view, tvRating, tvSize, tvAppTitle);
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }
        }

        // A missing rating view is reported by its id/rating resource name rather than by a raw
        // integer.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AppListBinding inflateAppSet(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_app_set, parent, false);
        // The lookup chain works as in inflateSearchRecommend, over the ids button2, icon,
        // introduce, packetname and title. The root cast comes after introduce, so a root that is
        // not a ConstraintLayout fails only once the first three views have been found.
        int i = R.id.button2;
        MaterialButton btnHeader = (MaterialButton) ViewFinder.findChildViewById(i, view);
        if (btnHeader != null) {
            i = R.id.icon;
            ShapeableImageView ivIcon = (ShapeableImageView) ViewFinder.findChildViewById(i, view);

            if (ivIcon != null) {
                i = R.id.introduce;
                TextView tvDescription = (TextView) ViewFinder.findChildViewById(i, view);

                if (tvDescription != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;

                    i = R.id.packetname;
                    TextView tvPackage = (TextView) ViewFinder.findChildViewById(i, view);

                    if (tvPackage != null) {
                        i = R.id.title;
                        TextView tvTitle = (TextView) ViewFinder.findChildViewById(i, view);

                        if (tvTitle != null) {

                            // These types match the constructor that fills only the generic
                            // fields, so root and every other alias stay null. Read this binding
                            // as linearLayout and recyclerView (both the root), button, chip
                            // (icon), chipGroup (introduce), layout1 (packetname) and layout2
                            // (title).
                            return new AppListBinding(layout, btnHeader, ivIcon, tvDescription, layout, tvPackage, tvTitle);
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public static AppListBinding inflateDevices(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout parameters are not applied until the view is
        // attached somewhere.
        View view = inflater.inflate(R.layout.fragment_devices, null, false);
        int i = R.id.layout_empty;
        View layoutEmpty = ViewFinder.findChildViewById(i, view);
        if (layoutEmpty != null) {
            EmptyStateBinding emptyBinding = EmptyStateBinding.bind(layoutEmpty);

            i = R.id.layout_error;
            View layoutError = ViewFinder.findChildViewById(i, view);
            if (layoutError != null) {
                MenuBinder errorBinding = MenuBinder.bind(layoutError);

                i = R.id.linearLayout;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(i, view);
                if (linearLayout != null) {

                    i = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(i, view);
                    if (progressBar != null) {

                        i = R.id.recyclerviewChips;
                        RecyclerView recyclerviewChips = (RecyclerView) ViewFinder.findChildViewById(i, view);
                        if (recyclerviewChips != null) {

                            i = R.id.refresh_layout;
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(i, view);
                            if (refreshLayout != null) {

                                // These types fit only the Object/ViewGroup constructor. Its
                                // instanceof checks send the empty binding to the empty aliases,
                                // progressBar to progressBar and loading, linearLayout to the five
                                // container aliases, recyclerviewChips to deviceList and
                                // refreshLayout to the refresh aliases.
                                return new AppListBinding((ConstraintLayout) view, emptyBinding, errorBinding, linearLayout, progressBar, recyclerviewChips, refreshLayout);
                            }
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This constructor fills only the generic fields and leaves every alias null, root included.
     */
    public AppListBinding(ConstraintLayout layout, ImageView view, ImageView view1, TextView view2, TextView view3,
            ShapeableImageView view4, ConstraintLayout layout1, TextView view5) {
        this.chip = view;
        this.button = view1;
        this.chipGroup = view2;
        this.layout1 = view3;
        this.linearLayout = view4;
        this.recyclerView = layout1;
        this.layout2 = view5;
    }

    /**
     * The Object parameter lets a binding or other non-view value go into chip. The list (view3)
     * is also the recyclerView field; the Toolbar is read as toolbar.
     */
    public AppListBinding(ConstraintLayout layout, TextView view, View view1, Object o, View view2, View view3,
            View view4, Toolbar toolbar) {
        // view1 also goes to fab and actionButton, and view2 to progressBar and loadingBar. view3
        // gets no alias of its own.
        this.button = view;
        this.linearLayout = view1;
        this.chip = o;
        this.chipGroup = view2;
        this.layout1 = view3;
        this.layout2 = view4;
        this.recyclerView = view3;
        // activity_insert_topic (search box, fab, empty layout) and activity_badge_details.
        this.root = layout;
        this.edittext = view;
        this.editText = view;
        this.searchInput = view;
        this.fab = view1;
        this.actionButton = view1;
        this.layoutEmpty = o;
        this.emptyState = o;
        this.emptyLayout = o;
        this.progressBar = view2;
        this.loadingBar = view2;
        this.refreshLayout = view4;
        this.swipeRefresh = view4;
        this.swipeRefreshLayout = view4;
        this.toolbar = toolbar;
    }

    public AppListBinding(ConstraintLayout layout, TextView view, ShapeableImageView view1, ConstraintLayout layout1,
            TextView view2, TextView view3, TextView view4) {
        // The generic mapping here does not follow the parameter names: for example, button holds
        // the root and chipGroup holds the group TextView. The aliases set below are the readable
        // names.
        this.button = layout;
        this.chipGroup = view;
        this.linearLayout = view1;
        this.chip = layout1;
        this.layout1 = view2;
        this.layout2 = view3;
        this.recyclerView = view4;
        // item_search_recommend_app.
        this.root = layout;
        this.container = layout1;
        this.type = view;
        this.icon = view1;
        this.rating = view2;
        this.size = view3;
        this.title = view4;
    }

    public AppListBinding(ConstraintLayout layout, MaterialButton button, ImageView view, ShapeableImageView view1,
            TextView view2, ConstraintLayout layout1, TextView view3, TextView view4) {
        // The MaterialButton reaches only the generic button field; no alias refers to it.
        this.button = button;
        this.chip = view;
        this.linearLayout = view1;
        this.chipGroup = view2;
        this.recyclerView = layout1;
        this.layout1 = view3;
        this.layout2 = view4;
        // item_user.
        this.root = layout;
        this.verifyIcon = view;
        this.icon = view1;
        this.info = view2;
        this.layout = layout1;
        this.name = view3;
        this.signature = view4;
    }

    public AppListBinding(ConstraintLayout layout, MaterialButton button, ShapeableImageView view, TextView view1,
            ConstraintLayout layout1, TextView view2, TextView view3) {
        this.linearLayout = layout;
        this.button = button;
        this.chip = view;
        this.chipGroup = view1;
        this.recyclerView = layout1;
        this.layout1 = view2;
        this.layout2 = view3;
    }

    public AppListBinding(ConstraintLayout layout, Object o, Object o1, View view, View view1, ViewGroup group,
            ViewGroup group1) {
        this.button = layout;
        this.linearLayout = o;
        this.chip = o1;
        this.chipGroup = view;
        this.layout1 = view1;
        this.layout2 = group;
        this.recyclerView = group1;
        // fragment_devices (empty, error, list container, progress, chips, refresh) and
        // activity_search_user (search box, empty, progress, list, refresh, toolbar).
        this.root = layout;
        // In the devices path o is an EmptyStateBinding, so empty becomes o. When o is anything
        // else, the empty object is taken from o1.
        Object empty = o instanceof EmptyStateBinding ? o : o1;
        this.emptyState = empty;
        this.emptyLayout = empty;
        this.emptyBinding = empty;
        this.emptyView = empty;
        // Whichever of view and view1 is a ProgressBar becomes progress, with view1 winning if
        // both are; the other one becomes listView. In the devices path view1 is the ProgressBar,
        // so listView is the LinearLayout. If neither is a ProgressBar, view is taken as progress
        // and view1 as the list.
        View progress = view1 instanceof ProgressBar ? view1 : view;
        this.progressBar = progress;
        this.loading = progress;
        View listView = progress == view1 ? view : view1;
        if (o instanceof EditText) {
            this.editText = (View) o;
            this.ratingText = (View) o;
        }
        if (o1 instanceof MenuBinder) {
            this.menuBinder = o1;
            // This looks layout_error up again from the root instead of reusing o1. The devices
            // path therefore ends up with the MenuBinder in menuBinder and a second binding of the
            // same view in errorLayout.
            this.errorLayout = ErrorLayoutBinding.bind(ViewFinder.findChildViewById(R.id.layout_error, layout));
        }
        // A LinearLayout list fills the five container aliases; any other list view goes to
        // userList alone.
        if (listView instanceof LinearLayout) {
            this.container = listView;
            this.content = listView;
            this.contentLayout = listView;
            this.deviceContainer = listView;
            this.brandContainer = listView;
        } else {
            this.userList = listView;
        }
        // group is used when it is a SwipeRefreshLayout. In the devices path group is the chips
        // RecyclerView, so group1 is used instead.
        View refresh = group instanceof SwipeRefreshLayout ? group : group1;
        this.refreshLayout = refresh;
        this.swipeRefresh = refresh;
        this.swipeRefreshLayout = refresh;
        // These two assignments exclude each other, so one of toolbar and deviceList always stays
        // null. In the devices path group1 is not a Toolbar, so deviceList gets the chips
        // RecyclerView.
        if (group1 instanceof Toolbar) {
            this.toolbar = group1;
        } else {
            this.deviceList = group;
        }
    }

    public AppListBinding(CoordinatorLayout layout, MenuBinder binder, ProgressBar bar, SmoothProgressBar bar1,
            NoHorizontalScrollRecyclerView view, SwipeRefreshLayout layout1, TextView view1) {
        // Here the generic fields take the root in button, the MenuBinder in linearLayout and the
        // plain progress bar in chip. The TextView ends up in both emptyText and emptyView.
        this.button = layout;
        this.linearLayout = binder;
        this.chip = bar;
        this.layout1 = bar1;
        this.layout2 = view;
        this.recyclerView = layout1;
        this.chipGroup = view1;
        // The topic list page: error layout, progress bars, list, refresh layout, empty text.
        this.root = layout;
        this.errorLayout = binder;
        this.progressBar = bar;
        this.smoothProgressBar = bar1;
        this.list = view;
        this.refreshLayout = layout1;
        this.swipeRefresh = layout1;
        this.swipeRefreshLayout = layout1;
        this.emptyText = view1;
        this.emptyView = view1;
    }

    public AppListBinding(CoordinatorLayout layout, AppBarLayout layout1, TextView view, ImageView view1,
            RecyclerView view2, RecyclerView view3, SwipeRefreshLayout layout2, Toolbar toolbar) {
        // Two RecyclerViews come in, but only view3 gets the list alias. view2 can be reached only
        // through the Object field linearLayout and needs a cast.
        this.button = layout1;
        this.chipGroup = view;
        this.chip = view1;
        this.linearLayout = view2;
        this.layout1 = view3;
        this.layout2 = layout2;
        this.recyclerView = toolbar;
        // activity_folder_browse: the path list, the empty notice, refresh layout and toolbar.
        this.root = layout;
        this.emptyText = view;
        this.icon = view1;
        this.list = view3;
        this.refreshLayout = layout2;
        this.swipeRefresh = layout2;
        this.swipeRefreshLayout = layout2;
        this.toolbar = toolbar;
    }
}
