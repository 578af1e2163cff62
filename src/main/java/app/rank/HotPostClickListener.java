/*
 * Handles clicks on the hot list screen hotPostActivity. Modes 0 and 3 close the screen, mode 1
 * picks the ranking period from five options, and mode 2 picks the ranking category from three.
 * Any other mode reloads. Both dialogs start from the activity's current sort_by or sort value and
 * hand the choice to a HotPostCallback with the matching mode.
 */
package app.rank;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.main.square.hotPostActivity;

import java.util.ArrayList;

import app.menu.MenuBinder;
import util.UrlBuilder;
import picker.ItemSelectDialog;
import picker.OptionItem;

/**
 * 热榜页面的点击处理：返回、选择榜单时间或类别、重新加载。
 */
public final class HotPostClickListener implements View.OnClickListener {
    /**
     * Chosen by whoever creates the listener; modes 0 and 3 behave the same.
     */
    public final int mode;

    public final hotPostActivity activity;

    public HotPostClickListener(hotPostActivity fragment, int sourceMode) {
        this.mode = sourceMode;
        this.activity = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        hotPostActivity hotpostactivity = activity;
        switch (mode) {
            case 0: {
                int i = hotPostActivity.FIRST_PAGE;
                hotpostactivity.finish();
                break;
            }
            case 1:
                ArrayList arrayList = UrlBuilder.createOptionList(hotpostactivity.binding2.periodText, true);
                arrayList.add(new OptionItem("24小时榜"));
                arrayList.add(new OptionItem("本周排行"));
                arrayList.add(new OptionItem("本月排行"));
                arrayList.add(new OptionItem("年度榜单"));
                arrayList.add(new OptionItem("总榜"));
                // The current sort_by value is passed with the options, and HotPostCallback mode 1
                // receives the chosen period.
                new ItemSelectDialog(hotpostactivity.context, arrayList, hotpostactivity.sort_by, "榜单时间", new HotPostCallback(hotpostactivity, 1)).show();
                break;
            case 2:
                ArrayList arrayList2 = UrlBuilder.createOptionList(hotpostactivity.binding2.categoryText, true);
                arrayList2.add(new OptionItem("热度最高"));
                arrayList2.add(new OptionItem("评论最多"));
                arrayList2.add(new OptionItem("投币最多"));
                // HotPostCallback mode 2 receives the chosen category; the current sort value is
                // passed along.
                new ItemSelectDialog(hotpostactivity.context, arrayList2, hotpostactivity.sort, "榜单类别", new HotPostCallback(hotpostactivity, 2)).show();
                break;
            case 3: {
                int i = hotPostActivity.FIRST_PAGE;
                hotpostactivity.finish();
                break;
            }
            default: {
                int i = hotPostActivity.FIRST_PAGE;
                // Reloads without appending, then hides the error layout so the list area is
                // visible again.
                hotpostactivity.loadPosts(false);
                ((ConstraintLayout) hotpostactivity.binding.errorLayout.handler).setVisibility(View.GONE);
                break;
            }
        }
    }
}
