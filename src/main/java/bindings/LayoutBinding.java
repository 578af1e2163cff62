package bindings;

import android.view.LayoutInflater;
import android.view.View;
import app.binding.StateViewBinding;
import app.menu.MenuBinder;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;

import emptyview.EmptyViewBinding;
import errorview.ErrorLayoutBinding;
import views.ViewFinder;

/**
 * Views of two layouts of the installed-apps screen: fragment_update (list, progress bar, progress
 * text, error and empty layouts) and item_app_installed_manager (button, icon,
 * size, title, version). Each
 * field holds the view of whichever layout the binding was made for.
 */
public final class LayoutBinding {
    public final View root;
    // fragment_update: recyclerView / item: size
    public final Object listOrSize;
    // fragment_update: progressBar / item: icon
    public final Object progressOrIcon;
    // fragment_update: text_progress / item: type (the version)
    public final Object loadingTextOrVersion;
    // fragment_update: ErrorLayoutBinding / item: title
    public final Object errorOrTitle;
    // fragment_update: EmptyViewBinding / item: button
    public final Object emptyOrButton;

    // fragment_update's views under the names the loaders and dialogs use.
    public RecyclerView recyclerView;
    public RecyclerView list;
    public ProgressBar progressBar;
    public ProgressBar progress;
    public TextView statusText;
    public TextView emptyText;
    // The error layout as a MenuBinder (handler = its root, database = the retry button).
    public MenuBinder menu;
    public MenuBinder menuBinder;
    public StateViewBinding stateView;
    public StateViewBinding emptyLayout;

    /** item_app_installed_manager; the root is passed twice, as the layout and as the clickable row. */
    public LayoutBinding(ConstraintLayout root, MaterialButton button, ShapeableImageView icon,
                         ConstraintLayout rowLayout, TextView size, TextView title, TextView type) {
        // Only the Object fields are set, so the named fragment_update fields stay null on an item
        // binding.
        this.root = root;
        this.emptyOrButton = button;
        this.progressOrIcon = icon;
        this.listOrSize = size;
        this.errorOrTitle = title;
        this.loadingTextOrVersion = type;
    }

    /** fragment_update. */
    public LayoutBinding(ConstraintLayout root, RecyclerView list, ProgressBar progressBar,
                         TextView progressText, ErrorLayoutBinding errorBinding, EmptyViewBinding emptyBinding) {
        this.root = root;
        this.listOrSize = list;
        this.progressOrIcon = progressBar;
        this.loadingTextOrVersion = progressText;
        this.errorOrTitle = errorBinding;
        this.emptyOrButton = emptyBinding;
        // The alias fields are filled only here, so they are null on an item binding.
        this.recyclerView = list;
        this.list = list;
        this.progressBar = progressBar;
        this.progress = progressBar;
        this.statusText = progressText;
        // emptyText is the progress text view, not a view of the empty layout.
        this.emptyText = progressText;
        this.menu = new MenuBinder(errorBinding.root, errorBinding.root, errorBinding.retryButton, errorBinding.toolbar);
        this.menuBinder = this.menu;
        // Built from the empty layout's root only; the EmptyViewBinding itself stays reachable
        // through emptyOrButton.
        this.stateView = new StateViewBinding(emptyBinding.root);
        this.emptyLayout = this.stateView;
    }

    /**
     * Inflates fragment_update without a parent, then checks the required children in order:
     * layout_empty, layout_error, progressBar, recyclerView, text_progress. The caller attaches
     * the root.
     */
    public static LayoutBinding inflateFragmentUpdate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_update, null, false);
        // id always names the view being looked up, so the exception after the nested checks
        // reports the first missing child.
        int id = R.id.layout_empty;
        View emptyLayout = ViewFinder.findChildViewById(id, view);
        if (emptyLayout != null) {
            EmptyViewBinding emptyBinding = EmptyViewBinding.bind(emptyLayout);
            id = R.id.layout_error;
            View errorLayout = ViewFinder.findChildViewById(id, view);
            if (errorLayout != null) {
                ErrorLayoutBinding errorBinding = ErrorLayoutBinding.bind(errorLayout);
                id = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(id, view);
                if (progressBar != null) {
                    id = R.id.recyclerView;
                    RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(id, view);
                    if (list != null) {
                        id = R.id.text_progress;
                        TextView progressText = (TextView) ViewFinder.findChildViewById(id, view);
                        if (progressText != null) {
                            // The cast assumes the layout's root is a ConstraintLayout.
                            return new LayoutBinding((ConstraintLayout) view, list, progressBar, progressText,
                                    errorBinding, emptyBinding);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
