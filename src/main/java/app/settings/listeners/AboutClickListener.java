/*
 * Handles clicks on the about screen, where the int given at construction picks the action. Action
 * 0 closes the screen, and any other value opens the in-app browser activity with a fixed title
 * and page address passed as "title" and "url" extras.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.setting.aboutActivity;

public final class AboutClickListener implements View.OnClickListener {
    public final int action;
    public final aboutActivity activity;

    public AboutClickListener(aboutActivity activity, int id) {
        this.action = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        aboutActivity activity = this.activity;
        switch (action) {
            case 0:
                int i = aboutActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            // Every nonzero action lands here, so a new button needs its own case above this
            // default.
            default:
                int i2 = aboutActivity.DEFAULT_VALUE;
                Intent intent = new Intent(activity.context, urlBrowseActivity.class);
                intent.putExtra("title", "官方网站");
                intent.putExtra("url", "https://www.appsite.example");
                activity.startActivity(intent);
                return;
        }
    }
}
