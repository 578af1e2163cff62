/*
 * Runs a background loop that posts a kind-1 UiUpdateTask to the scanner's handler every 300 ms
 * while the scanner's loading flag stays true.
 */
package app.download;

import com.elderex.apps.device.InstalledAppsFragment;

public final class AppScanThread extends Thread {
    public final InstalledAppsFragment scanner;

    public AppScanThread(InstalledAppsFragment scanner) {
        super();
        this.scanner = scanner;
    }

    @Override
    public final void run() {
        super.run();
        // Posts a progress text update every 300 ms while the scan runs.
        while (this.scanner.loading) {
            try {
                Thread.sleep(300L);
                this.scanner.handler.post(new UiUpdateTask(this, 1));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
