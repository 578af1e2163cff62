/*
 * A background loop that posts a UiUpdateTask with code 8 to the fragment's handler every 500 ms
 * while its loading flag is true. An interrupt is only printed, and the loop goes on.
 */
package app.download;

public final class RefreshTicker extends Thread {
    public final AppListFragment fragment;

    public RefreshTicker(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        super.run();
        AppListFragment fragment = this.fragment;
        while (fragment.loading) {
            try {
                Thread.sleep(500L);
                fragment.handler.post(new UiUpdateTask(this, 8));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
