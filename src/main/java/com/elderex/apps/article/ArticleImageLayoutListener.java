/*
 * Sets up the picture area of an article header once the picture list has been laid out and has a
 * real width. On the first global layout it reads that width and unregisters itself, so the setup
 * runs once. It then hides the container when the post has no pictures, shows one resized image
 * with rounded corners when there is exactly one shortcut, or fills a three-column vertical grid
 * adapter otherwise. It reads the activity's header binding and post, so both must be set before
 * layout happens.
 */
package com.elderex.apps.article;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.SharedClickListener;
import com.elderex.apps.entity.picture;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;

import app.imageload.GlideImageLoader;

import utils.AppUtils;

public final class ArticleImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final articleDetailsActivity activity;

    @Override
    public final void onGlobalLayout() {
        articleDetailsActivity activity = this.activity;
        // getWidth returns a usable value only after measurement, which is why this runs in a
        // global-layout callback and not earlier.
        int layoutWidth = activity.headerDynamicBinding.pictureList.getWidth();
        // Unregistering before any view changes means that later layout passes, including those
        // triggered by the visibility changes below, do not rebuild the images or the adapter.
        activity.headerDynamicBinding.pictureList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (activity.post.hasPictrue()) {
            activity.headerDynamicBinding.pictureContainer.setVisibility(View.VISIBLE);
            if (activity.post.getShortcuts().size() == 1) {
                activity.headerDynamicBinding.singleImage.setVisibility(View.VISIBLE);
                activity.headerDynamicBinding.pictureRecycler.setVisibility(View.GONE);

                activity.headerDynamicBinding.singleImage.setOnClickListener(new SharedClickListener(this, 20));

                // The 7dp value is used below as the radius for all four corners of the single
                // image.
                int icon_width = AppUtils.dp2px(this.activity.context, 7.0f);
                final int bitmap_height = this.activity.post.getShortcuts().get(0).getHeight();
                final int bitmap_width = this.activity.post.getShortcuts().get(0).getWidget();
                int width = 0, height = 0;
                // Landscape images take 70% of the measured width, and portrait or square ones a
                // fixed 150dp. Example: layout width 1000px and a 800x600 image give width 700 and
                // height 700 / 800 * 600 = 525.
                if (bitmap_width > bitmap_height) {
                    width = (int) (layoutWidth * 0.7);
                } else {
                    width = AppUtils.dp2px(this.activity.context, 150.0f);
                }
                // Float division before the cast keeps the aspect ratio when width is smaller than
                // bitmap_width, instead of truncating to zero.
                height = (int) ((float) width / bitmap_width * bitmap_height);

                // Note the argument order: height comes before width.
                GlideImageLoader.loadResized(this.activity.context, this.activity.headerDynamicBinding.singleImage, activity.post.getShortcuts().get(0).getUrl(), height, width);
                this.activity.headerDynamicBinding.singleImage.setCornerRadii(icon_width, icon_width, icon_width, icon_width);
            } else {
                this.activity.headerDynamicBinding.singleImage.setVisibility(View.GONE);
                this.activity.headerDynamicBinding.pictureRecycler.setVisibility(View.VISIBLE);
                // The adapter is an inner class of the activity, so it is created through the
                // activity instance.
                articleDetailsActivity.ArticleShortcutAdapter pictureAdapter = activity.new ArticleShortcutAdapter(this.activity.post.getShortcuts());
                LinearLayoutManager attachment = new baseGridLayoutManager(3, this.activity.context);
                attachment.setOrientation(RecyclerView.VERTICAL);
                this.activity.headerDynamicBinding.pictureRecycler.setLayoutManager(attachment);
                this.activity.headerDynamicBinding.pictureRecycler.setAdapter(pictureAdapter);
            }
        } else {
            this.activity.headerDynamicBinding.pictureContainer.setVisibility(View.GONE);
        }
    }

    public ArticleImageLayoutListener(articleDetailsActivity activity) {
        this.activity = activity;
    }
}
