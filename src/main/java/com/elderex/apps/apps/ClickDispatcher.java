/*
 * Routes a click on a list row, dialog entry or button to a behaviour picked by an integer kind,
 * so one listener class serves many screens. Each instance holds the owning adapter, dialog or
 * fragment in listener and the row's data in item. onClick casts both to the types its kind
 * expects and mostly reaches the host screen through the owner's outer field. Most kinds start an
 * activity, return a result to a calling activity or update state on the owner; a few use MMKV
 * settings, the clipboard or the permission system. The kind given at construction must match the
 * listener and item types, or the casts throw ClassCastException.
 */
package com.elderex.apps.apps;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.apps.apps.analysis.CallbackDispatcher;
import com.elderex.apps.article.appListActivity;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.browse.filesActivity;
import com.elderex.apps.browse.installedAppActivity;
import com.elderex.apps.browse.picturesBrowserActivity;
import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.dialog.ChannelDialog;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.DownloadDialog;
import com.elderex.apps.dialog.UploadConfirmDialog;
import com.elderex.apps.entity.app_install;
import com.elderex.apps.entity.app_set;
import com.elderex.apps.entity.banner;
import com.elderex.apps.entity.circleUser;
import com.elderex.apps.entity.comment;
import com.elderex.apps.entity.editor;
import com.elderex.apps.entity.lib;
import com.elderex.apps.entity.link;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.picture;
import com.elderex.apps.entity.post;
import com.elderex.apps.entity.rule;
import com.elderex.apps.entity.topic;
import com.elderex.apps.entity.topicLabel;
import com.elderex.apps.main.game.CategoryFragment;
import com.elderex.apps.main.game.GameListFragment;
import com.elderex.apps.main.game.GameListFragment2;
import com.elderex.apps.main.homepage.HomeFragment3;
import com.elderex.apps.main.homepage.AppCategoryFragment;
import com.elderex.apps.main.homepage.HomeFragment2;
import com.elderex.apps.main.homepage.HomeFragment;
import com.elderex.apps.main.homepage.appTypeActivity;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.post.app.BaseInfoRunnable2;
import com.elderex.apps.post.app.DataCallback;
import com.elderex.apps.post.app.baseInfoFragment;
import com.elderex.apps.post.forum.emoji.EmojiEntry;
import com.elderex.apps.post.forum.emoji.EmojiFragment;
import com.elderex.apps.post.forum.emoji.FavorEmojiFragment;
import com.elderex.apps.search.searchActivity;
import com.elderex.apps.search.searchTopicActivity;
import com.elderex.apps.topic.CopyUrlListener;
import com.elderex.apps.topic.addTopicActivity;
import com.elderex.apps.topic.circleUserListActivity;
import com.elderex.apps.topic.topicActivity;
import com.tencent.mmkv.MMKV;

import app.action.CommentAdapter;
import app.action.PermissionRequester;
import app.action.PictureAdapter;
import app.action.PreviewEventListener;
import app.apk.ApkDownloader;
import base.BaseFragment;
import download.HttpClient;
import picker.OptionItem;
import util.UrlBuilder;
import app.download.DownloadFragment;
import app.imageload.GlideImageEngine;
import app.fragments.LibBrowseFragment;
import permission.PermissionRequest;
import app.media.MediaPermissions;
import app.ui.helper.ToastUtil;
import utils.AppUtils;

import java.util.ArrayList;

/**
 * 根据 kind 分派各列表项点击行为的共享点击监听器。
 * listener 为所属的适配器、对话框或页面，item 为被点击位置的数据项。
 */
@SuppressWarnings("deprecation")
public final class ClickDispatcher
        implements View.OnClickListener
{
    /**
     * Selects the case in onClick. Values 0 to 19 and 21 to 28 have their own case; every other
     * value, including 20, falls to the default permission request.
     */
    public final int kind;
    /**
     * Owner of the clicked view, cast in onClick to the type the kind requires; for the default
     * case it must be a DownloadFragment.
     */
    public final Object listener;
    /**
     * Data bound to the clicked position, such as a packetage, banner or String. For kind 21 it is
     * the view holder itself, and for the default case a list of permission names.
     */
    public final Object item;

    /**
     * Stores the three values as given and checks nothing, so a mismatch between kind and types
     * only shows up when the view is clicked.
     */
    public ClickDispatcher(Object listener, int kind, Object item)
    {
        this.kind = kind;
        this.listener = listener;
        this.item = item;
    }

    /**
     * Runs the branch for kind, and each branch ends in break, so exactly one behaviour runs per
     * click.
     */
    @Override
    public final void onClick(View view)
    {
        switch (this.kind)
        {
            case 0:
                packetage itemPack = (packetage) item;
                com.elderex.apps.apps.appVersionActivity.VersionAdapter versionAdapter = (com.elderex.apps.apps.appVersionActivity.VersionAdapter) listener;
                // The direct_download setting is read on every click and defaults to true when it
                // was never stored, so a change takes effect without rebuilding the listener.
                boolean directDownload = MMKV.defaultMMKV().decodeBool("direct_download", true);
                if (directDownload) {
                    // Direct mode starts the APK download at once; otherwise the dialog lets the
                    // user choose, and it is given the owner's helper.
                    ApkDownloader.download(versionAdapter.outer.context, itemPack);
                } else {
                    new DownloadDialog(versionAdapter.outer.context, itemPack, versionAdapter.outer.helper).show();
                }
                break;
            case 1:
                itemPack = (packetage) item;
                appVersionSelectActivity.AppReplaceAdapter selectAdapter = (appVersionSelectActivity.AppReplaceAdapter) listener;
                // The chosen version goes back to the caller as RESULT_OK with the packetage
                // extra, and finishing right after returns control to that caller.
                Intent intent = new Intent();
                intent.putExtra("packetage", itemPack);
                selectAdapter.outer.setResult(Activity.RESULT_OK, intent);
                selectAdapter.outer.finish();
                break;
            case 2:
                    itemPack = (packetage) item;
                    companyAppsActivity.CompanyAppsAdapter companyAdapter = (companyAppsActivity.CompanyAppsAdapter) listener;
                intent = new Intent(companyAdapter.outer.context, appDetailsActivity.class);
                intent.putExtra("packetage", itemPack);
                companyAdapter.outer.startActivity(intent);
                break;
            case 3:
                    post postItem = (post) item;
                    rateListActivity.PostAdapter rateAdapter = (rateListActivity.PostAdapter) listener;
                intent = new Intent(rateAdapter.outer.context, personActivity.class);
                // Opens the profile of the post's author, keyed by poster id.
                intent.putExtra("userID", postItem.getPosterId());
                rateAdapter.outer.startActivity(intent);
                break;
            case 4:
                    ChannelDialog channelDialog = ((ChannelDialog.ChannelAdapter) listener).outer;
                    // The dialog's callback must be the AppDetailsActions of the open details
                    // screen, which supplies the activity to replace.
                    AppDetailsActions channelListener = (AppDetailsActions) channelDialog.callback;
                    appDetailsActivity detailsActivity = channelListener.activity;
                intent = new Intent(detailsActivity.context, appDetailsActivity.class);
                intent.putExtra("packetage", (packetage) item);
                detailsActivity.startActivity(intent);
                // The new details screen is started before finish so a screen stays on top, and
                // zero animations make the channel switch look like an in-place refresh.
                detailsActivity.overridePendingTransition(0, 0);
                detailsActivity.finish();
                // Dismissed last, after the activity swap has been requested.
                channelDialog.dismiss();
                break;
            case 5:
                    UploadConfirmDialog selectDialog = ((UploadConfirmDialog.UploadVersionAdapter) listener).outer;
                    // The fragment is reached through the dialog's emptyMarker, which must be a
                    // CallbackDispatcher whose target is a DataCallback.
                    baseInfoFragment infoFragment = ((DataCallback) ((CallbackDispatcher) selectDialog.emptyMarker).target).fragment;
                    itemPack = (packetage) item;
                // packageInfo is set first so the posted runnable, which runs later from the
                // handler's queue, already finds the new package in place.
                infoFragment.packageInfo = itemPack;
                infoFragment.handler.post(new BaseInfoRunnable2(infoFragment, itemPack, 0));
                selectDialog.dismiss();
                break;
            case 6:
                    CategoryFragment.CategoryAdapter gameCategoryAdapter = (CategoryFragment.CategoryAdapter) listener;
                intent = new Intent(gameCategoryAdapter.outer.activity, appTypeActivity.class);
                // The option title is passed as the type filter for the category list screen.
                intent.putExtra("type", ((OptionItem) item).title);
                gameCategoryAdapter.outer.startActivity(intent);
                break;
            case 7:
                    itemPack = (packetage) item;
                    GameListFragment2.PackageAdapter gameAdapter = (GameListFragment2.PackageAdapter) listener;
                directDownload = MMKV.defaultMMKV().decodeBool("direct_download", true);
                if (directDownload) {
                    ApkDownloader.download(gameAdapter.outer.activity, itemPack);
                } else {
                    // Same choice as kind 0, with the game list's loader given to the dialog.
                    new DownloadDialog(gameAdapter.outer.activity, itemPack, gameAdapter.outer.loader).show();
                }
                break;
            case 8:
                    AppCategoryFragment.AppCategoryAdapter categoryAdapter = (AppCategoryFragment.AppCategoryAdapter) listener;
                intent = new Intent(categoryAdapter.outer.activity, appTypeActivity.class);
                intent.putExtra("type", ((OptionItem) item).title);
                categoryAdapter.outer.startActivity(intent);
                break;
            case 9:
                    itemPack = (packetage) item;
                    HomeFragment2.PackageAdapter listAdapter = (HomeFragment2.PackageAdapter) listener;
                directDownload = MMKV.defaultMMKV().decodeBool("direct_download", true);
                if (directDownload) {
                    ApkDownloader.download(listAdapter.outer.activity, itemPack);
                } else {
                    // Same choice as kind 0, with the home list's dataLoader given to the dialog.
                    new DownloadDialog(listAdapter.outer.activity, itemPack, listAdapter.outer.dataLoader).show();
                }
                break;
            case 10:
                    banner banner1 = (banner) item;
                    HomeFragment homeFragment = (HomeFragment) listener;
                String bannerType = banner1.getType();
                // Only "website" and "application" banners act; any other type breaks before
                // startActivity, so the click does nothing. For example, a "website" banner with
                // inner 0 opens the URL through HttpClient.openUrl and stops there, while inner 1
                // opens it in urlBrowseActivity.
                if (bannerType.equals("website")) {
                    if (banner1.getInner() != 1) {
                        HttpClient.openUrl(homeFragment.activity, banner1.getUrl());
                        break;
                    }
                    intent = new Intent(homeFragment.activity, urlBrowseActivity.class);
                    intent.putExtra("title", banner1.getTitle());
                    intent.putExtra("url", banner1.getUrl());
                } else if (bannerType.equals("application")) {
                    intent = new Intent(homeFragment.activity, appDetailsActivity.class);
                    // For application banners the url field carries the app id, and loadFromNet is
                    // passed as true with it.
                    intent.putExtra("appID", banner1.getUrl());
                    intent.putExtra("loadFromNet", true);
                } else {
                    break;
                }
                homeFragment.activity.startActivity(intent);
                break;
            case 11:
                    banner1 = (banner) item;
                    // Applies the same banner rules as kind 10, for a banner adapter whose outer
                    // fragment supplies the activity.
                    HomeFragment3.BannerAdapter bannerAdapter = (HomeFragment3.BannerAdapter) listener;
                    BaseFragment bannerFragment = bannerAdapter.outer;
                bannerType = banner1.getType();
                if (bannerType.equals("website")) {
                    if (banner1.getInner() != 1) {
                        HttpClient.openUrl(bannerFragment.activity, banner1.getUrl());
                        break;
                    }
                    intent = new Intent(bannerFragment.activity, urlBrowseActivity.class);
                    intent.putExtra("title", banner1.getTitle());
                    intent.putExtra("url", banner1.getUrl());
                } else if (bannerType.equals("application")) {
                    intent = new Intent(bannerFragment.activity, appDetailsActivity.class);
                    intent.putExtra("appID", banner1.getUrl());
                    intent.putExtra("loadFromNet", true);
                } else {
                    break;
                }
                bannerFragment.activity.startActivity(intent);
                break;
            case 12:
                EmojiEntry emojiEntry = (EmojiEntry) item;
                ((EmojiFragment.EmojiAdapter) listener).outer.listener.onEmojiSelected(emojiEntry.code);
                break;


            case 13:
                picture pic = (picture) item;
                ((FavorEmojiFragment.FavorAdapter) listener).outer.listener.onPictureClicked(pic);
                break;


            case 14:
                    com.elderex.apps.search.searchActivity.KeywordAdapter keywordAdapter = (com.elderex.apps.search.searchActivity.KeywordAdapter) listener;
                String keyword_data = (String) item;
                // Entries starting with a "search users / apps / topics / app sets" prefix only
                // switch the result tab (4, 0, 2, 3) and rerun the search with the current
                // keyword. The prefix text never becomes the keyword.
                if (keyword_data.startsWith("搜索用户：")){
                    keywordAdapter.outer.tabIndex = 4;
                    keywordAdapter.outer.search();
                } else if (keyword_data.startsWith("搜索应用：")) {
                    keywordAdapter.outer.tabIndex = 0;
                    keywordAdapter.outer.search();
                }else if (keyword_data.startsWith("搜索话题：")){
                    keywordAdapter.outer.tabIndex = 2;
                    keywordAdapter.outer.search();
                }else if (keyword_data.startsWith("搜索应用集：")){
                    keywordAdapter.outer.tabIndex = 3;
                    keywordAdapter.outer.search();
                }else {
                    // A plain suggestion becomes the keyword and fills the input, and setSelection
                    // with its length puts the cursor at the end before searching.
                    keywordAdapter.outer.keyword = keyword_data;
                    keywordAdapter.outer.binding.searchInput.setText(keyword_data);
                    keywordAdapter.outer.binding.searchInput.setSelection(keyword_data.length());
                    keywordAdapter.outer.search();
                }
                break;


            case 15:
                    com.elderex.apps.search.searchTopicActivity.TopicAdapter topicAdapter = (com.elderex.apps.search.searchTopicActivity.TopicAdapter) listener;
                    topic topic = (topic) item;
                intent = new Intent(topicAdapter.outer.context, topicActivity.class);
                // Opens the topic screen for the chosen search result by its topic id.
                intent.putExtra("topicID", topic.getTopicId());
                topicAdapter.outer.startActivity(intent);
                break;


            case 16:
                com.elderex.apps.topic.addTopicActivity.LabelAdapter labelAdapter = (com.elderex.apps.topic.addTopicActivity.LabelAdapter) listener;
                topicLabel item1 = (topicLabel) item;
                // Clicking the label that is already selected changes nothing. Otherwise every
                // flag is cleared first so exactly one label stays selected, then the whole list
                // redraws.
                if (!labelAdapter.outer.label.equals(item1.getTitle())) {
                    // 没选中的
                    for (topicLabel label : labelAdapter.outer.labels) {
                        label.setSelected(false);
                    }
                    item1.setSelected(true);
                    labelAdapter.outer.label = item1.getTitle();
                    labelAdapter.notifyDataSetChanged();
                }
                break;
            case 17:
                com.elderex.apps.topic.UserAdapter userAdapter = (com.elderex.apps.topic.UserAdapter) listener;
                circleUser susercircleUser = (circleUser) item;
                // Opens the circle member's profile by user id through the owner's context.
                Intent intent1 = new Intent(userAdapter.outer.context, personActivity.class);
                intent1.putExtra("userID",susercircleUser.getUserId());
                userAdapter.outer.context.startActivity(intent1);
                break;
            case 18:


                com.elderex.apps.topic.topicActivity.RuleAdapter ruleAdapter = (com.elderex.apps.topic.topicActivity.RuleAdapter) listener;
                rule ruleAdapter2 = (rule) item;
                // Rule type 0 shows its URL in an alert whose second button copies it via
                // CopyUrlListener, and type 2 opens the URL in the in-app browser; other types are
                // ignored.
                switch (ruleAdapter2.getType()){
                    case 0:
                        DialogManager.getInstance().showAlert(ruleAdapter.outer.context, new CopyUrlListener(ruleAdapter, ruleAdapter2), ruleAdapter2.getTitle(), ruleAdapter2.getUrl(), "确定", "复制", "", true);
                        break;
                    case 2:
                        Intent intent2 = new Intent(ruleAdapter.outer.context, urlBrowseActivity.class);
                        intent2.putExtra("title",ruleAdapter2.getTitle());
                        intent2.putExtra("url", ruleAdapter2.getUrl());
                        ruleAdapter.outer.context.startActivity(intent2);
                        break;
                }
                break;
            case 19:
                com.elderex.apps.topic.topicActivity.LinkAdapter linkAdapter = (com.elderex.apps.topic.topicActivity.LinkAdapter) listener;
                link link1 = (link) item;
                System.out.println("link.getObjectId() = " + link1.getObjectId());
                // Only links whose object type is the topic label open anything, sending the
                // object id as topicID; other types fall through with no action.
                switch (link1.getObjectType()) {
                    case "话题":
//                        跳转到话题
                        Intent intent2 = new Intent(linkAdapter.outer.context, topicActivity.class);
                        intent2.putExtra("topicID", link1.getObjectId());
                        linkAdapter.outer.startActivity(intent2);
                        break;
                }
                break;

            case 21:
                    PictureAdapter pictureAdapter = (PictureAdapter) listener;
                // 获取图片列表
                PictureAdapter.PictureViewHolder holder = (PictureAdapter.PictureViewHolder) item;
                // The position is read from the holder at click time, so it reflects any moves
                // made since the row was bound.
                int position = holder.getAbsoluteAdapterPosition();
                // A copy is previewed, so removing an entry here leaves the adapter's own pictures
                // untouched.
                ArrayList<LocalMedia> list = new ArrayList<>(pictureAdapter.pictures);
                // When the entry returned by UrlBuilder.getItem has num 10000, the last element of
                // the copy is dropped before the preview.
                if (((LocalMedia) UrlBuilder.getItem(1, list)).getNum() == 10000){
//                    当存在+时，需要去掉
                    list.remove(list.size()-1);
                }
                String[] permissions = MediaPermissions.getPermissions();
                // Without the media permissions the preview is not opened. An alert explains the
                // need instead, and PermissionRequester is given the adapter and holder.
                if (!PermissionRequest.isGranted(pictureAdapter.context, permissions)){
                    DialogManager.getInstance().showAlert(pictureAdapter.context, new PermissionRequester(pictureAdapter,holder), "访问照片、视频权限申请","用于发布图片、下载图片、浏览相册功能，需要您同意并授权", "同意并授权", "取消", "", true);
                }else {
                    // Opens the external preview at the clicked position over the copied list,
                    // with Glide loading the images and PreviewEventListener receiving preview
                    // events for this adapter.
                    PictureSelector.create(pictureAdapter.context)
                            .openPreview()
                            .setSelectorUIStyle(AppUtils.getUiStyle(pictureAdapter.context))
                            .setImageEngine(GlideImageEngine.GlideImageEngineHolder.INSTANCE)
                            .setExternalPreviewEventListener(new PreviewEventListener(pictureAdapter))
                            .startActivityPreview(position, false, list);
                }
                break;
            case 22:
                    CommentAdapter commentAdapter = (CommentAdapter) listener;
                editor editor_click = (editor) item;
                ArrayList<picture> list_picture = new ArrayList<>();
                int current = 0;
                // Gathers pictures from comments of viewtype 7 in list order and records where the
                // clicked editor lands. For example, viewtypes [7, 3, 7, 7] with a click on the
                // last one give three pictures and offset 2. With no id match the offset stays 0,
                // and with repeated ids the last match wins.
                for (comment comment : commentAdapter.comments){
                    if (comment.getViewtype() == 7){
                        list_picture.add(comment.getEditor().getPicture());
                        if (comment.getEditor().getId() == editor_click.getId()){
                            current = list_picture.size()-1;
                        }
                    }
                }
                intent = new Intent(commentAdapter.context, picturesBrowserActivity.class);
                intent.putExtra("data", list_picture);
                intent.putExtra("offset", current);
                commentAdapter.context.startActivity(intent);
                break;
            case 23:
                com.elderex.apps.article.appListActivity.AppSetAdapter  setAdapter = (com.elderex.apps.article.appListActivity.AppSetAdapter ) listener;
                app_set set = (app_set) item;
                intent = new Intent(setAdapter.outer.context,appDetailsActivity.class);
                // Opens the details of the set entry by its id, with loadFromNet set to true.
                intent.putExtra("appID",set.getId());
                intent.putExtra("loadFromNet",true);
                setAdapter.outer.context.startActivity(intent);
                break;


            case 24:
                    com.elderex.apps.article.appListActivity.AppSetAdapter setAdapter_detail = (com.elderex.apps.article.appListActivity.AppSetAdapter) listener;
                app_set st_detail = (app_set) item;
                intent = new Intent(setAdapter_detail.outer.context,appDetailsActivity.class);
                // Same navigation as kind 23, for the same adapter type.
                intent.putExtra("appID",st_detail.getId());
                intent.putExtra("loadFromNet",true);
                setAdapter_detail.outer.context.startActivity(intent);
                break;


            case 25:
                LibBrowseFragment.libAdapter libAdapter = (LibBrowseFragment.libAdapter) listener;
                ClipboardManager clipboardManager = (ClipboardManager) libAdapter.outer.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                //实例化ClipboardManager对象
                lib libitem = (lib) item;
                // Copies the library title as plain text under a fixed label, then confirms with a
                // toast.
                ClipData clipData = ClipData.newPlainText("标题", libitem.getTitle());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.show(libAdapter.outer.activity,"复制成功");
                break;


            case 26:
                com.elderex.apps.browse.filesActivity.FileAdapter fileAdapter = (com.elderex.apps.browse.filesActivity.FileAdapter) listener;
                com.elderex.apps.browse.filesActivity.FileItem item12 = (com.elderex.apps.browse.filesActivity.FileItem) item;
                // A directory is entered and the list reloads in place; a file ends the picker and
                // returns its path as RESULT_OK.
                if (item12.isDirectory){
                    fileAdapter.outer.currentPath = item12.path;
                    fileAdapter.outer.reloadFiles();
                }else {
                    intent1 = new Intent();
                    intent1.putExtra("path",item12.path);
                    fileAdapter.outer.setResult(Activity.RESULT_OK, intent1);
                    fileAdapter.outer.finish();
                }
                break;


            case 27:
                com.elderex.apps.browse.filesActivity.PathAdapter pathAdapter = (com.elderex.apps.browse.filesActivity.PathAdapter) listener;
                com.elderex.apps.browse.filesActivity.PathItem item22 = (com.elderex.apps.browse.filesActivity.PathItem) item;
                // Jumps to the chosen path segment and reloads, in the same way as opening a
                // directory.
                pathAdapter.outer.currentPath = item22.path;
                pathAdapter.outer.reloadFiles();
                break;


            case 28:
                    com.elderex.apps.browse.installedAppActivity.AppListAdapter appListAdapter = (com.elderex.apps.browse.installedAppActivity.AppListAdapter) listener;
                    app_install installedApp = (app_install) item;
                intent1 = new Intent();
                intent1.putExtra("packetname", installedApp.getPacketname());
                intent1.putExtra("title", installedApp.getTitle());
                // The version is joined as name plus code in parentheses, so name 1.2.0 with code
                // 120 gives "1.2.0(120)".
                intent1.putExtra("version", installedApp.getVersionName()+"("+installedApp.getVersionCode()+")");
                appListAdapter.outer.setResult(Activity.RESULT_OK, intent1);
                appListAdapter.outer.finish();
                break;


            default:
                    DownloadFragment downloadFragment = (DownloadFragment) listener;
                PermissionRequest permissionRequest = new PermissionRequest(downloadFragment.activity);
                // item must be an ArrayList holding permission name strings.
                permissionRequest.setPermissions( (ArrayList<String>) item);
                // The request result goes to a CallbackDispatcher that wraps the fragment with
                // kind 29.
                permissionRequest.request(new CallbackDispatcher(downloadFragment, 29));
                break;
        }
    }
}
