/*
 * Filters the installed-app list as the user types. filteredApps holds the full list and stays
 * unchanged, while installedApps, the list the recycler view shows, is cleared and rebuilt on
 * every text change before the adapter is told to redraw.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.browse.installedAppActivity;
import com.elderex.apps.entity.app_install;

/**
 * 搜索文本监听器
 * 用于实时搜索应用
 */
public final class SearchTextWatcher implements TextWatcher {
    public final installedAppActivity activity;

    public SearchTextWatcher(installedAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both the query and the fields compared are lower-cased, so matching ignores case.
        String searchText = s.toString().toLowerCase();
        // An empty query restores every app from filteredApps.
        if (searchText.isEmpty()) {
            // 如果搜索文本为空，显示所有应用
            activity.installedApps.clear();
            activity.installedApps.addAll(activity.filteredApps);
        } else {
            // 如果有搜索文本，过滤符合条件的应用
            activity.installedApps.clear();
            for (app_install app : activity.filteredApps) {
                // An app matches when its title or its package name contains the query; for
                // example, "cam" matches a title "Camera".
                if (app.getTitle().toLowerCase().contains(searchText) ||
                    app.getPacketname().toLowerCase().contains(searchText)) {
                    activity.installedApps.add(app);
                }
            }
        }
        // The whole list is rebuilt, so a full refresh is used; the recycler view must already
        // have its adapter set.
        activity.binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
