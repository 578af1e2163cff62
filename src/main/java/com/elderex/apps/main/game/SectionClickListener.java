/*
 * Opens the full page for a tapped section header, with index choosing the target;
 * SectionLoaderThread assigns index per section. Indexes 0, 3 and 5, and any other value, open
 * appTypeActivity with the group of the first item in the category, type, group or device list.
 * Indexes 1 and 4 open randomGamesActivity with the whole personalized or hot games list, and 2
 * opens gameRankActivity with only a title. Every value is read from the fragment when the tap
 * happens, not when the listener is built.
 */
package com.elderex.apps.main.game;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.fragmentActivity.gameRankActivity;
import com.elderex.apps.fragmentActivity.randomGamesActivity;
import com.elderex.apps.main.homepage.appTypeActivity;

public final class SectionClickListener implements View.OnClickListener {
    public final SectionLoaderThread host;
    /**
     * SectionLoaderThread passes 0 to 6 in the order it builds its sections.
     */
    public final int index;

    public SectionClickListener(SectionLoaderThread sectionLoaderThread, int i) {
        this.index = i;
        this.host = sectionLoaderThread;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                SectionLoaderThread sectionLoaderThread = this.host;
                GameFragment2 gameFragment2 = sectionLoaderThread.fragment;
                Intent intent = new Intent(gameFragment2.context, (Class<?>) appTypeActivity.class);
                // get(0) needs a non-empty list; SectionLoaderThread creates this listener only
                // after checking that categoryApps is not empty.
                intent.putExtra("type", gameFragment2.categoryApps.get(0).getAppGroup());
                gameFragment2.startActivity(intent);
                return;
            case 1:
                SectionLoaderThread sectionLoaderThread2 = this.host;
                GameFragment2 gameFragment22 = sectionLoaderThread2.fragment;
                Intent intent2 = new Intent(gameFragment22.context, (Class<?>) randomGamesActivity.class);
                intent2.putExtra("title", "个性化推荐");
                // The list goes through the Serializable putExtra overload, so its packetage items
                // must be serializable when the intent is delivered.
                intent2.putExtra("apps", gameFragment22.personalizedApps);
                intent2.putExtra("device", "");
                gameFragment22.startActivity(intent2);
                return;
            case 2:
                SectionLoaderThread sectionLoaderThread3 = this.host;
                GameFragment2 gameFragment23 = sectionLoaderThread3.fragment;
                Intent intent3 = new Intent(gameFragment23.context, (Class<?>) gameRankActivity.class);
                // No list is passed; the ranking page gets only its title and an empty device
                // value.
                intent3.putExtra("title", "今日热榜");
                intent3.putExtra("device", "");
                gameFragment23.startActivity(intent3);
                return;
            case 3:
                SectionLoaderThread sectionLoaderThread4 = this.host;
                GameFragment2 gameFragment24 = sectionLoaderThread4.fragment;
                Intent intent4 = new Intent(gameFragment24.context, (Class<?>) appTypeActivity.class);
                // Guarded like case 0: SectionLoaderThread builds this section only when typeApps
                // is not empty.
                intent4.putExtra("type", gameFragment24.typeApps.get(0).getAppGroup());
                gameFragment24.startActivity(intent4);
                return;
            case 4:
                SectionLoaderThread sectionLoaderThread5 = this.host;
                GameFragment2 gameFragment25 = sectionLoaderThread5.fragment;
                Intent intent5 = new Intent(gameFragment25.context, (Class<?>) randomGamesActivity.class);
                intent5.putExtra("title", "热门游戏");
                intent5.putExtra("apps", gameFragment25.hotGames);
                intent5.putExtra("device", "");
                gameFragment25.startActivity(intent5);
                return;
            case 5:
                SectionLoaderThread sectionLoaderThread6 = this.host;
                GameFragment2 gameFragment26 = sectionLoaderThread6.fragment;
                Intent intent6 = new Intent(gameFragment26.context, (Class<?>) appTypeActivity.class);
                intent6.putExtra("type", gameFragment26.groupApps.get(0).getAppGroup());
                gameFragment26.startActivity(intent6);
                return;
            // Default serves index 6, the device apps section, which is built only for a non-empty
            // deviceApps.
            default:
                SectionLoaderThread sectionLoaderThread7 = this.host;
                GameFragment2 gameFragment27 = sectionLoaderThread7.fragment;
                Intent intent7 = new Intent(gameFragment27.context, (Class<?>) appTypeActivity.class);
                intent7.putExtra("type", gameFragment27.deviceApps.get(0).getAppGroup());
                gameFragment27.startActivity(intent7);
                return;
        }
    }
}
