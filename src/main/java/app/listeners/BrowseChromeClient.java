/*
 * WebChromeClient shared by two screens, where the type given at construction picks the behaviour.
 * Type 0 drives the progress bar, loading view and toolbar title of a urlBrowseActivity. Type 1
 * copies a received page title into a postFileActivity's title field and refreshes its form. Other
 * types use the default behaviour.
 */
package app.listeners;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.post.forum.postFileActivity;

public final class BrowseChromeClient extends WebChromeClient {
    public final base.BaseActivity target;
    /**
     * Must match the class of target, because each case casts target to one activity type and a
     * mismatch throws ClassCastException.
     */
    public final int type;

    public BrowseChromeClient(base.BaseActivity baseActivity, int i) {
        this.type = i;
        this.target = baseActivity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        switch (type) {
            case 0:
                super.onProgressChanged(webView, newProgress);
                // Both scripts rerun on every progress update and hide the first element that
                // matches each class selector once it exists in the page.
                webView.loadUrl("javascript:function setTop(){document.querySelector('.H5DocReader-module_topOnboardingBanner_bBhEY').style.display=\"none\";}setTop();");
                webView.loadUrl("javascript:function setTop(){document.querySelector('.ReaderCommentSignupGuide-module_commentOnboardingBanner_3C-Zm').style.display=\"none\";}setTop();");
                urlBrowseActivity urlBrowseActivity = (urlBrowseActivity) this.target;
                urlBrowseActivity.binding.progressBar.setProgress(newProgress);
                // Above 60 the page counts as loaded. At 75 both indicators hide and the toolbar
                // takes the WebView's title, while at 45 the bar stays visible.
                if (newProgress > 60) {
                    urlBrowseActivity.binding.loadingProgress.setVisibility(View.INVISIBLE);
                    urlBrowseActivity.binding.progressBar.setVisibility(View.INVISIBLE);
                    urlBrowseActivity.binding.toolbar.setTitle(urlBrowseActivity.binding.webView.getTitle());
                    return;
                }
                urlBrowseActivity.binding.progressBar.setVisibility(View.VISIBLE);
                return;
            default:
                super.onProgressChanged(webView, newProgress);
                return;
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        switch (type) {
            case 1:
                super.onReceivedTitle(webView, title);
                // The progress dialog is closed when the title arrives, then the title is written
                // into the field and the form is refreshed.
                DialogManager.getInstance().dismissProgress();
                postFileActivity postFileActivity = (postFileActivity) this.target;
                ((TextInputEditText) postFileActivity.binding.editTitle).setText(title);
                postFileActivity.refreshForm();
                return;
            default:
                super.onReceivedTitle(webView, title);
                return;
        }
    }
}
