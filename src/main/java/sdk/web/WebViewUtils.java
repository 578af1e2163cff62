/*
 * Applies fixed settings to an SDK web view: it removes three named JavaScript interfaces, turns
 * off password saving and file access, then enables JavaScript.
 */
package sdk.web;

import android.webkit.WebSettings;
import sdk.log.LogManager;
import sdk.webview.SdkWebView;

public final class WebViewUtils {

    /**
     * 对webview执行安全设置，防止代码执行等漏洞问题
     */
    public static void secureWebView(SdkWebView view) {
        if (view == null) {
            return;
        }

        view.removeJavascriptInterface("searchBoxJavaBridge_");
        view.removeJavascriptInterface("accessibility");
        view.removeJavascriptInterface("accessibilityTraversal");

        WebSettings settings = view.getSettings();
        if (settings != null) {
            // If any of these setters throws, the rest of this block is skipped and the error is
            // logged, but JavaScript is still enabled below.
            try {
                settings.setSavePassword(false);
                settings.setAllowFileAccess(false);
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
            } catch (Exception e) {
                LogManager.errorWithException("WebViewUtils", "Exception", e);
            }
            settings.setJavaScriptEnabled(true);
        }
    }
}
