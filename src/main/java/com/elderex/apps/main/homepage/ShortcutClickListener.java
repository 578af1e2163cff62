/*
 * Opens a list screen for one home-page section chosen by kind. Kinds 0, 1 and 4 open
 * randomAppsActivity with a title and a list, kind 2 opens brandRankActivity, and kinds 3, 5 and 6
 * and every other value open appTypeActivity for the app group of a list's first entry. The lists
 * are read from home.fragment at click time, so they reflect its current contents and order.
 */
package com.elderex.apps.main.homepage;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.fragmentActivity.brandRankActivity;
import com.elderex.apps.fragmentActivity.randomAppsActivity;

import java.util.ArrayList;

public final class ShortcutClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeLoadTask home;

    public ShortcutClickListener(HomeLoadTask home, int kind) {
        this.kind = kind;
        this.home = home;
    }
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                // Passes an empty list, so randomAppsActivity gets no apps from this shortcut.
                home.fragment.startActivity(new Intent(home.fragment.context, randomAppsActivity.class).putExtra("title", "为您推荐").putExtra("apps", new ArrayList<>()).putExtra("brand", ""));
            }
            case 1 -> {
                home.fragment.startActivity(new Intent(home.fragment.context, randomAppsActivity.class).putExtra("title", "个性化推荐").putExtra("apps", home.fragment.recommendList).putExtra("brand", ""));
            }
            case 2 -> {
                home.fragment.startActivity(new Intent(home.fragment.context, brandRankActivity.class).putExtra("title", "今日热榜").putExtra("brand", ""));
            }
            case 3 -> {
                // get(0) needs a non-empty list and throws IndexOutOfBoundsException on an empty
                // section; after a shuffle, a different group may be opened.
                home.fragment.startActivity(new Intent(home.fragment.context, appTypeActivity.class).putExtra("type", home.fragment.sameTypeList.get(0).getAppGroup()));
            }
            case 4 -> {
                home.fragment.startActivity(new Intent(home.fragment.context, randomAppsActivity.class).putExtra("title", "热门应用").putExtra("apps", home.fragment.hotAppList).putExtra("brand", ""));
            }
            case 5 -> {
                home.fragment.startActivity(new Intent(home.fragment.context, appTypeActivity.class).putExtra("type", home.fragment.sameGroupList.get(0).getAppGroup()));
            }
            case 6 -> {
                home.fragment.startActivity(new Intent(home.fragment.context, appTypeActivity.class).putExtra("type", home.fragment.secondGroupList.get(0).getAppGroup()));
            }
            // Every kind above 6 or below 0 lands here and uses thirdGroupList.
            default -> {
                home.fragment.startActivity(new Intent(home.fragment.context, appTypeActivity.class).putExtra("type", home.fragment.thirdGroupList.get(0).getAppGroup()));
            }
        }
    }
}
