/*
 * Finishes the version check begun by VersionCheckThread. When the server's reply contains the
 * text 成功, it saves a versionRecord with the app's package name and the PackageInfo's version code
 * and name, so the thread's lookup finds that record next time and posts nothing. Other replies,
 * read errors and network failures leave the table unchanged.
 */
package com.elderex.apps.apps;

import android.content.pm.PackageInfo;

import com.elderex.apps.database.versionRecord;

import download.HttpClient;

import java.io.IOException;

import http.HttpResponse;

public final class VersionSaveCallback implements HttpClient.HttpCallback {
    public final VersionCheckThread thread;
    public final PackageInfo info;

    public VersionSaveCallback(VersionCheckThread thread, PackageInfo info) {
        this.thread = thread;
        this.info = info;
    }

    @Override
    public final void onFailure(IOException iOException) {
    }

    /**
     * Records the version locally once the server reports success
     */
    @Override
    public final void onResponse(HttpResponse response) {
        VersionCheckThread versionCheckThread = this.thread;
        try {
            appDetailsActivity activity = versionCheckThread.activity;
            // The body is written into the activity reached through the thread, in the
            // responseData field shared with the page's other callbacks.
            activity.responseData = response.body.string();
            System.out.println("data = " + activity.responseData);
            if (activity.responseData.contains("成功")) {
                new versionRecord(versionCheckThread.activity.appPackage.getPackageName(), this.info.versionCode, this.info.versionName).save();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
