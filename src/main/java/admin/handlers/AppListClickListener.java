/*
 * Handles clicks on the pending-app list screen, with the action code given at construction
 * choosing the behaviour. Action 0 passes every listed app in bulk, action 2 hides a panel and
 * reloads, and any other code closes the screen. The bulk pass joins the ids and sends them, then
 * clears the list and shows the empty state at once, without waiting for the reply.
 * AppListResponseCallback handles that reply and reloads the list on a network error.
 */
package admin.handlers;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.admin.appListActivity;
import com.elderex.apps.entity.packetage;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiUrls;
import app.binding.EmptyStateBinding;
import download.HttpClient;
import app.menu.MenuBinder;
import util.UrlBuilder;
import app.ui.helper.ToastUtil;

public final class AppListClickListener implements View.OnClickListener {
    public final int action;
    public final appListActivity activity;

    public AppListClickListener(appListActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        appListActivity activity = this.activity;
        switch (action) {
            case 0:
                ArrayList<packetage> appList = activity.appList;
                if (appList.isEmpty()) {
                    return;
                }
                String string = "";
                // Each pass makes a new builder from the text so far and appends one id and a
                // dash.
                for (packetage item : appList) {
                    StringBuilder builder = UrlBuilder.builderOf(string);
                    builder.append(item.getId());
                    builder.append("-");
                    string = builder.toString();
                }
                // Drops the trailing dash, so "3-7-" becomes "3-7". An empty list returns early
                // above, since the string would be "" and substring(0, -1) would throw.
                String substring = string.substring(0, string.length() - 1);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("ids", substring);
                // The ids go as the single "ids" parameter. The list is cleared on the next lines
                // before this request completes, so a failed request only shows once the callback
                // reloads the apps.
                HttpClient.getInstance().requestWithParams(ApiUrls.passAppsUrl, hashMap, new AppListResponseCallback(activity));
                appList.clear();
                activity.adapter.notifyDataSetChanged();
                ToastUtil.show(activity.context, "已全部通过");
                ((EmptyStateBinding) activity.binding.OooO0OO).rootLayout.setVisibility(View.VISIBLE);
                return;
            case 1:
                int i = appListActivity.initialPage;
                activity.finish();
                return;
            // The menu panel is swapped for the progress bar before loadApps, so the spinner shows
            // while the list reloads.
            case 2:
                ((ConstraintLayout) ((MenuBinder) activity.binding.OooO0Oo).handler).setVisibility(View.GONE);
                ((ProgressBar) activity.binding.OooO0o0).setVisibility(View.VISIBLE);
                activity.loadApps();
                return;
            // Any code other than 0 and 2 closes the screen, as code 1 does.
            default:
                int i2 = appListActivity.initialPage;
                activity.finish();
                return;
        }
    }
}
