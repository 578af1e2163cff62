/*
 * Does the same background load as IconLoadThread but keys it on a given packetage's package name
 * and finishes with SwitchTaskRunnable kind 23; BaseInfoRunnable2 kind 0 starts it after filling
 * the form.
 */
package com.elderex.apps.post.app;

import com.elderex.apps.dialog.SwitchTaskRunnable;
import com.elderex.apps.entity.packetage;

public final class PackageNameThread extends Thread {
    public final baseInfoFragment fragment;
    public final packetage app;

    public PackageNameThread(baseInfoFragment fragment, packetage app) {
        this.fragment = fragment;
        this.app = app;
    }

    @Override
    public final void run() {
        super.run();
        String packageName = app.getPackageName();
        fragment.website = fragment.fetchUpdateContent(packageName);
        fragment.handler.post(new SwitchTaskRunnable(this, 23));
    }
}
