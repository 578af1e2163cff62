package com.elderex.apps.dialog;

import android.view.View;
import android.widget.TextView;

/**
 * UI steps posted by the install statistics request.
 */
public final class TaskHolder {

    /** The statistics could not be loaded: hides the spinner and says so in the title. */
    public static final class ShowErrorTask implements Runnable {
        public final InstallStatsDialog page;
        public final int kind;

        public ShowErrorTask(InstallStatsDialog page, int kind) {
            this.page = page;
            this.kind = kind;
        }

        @Override
        public final void run() {
            // This needs views, which is null before the dialog's onCreate. kind is stored but
            // does not change what runs.
            page.views.progressBar.setVisibility(View.GONE);
            page.views.titleText.setText("加载失败");
        }
    }
}
