/*
 * Runs on the UI thread in one of two modes. Action 0 flattens activity.badgeItems into
 * activity.badges and marks a badge unlocked when its title is a key in activity.cache. It then
 * inflates and checks the header and installs a header-wrapped adapter with a 3-column grid. Any
 * other action dismisses progress and shows a "no new badges" dialog. The action 0 path depends on
 * BadgeListCallback having filled the cache.
 */
package app.badge.click;

import adapters.FooterAdapter;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.EmptyStateBinding;
import com.elderex.apps.R;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.badge;
import com.elderex.apps.entity.badge_item;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.person.badge.badgeActivity;
import java.util.ArrayList;
import java.util.HashMap;
import views.ViewFinder;

/**
 * 徽章更新任务
 * 用于UI线程更新徽章相关的界面显示
 * 
 * 包含功能:
 * 1. 更新徽章列表
 * 2. 显示无新增徽章消息
 */
public final class BadgeUpdateTask implements Runnable {

    public final badgeActivity activity;
    public final int action;

    /**
     * 构造函数
     * 
     * @param activity 徽章页面Activity
     * @param action   操作类型 (0=更新列表, 其他=提示无新增徽章)
     */
    public BadgeUpdateTask(badgeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                // 成功获取到徽章列表
                ArrayList<badge> badges = activity.badges;
                // The list is cleared in place because BadgeSpanSizeLookup reads activity.badges
                // through the activity, so the same list object must be kept.
                badges.clear();
                
                // 构建badge分组列表
                HashMap<String, Long> cache = activity.cache;
                for (badge_item badgeItem : activity.badgeItems) {
                    // Each group adds a title entry followed by one entry per item. For example,
                    // groups of 2 and 3 items give 7 entries.
                    badges.add(new badge(badgeItem.getTitle()));
                    for (int b = 0; b < badgeItem.getArrayList().size(); b++) {
                        badge_item item = badgeItem.getArrayList().get(b);
                        boolean unlocked = false;
                        long createTime = 0;
                        // Matching is by exact title, so a server badgeName that differs from the
                        // local title leaves that badge locked with createTime 0.
                        if (cache.containsKey(item.getTitle())) {
                            unlocked = true;
                            // The containsKey check comes first so get never returns a null Long
                            // for unboxing.
                            createTime = cache.get(item.getTitle());
                        }
                        badges.add(new badge(item.getTitle(), item.getUrl(), unlocked, createTime));
                    }
                }
                
                // 绑定头部视图，缺少必需控件时抛出异常
                View headerView = activity.getLayoutInflater().inflate(R.layout.header_badge, activity.binding.rootLayout, false);
                // missingId is moved to the next required view before each lookup. If a lookup
                // fails, the exception names exactly that view; for example, when number_badge is
                // absent, missingId is number_badge.
                int missingId = R.id.imageView37;
                if (ViewFinder.findChildViewById(R.id.imageView37, headerView) != null) {
                    missingId = R.id.number_badge;
                    TextView numberBadge = (TextView) ViewFinder.findChildViewById(R.id.number_badge, headerView);
                    if (numberBadge != null) {
                        missingId = R.id.textView26;
                        if (ViewFinder.findChildViewById(R.id.textView26, headerView) != null) {
                            // Built only after all three required views are found. The TextView
                            // found as number_badge becomes emptyText.
                            activity.headerBinding = new EmptyStateBinding((ConstraintLayout) headerView, numberBadge);
                            com.elderex.apps.person.badge.badgeActivity.BadgeAdapter adapter = activity.new BadgeAdapter();
                            baseGridLayoutManager gridLayoutManager = new baseGridLayoutManager(3, activity.context);
                            // The lookup depends on activity.badges being fully built above, since
                            // it indexes into it.
                            gridLayoutManager.setSpanSizeLookup(new BadgeSpanSizeLookup(activity));
                            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                            // 设置Adapter
                            FooterAdapter footerAdapter = new FooterAdapter(adapter);
                            // Adding the header makes it adapter position 0, which is why
                            // BadgeSpanSizeLookup subtracts one.
                            footerAdapter.addHeader(activity.headerBinding.rootLayout);
                            ((RecyclerView) activity.binding.recyclerView).setAdapter(footerAdapter);

                            // The count shown is the number of cache entries, not the number of
                            // grid cells. For example, 3 unlocked names produce "共获得3枚徽章".
                            if (cache.isEmpty()) {
                                activity.headerBinding.emptyText.setText("暂未获得任何徽章");
                            } else {
                                activity.headerBinding.emptyText.setText("共获得" + cache.size() + "枚徽章");
                            }

                            ((RecyclerView) activity.binding.recyclerView).setLayoutManager(gridLayoutManager);
                            // The progress bar and refresh indicator are cleared only on this
                            // complete path.
                            activity.binding.progressBar.setVisibility(View.INVISIBLE);
                            activity.binding.swipeRefresh.setRefreshing(false);
                            // This break leaves the switch only when every view check passed. Any
                            // failed check falls through to the throw below.
                            break;
                        }
                    }
                }
                String resourceName = headerView.getResources().getResourceName(missingId);
                // Reached only when one of the three header views is absent. resourceName is the
                // name of the view that failed.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            // Used by BadgeCodeCallback for a non-200 code, a parse error or a network failure.
            default:
                // 没有新增徽章 - 显示消息对话框
                DialogManager.getInstance().dismissProgress();

                // 显示提醒对话框
                DialogManager.getInstance().showMessage(activity.context, "提醒", "您没有新增的徽章，继续加油哦！");
                break;
        }
    }
}
