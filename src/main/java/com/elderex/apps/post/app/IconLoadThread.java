/*
 * Loads fragment.website for the stored pkgName on this thread, then posts SwitchTaskRunnable kind
 * 22 to the fragment's handler to use the result.
 */
package com.elderex.apps.post.app;

import com.elderex.apps.dialog.SwitchTaskRunnable;

public final class IconLoadThread extends Thread {
    public final baseInfoFragment fragment;

    public IconLoadThread(baseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        super.run();
        fragment.website = fragment.fetchUpdateContent(fragment.pkgName);
        fragment.handler.post(new SwitchTaskRunnable(this, 22));
    }
}
