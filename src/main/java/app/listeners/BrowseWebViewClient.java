/*
 * Keeps the browse activity's pageUrl and currentUrl in step with navigation and handles load
 * failures. A disconnected network shows the activity's error layout with a retry button, and any
 * SSL error cancels the request instead of going on.
 */
package app.listeners;

import com.elderex.apps.dialog.CancelClickListener;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.datepicker.SharedClickListener;
import com.google.android.material.snackbar.Snackbar;
import com.elderex.apps.R;
import com.elderex.apps.browse.urlBrowseActivity;

/**
 * Routes link clicks in the browse activity's WebView: http and https links reload in the same
 * view, and any other scheme asks the user through an indefinite snackbar. Each page that starts
 * loading is noted for the bridge.
 */
public final class BrowseWebViewClient extends WebViewClient {
    public final urlBrowseActivity activity;

    public BrowseWebViewClient(urlBrowseActivity urlBrowseActivity) {
        this.activity = urlBrowseActivity;
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // Records the URL of each page as it starts, before any content arrives.
        this.activity.pageUrl = url;
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Below API 23 the description is taken as empty, so the error layout can only appear on
        // API 23 and later.
        String description = Build.VERSION.SDK_INT >= 23 ? webResourceError.getDescription().toString() : "";
        // Only the disconnected error shows the error layout. Other errors leave the page as the
        // WebView renders it.
        if (description.equals("net::ERR_INTERNET_DISCONNECTED")) {
            this.activity.binding.errorLayout.setVisibility(View.VISIBLE);
            this.activity.binding.retryButton.setOnClickListener(new CancelClickListener(this.activity, 2));
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling makes the WebView stop loading any page whose certificate fails, without
        // prompting the user.
        sslErrorHandler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // currentUrl is set before the scheme check, so it also holds a non-web link while the
        // snackbar is shown.
        this.activity.currentUrl = url;
        if (url.startsWith("http://") || this.activity.currentUrl.startsWith("https://")) {
            this.activity.currentUrl = this.activity.currentUrl.replace("\\u003d", "=");
            this.activity.binding.webView.loadUrl(this.activity.currentUrl);
            // Returning true stops the WebView's own navigation. The explicit loadUrl above is
            // what loads the page.
            return true;
        } else {
            // Shows an indefinite snackbar whose "打开" action opens the link in its own app.
            Snackbar.make(view, "网页申请打开外部应用", Snackbar.LENGTH_INDEFINITE)
                    .setAction("打开", new SharedClickListener(this, 25))
                    .show();
            return true;
        }
    }
}
