/*
 * Runs one UI step on appDetailsActivity when posted, with mode choosing which: showing the error
 * page with a retry button, relabeling the favor menu item, turning on layout animation, or
 * closing the progress dialog with a failure toast. The favor menu item posts mode 1 through
 * View.postDelayed, so that run happens on the main thread after the delay.
 */
package com.elderex.apps.apps;

import android.animation.LayoutTransition;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.elderex.apps.R;
import com.elderex.apps.dialog.DialogManager;

import app.ui.menu.MenuIconHelper;
import app.ui.helper.ToastUtil;

/**
 * 统一的 Runnable/UI 更新类，通过 mode 区分不同的 UI 操作。
 */
public final class AppDetailsUiUpdater implements Runnable {
    /**
     * 0 error page, 1 favor item, 2 layout transition, 3 delete failure, 4 icon failure, and any
     * other value the comment delete failure.
     */
    public final int mode;
    public final appDetailsActivity activity;

    public AppDetailsUiUpdater(appDetailsActivity appdetailsactivity, int mode) {
        this.mode = mode;
        activity = appdetailsactivity;
    }

    @Override
    public final void run() {
        appDetailsActivity appdetailsactivity = activity;
        switch (mode) {
            case 0: // 显示错误页并设置重试按钮
                appdetailsactivity.binding.loadingView.setVisibility(View.GONE);
                appdetailsactivity.binding.errorView.layout.setVisibility(View.VISIBLE);
                // Retry is handled by AppDetailsClickListener with mode 24.
                appdetailsactivity.binding.errorView.retryButton.setOnClickListener(new AppDetailsClickListener(appdetailsactivity, 24));
                break;
            case 1: {
                // 刷新收藏菜单项的标题和图标
                MenuItem findItem;
                int i;
                // isFavorite is read when run executes, so it reflects the toggle made before the
                // post: true shows the remove title and icon, false the add ones.
                if (appdetailsactivity.isFavorite) {
                    appdetailsactivity.binding.toolbar.getMenu().findItem(R.id.favor).setTitle("移除收藏");
                    findItem = appdetailsactivity.binding.toolbar.getMenu().findItem(R.id.favor);
                    i = R.drawable.ic_remove_favor;
                } else {
                    appdetailsactivity.binding.toolbar.getMenu().findItem(R.id.favor).setTitle("收藏");
                    findItem = appdetailsactivity.binding.toolbar.getMenu().findItem(R.id.favor);
                    i = R.drawable.ic_add_favor;
                }
                findItem.setIcon(i);
                MenuIconHelper.showMenuIcons(appdetailsactivity.getResources(), appdetailsactivity.binding.toolbar.getMenu(), 2);
                break;
            }
            case 2: {
                // 设置布局过渡动画
                appDetailsActivity appDetailsActivity = appdetailsactivity;
                appDetailsActivity.getClass();
                LayoutTransition layoutTransition = new LayoutTransition();
                // From here on, the new LayoutTransition animates children added to or removed
                // from container.
                appDetailsActivity.binding.container.setLayoutTransition(layoutTransition);
                break;
            }
            case 3:
                appdetailsactivity.getClass();
                // Failure modes close the progress dialog before the toast, so a spinner shown
                // before the request does not stay up.
                DialogManager.getInstance().dismissProgress();
                ToastUtil.showToast(appdetailsactivity.baseActivity, "删除失败");
                break;
            case 4:
                appdetailsactivity.getClass();
                DialogManager.getInstance().dismissProgress();
                ToastUtil.showToast(appdetailsactivity.baseActivity, "更换图标失败");
                break;
            default:
                appdetailsactivity.getClass();
                DialogManager.getInstance().dismissProgress();
                ToastUtil.showToast(appdetailsactivity.baseActivity, "删除评价失败");
        }
    }
}
