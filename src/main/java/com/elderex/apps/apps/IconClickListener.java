/*
 * Click listener for the app-details screen: mode 0 opens the app icon full screen in
 * picturesBrowserActivity, and every other mode calls the activity's handleAction.
 */
package com.elderex.apps.apps;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.browse.picturesBrowserActivity;
import com.elderex.apps.entity.picture;

import java.util.ArrayList;

public final class IconClickListener implements View.OnClickListener {
    public final int mode;
    public final appDetailsActivity activity;

    public IconClickListener(appDetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Opens the app icon in the picture browser, or runs the activity's action
     */
    @Override
    public final void onClick(View v) {
        appDetailsActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // The browser receives a one-item list holding the icon with a size of 300 by 300,
                // and offset 0 selects that single item.
                ArrayList<picture> pictures = new ArrayList();
                pictures.add(new picture(activity.appPackage.getIcon(), 300, 300));
                Intent intent = new Intent(activity.context, picturesBrowserActivity.class);
                intent.putExtra("data", pictures);
                intent.putExtra("offset", 0);
                activity.context.startActivity(intent);
                return;
            }
            // Mode 1 and any other non-zero value behave the same.
            case 1: {
                activity.handleAction();
                return;
            }
            default: {
                activity.handleAction();
                return;
            }
        }
    }
}
