package random;

import android.view.View;
import android.widget.ProgressBar;

import com.elderex.apps.fragmentActivity.randomGamesActivity;

import app.ui.helper.ToastUtil;

/** Ends a failed load of the random list screen on the main thread: the spinner goes, a toast says why. */
public final class RandomGamesFailTask implements Runnable {
    public final randomGamesActivity activity;
    public final int kind;

    public RandomGamesFailTask(randomGamesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Touches views, so it must run on the main thread; kind does not change what it does.
     * INVISIBLE keeps the spinner's space.
     */
    @Override
    public void run() {
        ((ProgressBar) activity.binding.progressBar).setVisibility(View.INVISIBLE);
        ToastUtil.show(activity.context, "加载失败");
    }
}
