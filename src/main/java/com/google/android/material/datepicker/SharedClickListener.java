/*
 * Runs one click action chosen by kind, using owner cast to the type that kind expects. A mismatch
 * between kind and owner type throws ClassCastException on click. Kinds with no case, such as 2,
 * 11 to 16, 18, 21, 26 and 27, do nothing. Retry kinds hide their error view, and some first show
 * a progress bar, before loading again. Item kinds start detail or picture screens from the
 * clicked view's context. Kind 3 sorts the selected pictures of a complaint before upload.
 */
package com.google.android.material.datepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.article.ArticleImageLayoutListener;
import com.elderex.apps.browse.picturesBrowserActivity;
import com.elderex.apps.dialog.ComplaintDialog;
import com.elderex.apps.entity.app_set;
import com.elderex.apps.entity.picture;
import com.elderex.apps.main.game.GameFragment2;
import com.elderex.apps.main.game.GameListFragment;
import com.elderex.apps.main.game.RecommendCallback;
import com.elderex.apps.main.homepage.DataCallback;
import com.elderex.apps.main.homepage.HomeFragment3;
import com.elderex.apps.main.homepage.HomepageFragment;
import com.elderex.apps.main.homepage.addApplicationSetActivity;
import com.elderex.apps.post.forum.emoji.EmojiPermissionInterceptor;
import com.elderex.apps.post.forum.emoji.EmojiUploadCallback2;
import com.elderex.apps.post.forum.emoji.emojiAdminActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import app.action.PictureAdapter;
import app.api.ApiUrls;
import app.feed.PackageListFragment;
import app.feed.RatingListFragment;
import app.imageload.GlideImageEngine;
import app.listeners.BrowseWebViewClient;
import app.menu.MenuBinder;
import download.HttpClient;
import errorview.ErrorLayoutBinding;

/**
 * Click handler shared by many screens (the package is the one its callers use); the
 * kind chooses what happens. Toolbar kinds (1, 9, 22, 23, 24) close the screen; 4, 5, 7, 8, 28
 * and 29 are the retry buttons of a failed load; the others are item and action buttons.
 */
public final class SharedClickListener implements View.OnClickListener {
    /**
     * Typed only as Object; each case casts it to the one type its kind needs, and kind 10 ignores
     * it.
     */
    public final Object owner;
    public final int kind;

    public SharedClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // 返回按钮
            case 1:
            case 9:
            case 22:
            case 23:
            case 24:
                ((Activity) owner).finish();
                break;
            // Example: selectedMedia holds the add tile, a "host…" path, a new local path and a
            // path already in pictureMap. The add tile is skipped and two entries land in
            // shortcuts. The new path goes to pendingPictures with uploadTotal 1.
            case 3: {
                // 提交：已上传的图片直接使用，其余图片排队上传后再提交
                ComplaintDialog dialog = (ComplaintDialog) owner;
                // With exactly one entry the lists are not rebuilt and submit runs straight away.
                if (dialog.selectedMedia.size() != 1) {
                    // The counters and lists are cleared first so a second press does not add
                    // pictures from the previous attempt.
                    dialog.shortcuts.clear();
                    dialog.uploadTotal = 0;
                    dialog.uploadedCount = 0;
                    dialog.pendingPictures.clear();
                    for (LocalMedia media : dialog.selectedMedia) {
                        // The add tile (num 10000) is no picture.
                        if (media.getNum() == 10000) {
                            continue;
                        }
                        // A path starting with "host" is used as it is, without upload.
                        if (media.getRealPath().startsWith("host")) {
                            dialog.shortcuts.add(new picture(media.getRealPath(), media.getHeight(), media.getWidth()));
                        } else if (!dialog.pictureMap.containsKey(media.getRealPath())) {
                            dialog.uploadTotal++;
                            dialog.pendingPictures.add(new picture(media.getRealPath(), media.getHeight(), media.getWidth()));
                        } else {
                            // A picture uploaded before is reused through its stored url and size,
                            // so it is not uploaded again.
                            picture uploaded = dialog.pictureMap.get(media.getRealPath());
                            dialog.shortcuts.add(new picture(uploaded.getUrl(), uploaded.getHeight(), uploaded.getWidget()));
                        }
                    }
                    // uploadPictures works through pendingPictures; uploadTotal tells it how many
                    // uploads to expect.
                    dialog.uploadPictures();
                } else {
                    dialog.submit();
                }
                break;
            }
            // 重试加载
            case 4: {
                GameListFragment fragment = (GameListFragment) owner;
                ((View) ((MenuBinder) fragment.binding.menuBinder).handler).setVisibility(View.GONE);
                fragment.loadGameList();
                break;
            }
            case 5: {
                GameFragment2 fragment = (GameFragment2) owner;
                ((View) ((MenuBinder) fragment.binding.emptyBinding).handler).setVisibility(View.GONE);
                ((ProgressBar) fragment.binding.progressBar).setVisibility(View.VISIBLE);
                HttpClient.getInstance().get(ApiUrls.gameRecommendUrl, new RecommendCallback(fragment));
                break;
            }
            // Both kinds open the same detail screen, but owner is a different view holder type
            // and the list is read from a different place.
            case 6:
            case 19: {
                // 打开应用详情
                app_set appSet;
                if (kind == 6) {
                    addApplicationSetActivity.AppSetAdapter.AppSetViewHolder holder = (addApplicationSetActivity.AppSetAdapter.AppSetViewHolder) owner;
                    // Kind 6 reads the list from the hosting activity, so the view's context must
                    // be an addApplicationSetActivity.
                    appSet = ((addApplicationSetActivity) v.getContext()).appSets.get(holder.getBindingAdapterPosition());
                } else {
                    com.elderex.apps.article.appListActivity.AppSetAdapter.AppSetViewHolder holder = (com.elderex.apps.article.appListActivity.AppSetAdapter.AppSetViewHolder) owner;
                    // Kind 19 reads the list from the holder's own adapter; the binding adapter
                    // position indexes into it.
                    appSet = ((com.elderex.apps.article.appListActivity.AppSetAdapter) holder.getBindingAdapter()).appSets.get(holder.getBindingAdapterPosition());
                }
                Intent intent = new Intent(v.getContext(), appDetailsActivity.class);
                intent.putExtra("appID", appSet.getId());
                // loadFromNet true is passed with the id, so the detail screen gets only the id
                // and no app object.
                intent.putExtra("loadFromNet", true);
                v.getContext().startActivity(intent);
                break;
            }
            case 7: {
                HomepageFragment fragment = (HomepageFragment) owner;
                ((View) ((ErrorLayoutBinding) fragment.binding.errorLayout).rootLayout).setVisibility(View.GONE);
                fragment.loadBrandApps();
                break;
            }
            case 8: {
                HomeFragment3 fragment = (HomeFragment3) owner;
                ((View) fragment.binding.menuBinding.handler).setVisibility(View.GONE);
                ((ProgressBar) fragment.binding.progressBar).setVisibility(View.VISIBLE);
                HttpClient.getInstance().get(ApiUrls.homeRecommendUrl, new DataCallback(fragment));
                break;
            }
            // The activity comes from the clicked view's context, not from owner.
            case 10: {
                // 添加表情：选择图片后上传
                emojiAdminActivity activity = (emojiAdminActivity) v.getContext();
                PictureSelector.create(activity)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideImageEngine.GlideImageEngineHolder.INSTANCE)
                        .setPermissionsInterceptListener(new EmojiPermissionInterceptor(activity))
                        .forResult(new EmojiUploadCallback2(activity));
                break;
            }
            case 17:
                // 添加图片
                ((PictureAdapter) owner).listener.getClick();
                break;
            case 20: {
                // 查看大图
                ArticleImageLayoutListener listener = (ArticleImageLayoutListener) owner;
                // The post's shortcuts are copied into an ArrayList so they can go into the intent
                // as one extra.
                ArrayList<picture> pictures = new ArrayList<>(listener.activity.post.getShortcuts());
                Intent intent = new Intent(listener.activity.context, picturesBrowserActivity.class);
                intent.putExtra("data", pictures);
                // Offset 0 opens the browser at the first picture, whichever image was tapped.
                intent.putExtra("offset", 0);
                listener.activity.context.startActivity(intent);
                break;
            }
            case 25: {
                // 用外部应用打开链接
                BrowseWebViewClient client = (BrowseWebViewClient) owner;
                try {
                    // Opens the page the in-app browser currently shows in whatever external app
                    // handles ACTION_VIEW for that URL.
                    client.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(client.activity.currentUrl)));
                } catch (Exception e) {
                    // A failure, for example when no app can handle the URL, is only printed; the
                    // user sees nothing.
                    e.printStackTrace();
                }
                break;
            }
            case 28: {
                PackageListFragment fragment = (PackageListFragment) owner;
                ((View) fragment.binding.menuBinder.handler).setVisibility(View.GONE);
                ((ProgressBar) fragment.binding.progressBar).setVisibility(View.VISIBLE);
                fragment.loadPackages(false);
                break;
            }
            case 29: {
                RatingListFragment fragment = (RatingListFragment) owner;
                ((View) fragment.binding.menuBinder.handler).setVisibility(View.GONE);
                ((ProgressBar) fragment.binding.progressBar).setVisibility(View.VISIBLE);
                fragment.loadPosts(false);
                break;
            }
        }
    }
}
