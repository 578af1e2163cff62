/*
 * Opens one of the homepage section screens when a section header is clicked, with the action code
 * fixed at construction picking the screen. Each click reads its data from the HomepageFragment
 * reached through the given SectionLoadThread's owner field. The lists and brand sent are
 * therefore whatever that fragment holds at click time, not what it held when the listener was
 * built. Each branch builds an explicit Intent from the owner's activity and starts it through the
 * owner fragment.
 */
package com.elderex.apps.main.homepage;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.fragmentActivity.brandLastestAppActivity;
import com.elderex.apps.fragmentActivity.brandRankActivity;
import com.elderex.apps.fragmentActivity.randomAppsActivity;

public final class AppsSectionClickListener implements View.OnClickListener {
    /**
     * Section code: 0 custom, 1 ranking, 2 featured and 3 latest. Any other value, such as 4 or
     * -1, falls to the official-apps branch.
     */
    public final int action;
    public final SectionLoadThread fragment;

    public AppsSectionClickListener(SectionLoadThread fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SectionLoadThread customThread = this.fragment;
                // Calling getClass() makes a null fragment fail here with NullPointerException
                // before any Intent is built.
                customThread.getClass();
                HomepageFragment customOwner = customThread.owner;
                Intent customIntent = new Intent(customOwner.activity, randomAppsActivity.class);
                customIntent.putExtra("title", "定制应用");
                // The ArrayList goes in as a Serializable extra, so every packetage in it must
                // serialize or starting the activity fails.
                customIntent.putExtra("apps", customOwner.customApps);
                customIntent.putExtra("brand", customOwner.brand);
                customOwner.startActivity(customIntent);
                return;
            case 1:
                SectionLoadThread rankThread = this.fragment;
                rankThread.getClass();
                HomepageFragment rankOwner = rankThread.owner;
                // The ranking screen gets only brand and title and no app list, unlike the three
                // list branches.
                Intent rankIntent = new Intent(rankOwner.activity, brandRankActivity.class);
                rankIntent.putExtra("brand", rankOwner.brand);
                rankIntent.putExtra("title", "热门排行榜");
                rankOwner.startActivity(rankIntent);
                return;
            case 2:
                SectionLoadThread featuredThread = this.fragment;
                featuredThread.getClass();
                HomepageFragment featuredOwner = featuredThread.owner;
                Intent featuredIntent = new Intent(featuredOwner.activity, randomAppsActivity.class);
                featuredIntent.putExtra("title", "精选应用");
                featuredIntent.putExtra("apps", featuredOwner.featuredApps);
                featuredIntent.putExtra("brand", featuredOwner.brand);
                featuredOwner.startActivity(featuredIntent);
                return;
            case 3:
                SectionLoadThread latestThread = this.fragment;
                latestThread.getClass();
                HomepageFragment latestOwner = latestThread.owner;
                // The latest-apps screen receives the brand alone, with no title extra.
                Intent latestIntent = new Intent(latestOwner.activity, brandLastestAppActivity.class);
                latestIntent.putExtra("brand", latestOwner.brand);
                latestOwner.startActivity(latestIntent);
                return;
            default:
                SectionLoadThread officialThread = this.fragment;
                officialThread.getClass();
                HomepageFragment officialOwner = officialThread.owner;
                Intent officialIntent = new Intent(officialOwner.activity, randomAppsActivity.class);
                officialIntent.putExtra("title", "官方应用");
                officialIntent.putExtra("apps", officialOwner.officialApps);
                officialIntent.putExtra("brand", officialOwner.brand);
                officialOwner.startActivity(officialIntent);
                return;
        }
    }
}
