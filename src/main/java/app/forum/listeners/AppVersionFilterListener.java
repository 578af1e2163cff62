/*
 * Handles three kinds of event for appVersionChooseActivity: a choice from an ItemSelectDialog, a
 * pull-to-refresh, and a toolbar menu tap. For choices, type picks the filter: 2 is sort, 3 is
 * device class, and any other value is channel. Each choice writes the activity's filter field and
 * chip, resets page to 0, turns on the refresh spinner and calls loadPackages(false), so the list
 * reloads from the first page with the new filter.
 */
package app.forum.listeners;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.elderex.apps.post.forum.appVersionChooseActivity;
import com.elderex.apps.search.searchActivity;

import picker.ItemSelectDialog;

// type 2 排序回调
// type 3 设备类别回调
// 其他 渠道回调
public final class AppVersionFilterListener implements
        SwipeRefreshLayout.OnRefreshListener,
        Toolbar.OnMenuItemClickListener,
        ItemSelectDialog.OptionSelectListener {
    public final int type;
    public final appVersionChooseActivity activity;

    public AppVersionFilterListener(appVersionChooseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(String option) {
        appVersionChooseActivity a = activity;
        switch (type) {
            case 2:
                // 排序回调
                a.sortName = option;
                ((Chip) a.binding.sortChip).setText(option);
                // Maps the label to the activity's sort code, e.g. "最多下载" gives 5 and "热度最高" gives
                // 0. These are the same seven labels ChipClickListener offers. A label not listed
                // leaves sort unchanged, though sortName and the chip text still change.
                switch (option) {
                    case "最新版本":
                        a.sort = 1;
                        break;
                    case "最旧版本":
                        a.sort = 2;
                        break;
                    case "最新投稿":
                        a.sort = 3;
                        break;
                    case "最多讨论":
                        a.sort = 4;
                        break;
                    case "热度最高":
                        a.sort = 0;
                        break;
                    case "最多下载":
                        a.sort = 5;
                        break;
                    case "好评如潮":
                        a.sort = 6;
                        break;
                }
                a.page = 0;
                ((SwipeRefreshLayout) a.binding.swipeRefresh).setRefreshing(true);
                a.loadPackages(false);
                break;
            case 3:
                // 设备类回调
                a.deviceType = option;
                ((Chip) a.binding.deviceChip).setText(option);
                a.page = 0;
                ((SwipeRefreshLayout) a.binding.swipeRefresh).setRefreshing(true);
                a.loadPackages(false);
                break;
            default:
                // 渠道回调
                if (option.equals("所有渠道")) {
                    ((Chip) a.binding.channelChip).setText("渠道");
                    a.channel = "";
                    ((Chip) a.binding.channelChip).setChecked(false);
                } else {
                    a.channel = option;
                    ((Chip) a.binding.channelChip).setChecked(true);
                    ((Chip) a.binding.channelChip).setText(option);
                }
                a.page = 0;
                ((SwipeRefreshLayout) a.binding.swipeRefresh).setRefreshing(true);
                a.loadPackages(false);
                break;
        }
    }

    @Override
    public void onRefresh() {
        appVersionChooseActivity a = activity;
        // There is no setRefreshing call here, since the swipe gesture itself already shows the
        // spinner.
        a.page = 0;
        a.loadPackages(false);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // 搜索按钮
        appVersionChooseActivity a = activity;
        // Every menu item opens the search screen. Returning false leaves the click unconsumed.
        Intent intent = new Intent(a.context, searchActivity.class);
        a.startActivity(intent);
        return false;
    }
}
