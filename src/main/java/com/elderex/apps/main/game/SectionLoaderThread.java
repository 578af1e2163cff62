/*
 * Background thread that builds the game page's sections in a fixed order by calling
 * GameFragment2.loadSection for each list, then posts a SwitchTaskRunnable. Each section posts its
 * view work to the same handler, so those tasks run in build order and the final post runs after
 * all of them.
 */
package com.elderex.apps.main.game;

import com.elderex.apps.dialog.SwitchTaskRunnable;

public final class SectionLoaderThread extends Thread {
    public final GameFragment2 fragment;

    public SectionLoaderThread(GameFragment2 gameFragment2) {
        this.fragment = gameFragment2;
    }

    @Override
    public final void run() {
        super.run();
        GameFragment2 gameFragment2 = this.fragment;
        // A section titled from its first item is skipped when its list is empty; the
        // personalized, ranking and hot games sections are always built, even with no items.
        if (!gameFragment2.categoryApps.isEmpty()) {
            GameFragment2.loadSection(gameFragment2, gameFragment2.categoryApps, gameFragment2.categoryApps.get(0).getAppGroup(), 2, new SectionClickListener(this, 0));
        }
        GameFragment2.loadSection(gameFragment2, gameFragment2.personalizedApps, "个性化推荐", 2, new SectionClickListener(this, 1));
        GameFragment2.loadSection(gameFragment2, gameFragment2.todayRanking, "今日热榜", 4, new SectionClickListener(this, 2));
        if (!gameFragment2.typeApps.isEmpty()) {
            GameFragment2.loadSection(gameFragment2, gameFragment2.typeApps, gameFragment2.typeApps.get(0).getAppType(), 2, new SectionClickListener(this, 3));
        }
        GameFragment2.loadSection(gameFragment2, gameFragment2.hotGames, "热门游戏", 1, new SectionClickListener(this, 4));
        if (!gameFragment2.groupApps.isEmpty()) {
            GameFragment2.loadSection(gameFragment2, gameFragment2.groupApps, gameFragment2.groupApps.get(0).getAppGroup(), 2, new SectionClickListener(this, 5));
        }
        if (!gameFragment2.deviceApps.isEmpty()) {
            GameFragment2.loadSection(gameFragment2, gameFragment2.deviceApps, gameFragment2.deviceApps.get(0).getAppGroup(), 1, new SectionClickListener(this, 6));
        }
        gameFragment2.handler.post(new SwitchTaskRunnable(this, 9));
    }
}
