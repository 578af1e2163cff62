/*
 * Runnable that updates personActivity's views on the handler. Kind 0 swaps the loading view for
 * the error layout and wires its retry button, and any other kind moves the toolbar below the
 * status bar and wires its navigation.
 */
package app.feed;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.helper.ToastUtil;
import utils.AppUtils;

import com.elderex.apps.person.personSpace.personActivity;

/**
 * personActivity 视图更新 Runnable
 * kind: 0=错误显示, 其他=Toolbar设置
 */
public final class PersonViewUpdater implements Runnable {

    public final int kind;
    public final personActivity activity;

    public PersonViewUpdater(personActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        personActivity a = activity;
        switch (kind) {
            case 0: {
                a.binding.loadingView.setVisibility(View.INVISIBLE);
                ToastUtil.show(a.context, "获取用户信息失败");
                a.binding.loadingView.setVisibility(View.GONE);
                a.binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
                // Retry goes through ActivityClickListener kind 0, and the toolbar navigation
                // below uses kind 1.
                a.binding.errorLayout.retryButton.setOnClickListener(new ActivityClickListener(a, 0));
                break;
            }
            default: {
                //让toolbar包含状态栏
                int statusBarHeight = AppUtils.getStatusBarHeight(a.context);
                ViewGroup.MarginLayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) a.binding.toolbarView.getLayoutParams();
                // The margin equals the status bar height from AppUtils, so the toolbar content
                // starts just under the status bar.
                layoutParams2.topMargin = statusBarHeight;
                a.binding.toolbarView.setLayoutParams(layoutParams2);
                // The toolbar is made visible only after its margin has been set.
                a.binding.toolbar.setVisibility(View.VISIBLE);
                a.binding.toolbarView.setNavigationOnClickListener(new ActivityClickListener(a, 1));
                break;
            }
        }
    }
}
