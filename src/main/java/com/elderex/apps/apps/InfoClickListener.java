/*
 * Dispatches clicks on the app info screen by actionType: 0 opens the analysis screen, 1 closes, 2
 * opens the info list screen, and any other value retries loading the details. Both launched
 * screens are built from the activity's current packet, so packet must be non-null before those
 * two actions are used.
 */
package com.elderex.apps.apps;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.apps.analysis.analysisActivity;
import com.elderex.apps.apps.infoList.infoListActivity;
import com.elderex.apps.entity.ApkInfo;

import errorview.ErrorLayoutBinding;
import json.JsonParser;

import java.io.Serializable;

// 信息界面点击监听器类
public final class InfoClickListener implements View.OnClickListener {
    public final infoActivity activity;
    public final int actionType;

    public InfoClickListener(infoActivity activity, int actionType) {
        this.activity = activity;
        this.actionType = actionType;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                infoActivity activity0 = this.activity;
                int DEFAULT_STATE = infoActivity.DEFAULT_STATE;
                // The intent is created from the activity's framework context and carries the
                // package name and title under the extras packetName and title.
                Intent intent0 = new Intent(activity0.framework, analysisActivity.class);
                intent0.putExtra("packetName", activity0.packet.getPackageName());
                intent0.putExtra("title", activity0.packet.getTitle());
                activity0.startActivity(intent0);
                break;

            case 1:
                infoActivity activity1 = this.activity;
                int DEFAULT_STATE1 = infoActivity.DEFAULT_STATE;
                activity1.finish();
                break;

            case 2:
                infoActivity activity2 = this.activity;
                int DEFAULT_STATE2 = infoActivity.DEFAULT_STATE;
                // The packet's extra string is parsed as ApkInfo JSON and passed on as a
                // Serializable extra named ApkInfo.
                Intent intent1 = new Intent(activity2.framework, infoListActivity.class);
                intent1.putExtra("ApkInfo", (Serializable) JsonParser.getInstance()
                    .fromJson(ApkInfo.class, activity2.packet.getExtra()));
                activity2.startActivity(intent1);
                break;

            // Retry path: the error view is hidden and the loading view shown before loadDetails
            // runs.
            default:
                infoActivity activity3 = this.activity;
                ErrorLayoutBinding errorBinding = activity3.binding.errorView;
                errorBinding.root.setVisibility(View.GONE);
                activity3.binding.loadingView.setVisibility(View.VISIBLE);
                activity3.loadDetails();
                break;
        }
    }
}
