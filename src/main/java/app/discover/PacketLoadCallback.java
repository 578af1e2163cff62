/*
 * Turns an app-list HTTP response into rows for AppListFragment. onResponse parses the JSON and
 * keeps unbranded apps in response order. Branded apps are grouped by package name in the
 * fragment's cache, and the list is then rebuilt: packages with several versions become one group
 * item at the front, and single branded apps return to their recorded positions. The result
 * replaces or extends fragment.packets depending on isLoadMore. A non-200 code, any exception and
 * onFailure all post the same UiUpdateTask with code 5.
 */
package app.discover;

import android.os.Handler;

import app.notification.callback.UiUpdateTask;
import http.HttpResponse;
import json.JsonParser;

import com.elderex.apps.entity.packetage;

import download.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PacketLoadCallback implements HttpClient.HttpCallback {

    public final AppListFragment owner;
    public final boolean isLoadMore;

    public PacketLoadCallback(AppListFragment owner, boolean isLoadMore) {
        this.owner = owner;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public final void onResponse( HttpResponse httpResponse) {
        boolean isLoadMore = this.isLoadMore;
        AppListFragment fragment = this.owner;
        try {
            int index;
            int jsonArrayIndex;
            // The cache holds one response's groups only; clearing it first keeps packages from an
            // earlier page out of this one.
            fragment.cache.clear();
            // 获取完整的JSON字符串
            fragment.rawData = httpResponse.body.text();
            System.out.println("data = " + fragment.rawData);
            JSONObject jsonObject = new JSONObject(fragment.rawData);
            // A missing "hashmore" means no further pages, and a missing code reads as 500, which
            // takes the error branch.
            fragment.hasMore = jsonObject.optBoolean("hashmore", false);
            int code = jsonObject.optInt("code", 500);
            Handler handler = fragment.handler;
            if (code == 200) {
                JSONArray dataArray = jsonObject.getJSONArray("data");
                List apps = new ArrayList<>();

                jsonArrayIndex = 0;
                for (index = 0; index < dataArray.length(); ++index) {
                    String dataJsonString = dataArray.getString(index);
                    // Entries that parse to null are skipped without using up a position.
                    packetage app = JsonParser.getInstance().fromJson(packetage.class, dataJsonString);
                    if (app != null) {
                        app.init();
                        // pos counts only the unbranded apps kept so far, so a branded app records
                        // how many unbranded apps come before it. Example: A (unbranded), B
                        // (branded, x), C (unbranded), D (branded, y) gives apps [A, C], with B at
                        // pos 1 and D at pos 2.
                        app.setPos(jsonArrayIndex);
                        if (app.hasBrand()) {
                            String packageName = app.getPackageName();
                            if (fragment.cache.containsKey(packageName)) {
                                // 如果 map 中已存在该包名，将 app 添加到对应的列表中
                                ArrayList<packetage> appList = (ArrayList<packetage>) fragment.cache.get(packageName);
                                appList.add(app);
                            } else {
                                // 如果 map 中不存在该包名，创建一个新的列表，将 app 添加到列表中，并将它们放入 map 中
                                ArrayList<packetage> appList = new ArrayList<>();
                                appList.add(app);
                                fragment.cache.put(packageName, appList);
                            }
                        } else {
                            List packetages = apps;
                            packetages.add(app);
                            jsonArrayIndex++;
                        }
                    }

                }

                List<packetage> loneApps = new ArrayList<>();
                List<packetage> groupItems = new ArrayList<>();
                for (String packageName : (Set<String>) fragment.cache.keySet()) {
                    ArrayList<packetage> appList = (ArrayList<packetage>) fragment.cache.get(packageName);
                    // A lone branded app returns to its recorded position; lone apps are inserted
                    // from the last back, so earlier inserts shift no later one and apps that share
                    // a position keep the response's order.
                    if (appList.size() == 1) {
                        // 如果 appList 中只有一个应用实例，直接将它添加到列表中
                        loneApps.add(appList.get(0));
                    } else {
                        // 同一包名的多个版本合并为一个分组项，放在列表最前
                        packetage appItem = new packetage();
                        // View type 10 marks a group row. Its display fields are copied from the
                        // first version in the list, and its title gets the "定制版" suffix.
                        appItem.setViewtype(10);
                        appItem.setPacketages(appList);
                        List packetages = apps;

                        packetage app1 = appList.get(0);
                        appItem.setIcon(app1.getIcon());
                        appItem.setTitle(app1.getTitle() + "定制版");
                        appItem.setRating(app1.getRating());
                        appItem.setGroup(app1.getGroup());
                        appItem.setType(app1.getType());
                        appItem.setChannel(app1.getChannel());
                        groupItems.add(appItem);
                    }
                }
                Collections.sort(loneApps, new Comparator<packetage>() {
                    @Override
                    public int compare(packetage a, packetage b) {
                        return a.getPos() - b.getPos();
                    }
                });
                // Continuing the example: D goes in at 2, giving [A, C, D], then B goes in at 1,
                // giving [A, B, C, D].
                for (int i = loneApps.size() - 1; i >= 0; i--) {
                    apps.add(loneApps.get(i).getPos(), loneApps.get(i));
                }
                // Each group is inserted at index 0, so groups end up ahead of all other rows, in
                // reverse of the order they were visited.
                for (packetage appItem : groupItems) {
                    apps.add(0, appItem);
                }

                List packetages;
                // A fresh load clears packets first, while load-more appends after the existing
                // rows. The positions computed above are therefore relative to this page only.
                if (isLoadMore) {
                    packetages = fragment.packets;
                } else {
                    fragment.packets.clear();
                    packetages = fragment.packets;
                }
                packetages.addAll(apps);
                handler.post(new app.account.tasks.UiUpdateTask(this, 8));
            } else {
                handler.post(new UiUpdateTask(fragment, 5, isLoadMore));
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.handler.post(new UiUpdateTask(fragment, 5, isLoadMore));
        }
    }

    /**
     * A network failure takes the same path as a bad code or a parse error, passing along the
     * original isLoadMore flag.
     */
    @Override
    public final void onFailure( IOException e) {
        AppListFragment fragment = this.owner;
        fragment.handler.post(new UiUpdateTask(fragment, 5, this.isLoadMore));
    }

}
