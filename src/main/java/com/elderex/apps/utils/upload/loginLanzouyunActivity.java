package com.elderex.apps.utils.upload;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.elderex.apps.R;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.HashMap;

import app.api.ApiUrls;
import app.ixnofen.FolderInitializer;
import app.ui.helper.ToastUtil;
import base.BaseActivity;
import download.HttpClient;
import http.HttpResponse;
import views.ViewFinder;

/**
 * Logs in to the 蓝奏云 cloud drive in a WebView. Once the site sets its ylogin cookie, the cookie
 * is kept in MMKV "cookie_lanzouyun" (read by UserSession.getIxnofenCookie), saved to the account
 * on the server, and the upload folder is looked up. isPc loads the page as a desktop browser.
 */
public class loginLanzouyunActivity extends BaseActivity {
    public static final String LOGIN_URL = "https://up.woozooo.com/account.php?action=login";
    /**
     * Same agent string as UploadManager.AGENT, so the WebView and later uploads present the same
     * browser.
     */
    public static final String PC_AGENT = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/110.0.0.0 Safari/537.36";
    public final Handler handler = new Handler(Looper.getMainLooper());
    public WebView webView;
    public ProgressBar progressBar;
    // Set once the cookie was taken, so later page loads do not save it again.
    public boolean loggedIn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_login_lanzouyun, null, false);
        int id = R.id.toolbar;
        // id follows the view being looked up, so the exception below names the first missing one.
        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, view);
        if (toolbar != null) {
            id = R.id.progressBar;
            progressBar = (ProgressBar) ViewFinder.findChildViewById(id, view);
            if (progressBar != null) {
                id = R.id.webView;
                webView = (WebView) ViewFinder.findChildViewById(id, view);
                if (webView != null) {
                    setContentView(view);
                    toolbar.setNavigationOnClickListener(v -> finish());
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setDomStorageEnabled(true);
                    // Without isPc the WebView keeps its default mobile agent.
                    if (getIntent().getBooleanExtra("isPc", false)) {
                        webView.getSettings().setUserAgentString(PC_AGENT);
                    }
                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView v, int newProgress) {
                            progressBar.setProgress(newProgress);
                            // Hidden at 100 so a loaded page shows no bar; INVISIBLE keeps its
                            // space in the layout.
                            progressBar.setVisibility(newProgress >= 100 ? View.INVISIBLE : View.VISIBLE);
                        }
                    });
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView v, String url) {
                            super.onPageFinished(v, url);
                            // Checked after every finished page, so the cookie is found on
                            // whichever page the login ends on.
                            checkCookie(url);
                        }
                    });
                    webView.loadUrl(LOGIN_URL);
                    return;
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns that id into its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    // The site is logged in once its cookie carries ylogin (the user id FolderInitializer reads).
    public final void checkCookie(String url) {
        // All cookies for the URL come as one "a=1; b=2" string, or null when there are none.
        String cookie = CookieManager.getInstance().getCookie(url);
        // Pages can keep finishing after login until the screen closes; the guard keeps the save
        // and the server post to one time.
        if (loggedIn || cookie == null || !cookie.contains("ylogin=")) {
            return;
        }
        loggedIn = true;
        // Kept locally before the server post, so the login survives a failed sync.
        MMKV.defaultMMKV().encode("cookie_lanzouyun", cookie);
        FolderInitializer.ensureFolder();
        HashMap<String, String> form = new HashMap<>();
        form.put("cookie", cookie);
        HttpClient.getInstance().post(ApiUrls.setLanzouyunCookieUrl, form, new LoginCallback(this));
    }

    /** Answer of setLanzouyunCookie: the screen closes either way; the cookie is already kept locally. */
    public static final class LoginCallback implements HttpClient.HttpCallback {
        public final loginLanzouyunActivity activity;

        public LoginCallback(loginLanzouyunActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(HttpResponse response) {
            // Any HTTP answer counts as saved, because the body is not read. UI work is posted to
            // the main thread.
            activity.handler.post(() -> {
                ToastUtil.showToast(activity.context, "登录成功");
                activity.finish();
            });
        }

        @Override
        public void onFailure(IOException e) {
            e.printStackTrace();
            activity.handler.post(() -> {
                ToastUtil.showToast(activity.context, "同步到账号失败，已保存在本机");
                activity.finish();
            });
        }
    }
}
