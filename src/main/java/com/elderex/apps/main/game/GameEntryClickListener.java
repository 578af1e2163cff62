/*
 * Opens one of the game list screens for a GameListFragment, which it reaches through the fragment
 * field of the GameListLoaderThread it holds. The type chosen at construction selects the screen:
 * 0 custom games, 1 the hot ranking, 2 featured games, 3 the device's latest games, and any other
 * value official games. Every launch passes the fragment's deviceType under "device". The three
 * randomGamesActivity launches also pass a title and the matching game collection under "apps".
 */
package com.elderex.apps.main.game;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.fragmentActivity.deviceLastestGameActivity;
import com.elderex.apps.fragmentActivity.gameRankActivity;
import com.elderex.apps.fragmentActivity.randomGamesActivity;

public final class GameEntryClickListener implements View.OnClickListener {
    public final int type;
    public final GameListLoaderThread owner;

    public GameEntryClickListener(GameListLoaderThread loaderThread, int i) {
        this.type = i;
        this.owner = loaderThread;
    }

    @Override
    public final void onClick(View view) {
        // Any type outside 0 to 3 falls through to the official games branch, so an unexpected
        // value still opens a screen.
        switch (this.type) {
            case 0:
                GameListLoaderThread loaderThread = this.owner;
                GameListFragment gameListFragment = loaderThread.fragment;
                Intent intentCustom = new Intent(gameListFragment.context, randomGamesActivity.class);
                intentCustom.putExtra("title", "定制游戏");
                // customGames is read at click time, so the new screen gets whatever collection
                // the fragment holds at that moment, not what it held when this listener was
                // built.
                intentCustom.putExtra("apps", gameListFragment.customGames);
                intentCustom.putExtra("device", gameListFragment.deviceType);
                gameListFragment.startActivity(intentCustom);
                break;
            case 1:
                GameListLoaderThread loaderThread2 = this.owner;
                GameListFragment gameListFragment2 = loaderThread2.fragment;
                Intent intentRank = new Intent(gameListFragment2.context, gameRankActivity.class);
                // The ranking screen gets only the device and a title, with no game collection.
                intentRank.putExtra("device", gameListFragment2.deviceType);
                intentRank.putExtra("title", "热门排行榜");
                gameListFragment2.startActivity(intentRank);
                break;
            case 2:
                GameListLoaderThread loaderThread3 = this.owner;
                GameListFragment gameListFragment3 = loaderThread3.fragment;
                Intent intentFeatured = new Intent(gameListFragment3.context, randomGamesActivity.class);
                intentFeatured.putExtra("title", "精选游戏");
                // featuredGames is read the same way as customGames, at the moment of the click.
                intentFeatured.putExtra("apps", gameListFragment3.featuredGames);
                intentFeatured.putExtra("device", gameListFragment3.deviceType);
                gameListFragment3.startActivity(intentFeatured);
                break;
            case 3:
                GameListLoaderThread loaderThread4 = this.owner;
                GameListFragment gameListFragment4 = loaderThread4.fragment;
                // deviceLastestGameActivity gets neither a title nor a list, only the device type.
                Intent intentDeviceLatest = new Intent(gameListFragment4.context, deviceLastestGameActivity.class);
                intentDeviceLatest.putExtra("device", gameListFragment4.deviceType);
                gameListFragment4.startActivity(intentDeviceLatest);
                break;
            default:
                GameListLoaderThread loaderThread5 = this.owner;
                GameListFragment gameListFragment5 = loaderThread5.fragment;
                Intent intentOfficial = new Intent(gameListFragment5.context, randomGamesActivity.class);
                intentOfficial.putExtra("title", "官方游戏");
                intentOfficial.putExtra("apps", gameListFragment5.officialGames);
                intentOfficial.putExtra("device", gameListFragment5.deviceType);
                gameListFragment5.startActivity(intentOfficial);
                break;
        }
    }
}
