/*
 * Routes the add-topic screen's button clicks by kind. Kind 0 opens the web lookup menu, kind 1
 * submits the topic, kind 2 closes the screen, and any other kind opens the icon-source menu. Each
 * menu hands the chosen label to a TopicActionCallback (kind 3 for lookups, kind 2 for icon
 * sources), which branches on the exact label text.
 */
package com.elderex.apps.topic;

import android.view.View;

import com.elderex.apps.dialog.MenuDialog;

import java.util.ArrayList;

public final class TopicClickListener implements View.OnClickListener {
    public final int kind;
    public final addTopicActivity activity;

    public TopicClickListener(addTopicActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                addTopicActivity activity = this.activity;
                int i = addTopicActivity.DEFAULT_INT;
                // These six labels are compared as strings in TopicActionCallback. Renaming one
                // here without changing it there makes that entry do nothing.
                ArrayList arrayList = new ArrayList();
                arrayList.add("抖音百科");
                arrayList.add("百度百科");
                arrayList.add("微信百科");
                arrayList.add("搜狗百科");
                arrayList.add("必应搜索");
                arrayList.add("百度搜索");
                // Kind 3 is handled by the default branch of onItemSelected.
                MenuDialog dialog = new MenuDialog(activity.context, arrayList, new TopicActionCallback(activity, 3));
                dialog.show();
                return;
            case 1:
                addTopicActivity activity2 = this.activity;
                int i2 = addTopicActivity.DEFAULT_INT;
                activity2.submitTopic();
                return;
            case 2:
                addTopicActivity activity3 = this.activity;
                int i3 = addTopicActivity.DEFAULT_INT;
                activity3.finish();
                return;
            default:
                addTopicActivity activity4 = this.activity;
                int i4 = addTopicActivity.DEFAULT_INT;
                ArrayList arrayList2 = new ArrayList();
                // TopicActionCallback checks only the album label, so this first entry reaches the
                // icon search screen as the other choice.
                arrayList2.add("全网智能搜索");
                arrayList2.add("从相册选取");
                MenuDialog dialog2 = new MenuDialog(activity4.context, arrayList2, new TopicActionCallback(activity4, 2));
                dialog2.show();
                return;
        }
    }
}
