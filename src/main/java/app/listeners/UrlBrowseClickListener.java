/*
 * Handles the web page screen's buttons: action 0 closes the activity, 1 copies the activity's
 * copyText to the clipboard and confirms with a toast, and any other value reloads the page and
 * hides the error layout.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.browse.urlBrowseActivity;

import app.ui.helper.ToastUtil;

/**
 * URL浏览器点击监听器
 * 用于处理返回、复制、刷新按钮
 */
public final class UrlBrowseClickListener implements View.OnClickListener {
    public final urlBrowseActivity activity;
    public final int action;

    public UrlBrowseClickListener(urlBrowseActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: // 返回
                activity.finish();
                break;
            // "clipboard" is the system service name for ClipboardManager; the clip is labelled
            // "标题".
            case 1: // 复制
                ((ClipboardManager) activity.getSystemService("clipboard"))
                        .setPrimaryClip(ClipData.newPlainText("标题", activity.copyText));
                ToastUtil.showToast(activity.baseActivity, "复制成功");
                break;
            default: // 刷新
                // The error layout is hidden as the reload starts so the page shows again;
                // INVISIBLE keeps its space in the layout.
                activity.binding.webView.reload();
                activity.binding.errorLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
