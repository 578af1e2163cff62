/*
 * Runs on its own thread and turns the fragment's five game lists into sections. It first posts an
 * update that hides the progress bar, then calls addSection for each non-empty list in a fixed
 * order. Last, it posts an update that sets the empty view and ends the refresh. Each addSection
 * call posts its view work to the same mainHandler, so this final update runs after all of those
 * posts.
 */
package com.elderex.apps.main.game;

public final class GameListLoaderThread extends Thread {
    public final GameListFragment fragment;

    public GameListLoaderThread(GameListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        GameListFragment fragment = this.fragment;
        // Posted before any section so the progress bar is hidden first.
        fragment.mainHandler.post(new GameListViewUpdater(this, 0));

        // Sections are added in this call order: custom, hot ranking, featured, recent, official,
        // and each gets a click listener with its own index from 0 to 4.
        if (!fragment.customGames.isEmpty()) {
            GameListFragment.addSection(
                    fragment,
                    fragment.customGames,
                    "定制游戏",
                    2,
                    new GameEntryClickListener(this, 0)
            );
        }

        if (!fragment.hotRankGames.isEmpty()) {
            GameListFragment.addSection(
                    fragment,
                    fragment.hotRankGames,
                    "热门排行榜",
                    4,
                    new GameEntryClickListener(this, 1)
            );
        }

        if (!fragment.featuredGames.isEmpty()) {
            GameListFragment.addSection(
                    fragment,
                    fragment.featuredGames,
                    "精选游戏",
                    2,
                    new GameEntryClickListener(this, 2)
            );
        }

        if (!fragment.recentUpdates.isEmpty()) {
            GameListFragment.addSection(
                    fragment,
                    fragment.recentUpdates,
                    "最近更新",
                    1,
                    new GameEntryClickListener(this, 3)
            );
        }

        if (!fragment.officialGames.isEmpty()) {
            GameListFragment.addSection(
                    fragment,
                    fragment.officialGames,
                    "官方游戏",
                    2,
                    new GameEntryClickListener(this, 4)
            );
        }

        fragment.mainHandler.post(new GameListViewUpdater(this, 1));
    }
}
