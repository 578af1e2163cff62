/*
 * Handles the save-picture dialog: the neutral button downloads the picture on the pager's current
 * page, the negative button downloads all pictures, and the positive button does nothing. For VIP
 * users each URL has its /deal/ segment removed before GlideImageLoader.reformUrl prepares it.
 * Files go to a fixed Pictures subfolder and are named by System.nanoTime, and each file that
 * downloads is passed to the media scanner with an empty client.
 */
package com.elderex.apps.browse;

import android.media.MediaScannerConnection;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.picture;
import com.elderex.apps.myViews.viewpager.NoScrollViewPager;

import java.io.File;

import download.FileDownloader;
import app.imageload.GlideImageLoader;
import app.listeners.BrowseToastRunnable;
import app.listeners.PicturesToastRunnable;
import app.session.UserSession;

public final class PictureSaveListener implements DialogManager.DialogCallback {

    public final picturesBrowserActivity activity;

    public PictureSaveListener(picturesBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        // 不做任何操作
    }

    @Override
    public void onNeutral() {
        // 保存当前图片
        String url = activity.pictures.get(activity.binding.viewPager.getCurrentItem()).getUrl();
        if (UserSession.currentUser.isVip()) {
            // For example, a URL ending in /deal/a.png becomes one ending in /a.png; URLs without
            // /deal/ pass through unchanged.
            url = url.replace("/deal/", "/");
        }
        String path = "/storage/emulated/0/Pictures/应用乐园/" + System.nanoTime() + ".png";
        System.out.println("Glide2.reformUrl(url) = " + GlideImageLoader.reformUrl(url));
        FileDownloader.download(
                GlideImageLoader.reformUrl(url), path, new FileDownloader.DownloadCallback() {
                    @Override
                    public void onSuccess(File outputFile) {
                        // BrowseToastRunnable gets code 0 here on success and code 1 on failure,
                        // both posted through the activity handler.
                        activity.handler.post(new BrowseToastRunnable(PictureSaveListener.this, 0));
                        MediaScannerConnection.scanFile(activity.context, new String[]{path}, null, new EmptyScanClient());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        activity.handler.post(new BrowseToastRunnable(PictureSaveListener.this, 1));
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void onNegative() {
        // 保存全部图片
        activity.currentIndex = 0;
        activity.pendingOffset = 0;
        for (picture p : activity.pictures) {
            String path = "/storage/emulated/0/Pictures/应用乐园/" + System.nanoTime() + ".png";
            String url = p.getUrl();
            if (UserSession.currentUser.isVip()) {
                url = url.replace("/deal/", "/");
            }
            FileDownloader.download(GlideImageLoader.reformUrl(url), path, new FileDownloader.DownloadCallback() {
                @Override
                public void onSuccess(File outputFile) {
                    activity.pendingOffset++;
                    MediaScannerConnection.scanFile(activity.context, new String[]{path}, null, new EmptyScanClient2());
                    if (activity.pendingOffset + activity.currentIndex == activity.pictures.size()) {
                        activity.handler.post(new PicturesToastRunnable(activity, 1));
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    activity.currentIndex++;
                    e.printStackTrace();
                    if (activity.pendingOffset + activity.currentIndex == activity.pictures.size()) {
                        activity.handler.post(new PicturesToastRunnable(activity, 1));
                    }
                }
            });
        }
    }
}
