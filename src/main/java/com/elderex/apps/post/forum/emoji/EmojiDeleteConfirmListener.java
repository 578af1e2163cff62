/*
 * When the user confirms in the dialog through its negative button, this sends the picture list as
 * JSON in the "times" field to the move-picture endpoint while a spinner shows. If the reply
 * contains the success text, it removes every checked picture from the activity's list and from
 * the local favor_emoji table, then posts a follow-up task to the activity handler. A network
 * failure, a thrown exception or a reply without that text each post EmojiStatusRunnable with tag
 * 1. The raw body goes into the activity's shared response field, which other callbacks in this
 * package also overwrite.
 */
package com.elderex.apps.post.forum.emoji;

import com.elderex.apps.database.favor_emoji;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.SwitchTaskRunnable;
import com.elderex.apps.entity.picture;
import com.tencent.cos.xml.utils.GsonSingleton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiUrls;
import http.HttpResponse;
import download.HttpClient;

import org.litepal.LitePal;

public final class EmojiDeleteConfirmListener implements DialogManager.DialogCallback {
    public final emojiAdminActivity activity;
    /**
     * Sent as the request payload exactly as given; the success path walks activity.pictures
     * instead, so the two lists are separate inputs.
     */
    public final ArrayList pictures;

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNeutral() {
    }

    @Override
    public final void onNegative() {
        final HashMap<String, String> fields = new HashMap<>();
        String json = GsonSingleton.getInstance().toJson(this.pictures);
        System.out.println("json = " + json);
        fields.put("times", json);
        DialogManager.getInstance().showSpinner(this.activity.context, "正在删除");
        HttpClient.getInstance().post(ApiUrls.movePictureUrl, fields, new HttpClient.HttpCallback() {
            @Override
            public final void onResponse(HttpResponse response) {
                try {
                    EmojiDeleteConfirmListener emojiDeleteConfirmListener = EmojiDeleteConfirmListener.this;
                    emojiDeleteConfirmListener.activity.response = response.body.string();
                    emojiAdminActivity activity = emojiDeleteConfirmListener.activity;
                    // Success is a plain substring check on the body, not a parsed status field.
                    if (activity.response.contains("成功")) {
                        ArrayList pictureList = new ArrayList();
                        for (picture picture : activity.pictures) {
                            if (picture.isChecked()) {
                                pictureList.add(picture);
                                // Local rows are matched on createtime as a string, and findFirst
                                // removes only one row even if several share that time.
                                favor_emoji favorEmoji = LitePal.where("createtime = ?", String.valueOf(picture.getCreatetime())).findFirst(favor_emoji.class);
                                if (favorEmoji != null) {
                                    favorEmoji.delete();
                                }
                            }
                        }
                        // Removal happens after the loop because removing from activity.pictures
                        // while iterating it would throw ConcurrentModificationException.
                        activity.pictures.removeAll(pictureList);
                        // The result is posted to the activity handler so UI work runs on the
                        // handler's thread and not on the HTTP callback thread.
                        emojiDeleteConfirmListener.activity.handler.post(new SwitchTaskRunnable(EmojiDeleteConfirmListener.this, 29));
                        return;
                    }
                    emojiDeleteConfirmListener.activity.handler.post(new EmojiStatusRunnable(emojiDeleteConfirmListener.activity, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                    EmojiDeleteConfirmListener emojiDeleteConfirmListener2 = EmojiDeleteConfirmListener.this;
                    emojiDeleteConfirmListener2.activity.handler.post(new EmojiStatusRunnable(emojiDeleteConfirmListener2.activity, 1));
                }
            }

            @Override
            public final void onFailure(IOException iOException) {
                EmojiDeleteConfirmListener emojiDeleteConfirmListener = EmojiDeleteConfirmListener.this;
                iOException.printStackTrace();
                emojiDeleteConfirmListener.activity.handler.post(new EmojiStatusRunnable(emojiDeleteConfirmListener.activity, 1));
            }
        });
    }

    public EmojiDeleteConfirmListener(emojiAdminActivity adminactivity, ArrayList arrayList) {
        this.activity = adminactivity;
        this.pictures = arrayList;
    }
}
