/*
 * Builds and sends the publish or edit request once the user confirms the cloud drive share.
 * onNegative empties apkInfo's component lists and packs the link and description into a file
 * object serialized to JSON. It then fills a post_body with the selected package's details and
 * that JSON, and posts it to ApiUrls.postPostUrl. PublishResponseCallback receives the reply with
 * the same Gson instance. Both selectedPackage and apkInfo must be set before this runs.
 */
package app.post.file;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.file;
import com.elderex.apps.entity.post_body;
import com.elderex.apps.post.files.postFileActivity;

import java.util.ArrayList;

import app.api.ApiUrls;
import json.JsonParser;
import utils.AppUtils;
import download.HttpClient;

public final class PublishConfirmListener implements DialogManager.DialogCallback {
    public final postFileActivity activity;

    public PublishConfirmListener(postFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive() {

    }

    @Override
    public final void onNegative() {
        postFileActivity postFileActivity = activity;
        int i = postFileActivity.MODE;
        // The spinner text follows isEditMode.
        DialogManager.getInstance().showSpinner(postFileActivity.context, postFileActivity.isEditMode ? "正在编辑" : "正在发布");
        com.google.gson.Gson gson = JsonParser.getGson();
        // These lists are emptied on the activity's own apkInfo object. The extra JSON below
        // therefore omits component lists, and the activity keeps the trimmed object afterwards.
        postFileActivity.apkInfo.setActivities(new ArrayList<>());
        postFileActivity.apkInfo.setServices(new ArrayList<>());
        postFileActivity.apkInfo.setPermissions(new ArrayList<>());
        postFileActivity.apkInfo.setProviders(new ArrayList<>());
        postFileActivity.apkInfo.setReceivers(new ArrayList<>());
        file file = new file();
        String out = ((TextInputEditText) postFileActivity.binding.editField).getText().toString();
        file.setResource(AppUtils.encodeText(out));
        file.setIntroduce(AppUtils.encodeText(postFileActivity.binding.searchInput.getText().toString()));
        // The file JSON is stored as a string field of post_body, so the request nests one JSON
        // document inside another.
        String json = gson.toJson(file);
        post_body post_body = new post_body();
        post_body.setTitle("");
        post_body.setType(22);
        // Derive the cloud drive name from the share link
        String out2 = ((TextInputEditText) postFileActivity.binding.editField).getText().toString();
        // First match wins, so a link containing both "lan" and "baidu" gets the second label. The
        // "lan" test is a plain substring check and runs before all later checks. A link that
        // matches none of them gets the unknown-drive label.
        if (out2.contains("www.123")) {
            out2 = "123网盘";
        } else if (out2.contains("lan")) {
            out2 = "蓝奏云";
        } else if (out2.contains("baidu")) {
            out2 = "百度网盘";
        } else if (out2.contains("aliyundrive") || out2.contains("alipan")) {
            out2 = "阿里云盘";
        } else if (out2.contains("pan.quark")) {
            out2 = "夸克云盘";
        } else if (out2.contains("115.com")) {
            out2 = "115网盘";
        } else if (out2.contains("cloud.189")) {
            out2 = "天翼云盘";
        } else if (out2.contains("share.weiyun.com")) {
            out2 = "腾讯微云";
        } else if (out2.contains("caiyun")) {
            out2 = "移动云盘";
        } else if (out2.contains("drive.uc")) {
            out2 = "UC云盘";
        } else if (out2.contains("xunlei")) {
            out2 = "迅雷云盘";
        } else {
            out2 = "未知网盘";
        }
        post_body.setCloudName(out2);
        post_body.setContent(AppUtils.encodeText(postFileActivity.binding.searchInput.getText().toString()));
        post_body.setPackageIcon(postFileActivity.selectedPackage.getIcon());
        post_body.setPackageName(postFileActivity.selectedPackage.getPackageName());
        post_body.setPackageVersion(postFileActivity.selectedPackage.getVersionCode());
        // A package that is a specific version sends its own id; otherwise the latest package id
        // is sent.
        post_body.setPackageId(postFileActivity.selectedPackage.isVersion() ? postFileActivity.selectedPackage.getPackageId() : postFileActivity.selectedPackage.getLastestPacketageID());
        post_body.setPackageVersionName(postFileActivity.selectedPackage.getVersionName());
        post_body.setPackageTitle(postFileActivity.selectedPackage.getTitle());
        post_body.setNotifyUserList(new ArrayList<>());
        // Copies the encoded description set a few lines above.
        post_body.setContent_show(post_body.getContent());
        post_body.setFile(json);
        post_body.setPacketageChanel(postFileActivity.selectedPackage.getChannel());
        post_body.setShortcuts(new ArrayList<>());
        post_body.setTopicList(new ArrayList<>());
        post_body.setChanel(postFileActivity.selectedPackage.getChannel());
        post_body.setTopicIdList(new ArrayList<>());
        // A checked chipTwo sets a coin value of 2; unchecked sends 0.
        post_body.setCoin(postFileActivity.binding.chipTwo.isChecked() ? 2 : 0);
        // Editing reuses the existing post's id and extra, so apkInfo feeds the extra only for new
        // posts.
        if (postFileActivity.isEditMode) {
            post_body.setEdit(true);
            post_body.setPostID(postFileActivity.editingPost.getPostId());
            post_body.setExtra(postFileActivity.editingPost.getExtra());
        } else {
            post_body.setExtra(JsonParser.getGson().toJson(postFileActivity.apkInfo));
        }
        post_body.setIs_public(1);
        post_body.setIsGird(0);
        String body = gson.toJson(post_body);
        HttpClient.getInstance().post(ApiUrls.postPostUrl, body, new PublishResponseCallback(postFileActivity, gson));
    }

    @Override
    public final void onNeutral() {
    }
}
