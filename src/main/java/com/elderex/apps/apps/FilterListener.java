/*
 * Applies the user's choices on the version-list screen back to appVersionActivity. As an
 * option-select listener, type decides which filter field and chip the chosen label updates before
 * refreshData reloads the list. As an input callback it starts the version search, and as a menu
 * listener it opens the general search screen. As a refresh listener it reloads from page 0, and
 * only onOptionSelected reads type.
 */
package com.elderex.apps.apps;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.search.searchActivity;

import picker.ItemSelectDialog;
import app.api.ApiUrls;
import download.HttpClient;

public final class FilterListener implements ItemSelectDialog.OptionSelectListener, DialogManager.InputCallback, SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener {
    // Selects which filter a selected option applies to
    public final int type;
    public final appVersionActivity activity;

    public FilterListener(appVersionActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Every branch stores the label, updates its chip and then calls refreshData, so the list
     * reloads even when the same option is picked again.
     */
    @Override
    public void onOptionSelected(String str) {
        appVersionActivity activity = this.activity;
        switch (this.type) {
            case 0:
                activity.latestLabel = str;
                ((Chip) activity.binding.sortChip).setText(str);
                str.getClass();
                // For a label not listed, c stays at 65535 and no case below matches, so sortType
                // keeps its old value, though the list still refreshes.
                char c = 65535;
                switch (str) {
                    case "最旧版本":
                        c = 0;
                        break;
                    case "最多下载":
                        c = 1;
                        break;
                    case "最多讨论":
                        c = 2;
                        break;
                    case "最新投稿":
                        c = 3;
                        break;
                    case "最新版本":
                        c = 4;
                        break;
                    case "好评如潮":
                        c = 5;
                        break;
                    case "热度最高":
                        c = 6;
                        break;
                }
                // Labels map to sortType as follows: 热度最高 0, 最新版本 1, 最旧版本 2, 最新投稿 3, 最多讨论 4, 最多下载
                // 5, 好评如潮 6. For example, 最多下载 sets c to 1 and then sortType to 5.
                switch (c) {
                    case 0:
                        activity.sortType = 2;
                        break;
                    case 1:
                        activity.sortType = 5;
                        break;
                    case 2:
                        activity.sortType = 4;
                        break;
                    case 3:
                        activity.sortType = 3;
                        break;
                    case 4:
                        activity.sortType = 1;
                        break;
                    case 5:
                        activity.sortType = 6;
                        break;
                    case 6:
                        activity.sortType = 0;
                        break;
                }
                activity.refreshData();
                return;
            case 1:
                int i1 = appVersionActivity.defaultValue;
                activity.getClass();
                // The all-frameworks label is stored as an empty string and unchecks the chip. Any
                // other label is stored as it is and checks the chip.
                activity.framework = str.equals("所有框架") ? "" : str;
                ((Chip) activity.binding.frameworkChip).setText(str);
                ((Chip) activity.binding.frameworkChip).setChecked(true ^ str.equals("所有框架"));
                activity.refreshData();
                return;
            case 2:
                // The device label is stored unchanged, and the chip's checked state is not
                // touched here.
                activity.deviceType = str;
                ((Chip) activity.binding.deviceChip).setText(str);
                activity.refreshData();
                return;
            default:
                int i2 = appVersionActivity.defaultValue;
                activity.getClass();
                // For the all-channels label, the chip text goes back to the generic 渠道 and the
                // filter is cleared to an empty string.
                if (str.equals("所有渠道")) {
                    ((Chip) activity.binding.channelChip).setText("渠道");
                    activity.channel = "";
                    ((Chip) activity.binding.channelChip).setChecked(false);
                } else {
                    activity.channel = str;
                    ((Chip) activity.binding.channelChip).setChecked(true);
                    ((Chip) activity.binding.channelChip).setText(str);
                }
                activity.refreshData();
                return;
        }
    }

    /**
     * Shows a progress dialog, then issues a GET whose query carries the package name, the
     * URI-encoded keyword and the brand. For example, a space in the keyword is sent as %20.
     * VersionCallback receives the response together with the keyword.
     */
    @Override
    public void onInput(String str) {
        int i = appVersionActivity.defaultValue;
        appVersionActivity activity = this.activity;
        activity.getClass();
        DialogManager.getInstance().showProgress(activity.context, "正在检索");
        HttpClient.getInstance().get(ApiUrls.searchVersionAppUrl + activity.app.getPackageName() + "&keyword=" + Uri.encode(str) + "&brand=" + activity.app.getBrand(), new VersionCallback(activity, str));
    }

    /**
     * Opens the search screen with the app's title as the keyword. Returning false reports the
     * menu click as not consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int i = appVersionActivity.defaultValue;
        appVersionActivity activity = this.activity;
        Intent intent = new Intent(activity.context, searchActivity.class);
        intent.putExtra("keyword", activity.app.getTitle());
        activity.startActivity(intent);
        return false;
    }

    /**
     * The same reset as the retry button: back to page 0, then load again.
     */
    @Override
    public void onRefresh() {
        appVersionActivity activity = this.activity;
        activity.page = 0;
        activity.loadPackages(false);
    }
}
