/*
 * Handles the three buttons of the draft dialog on the dynamic-posting screen. Positive does
 * nothing, and neutral closes the screen without saving. Negative rebuilds the activity's draft,
 * post and dynamic objects from the current title, editor text, topics, mentioned users and
 * selected media. It then copies the activity's upload and topic state into a draft_dynamic,
 * stores that as JSON in the draft, saves it, and returns it to the caller before closing.
 */
package app.forum.listeners;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.apps.database.myDraft;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.draft_dynamic;
import com.elderex.apps.entity.dynamic;
import com.elderex.apps.entity.picture;
import com.elderex.apps.entity.post;
import com.elderex.apps.post.forum.postDynamicActivity;

import app.ui.helper.ToastUtil;
import json.JsonParser;
import utils.AppUtils;

import org.litepal.LitePal;

// Dialog回调
public final class DraftDialogListener implements DialogManager.DialogCallback {
    private final postDynamicActivity activity;

    public DraftDialogListener(postDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        // 无操作
    }

    @Override
    public void onNegative() {
        // 保存到草稿箱
        if (activity.draft != null) {
            // An earlier copy of this draft is found by its old timestamp and deleted first, so
            // saving an opened draft again replaces it instead of leaving a duplicate; if no
            // stored row matches, nothing is deleted.
            myDraft draft1 = LitePal.where("time =" + activity.draft.getTime()).findFirst(myDraft.class);
            if (draft1 != null) {
                draft1.delete();
            }
        }
        if (activity.draft == null) {
            activity.draft = new myDraft();
        }
        // The save time becomes the draft's key; the lookup above must run before this line, or it
        // would search for the new time.
        activity.draft.setTime(System.currentTimeMillis());
        activity.draft.setType("动态");
        activity.draft.setTitle(activity.binding.titleInput.getText().toString());

        activity.draft.setContent_show(activity.binding.contentEditor.getRealText());

        // 1.初始化对象draft_dynamic
        if (activity.draftDynamic == null) {
            activity.draftDynamic = new draft_dynamic();
        }

        // 2.设置post
        if (activity.post == null) {
            activity.post = new post(0);
        }
        // Shortcuts are cleared before being refilled, so saving twice does not append the same
        // images again.
        activity.post.getShortcuts().clear();
        activity.post.setIsGird(activity.isGird ? 1 : 0);
        activity.post.setTitle(activity.binding.titleInput.getText().toString());

        for (LocalMedia localMedia : activity.selectedMedia) {
            // Media numbered 10000 are skipped here and also when choosing the cover picture
            // below.
            if (localMedia.getNum() == 10000) {
                // 跳过编号为10000的项
            } else {
                picture s = new picture(localMedia.getRealPath(), localMedia.getHeight(), localMedia.getWidth());
                activity.post.getShortcuts().add(s);
            }
        }

        // 3.设置dynamic
        if (activity.dynamic == null) {
            activity.dynamic = new dynamic();
        }
        String realText = activity.binding.contentEditor.getRealText();
        String content;
        // Null editor text becomes an empty string. Otherwise the cleaned, trimmed text gets a
        // space on each side of every #topic# of 1 to 20 non-# characters, and double spaces are
        // then collapsed. For example "a#b#c" becomes "a #b# c", and "a #b# c" stays unchanged.
        if (realText == null) {
            content = "";
        } else {
            String cleaned = AppUtils.cleanText(realText);
            // 话题标签两侧补空格，再把双空格合并为一个
            content = (cleaned == null ? "" : cleaned.trim()).replaceAll("#([^#]{1,20})#", " #$1# ").replaceAll(" {2}", " ");
        }
        activity.dynamic.setContent(content);
        activity.dynamic.setTopicModels(activity.binding.contentEditor.getRealTopicList());
        activity.dynamic.setUserModels(activity.binding.contentEditor.getRealUserList());
        activity.dynamic.setTitle(AppUtils.cleanText(activity.binding.titleInput.getText().toString()));

        // 3.1 设置草稿dynamic
        activity.draftDynamic.arrayList_pic = activity.arrayListPic; // 图片
        // The image list, upload progress, topics and flags are set on the draft_dynamic so they
        // are included in the JSON written below.
        activity.draftDynamic.arrayList_pic_upload_success = activity.arrayListPicUploadSuccess; // 成功上传的图片
        activity.draftDynamic.dynamic = activity.dynamic; // 动态
        activity.draftDynamic.isPic = activity.isPic; // 是否含有图片
        activity.draftDynamic.isPublic = activity.isPublic; // 是否公开
        activity.draftDynamic.isGird = activity.isGird;
        activity.draftDynamic.topicIDs = activity.topicIDs; // 话题ID
        activity.draftDynamic.post = activity.post; // 帖子
        activity.draftDynamic.img_all_size = activity.imgAllSize; // 总图片数量
        activity.draftDynamic.img_size_upload = activity.imgSizeUpload; // 已上传图片数量
        activity.draftDynamic.nameList = activity.nameList; // 图片名称列表
        activity.draftDynamic.topicModels = activity.topicModels; // 话题列表
        activity.draftDynamic.map_img_cache = activity.mapImgCache; // 图片缓存
        activity.draftDynamic.topics = activity.topics; // 话题
        activity.draftDynamic.isEdit = activity.isEdit;
        activity.draftDynamic.topic = activity.topic;


        // 4.保存到草稿箱
        String json = JsonParser.getInstance().toJson(activity.draftDynamic);
        // The serialized draft_dynamic becomes the draft content. The cover picture is reset to an
        // empty string, then set to the real path of the first selected media not numbered 10000,
        // so it stays empty when there is none.
        activity.draft.setContent(json);
        activity.draft.setPic("");
        for (LocalMedia localMedia : activity.selectedMedia) {
            if (localMedia.getNum() == 10000) {
                // 跳过编号为10000的项
            } else {
                activity.draft.setPic(localMedia.getRealPath());
                break;
            }
        }
        activity.draft.save();
        ToastUtil.showToast(activity.context, "已保存到草稿箱");
        Intent intent = new Intent();
        intent.putExtra("refresh", true);
        intent.putExtra("myDraft", activity.draft);
        // The caller receives result code 200 with a refresh flag and the saved draft.
        activity.setResult(200, intent);
        activity.finish();
    }

    @Override
    public void onNeutral() {
        activity.finish();
    }
}
