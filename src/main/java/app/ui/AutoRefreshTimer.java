/*
 * Periodically refreshes the activity by calling MainActivity.fetchData on each tick of a
 * countdown timer; finishing does nothing.
 */
package app.ui;

import android.os.CountDownTimer;

import com.elderex.apps.MainActivity;

public final class AutoRefreshTimer extends CountDownTimer {
    public final MainActivity activity;

    public AutoRefreshTimer(MainActivity activity) {
        // A 30,000,000 ms total at a 120,000 ms interval gives about 250 ticks, roughly 8.3 hours.
        super(30000000, 2 * 60000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long j) {
        MainActivity.fetchData(activity);
    }

    @Override
    public final void onFinish() {
    }
}
