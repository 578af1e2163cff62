/*
 * Handles clicks on the post screen, with the action fixed by the position given at construction:
 * 0 and 1 switch pager pages, 2 validates and publishes the post, 3 offers to save a draft, and
 * any other value focuses the search input. Publishing rebuilds the activity's shared upload lists
 * and counters before calling uploadPictures, or calls publishPost directly.
 */
package app.forum.listeners;

import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.TopicModel;
import com.elderex.apps.entity.UserModel;
import com.elderex.apps.entity.picture;
import com.elderex.apps.post.forum.postDynamicActivity;

import utils.AppUtils;
import app.ui.helper.ToastUtil;

import java.util.List;

public final class PostClickListener implements View.OnClickListener {

    private final postDynamicActivity activity;
    private final int  position;

    public PostClickListener(postDynamicActivity activity, int position) {
        this.position=position ;
        this.activity = activity ;
    }

    @Override
    public void onClick(View v) {

        switch (position) {
            case 0:
                activity.binding.pager.setCurrentItem(0);
                break;
            case 1:
                activity.binding.pager.setCurrentItem(1);
                break;
            case 2:
                // A selection of size one is treated as holding no picture: album mode stops here,
                // and below, the same size sends the post straight to publishPost.
                if (activity.isAlbumMode && activity.selectedMedia.size() == 1) {
                    DialogManager.getInstance().showMessage(activity.context, "提示", "这是图集，请至少选择一张图片");
                    return;
                }
                String text1 = activity.binding.editor.getRealText();
                // Any non-empty result blocks publishing and is shown in the toast.
                String keywords = app.post.spans.AppHelper.getInstance().findKeyword(text1);
                if (!keywords.isEmpty()) {
                    ToastUtil.showToast(activity.context, "存在敏感词：" + keywords);
                    return;
                }
                List<TopicModel> realTopicList = activity.binding.editor.getRealTopicList();
                // Topic and user names are cut from a copy of the text so that a post holding only
                // tags counts as empty; for example, a topic name followed by a newline leaves
                // just the newline, which the check below strips to nothing.
                for (TopicModel topic : realTopicList) {
                    text1=text1.replace(topic.getTopicName(), "");
                }
                List<UserModel> realUserList = activity.binding.editor.getRealUserList();
                for (UserModel user : realUserList) {
                    text1=text1.replace(user.getUser_name(), "");
                }
                // Only spaces and newlines are stripped here, so text made only of tabs still
                // passes.
                if (text1.replace(" ", "").replace("\n", "").isEmpty()) {
                    DialogManager.getInstance().showMessage(activity.context, "提示", "动态内容为空，至少说两句吧，偶像！");
                    return;
                }
                // Closes whichever input surface is open, checking the panel first, before the
                // spinner appears.
                if (activity.binding.inputLayout.isPanelVisible()) {
                    activity.binding.inputLayout.hidePanel();
                } else if (activity.binding.inputLayout.isKeyboardVisible()) {
                    AppUtils.hideKeyboard(activity.context);
                }
                DialogManager.getInstance().showSpinner(activity.context, activity.isEditMode ? "正在更新" : "正在发表");
                if (activity.selectedMedia.size() != 1) {
                    // Reset on every press so that a repeated press starts from empty lists and
                    // zero counts instead of adding to an earlier attempt.
                    activity.uploadedPictures.clear();
                    activity.pendingUploadCount = 0;
                    activity.finishedUploadCount = 0;
                    activity.picturesToUpload.clear();
                    for (int i = 0; i < activity.selectedMedia.size(); i++) {
                        // Entries numbered 10000 are left out of both lists and out of the count.
                        if (activity.selectedMedia.get(i).getNum() != 10000) {
                            // Paths starting with host go into the uploaded list as they are.
                            // Other paths reuse the cached result from uploadedPictureMap when it
                            // has one; otherwise they are counted and queued for upload.
                            if (activity.selectedMedia.get(i).getRealPath().startsWith("host")) {
                                activity.uploadedPictures.add(new picture(activity.selectedMedia.get(i).getRealPath(), activity.selectedMedia.get(i).getHeight(), activity.selectedMedia.get(i).getWidth()));
                            } else {
                                if (!activity.uploadedPictureMap.containsKey(activity.selectedMedia.get(i).getRealPath())) {
                                    activity.pendingUploadCount++;
                                    activity.picturesToUpload.add(new picture(activity.selectedMedia.get(i).getRealPath(), activity.selectedMedia.get(i).getHeight(), activity.selectedMedia.get(i).getWidth()));
                                } else {
                                    picture pic = activity.uploadedPictureMap.get(activity.selectedMedia.get(i).getRealPath());
                                    activity.uploadedPictures.add(new picture(pic.getUrl(), pic.getHeight(), pic.getWidget()));
                                }
                            }
                        }
                    }
                    // Called even when nothing was queued, in which case pendingUploadCount is 0.
                    activity.uploadPictures();
                } else {
                    activity.publishPost();
                }
                break;
            case 3:
                // DraftDialogListener receives the choice among save, discard and continue
                // editing.
                DialogManager.getInstance().showAlert(activity.context, new DraftDialogListener(activity), "提示", "是否保存至草稿箱？", "保存", "放弃",
                        "继续编辑", true);
                break;
            default:
                activity.binding.searchInput.requestFocus();
                break;
        }
    }
}
