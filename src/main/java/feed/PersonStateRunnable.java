package feed;

import android.view.View;

import com.elderex.apps.person.personSpace.personActivity;

import app.ui.helper.ToastUtil;

/**
 * Shows the outcome of a failed profile load on the main thread: kind 1 is a banned user, which
 * shows the ban layer; kind 0 is a failed request or reply, which ends the loading with a toast.
 */
public final class PersonStateRunnable implements Runnable {
    public final personActivity activity;
    public final int kind;

    public PersonStateRunnable(personActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The progress is hidden in both cases, before the outcome shows.
        activity.binding.progressBar.setVisibility(View.GONE);
        // Any kind other than 1 takes the toast path, not only 0.
        if (kind == 1) {
            activity.binding.layoutBan.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showToast(activity.context, "加载失败");
        }
    }
}
