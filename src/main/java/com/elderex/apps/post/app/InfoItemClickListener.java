/*
 * Opens infoListActivity for one category of the fragment's current apkInfo, passing the object as
 * the ApkInfo extra and the tab to show as pos.
 */
package com.elderex.apps.post.app;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.apps.infoList.infoListActivity;

public final class InfoItemClickListener implements View.OnClickListener {
    /**
     * The item index from ApkDataFragment.onViewCreated: 0 activity, 1 broadcast, 2 library, 3
     * service, 4 permission.
     */
    public final int position;
    public final ApkDataFragment holder;

    public InfoItemClickListener(ApkDataFragment apkDataFragment, int i) {
        this.position = i;
        this.holder = apkDataFragment;
    }

    @Override
    public final void onClick(View view) {
        ApkDataFragment apkDataFragment;
        Intent intent;
        // Maps the item index to the tab number: 0→2, 1→3, 2→4, 3→1, and anything else, including
        // 4, →0. The order of the cases does not matter, since each one returns.
        switch (position) {
            case 1:
                apkDataFragment = this.holder;
                apkDataFragment.getClass();
                intent = new Intent(apkDataFragment.activity, infoListActivity.class);
                // Sends whichever apkInfo the fragment holds at click time, so a click made before
                // parsing finishes sends the unparsed object.
                intent.putExtra("ApkInfo", apkDataFragment.apkInfo);
                intent.putExtra("pos", 3);
                apkDataFragment.startActivity(intent);
                return;
            case 2:
                apkDataFragment = this.holder;
                apkDataFragment.getClass();
                intent = new Intent(apkDataFragment.activity, infoListActivity.class);
                intent.putExtra("ApkInfo", apkDataFragment.apkInfo);
                intent.putExtra("pos", 4);
                apkDataFragment.startActivity(intent);
                return;
            case 3:
                apkDataFragment = this.holder;
                apkDataFragment.getClass();
                intent = new Intent(apkDataFragment.activity, infoListActivity.class);
                intent.putExtra("ApkInfo", apkDataFragment.apkInfo);
                intent.putExtra("pos", 1);
                apkDataFragment.startActivity(intent);
                return;
            // Catches 4, the permission item, and any unexpected index, and opens tab 0.
            default:
                apkDataFragment = this.holder;
                apkDataFragment.getClass();
                intent = new Intent(apkDataFragment.activity, infoListActivity.class);
                intent.putExtra("ApkInfo", apkDataFragment.apkInfo);
                intent.putExtra("pos", 0);
                apkDataFragment.startActivity(intent);
                return;
            case 0:
                apkDataFragment = this.holder;
                apkDataFragment.getClass();
                intent = new Intent(apkDataFragment.activity, infoListActivity.class);
                intent.putExtra("ApkInfo", apkDataFragment.apkInfo);
                intent.putExtra("pos", 2);
                apkDataFragment.startActivity(intent);
                return;
        }
    }
}
