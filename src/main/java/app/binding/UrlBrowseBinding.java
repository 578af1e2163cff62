/*
 * Binds the in-app browser by casting the root to LinearLayout and filling six children through
 * find. The lookups run in argument order, so the first missing id is the one named. find is
 * public and also serves PostDynamicBinding, so a change to its behaviour affects both bindings.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.R;

import views.ViewFinder;

/**
 * Views of activity_url_browse, the in-app browser.
 */
public final class UrlBrowseBinding {
    public final LinearLayout rootView;
    public final ConstraintLayout errorLayout;
    public final ProgressBar loadingProgress;
    /**
     * A separate view from loadingProgress: this one comes from R.id.progressBar, the other from
     * R.id.loading_progress.
     */
    public final ProgressBar progressBar;
    public final Button retryButton;
    public final Toolbar toolbar;
    public final WebView webView;

    public UrlBrowseBinding(LinearLayout rootView, ConstraintLayout errorLayout, ProgressBar loadingProgress,
            ProgressBar progressBar, Button retryButton, Toolbar toolbar, WebView webView) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.loadingProgress = loadingProgress;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public static UrlBrowseBinding bind(View view) {
        return new UrlBrowseBinding((LinearLayout) view, find(R.id.error_layout, view), find(R.id.loading_progress, view),
                find(R.id.progressBar, view), find(R.id.retry_button, view), find(R.id.toolbar, view), find(R.id.webView, view));
    }

    // Looks one id up; a missing view names its id, as the other bindings do.
    public static <T extends View> T find(int id, View root) {
        // T is taken from where the result is used, so a view of another type fails there with
        // ClassCastException, not inside this method.
        T child = ViewFinder.findChildViewById(id, root);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }
}
