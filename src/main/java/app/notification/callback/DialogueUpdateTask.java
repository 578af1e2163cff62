/*
 * Runnable that performs one deferred UI step on the dialogue screen, chosen by a mode fixed at
 * construction. Modes 0 and 1 focus the message input, 2 ends the loading state, and 3 scrolls to
 * the newest message. Any other value sets the soft-input layout's animation duration.
 */
package app.notification.callback;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.entity.notification;
import com.elderex.apps.myViews.layout.RSoftInputLayout2;
import com.elderex.apps.myViews.text.textutillib.RichEditText;
import com.elderex.apps.notification.DialogueListActivity;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;

public final class DialogueUpdateTask implements Runnable {
    public final int mode;
    public final DialogueListActivity activity;

    public DialogueUpdateTask(DialogueListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.activity.binding.editText.requestFocus();
                return;
            case 1:
                this.activity.binding.editText.requestFocus();
                return;
            case 2:
                // Loading finished: hide the progress indicators and show the list
                DialogueListActivity dialogueListActivity = this.activity;
                dialogueListActivity.binding.progressBar.setVisibility(View.GONE);
                dialogueListActivity.binding.smoothProgressBar.setVisibility(View.GONE);
                dialogueListActivity.binding.recyclerView.setVisibility(View.VISIBLE);
                return;
            case 3:
                DialogueListActivity dialogueListActivity2 = this.activity;
                ArrayList<notification> arrayList = dialogueListActivity2.notifications;
                // This guard stops the scroll target from becoming -1 on an empty list. With five
                // notifications, the list scrolls to position 4, the last one.
                if (!arrayList.isEmpty()) {
                    dialogueListActivity2.binding.recyclerView.scrollToPosition(arrayList.size() - 1);
                    return;
                }
                return;
            default:
                // Every mode above 3, and any negative mode, sets the animation duration to 200.
                this.activity.binding.softInputLayout.setAnimDuration(200L);
                return;
        }
    }
}
