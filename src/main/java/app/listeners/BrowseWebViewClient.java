package app.listeners;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.datepicker.OooOOo0_2;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.elderex.apps.R;
import com.elderex.apps.apps.ClickDispatcher;
import com.elderex.apps.browse.urlBrowseActivity;

/**
 * Routes link clicks in the browse activity's WebView: http and https links reload in the same
 * view, and any other scheme asks the user through an indefinite snackbar.
 */
public final class BrowseWebViewClient extends WebViewClient {
    public final urlBrowseActivity activity;

    public BrowseWebViewClient(urlBrowseActivity urlBrowseActivity) {
        this.activity = urlBrowseActivity;
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Before API 23 the description is left as an empty string, so the offline check below
        // never matches there.
        String description = Build.VERSION.SDK_INT >= 23 ? webResourceError.getDescription().toString() : "";
        // Only the no-connection error shows the retry layout; other load errors leave the page as
        // WebView rendered it.
        if (description.equals("net::ERR_INTERNET_DISCONNECTED")) {
            ((ConstraintLayout) this.activity.binding.errorLayout).setVisibility(View.VISIBLE);
            ((Button) this.activity.binding.retryButton).setOnClickListener(new CancelClickListener(this.activity, 2));
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Every TLS error cancels the load, so pages with certificate problems never display.
        sslErrorHandler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The raw URL is stored first so currentUrl is set even for non-web schemes that go to the
        // snackbar branch.
        this.activity.currentUrl = url;
        if (url.startsWith("http://") || this.activity.currentUrl.startsWith("https://")) {
            this.activity.currentUrl = this.activity.currentUrl.replace("\\u003d", "=");
            this.activity.currentUrl = Uri.decode(this.activity.currentUrl);
            ((WebView) this.activity.binding.webView).loadUrl(this.activity.currentUrl);
            // Returning true tells WebView this client started the load itself, so it must not
            // also load the original URL.
            return true;
        } else {
            // Unused here; the same attribute array is read again below when choosing the layout.
            int[] styleAttrs = Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS;
            // Walk up to a CoordinatorLayout or the content FrameLayout to host the snackbar
            View current = view;
            ViewGroup parentGroup = null;
            // Stops at the first CoordinatorLayout or at the content frame. Otherwise it keeps the
            // outermost FrameLayout seen on the way up, so the snackbar can still attach when
            // neither is present.
            do {
                if (current instanceof CoordinatorLayout) {
                    parentGroup = (ViewGroup) current;
                    break;
                } else if (current instanceof FrameLayout) {
                    if (current.getId() == android.R.id.content) {
                        parentGroup = (ViewGroup) current;
                        break;
                    }
                    parentGroup = (ViewGroup) current;
                }
                if (current != null) {
                    ViewParent parent = current.getParent();
                    current = parent instanceof View ? (View) parent : null;
                }
            } while (current != null);
            // Thrown only when no FrameLayout or CoordinatorLayout exists anywhere above the
            // WebView.
            if (parentGroup == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            Context context = parentGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray attributes = context.obtainStyledAttributes(Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS);
            // Both attributes must resolve (not -1) for the Material snackbar layout; otherwise
            // the design-library layout is used.
            int resourceId = attributes.getResourceId(0, -1);
            int resourceId2 = attributes.getResourceId(1, -1);
            // TypedArray instances are pooled, so it is recycled right after the two reads.
            attributes.recycle();
            SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(resourceId != -1
                    && resourceId2 != -1 ? R.layout.mtrl_layout_snackbar_include
                    : R.layout.design_layout_snackbar_include, parentGroup, false);
            Snackbar snackbar = new Snackbar(context, parentGroup, contentLayout, contentLayout);
            ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText("网页申请打开外部应用");
            // -1 is Snackbar's indefinite length, so the prompt stays until acted on or replaced.
            snackbar.duration = -1;
            OooOOo0_2 openListener = new OooOOo0_2(this, 25);
            Button actionView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
            if (TextUtils.isEmpty("打开")) {
                actionView.setVisibility(8);
                actionView.setOnClickListener(null);
                snackbar.hasAction = false;
            } else {
                snackbar.hasAction = true;
                actionView.setVisibility(0);
                actionView.setText("打开");
                // The dispatcher wraps the listener with the snackbar so the same tap can run the
                // open action and dismiss it.
                actionView.setOnClickListener(new ClickDispatcher(snackbar, 20, openListener));
            }

            // Queue the snackbar with the manager, the same way Snackbar.show() does
            SnackbarManager manager = SnackbarManager.getInstance();
            int duration = snackbar.getDuration();
            SnackbarManager.Callback callback = snackbar.managerCallback;
            // All SnackbarManager state is read and written under its lock, the same way
            // Snackbar.show() does it.
            synchronized (manager.lock) {
                // If this snackbar is already showing, only its duration is updated and its
                // timeout restarted.
                if (manager.isCurrentSnackbarLocked(callback)) {
                    SnackbarManager.SnackbarRecord currentRecord = manager.currentSnackbar;
                    currentRecord.duration = duration;
                    manager.handler.removeCallbacksAndMessages(currentRecord);
                    manager.scheduleTimeoutLocked(manager.currentSnackbar);
                } else {
                    SnackbarManager.SnackbarRecord nextRecord = manager.nextSnackbar;
                    // A new record replaces any queued one unless that record already belongs to
                    // this snackbar's callback.
                    if (nextRecord == null || callback == null || nextRecord.callback.get() != callback) {
                        manager.nextSnackbar = new SnackbarManager.SnackbarRecord(duration, callback);
                    } else {
                        manager.nextSnackbar.duration = duration;
                    }

                    SnackbarManager.SnackbarRecord currentRecord = manager.currentSnackbar;
                    // When a current snackbar is being cancelled, the queued record is shown later
                    // from the manager's dismissal handling. Only when nothing is showing is it
                    // promoted here.
                    if (currentRecord == null || !manager.cancelSnackbarLocked(currentRecord, 4)) {
                        manager.currentSnackbar = null;
                        SnackbarManager.SnackbarRecord pendingRecord = manager.nextSnackbar;
                        if (pendingRecord != null) {
                            manager.currentSnackbar = pendingRecord;
                            manager.nextSnackbar = null;
                            SnackbarManager.Callback pendingCallback = pendingRecord.callback.get();
                            if (pendingCallback != null) {
                                pendingCallback.show();
                            } else {
                                // The callback reference has been cleared, so the promoted record
                                // is dropped instead of being left as current.
                                manager.currentSnackbar = null;
                            }
                        }
                    }
                }
            }
            return true;
        }
    }
}
