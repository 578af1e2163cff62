/*
 * Handles the rating screen's buttons, picked by the action value given at construction. Action 0
 * closes the activity. Any other action builds a post_body from the entered text, the star rating
 * and the activity's package details. It serializes the body with Gson and posts it as JSON to
 * ApiUrls.postPostUrl, and PostRateCallback receives the reply. The same flow serves new and
 * edited ratings, switched by activity.isEdit.
 */
package app.post.rate;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.post_body;
import com.elderex.apps.post.rate.postRateActivity;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiUrls;

import databinding.ActivityPostRateBinding;

import base.BaseActivity;

import download.HttpClient;

import json.JsonParser;

import per.wsj.library.AndRatingBar;

import utils.AppUtils;

public final class RateClickListener implements View.OnClickListener {
    public final int action;

    public final postRateActivity activity;

    public RateClickListener(postRateActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        postRateActivity activity = this.activity;
        // Every action value other than 0 reaches the submit branch, not just one specific value.
        switch (this.action) {
            case 0:
                int defaultValue = postRateActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            default:
                defaultValue = postRateActivity.DEFAULT_VALUE;
                DialogManager dialogManager = DialogManager.getInstance();
                BaseActivity context = activity.context;
                dialogManager.showSpinner(context, activity.isEdit ? "正在修改评价" : "正在发表评价");
                Gson gson = JsonParser.getGson();
                post_body postBody = new post_body();
                postBody.setTitle("");
                postBody.setType(3);
                ActivityPostRateBinding activityRateBinding = activity.binding;
                postBody.setContent(AppUtils.formatContent(activityRateBinding.text.getText().toString()));
                postBody.setPackageIcon(activity.packet.getIcon());
                postBody.setPackageName(activity.packet.getPackageName());
                postBody.setPackageVersion(activity.packet.getVersionCode());
                postBody.setBrand(activity.packet.getBrand());
                postBody.setPackageId(activity.packet.isVersion() ? activity.packet.getPackageId() : activity.packet.getLastestPacketageID());
                // The float rating is truncated rather than rounded, so 3.5 stars is sent as 3.
                postBody.setStar((int) activityRateBinding.ratingBar.getRating());
                postBody.setPackageVersionName(activity.packet.getVersionName());
                postBody.setPackageTitle(activity.packet.getTitle());
                ArrayList notifyUserList = new ArrayList();
                postBody.setNotifyUserList(notifyUserList);
                // content_show is copied from the already formatted content, so both fields carry
                // the AppUtils.formatContent output.
                postBody.setContent_show(postBody.getContent());
                postBody.setShortcuts(new ArrayList());
                postBody.setTopicList(new ArrayList());
                postBody.setTopicIdList(new ArrayList());
                // Only edits set the edit flag and the post id, so activity.rating is read only
                // when isEdit is true.
                if (activity.isEdit) {
                    postBody.setEdit(true);
                    postBody.setPostID(activity.rating.getPostId());
                }

                postBody.setIs_public(1);
                postBody.setIsGird(0);
                System.out.println("packetage.getPackageId() = " + activity.packet.getPackageId());
                String postJson = gson.toJson(postBody);
                System.out.println("post_body = " + postJson);
                // Both the spinner and this progress dialog are opened before the request is made,
                // and this method dismisses neither.
                if (activity.isEdit) {
                    DialogManager.getInstance().showProgress(activity.context, "正在编辑");
                } else {
                    DialogManager.getInstance().showProgress(activity.context, "正在发布");
                }

                // The reply goes to PostRateCallback, which receives the same Gson instance that
                // serialized the body.
                HttpClient.getInstance().postJson(ApiUrls.postPostUrl, postJson, new PostRateCallback(activity, gson));
                return;
        }
    }
}
