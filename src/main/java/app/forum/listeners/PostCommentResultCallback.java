/*
 * Delivers picks into the comment editor of postCommentActivity. A favourite picture becomes a
 * LocalMedia at the front of selectedMedia and enables sending. An activity result is read by
 * index as a user (0), an app package (1) or, for any other index, a topic, and is inserted as a
 * tag in the rich edit text.
 */
package app.forum.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import paging.PagingHelper.ActivityResult;
import paging.PagingHelper.ActivityResultListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.apps.entity.TopicModel;
import com.elderex.apps.entity.UserModel;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.picture;
import com.elderex.apps.entity.topic;
import com.elderex.apps.entity.user;
import com.elderex.apps.myViews.text.textutillib.RichEditText;
import com.elderex.apps.post.forum.postCommentActivity;
import com.elderex.apps.post.forum.emoji.FavorEmojiFragment;

public final class PostCommentResultCallback implements ActivityResultListener, FavorEmojiFragment.FavorPictureListener {
    /**
     * Fixed per instance: 0 reads the "user" extra, 1 reads the "packetage" extra, and every other
     * value, such as the 3 used for the favourites page, reads the "topic" extra.
     */
    public final int index;
    public final postCommentActivity activity;

    @Override
    public void onPictureClicked(picture picture) {
        ((RecyclerView) activity.binding.size).setVisibility(View.VISIBLE);

        LocalMedia localMedia = new LocalMedia();
        localMedia.setHeight(picture.getHeight());
        localMedia.setPath(picture.getUrl());
        localMedia.setWidth(picture.getWidget());
        // The URL serves as both path and real path, and the submit click handler treats real
        // paths starting with "host" as already uploaded.
        localMedia.setRealPath(picture.getUrl());
        activity.selectedMedia.add(0, localMedia);
        activity.picAdapter.notifyDataSetChanged();

        ((Button) activity.binding.rating).setEnabled(true);
    }

    @Override
    public void onActivityResult(Object result) {
        int n = this.index;
        postCommentActivity activity = this.activity;
        ActivityResult activityResult = (ActivityResult) result;
        switch (n) {
            default: {
                Intent intent = activityResult.data;
                if (intent != null) {
                    topic selectedTopic = (topic) intent.getSerializableExtra("topic");
                    if (selectedTopic != null) {
                        ((RichEditText) activity.binding.pos)
                                .insertTopic(new TopicModel(selectedTopic.getTopicName(),
                                selectedTopic.getTopicId(), selectedTopic.getTopicIcon()));
                    }
                }
                return;
            }
            case 1: {
                Intent intent = activityResult.data;
                if (intent != null) {
                    packetage selectedPackage = (packetage) intent.getSerializableExtra("packetage");
                    if (selectedPackage != null) {
                        ((RichEditText) activity.binding.pos)
                                .insertUser(new UserModel("应用：" + selectedPackage.getTitle(),
                                "应用|" + selectedPackage.getPackageId()));
                    }
                }
                return;
            }
            case 0: {
                Intent intent = activityResult.data;
                if (intent != null) {
                    user selectedUser = (user) intent.getSerializableExtra("user");
                    if (selectedUser != null) {
                        ((RichEditText) activity.binding.pos)
                                .insertUser(new UserModel(selectedUser.getUserName(),
                                selectedUser.getUserId()));
                    }
                }
            }
        }
    }

    public PostCommentResultCallback(postCommentActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
}
