/*
 * Applies an upload result on the handler's thread. Kind 0 logs the error message, closes the
 * progress dialog and shows the message in a toast. Any other kind treats the message as the
 * uploaded icon value, closes the dialog and submits the topic again.
 */
package com.elderex.apps.topic;

import com.elderex.apps.dialog.DialogManager;

import java.io.PrintStream;

import app.ui.helper.ToastUtil;

public final class TopicUploadResultRunnable implements Runnable {
    public final int kind;
    public final TopicUploadListener owner;
    public final String message;

    public TopicUploadResultRunnable(TopicUploadListener topicUploadListener, String message, int kind) {
        this.kind = kind;
        this.owner = topicUploadListener;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TopicUploadListener listener = this.owner;
                PrintStream printStream = System.out;
                String str = this.message;
                printStream.println("errorMessage = " + str);
                DialogManager.getInstance().dismissAlertDialog();
                ToastUtil.show(listener.activity.context, "上传失败：" + str);
                return;
            default:
                TopicUploadListener listener2 = this.owner;
                DialogManager.getInstance().dismissAlertDialog();
                addTopicActivity addtopicactivity = listener2.activity;
                // The icon is set first so that submitTopic runs with the uploaded value.
                addtopicactivity.icon = this.message;
                addtopicactivity.submitTopic();
                return;
        }
    }
}
