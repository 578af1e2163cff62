/*
 * Handles clicks on the rating list screen, with actionType choosing the action: 0 closes, 1
 * retries from the first page, 2 to 9 pick a filter chip, and any other value opens a sort dialog.
 * Filters are stored in activity.filterType as -2 for all, -1 for praised, 0 for criticized and 1
 * to 5 for a star score. Refresh runs only when that value changes. The sort dialog reports the
 * chosen label back through RateListRefreshListener, which sets sortLabel and sortType.
 */
package com.elderex.apps.apps;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;

import base.BaseActivity;
import picker.ItemSelectDialog;
import picker.OptionItem;
import errorview.ErrorLayoutBinding;
import util.UrlBuilder;

import java.util.ArrayList;

/**
 * 评论列表界面的点击监听器类
 * 处理评论列表界面中的各种点击事件
 */
public final class RateListClickListener implements View.OnClickListener {
    
    public final rateListActivity activity;
    /**
     * Values 0 to 9 each have a branch; anything else opens the sort dialog.
     */
    public final int actionType;
    
    public RateListClickListener(rateListActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        rateListActivity activity = this.activity;
        
        switch (actionType) {
            case 0:
                // 关闭操作
                int DEFAULT_TYPE = rateListActivity.DEFAULT_TYPE;
                activity.finish();
                break;
                
            // Setting page to 0 before loadPosts(false) restarts paging from the first page;
            // RateListRefreshListener.onRefresh makes the same pair of calls.
            case 1:
                // 重新加载操作
                ErrorLayoutBinding errorBinding = activity.binding.errorLayout;
                errorBinding.root.setVisibility(View.GONE);
                ProgressBar progressBar = activity.binding.progressBar;
                progressBar.setVisibility(View.VISIBLE);
                activity.page = 0;
                activity.loadPosts(false);
                break;
                
            // The chip is checked even when it is already selected, but refresh runs only on a
            // change, so tapping All twice reloads once.
            case 2:
                // 选择"所有"过滤类型
                Chip chipAll = activity.binding.chipAll;
                chipAll.setChecked(true);
                if (activity.filterType != -2) {
                    activity.filterType = -2;
                    activity.binding.filterText.setText("所有");
                    // The score view is hidden for the three non-star filters and shown for the
                    // star filters 1 to 5.
                    activity.binding.scoreView.setVisibility(View.INVISIBLE);
                    activity.refresh();
                }
                break;
                
            case 3:
                // 选择"好评"过滤类型
                Chip chipPraised = activity.binding.chipPraised;
                chipPraised.setChecked(true);
                if (activity.filterType != -1) {
                    activity.filterType = -1;
                    activity.binding.filterText.setText("好评");
                    activity.binding.scoreView.setVisibility(View.INVISIBLE);
                    activity.refresh();
                }
                break;
                
            case 4:
                // 选择"差评"过滤类型
                Chip chipCriticized = activity.binding.chipCriticized;
                chipCriticized.setChecked(true);
                // Criticized maps to 0, which stays distinct from the star values 1 to 5 and from
                // the negative all and praised values.
                if (activity.filterType != 0) {
                    activity.filterType = 0;
                    activity.binding.filterText.setText("差评");
                    activity.binding.scoreView.setVisibility(View.INVISIBLE);
                    activity.refresh();
                }
                break;
                
            // For star filters filterType equals the star count, so choosing 4 stars sets 4 and
            // shows the text 4.
            case 5:
                // 选择5星评分过滤
                Chip chip5 = activity.binding.chip5;
                chip5.setChecked(true);
                if (activity.filterType != 5) {
                    activity.filterType = 5;
                    activity.binding.filterText.setText("5");
                    activity.binding.scoreView.setVisibility(View.VISIBLE);
                    activity.refresh();
                }
                break;
                
            case 6:
                // 选择4星评分过滤
                Chip chip4 = activity.binding.chip4;
                chip4.setChecked(true);
                if (activity.filterType != 4) {
                    activity.filterType = 4;
                    activity.binding.filterText.setText("4");
                    activity.binding.scoreView.setVisibility(View.VISIBLE);
                    activity.refresh();
                }
                break;
                
            case 7:
                // 选择3星评分过滤
                Chip chip3 = activity.binding.chip3;
                chip3.setChecked(true);
                if (activity.filterType != 3) {
                    activity.filterType = 3;
                    activity.binding.filterText.setText("3");
                    activity.binding.scoreView.setVisibility(View.VISIBLE);
                    activity.refresh();
                }
                break;
                
            case 8:
                // 选择2星评分过滤
                Chip chip2 = activity.binding.chip2;
                chip2.setChecked(true);
                if (activity.filterType != 2) {
                    activity.filterType = 2;
                    activity.binding.filterText.setText("2");
                    activity.binding.scoreView.setVisibility(View.VISIBLE);
                    activity.refresh();
                }
                break;
                
            case 9:
                // 选择1星评分过滤
                Chip chip1 = activity.binding.chip1;
                chip1.setChecked(true);
                if (activity.filterType != 1) {
                    activity.filterType = 1;
                    activity.binding.filterText.setText("1");
                    activity.binding.scoreView.setVisibility(View.VISIBLE);
                    activity.refresh();
                }
                break;
                
            // Three sort labels (most likes, latest posted, earliest posted) are added to the list
            // built from sortLabelView, and the current sortLabel goes to the dialog.
            // RateListRefreshListener.onOptionSelected handles the selected label and maps these
            // three to sortType 0, 1 and 2.
            default:
                // 显示排序选择对话框
                ArrayList newOptionList = UrlBuilder.createOptionList(activity.binding.sortLabelView, false);
                newOptionList.add(new OptionItem("最多点赞"));
                newOptionList.add(new OptionItem("最近发布"));
                newOptionList.add(new OptionItem("最早发布"));
                BaseActivity framework = activity.framework;
                String str = activity.sortLabel;
                RateListRefreshListener listener = new RateListRefreshListener(activity);
                new ItemSelectDialog(framework, newOptionList, str, "排序方式", listener).show();
                break;
        }
    }
}
