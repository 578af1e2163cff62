/*
 * Feeds picks made in other screens, or in the favourite-emoji panel, back into a
 * postDynamicActivity. A favourite picture is wrapped as a LocalMedia and placed at the front of
 * the activity's media list. An activity result is turned, according to index, into a topic, app
 * or user tag inserted into the rich edit text. The activity and index are fixed at construction,
 * so one instance serves one kind of result.
 */
package app.forum.listeners;

import android.content.Intent;
import android.view.View;

import paging.PagingHelper.ActivityResult;
import paging.PagingHelper.ActivityResultListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.apps.entity.TopicModel;
import com.elderex.apps.entity.UserModel;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.picture;
import com.elderex.apps.entity.topic;
import com.elderex.apps.entity.user;
import com.elderex.apps.post.forum.postDynamicActivity;
import com.elderex.apps.post.forum.emoji.FavorEmojiFragment;

public final class DynamicResultCallback implements ActivityResultListener, FavorEmojiFragment.FavorPictureListener {
    /**
     * Chooses how onActivityResult reads the returned Intent: 0 reads the "topic" extra, 2 the
     * "packetage" extra, and any other value the "user" extra.
     */
    public final int index;
    public final postDynamicActivity activity;

    @Override
    public void onPictureClicked(picture picture) {
        // The picture list is made visible in case it was hidden, since an item is about to be
        // added to it.
        activity.binding.pictureList.setVisibility(View.VISIBLE);

        LocalMedia localMedia = new LocalMedia();
        localMedia.setHeight(picture.getHeight());
        localMedia.setPath(picture.getUrl());
        // The URL fills both path and real path, and getWidget supplies the width.
        localMedia.setWidth(picture.getWidget());
        localMedia.setRealPath(picture.getUrl());
        // Index 0 puts the newest favourite first, and the adapter is then told that the whole
        // list changed.
        activity.mediaList.add(0, localMedia);
        activity.adapter.notifyDataSetChanged();

        // A picture alone is enough to post, so the send button is enabled without looking at the
        // text.
        activity.binding.sendButton.setEnabled(true);
    }

    @Override
    public void onActivityResult(Object result) {
        int n = this.index;
        postDynamicActivity activity = this.activity;
        ActivityResult activityResult = (ActivityResult) result;
        // Each branch does nothing when the Intent or its extra is null.
        switch (n) {
            default: {
                Intent intent = activityResult.data;
                if (intent != null) {
                    user selectedUser = (user) intent.getSerializableExtra("user");
                    if (selectedUser != null) {
                        activity.binding.editText.insertUser(new UserModel(selectedUser.getUserName(),
                                selectedUser.getUserId()));
                    }
                }
                return;
            }
            case 2: {
                Intent intent = activityResult.data;
                if (intent != null) {
                    packetage selectedPackage = (packetage) intent.getSerializableExtra("packetage");
                    if (selectedPackage != null) {
                        // An app goes in through insertUser: its name is the title behind a
                        // prefix, and its id is a prefix, a bar and the package id, so package id
                        // 7 gives the id "应用|7".
                        activity.binding.editText.insertUser(new UserModel("应用："
                                + selectedPackage.getTitle(), "应用|" + selectedPackage.getPackageId()));
                    }
                }
                return;
            }
            case 0: {
                Intent intent = activityResult.data;
                if (intent != null) {
                    topic selectedTopic = (topic) intent.getSerializableExtra("topic");
                    if (selectedTopic != null) {
                        activity.binding.editText.insertTopic(new TopicModel(selectedTopic.getTopicName(),
                                selectedTopic.getTopicId(), selectedTopic.getTopicIcon()));
                    }
                }
            }
        }
    }

    public DynamicResultCallback(postDynamicActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
}
