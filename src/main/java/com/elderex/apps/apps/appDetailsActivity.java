/*
 * Shows the details screen for one app or game package and fills it from a packetage object. The
 * object comes either from the launching Intent or from a server fetch keyed by appId.
 * fetchDetails is the single network load, and the many short wrapper methods all end in it. On
 * success it posts fillInfoViews to the main thread through the shared handler. fillInfoViews sets
 * every info view, starts a second request that it hands to CommentsCallback, starts
 * VersionCheckThread and may show a guide dialog. The three inner adapters bind screenshots,
 * recommended packages and comments, and errors are reported by posting AppDetailsUiUpdater
 * runnables carrying an integer code.
 */
package com.elderex.apps.apps;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.database.userRecord;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.picture;
import com.elderex.apps.entity.post;
import com.elderex.apps.post.rate.postRateActivity;
import com.tencent.mmkv.MMKV;

import app.apk.ApkInstaller;
import base.BaseActivity;
import app.api.ApiUrls;
import app.binding.ItemAppSearchBinding;
import app.binding.LatestUpdateHeaderBinding;
import app.binding.MainBinding;
import app.util.date.DateUtils;
import guide.RetryTask;
import app.holder.MultiTypeHolder;
import http.HttpResponse;
import app.imageload.GlideImageLoader;
import json.JsonParser;
import app.ui.menu.MenuIconHelper;
import download.HttpClient;
import paging.PagingHelper;
import app.session.UserSession;
import app.ui.helper.ToastUtil;
import tip.TipViewConfig;
import tipaction.TipClickAction;
import tipindicator.TipIndicator;
import tipstyle.TipStyle;
import utils.AppUtils;
import views.ViewFinder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.litepal.LitePal;

import per.wsj.library.AndRatingBar;

public class appDetailsActivity extends BaseActivity {
    /**
     * Initial value for the static state fields below.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * The package being shown. It is set from the Intent extra "packetage" and replaced after each
     * successful fetch. fillInfoViews, submitIcon and refreshCoinText read it without a null
     * check, so it must be set before they run.
     */
    public packetage packet = null;
    /**
     * Suffix of the getAppByIdUrl request. It starts from the Intent extra "appID", but a passed
     * packet's package ID overrides it.
     */
    public String appId = "";
    public MainBinding binding;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, which
     * is the main thread. Runnables posted from network callbacks therefore run where views may be
     * touched.
     */
    public final Handler handler = new Handler();
    /**
     * The same list object is also reachable as appList, similarApps and recommendApps. Because
     * this field is not final, giving it a new list leaves those names on the old one.
     */
    public ArrayList<packetage> recommendations = new ArrayList<>();
    public CommentAdapter commentAdapter;
    /**
     * Backing list that CommentAdapter reads by position. postList and comments refer to this same
     * object, not to copies.
     */
    public final ArrayList<post> posts = new ArrayList<>();
    /**
     * From the Intent extra of the same name. When true, onCreate fetches from the server instead
     * of showing the passed packet at once.
     */
    public boolean loadFromNet = false;
    /**
     * Launches the rating screen in openRating and delivers its result to AppDetailsActions code
     * 4. It is created in onCreate after the listeners are attached.
     */
    public PagingHelper actionHelper;
    /**
     * True when a userRecord row of type "favor" exists for appId. It picks the favor menu item's
     * title and icon.
     */
    public boolean isFavor = false;
    public float averageRating;
    public float starValue;
    /**
     * Review shown in the top review card. While null, fillTopPost shows bottomLayout instead of
     * the review views.
     */
    public post topPost = null;

    // The names the listeners and callbacks use for the same state
    public static int classState = DEFAULT_CODE;
    public static final int DEFAULT_STATE = DEFAULT_CODE;
    public static int requestCode = DEFAULT_CODE;
    /**
     * All five names get the same reference as packet, both in onCreate and after each fetch. Any
     * new assignment to packet needs the same chain to keep them in step.
     */
    public packetage packetage, currentPackage, appPackage, appInfo, appItem;
    /**
     * Set to actionHelper in onCreate, so all four names launch through the same helper.
     */
    public PagingHelper activityLauncher, launcher, resultLauncher, iconDialogData;
    public String responseText, responseData, data;
    public boolean isFavorite = false;
    /**
     * Declared after posts, so posts is already initialised when these initialisers run. Both
     * names share the one list.
     */
    public final ArrayList<post> postList = posts, comments = posts;
    /**
     * Declared after recommendations for the same reason, so all three names start on that one
     * list.
     */
    public ArrayList<packetage> appList = recommendations, similarApps = recommendations, recommendApps = recommendations;
    public post myRate, myRating, currentPost;
    public String packageId = "";
    public boolean loadByPackageName = false;
    public float downX, downY;
    /**
     * The same view as binding.getRoot(), kept after setContentView.
     */
    public View rootView;

    /**
     * Thin static entry that forwards to submitIcon with the same arguments.
     */
    public static void changeIcon(appDetailsActivity activity, String url, String icon) {
        submitIcon(activity, url, icon);
    }

    /**
     * Forwards to postLoadError, which posts code 0.
     */
    public static void showLoadFailed(appDetailsActivity activity) {
        postLoadError(activity);
    }

    // 删除评价失败
    public static void onRequestFailed(appDetailsActivity activity) {
        // Posts code 5, the same code used by onPostFailed and postRefresh. AppDetailsUiUpdater
        // decides what to do from the code it is given.
        activity.handler.post(new AppDetailsUiUpdater(activity, 5));
    }

    public static void onPostFailed(appDetailsActivity activity) {
        activity.handler.post(new AppDetailsUiUpdater(activity, 5));
    }

    /**
     * Named entry for openRating; the star value passes through unchanged.
     */
    public final void submitRating(int star) {
        openRating(star);
    }

    /**
     * loadData, reloadData, reloadDetails and refreshInfo differ only in name. Each re-runs
     * fetchDetails with whatever appId currently holds.
     */
    public final void loadData() {
        fetchDetails();
    }

    public final void reloadData() {
        fetchDetails();
    }

    public final void reloadDetails() {
        fetchDetails();
    }

    public final void refreshInfo() {
        fetchDetails();
    }

    public final void loadDetails() {
        // Copies packageId into appId before fetching, so the request uses packageId and the
        // previous appId is dropped. packageId starts as an empty string.
        appId = packageId;
        fetchDetails();
    }

    // appId already names the package being shown
    public final void loadDetailsByPackageName() {
        fetchDetails();
    }

    /**
     * showContent and bindPost both only redraw the top review card from topPost.
     */
    public final void showContent() {
        fillTopPost();
    }

    public final void bindPost() {
        fillTopPost();
    }

    /**
     * Redraws only the coin count from packet.
     */
    public final void refreshCoins() {
        refreshCoinText();
    }

    // The rating summary opens the list of ratings
    public final void handleAction() {
        // Opens rateListActivity without waiting for a result.
        openRateList();
    }

    /**
     * Sends a form POST with keys id, icon and packageName to the given URL and hands the reply to
     * ReplyResultCallback. packageName is read from packet, so packet must already be loaded.
     */
    public static void submitIcon(appDetailsActivity activity, String url, String icon) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", activity.appId);
        map.put("icon", icon);
        map.put("packageName", activity.packet.getPackageName());
        HttpClient.getInstance().post(url, map, new ReplyResultCallback(activity));
    }

    public static void postLoadError(appDetailsActivity activity) {
        // Code 0 is the load-failure code used by fetchDetails. Deletion and post failures use
        // code 5 instead.
        activity.handler.post(new AppDetailsUiUpdater(activity, 0));
    }

    public static void postRefresh(appDetailsActivity activity) {
        activity.handler.post(new AppDetailsUiUpdater(activity, 5));
    }

    /**
     * Order matters here: the binding must be inflated and set before any listener is attached.
     * Extras are read before deciding whether to fetch or fill, and the favor state is read only
     * after appId is final.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        rootView = binding.getRoot();

        // Missing extra means false, so a plain launch with a packet fills the views directly.
        loadFromNet = getIntent().getBooleanExtra("loadFromNet", false);
        // The passed package is set as all the aliases in one step on the next line.
        packet = (packetage) getIntent().getSerializableExtra("packetage");
        packetage = currentPackage = appPackage = appInfo = appItem = packet;
        appId = getIntent().getStringExtra("appID");

        // A passed packet wins over the "appID" extra. With extra "A" and a packet whose package
        // ID is "B", appId ends as "B".
        if (packet != null) {
            appId = packet.getPackageId();
        }

        // 工具栏
        binding.toolbar.setNavigationOnClickListener(new DetailsClickListener(this, 0));

        // The listener classes take the activity and an integer code. One class serves many views,
        // which are told apart only by that code.
        binding.toolbar.setOnMenuItemClickListener(new AppDetailsActions(this, 0));
        MenuIconHelper.showMenuIcons(getResources(), binding.toolbar.getMenu(), 2);

        // 设置一些按键事件
        binding.leftPanel.setOnClickListener(new DetailsClickListener(this, 10));
        // These panels each get their own DetailsClickListener code. Changing a number changes
        // which action a tap runs.
        binding.ratingLayout.setOnClickListener(new DetailsClickListener(this, 11));
        binding.reviewsLayout.setOnClickListener(new DetailsClickListener(this, 12));
        binding.headerLayout.setOnClickListener(new DetailsClickListener(this, 13));
        binding.extraLayout.setOnClickListener(new DetailsClickListener(this, 14));
        binding.label2Text.setOnClickListener(new DetailsClickListener(this, 15));
        binding.genreText.setOnClickListener(new DetailsClickListener(this, 16));
        binding.loadingLayout.setOnClickListener(new DetailsClickListener(this, 17));
        binding.topCard.setOnClickListener(new DetailsClickListener(this, 8));
        // extraCard is the only view wired to CompatibilityClickListener.
        binding.extraCard.setOnClickListener(new CompatibilityClickListener(this));
        binding.bottomCard.setOnClickListener(new DetailsClickListener(this, 19));
        binding.middleCard.setOnClickListener(new DetailsClickListener(this, 23));
        binding.playButton.setOnClickListener(new DetailsClickListener(this, 28));
        binding.actionButton.setOnClickListener(new DetailsClickListener(this, 29));

        // 长按操作
        binding.actionButton.setOnLongClickListener(new LongClickListener(this, 0));

        // 应用图标
        binding.thumbImage.setOnClickListener(new IconClickListener(this, 0));

        // IconClickListener codes 0, 1 and 2 cover the icon, the detail area and the rate area.
        binding.detailLayout.setOnClickListener(new IconClickListener(this, 1));
        binding.rateLayout.setOnClickListener(new IconClickListener(this, 2));
        binding.moreButton.setOnClickListener(new DetailsClickListener(this, 1));

        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener(new AppDetailsActions(this, 1));

        // followButton and commentsLayout use DetailsClickListener codes 2 and 3.
        binding.followButton.setOnClickListener(new DetailsClickListener(this, 2));
        binding.commentsLayout.setOnClickListener(new DetailsClickListener(this, 3));

        // Picking stars here reaches AppDetailsActions code 2. openRating resets this bar to 0, so
        // it does not keep the picked value after the rating screen opens.
        binding.ratingBarThree.setOnRatingChangeListener(new AppDetailsActions(this, 2));

        binding.chipThree.setOnClickListener(new DetailsClickListener(this, 4));
        binding.chipTwo.setOnClickListener(new DetailsClickListener(this, 5));
        binding.tagText.setOnClickListener(new DetailsClickListener(this, 6));
        binding.chipOne.setOnClickListener(new DetailsClickListener(this, 7));
        binding.avatarImage.setOnClickListener(new DetailsClickListener(this, 9));

        // With loadFromNet the views fill later, when the fetch returns. Without it and with a
        // packet they fill now. With neither, fillInfoViews does not run here.
        if (loadFromNet) {
            fetchDetails();
        } else {
            if (packet != null) {
                // Same value already set above from the packet; repeated before filling.
                appId = packet.getPackageId();
                fillInfoViews();
            }
        }

        // Created after the fetch may already be running. It must exist before any rating is
        // submitted, because openRating launches through it.
        actionHelper = new PagingHelper(this);
        activityLauncher = launcher = resultLauncher = iconDialogData = actionHelper;

        // Queries LitePal for a row whose createtime column equals appId and whose type is
        // "favor". The result is read once here and not updated by a later fetch.
        isFavor = LitePal.isExist(userRecord.class, "createtime=? and type=?", appId, "favor");
        isFavorite = isFavor;
        if (isFavor) {
            // A favorite shows "移除收藏" with the remove icon; otherwise "收藏" with the add icon.
            binding.toolbar.getMenu().findItem(R.id.favor).setTitle("移除收藏");
            binding.toolbar.getMenu().findItem(R.id.favor).setIcon(R.drawable.ic_remove_favor);
        } else {
            binding.toolbar.getMenu().findItem(R.id.favor).setTitle("收藏");
            binding.toolbar.getMenu().findItem(R.id.favor).setIcon(R.drawable.ic_add_favor);
        }

        // Called again after the favor item's icon may have changed, so the new icon is also
        // shown.
        MenuIconHelper.showMenuIcons(getResources(), binding.toolbar.getMenu(), 2);

        // The changeIcon, delete, off, linkword and ban items appear only when
        // UserSession.isAdmin() returns true.
        binding.toolbar.getMenu().findItem(R.id.changeIcon).setVisible(UserSession.isAdmin());
        binding.toolbar.getMenu().findItem(R.id.delete).setVisible(UserSession.isAdmin());
        binding.toolbar.getMenu().findItem(R.id.off).setVisible(UserSession.isAdmin());
        binding.toolbar.getMenu().findItem(R.id.linkword).setVisible(UserSession.isAdmin());
        binding.toolbar.getMenu().findItem(R.id.ban).setVisible(UserSession.isAdmin());
    }

    public final void openRating(int star) {
        // Reset first so the inline bar does not keep the picked star once the rating screen
        // opens.
        binding.ratingBarThree.setRating(0f);

        // 评分
        Intent intent = new Intent(context, postRateActivity.class);
        // edit=false marks a new rating. The chosen star is passed through so the rating screen
        // can start with it.
        intent.putExtra("edit", false);
        intent.putExtra("packetage", packet);
        intent.putExtra("star", star);
        // The result is delivered to AppDetailsActions code 4, not to onActivityResult.
        actionHelper.launch(intent, new AppDetailsActions(this, 4));
    }

    /**
     * Plain start with no result, passing only the current packet.
     */
    public final void openRateList() {
        Intent intent = new Intent(context, rateListActivity.class);
        intent.putExtra("packetage", packet);
        startActivity(intent);
    }

    /**
     * Requests getAppByIdUrl + appId. On success it replaces packet and its aliases and posts
     * fillInfoViews; an error body, a parse error or a network error posts code 0 through
     * postLoadError.
     */
    public final void fetchDetails() {
        // Removes infoLayout's LayoutTransition, so the view changes made when the data arrives
        // are not animated.
        binding.infoLayout.setLayoutTransition(null);
        HttpClient.getInstance().get(ApiUrls.getAppByIdUrl + appId, new HttpClient.HttpCallback() {
            @Override
            public final void onSuccess(HttpResponse response) {
                try {
                    // The body is read once into responseText and then used both for parsing and
                    // for the check below.
                    responseText = response.body.readBody();
                    // Parsing happens before the check, so a body that is not JSON throws and
                    // lands in the catch, which reports a load error.
                    JSONObject jsonObject = new JSONObject(responseText);
                    // Success is decided by the raw text containing "title" anywhere. A body such
                    // as {"code":1,"msg":"x"} has no "title" and is treated as a failure.
                    if (responseText.contains("title")) {
                        // The "data" member is read as a string and parsed a second time by
                        // JsonParser into a packetage.
                        String data = jsonObject.getString("data");
                        packet = JsonParser.getInstance().fromJson(packetage.class, data);
                        packetage = currentPackage = appPackage = appInfo = appItem = packet;
                        // View updates are posted to the handler rather than done inside the HTTP
                        // callback.
                        handler.post(() -> {
                            fillInfoViews();
                        });
                    } else {
                        postLoadError(appDetailsActivity.this);
                    }
                } catch (Exception err) {
                    // Any exception, including one thrown by JsonParser, ends in the same code 0
                    // error as a network failure.
                    err.printStackTrace();
                    postLoadError(appDetailsActivity.this);
                }
            }

            @Override
            public final void onFailure(IOException e) {
                // Transport errors take the same error path as a bad body.
                e.printStackTrace();
                postLoadError(appDetailsActivity.this);
            }
        });
    }

    /**
     * Requires packet to be non-null, and calls init before any getter is read. It can run more
     * than once, after each fetch or refresh, and each run repeats every view update and both
     * follow-up requests.
     */
    public final void fillInfoViews() {
        packet.init();

        // 加载图片及基础信息
        binding.mainProgress.setVisibility(View.GONE);
        // Hiding the main progress and showing refreshLayout is what turns the loading state into
        // the content.
        binding.refreshLayout.setVisibility(View.VISIBLE);
        GlideImageLoader.load(this.context, binding.thumbImage, packet.getIcon(), R.drawable.placeholder_loading);
        binding.likeText.setText(packet.getTitle());

        // 开发者
        if (packet.hasAuthor()) {
            binding.tagText.setText(packet.getAuthor());
        } else {
            binding.tagText.setText("未知开发者");
        }

        // 标签去重逻辑
        String[] tagArr = packet.getLabel().split("\\|");
        // The label string is split on a literal "|", escaped because split takes a regex. The
        // HashMap is used as a seen-set to drop empty and repeated tags while keeping first-seen
        // order. For example, "tool||game|tool" gives [tool, game].
        HashMap<String, Integer> hashMap = new HashMap<>();
        ArrayList<String> arrayList = new ArrayList<>();
        for (String s : tagArr) {
            if (!s.isEmpty() && !hashMap.containsKey(s)) {
                arrayList.add(s);
                hashMap.put(s, 1);
            }
        }

        // Version names longer than 17 characters are cut to their first 17 plus "...". A
        // 20-character name shows 17 characters followed by "...".
        if (packet.getVersionName().length() > 17) {
            binding.statusText.setText(packet.getVersionName().substring(0, 17) + "...");
        } else {
            binding.statusText.setText(packet.getVersionName());
        }
        // Shows the first unique tag; with no tags it falls back to the app group.
        if (!arrayList.isEmpty()) {
            binding.sizeText.setText(arrayList.get(0));
        } else {
            binding.sizeText.setText(packet.getAppGroup());
        }

        // 官网
        if (packet.hasWebsite()) {
            // The website listener is attached only when the footer is shown.
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.footerLayout.setOnClickListener(new DetailsClickListener(this, 18));
        } else {
            binding.footerLayout.setVisibility(View.GONE);
        }
        // 简介
        binding.label2Text.setText(packet.getIntroduce());

        // Chip
        binding.chipTwo.setText(packet.getAppGroup());
        // The brand chip is shown only when a brand is present.
        if (packet.hasBrand()) {
            binding.chipOne.setVisibility(View.VISIBLE);
            binding.chipOne.setText(packet.getBrand());
        } else {
            binding.chipOne.setVisibility(View.GONE);
        }
        // isApp chooses between the app wording and the game wording for the screenshot, about,
        // rate and similar headings. The type chip is shown only for apps.
        if (packet.isApp()) {
            binding.chipThree.setText(packet.getAppType());
            binding.chipThree.setVisibility(View.VISIBLE);
            binding.tipText.setText("应用截图");
            binding.shareText.setText("关于此应用");
            binding.favoriteText.setText("为此版本评分");
            binding.moreText.setText("类似应用");
        } else {
            binding.favoriteText.setText("为此游戏评分");
            binding.tipText.setText("游戏截图");
            binding.shareText.setText("关于此游戏");
            binding.moreText.setText("类似游戏");
            binding.chipThree.setVisibility(View.GONE);
        }

        // 评分信息
        binding.ratingBarOne.setRating(Float.parseFloat(packet.getRating()) / 2f);

        // Update notes and their relative time are shown only when hasChanges is true.
        if (packet.hasChanges()) {
            binding.loadingLayout.setVisibility(View.VISIBLE);
            binding.genreText.setVisibility(View.VISIBLE);
            binding.genreText.setText(packet.getUpdateContent());
            binding.authorText.setText("更新时间：" + DateUtils.formatRelativeTime(packet.getCreatetime()));
        } else {
            binding.loadingLayout.setVisibility(View.GONE);
            binding.genreText.setVisibility(View.GONE);
        }

        // The rating string is shown as-is in two places. The star bar set just before this shows
        // half of its parsed value, for example "8.6" as 4.3.
        binding.footerText.setText(packet.getRating());
        binding.loadingText.setText(packet.getRating());

        // With zero ratings every bar gets the minimum of 5 and the star bar is overwritten with
        // 0.5. This branch also keeps the divisions in the else branch from running with a zero
        // divisor.
        if (packet.getRatingNumber() == 0) {
            binding.replyText.setText("暂无评分");
            binding.versionText.setText("评价");
            binding.pageProgress.setProgress(5);
            binding.ratingProgress.setProgress(5);
            binding.commentProgress.setProgress(5);
            binding.moreProgress.setProgress(5);
            binding.refreshProgress.setProgress(5);
            binding.ratingBarOne.setRating(0.5f);
        } else {
            binding.replyText.setText(AppUtils.formatCount(packet.getRatingNumber()) + "人评分");
            binding.versionText.setText(AppUtils.formatCount(packet.getRatingNumber()) + "条评价");
            // Each bar is that star count as a whole-number percentage of all ratings, never below
            // 5. With 200 ratings, 3 one-star gives 300/200 = 1 and shows 5, and 120 five-star
            // gives 60.
            binding.pageProgress.setProgress(Math.max(5, packet.getOneStar() * 100 / packet.getRatingNumber()));
            binding.ratingProgress.setProgress(Math.max(5, packet.getTwoStar() * 100 / packet.getRatingNumber()));
            binding.commentProgress.setProgress(Math.max(5, packet.getThreeStar() * 100 / packet.getRatingNumber()));
            binding.moreProgress.setProgress(Math.max(5, packet.getFourStar() * 100 / packet.getRatingNumber()));
            binding.refreshProgress.setProgress(Math.max(5, packet.getFiveStar() * 100 / packet.getRatingNumber()));
        }

        // Size and download count go through AppUtils formatting before display.
        binding.timeText.setText(AppUtils.formatSize(packet.getSize()));
        binding.sourceText.setText(AppUtils.formatCount(packet.getDownloadNumber()));

        // Only "全兼容" maps to ALL and only exactly "64位" maps to 64Bit. Any other framework value,
        // including an empty one, shows 32Bit / 32位.
        if (packet.getFramework().equals("全兼容")) {
            binding.titleText.setText("ALL");
            binding.countText.setText("全兼容");
        } else if (!packet.getFramework().equals("64位")) {
            binding.titleText.setText("32Bit");
            binding.countText.setText("32位");
        } else {
            binding.titleText.setText("64Bit");
            binding.countText.setText("64位");
        }

        binding.nameText.setText(packet.getChannel());
        // With a brand the channel subtitle reads brand + "定制"; otherwise it reads "渠道".
        if (packet.hasBrand()) {
            binding.subtitleText.setText(packet.getBrand() + "定制");
        } else {
            binding.subtitleText.setText("渠道");
        }

        // 用户区
        GlideImageLoader.load(this.context, binding.bannerImage, packet.getUserIcon(), R.drawable.placeholder_loading);
        // Uploader name and upload time are shown next to the uploader's avatar loaded just above.
        binding.toolbarTitle.setText(packet.getUserName());
        binding.descriptionText.setText(DateUtils.formatRelativeTime(packet.getCreatetime()));

        // Looks up the installed copy on this device by package name. The installed-version row is
        // shown only when it exists, for example as "1.2(12)".
        PackageInfo packageInfo = ApkInstaller.getPackageInfoOrNull(context, packet.getPackageName());
        if (packageInfo == null) {
            binding.actionsLayout.setVisibility(View.GONE);
        } else {
            binding.actionsLayout.setVisibility(View.VISIBLE);
            binding.label1Text.setText(packageInfo.versionName + "(" + packageInfo.versionCode + ")");
        }

        // This listener is attached even while actionsLayout is hidden.
        binding.actionsLayout.setOnClickListener(new DetailsClickListener(this, 20));
        binding.rightPanel.setOnClickListener(new DetailsClickListener(this, 21));

        // infoCard appears only when a platform value is present.
        if (packet.hasPlatform()) {
            binding.infoCard.setVisibility(View.VISIBLE);
            binding.retryText.setText(packet.getPlatform());
        } else {
            binding.infoCard.setVisibility(View.GONE);
        }

        // The touch interceptor on the screenshot list is added on each fill.
        binding.listView.addOnItemTouchListener(new RecyclerTouchInterceptor(this));
        // 截图

        ArrayList<picture> shortcuts = new ArrayList<>();
        // Screenshots for which hasPic is false are left out of the list.
        for (picture shortcut : packet.getShortcutsList()) {
            if (shortcut.hasPic()) {
                shortcuts.add(shortcut);
            }
        }

        ShortcutAdapter adapter = new ShortcutAdapter(shortcuts);
        // NonScrollingLayoutManager is built with 0 and the context, then forced horizontal before
        // it is attached.
        LinearLayoutManager layoutManager = new NonScrollingLayoutManager(0, context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.setAdapter(adapter);

        // Second request for posts and related packages, keyed by the package ID and filtered by
        // group, type, version flag, latest package ID, package name and brand. The values are
        // appended to the query as they are, and the reply goes to CommentsCallback.
        HttpClient.getInstance().get(ApiUrls.getPostAndAppUrl + packet.getPackageId() + "&group=" + packet.getAppGroup() + "&type=" + packet.getAppType() + "&isVersion=" + packet.isVersion() + "&packeID=" + packet.getLastestPacketageID() + "&packetName=" + packet.getPackageName() + "&brand=" + packet.getBrand(), new CommentsCallback(this));
        // Ends the pull-to-refresh spinner, which AppDetailsActions code 1 started from
        // refreshLayout.
        binding.refreshLayout.setRefreshing(false);

        // The coin count comes from the same packet just loaded.
        refreshCoinText();

        // The button appears only with more than 3 ratings. For example, 3 ratings hide it and 4
        // show it.
        if (packet.getRatingNumber() > 3) {
            binding.downloadButton.setVisibility(View.VISIBLE);
            binding.downloadButton.setOnClickListener(new DetailsClickListener(this, 22));
        } else {
            binding.downloadButton.setVisibility(View.GONE);
        }

        // For device type "手机" the tag shows the brand, or is hidden when there is none. Any other
        // device type shows the device type itself.
        if (packet.getDeviceType().equals("手机")) {
            if (!packet.hasBrand()) {
                binding.ratingText.setVisibility(View.GONE);
            } else {
                binding.ratingText.setVisibility(View.VISIBLE);
                binding.ratingText.setText(packet.getBrand());
            }
        } else {
            binding.ratingText.setVisibility(View.VISIBLE);
            binding.ratingText.setText(packet.getDeviceType());
        }

        // The edit item is visible only when UserSession allows managing the uploader's user ID.
        binding.toolbar.getMenu().findItem(R.id.edit).setVisible(UserSession.canManageUser(packet.getUserID()));

        // A new VersionCheckThread starts on each fill.
        new VersionCheckThread(this).start();

        // 引导
        if (MMKV.defaultMMKV().decodeBool("guide_AppChanel", true)) {
            // The guide runs while the MMKV key "guide_AppChanel" is missing or true, because the
            // default passed is true.
            DialogManager.DialogCallback callback = new DialogManager.DialogCallback() {
                @Override
                public final void onPositive() {

                }

                @Override
                public final void onNegative() {
                    onNeutral();
                }

                // Only the one button, "开始引导" (DialogManager reports it as onNegative), starts the
                // tip. It points at topCard, the control used to switch channels.
                @Override
                public final void onNeutral() {
                    appDetailsActivity activity = appDetailsActivity.this;
                    // RetryTask.Builder is used as the TipViewConfig whose fields are set below.
                    TipViewConfig config = new RetryTask.Builder(activity);
                    config.targetView = activity.binding.topCard;
                    // hasTarget follows whether targetView is non-null, so a missing topCard is
                    // reported to the tip rather than passed as a target.
                    config.hasTarget = config.targetView != null;
                    config.tipText = "点击这里";
                    config.tipStyle = new TipStyle();
                    config.tipIndicator = new TipIndicator();
                    config.titleColor = ToastUtil.getThemeColor(activity.context, R.attr.titleColor, Color.WHITE);
                    config.titleTextColor = ToastUtil.getThemeColor(activity.context, R.attr.titleColor, Color.WHITE);
                    config.title = "可以快速切换应用渠道哦！";
                    config.tipTextColor = ToastUtil.getThemeColor(activity.context, R.attr.secondaryContainerColor, Color.BLACK);
                    // The tip's click behaviour is picked by the code passed to TipClickAction.
                    config.clickAction = new TipClickAction(24);
                    config.show();
                }
            };

            String title = "用户引导";
            String message = "我来教您一些快捷方式吧！\n如何快速切换应用版本呢？";
            // Only the first button label is non-empty, so the dialog offers the single button
            // "开始引导".
            DialogManager.getInstance().showAlert(context, callback, title, message, "开始引导", "", "", false);
        }
    }

    /**
     * Shows the coin count followed by "枚". It reads packet, so it must run after packet is set.
     */
    public final void refreshCoinText() {
        binding.linkText.setText(packet.getCoinNumber() + "枚");
    }

    public final void fillTopPost() {
        // In this layout emptyLayout holds the review's views. bottomLayout is shown only when
        // there is no top post.
        if (topPost == null) {
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
        } else {
            binding.bottomLayout.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.ratingBarTwo.setRating(topPost.getStar());
            binding.errorText.setText(topPost.getPosterName());
            binding.dateText.setText(topPost.getContent());
            binding.publishText.setText(DateUtils.formatRelativeTime(topPost.getCreatetime()));
            binding.emptyText.setText("版本：" + topPost.getPackageVersionName());
            GlideImageLoader.load(this.context, binding.coverImage, topPost.getPosterIcon(), R.drawable.placeholder_loading);
            // The helpful line is hidden when both counts are 0. The dislike text is used only
            // when dislikes are strictly more, so a 3–3 tie shows "3人认为这条评价很有帮助".
            if (topPost.getLikeNumber() != 0 || topPost.getUnlikeNumber() != 0) {
                if (topPost.getUnlikeNumber() > topPost.getLikeNumber()) {
                    binding.hintText.setVisibility(View.VISIBLE);
                    binding.hintText.setText(topPost.getUnlikeNumber() + "人认为这条评价没有帮助");
                } else {
                    binding.hintText.setVisibility(View.VISIBLE);
                    binding.hintText.setText(topPost.getLikeNumber() + "人认为这条评价很有帮助");
                }
            } else {
                binding.hintText.setVisibility(View.GONE);
            }

            // These listeners are attached only when a top post exists.
            binding.coverImage.setOnClickListener(new DetailsClickListener(this, 25));
            binding.contentLayout.setOnClickListener(new DetailsClickListener(this, 26));
            binding.shareButton.setOnClickListener(new DetailsClickListener(this, 27));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the current packet as RESULT_OK so the caller can pick up changes. With no
        // packet it finishes without setting a result. Returning true stops the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (packet != null) {
                Intent intent = new Intent();
                intent.putExtra("packetage", packet);
                setResult(RESULT_OK, intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void changeSupport(View view) {
        // Tablets ignore the toggle.
        if (AppUtils.isTablet(context)) {
            return;
        }
        // Rotates toward 180 only from exactly 0; any other angle, such as 90 mid-animation, goes
        // to 0. Each animation lasts 200 ms.
        binding.backButton.animate().rotation(binding.backButton.getRotation() == 0 ? 180 : 0).setDuration(200).start();

        // sideLayout flips between VISIBLE and GONE on each tap.
        if (binding.sideLayout.getVisibility() == View.VISIBLE) {
            binding.sideLayout.setVisibility(View.GONE);
        } else {
            binding.sideLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the horizontal screenshot strip. Each card's size is worked out from the picture's
     * stored width and height, and a tap goes to ItemActionClickListener with the bound position
     * and code 0.
     */
    public final class ShortcutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // The screen, under the names the shared listeners use
        public final appDetailsActivity activity = appDetailsActivity.this;
        /**
         * Filtered list built in fillInfoViews; its order is the display order.
         */
        public final ArrayList<picture> pictures;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item root must be a CardView, and the picture view is required. Its absence
            // throws a NullPointerException naming the resource.
            View view = LayoutInflater.from(context).inflate(R.layout.item_shortcuts_details, parent, false);
            CardView cardView = (CardView) view;
            ShapeableImageView pictureView = (ShapeableImageView) ViewFinder.findChildViewById(R.id.picture, view);
            if (pictureView == null) {
                String message = "Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.picture));
                throw new NullPointerException(message);
            }
            // Keeps the card as container and the picture as content; onBindViewHolder reads them
            // back through these fields.
            MultiTypeHolder itemBinding = new MultiTypeHolder(cardView, cardView, pictureView, 27);
            ShortcutHolder holder = new ShortcutHolder(cardView);
            holder.binding = itemBinding;
            return holder;
        }

        public ShortcutAdapter(ArrayList<picture> pictures) {
            this.pictures = pictures;
        }

        @Override
        public final int getItemCount() {
            return pictures.size();
        }

        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Only ShortcutHolder is created here, so the instanceof check passes for each bound
            // row.
            if (holder instanceof ShortcutHolder) {
                ShortcutHolder shortcutHolder = (ShortcutHolder) holder;
                picture pic = pictures.get(position);
                // Defaults in pixels: 180 dp high and 100 dp wide, converted with AppUtils.dpToPx.
                int defaultHeight = AppUtils.dpToPx(context, 180f);
                int width = AppUtils.dpToPx(context, 100f);

                // 检查是否是横屏图片
                boolean isLandscape = pic.getWidget() > pic.getHeight();

                // Orientation is decided before this fix, so a picture with a zero side counts as
                // portrait. It is then given the default size, and the portrait formula keeps the
                // default height. The defaults are written back into the picture object itself.
                if (pic.getWidget() == 0 || pic.getHeight() == 0) {
                    pic.setWidget(width);
                    pic.setHeight(defaultHeight);
                }
                int height;
                // Landscape pictures get a fixed 120 dp height and a width scaled by the aspect
                // ratio. A 1920×1080 picture at density 2 gets height 240 and width 1920/1080×240
                // = 426.
                if (isLandscape) {
                    height = AppUtils.dpToPx(context, 120f);
                    width = (int) ((float) pic.getWidget() / pic.getHeight() * height);
                } else {
                    // Portrait pictures keep the 100 dp width and scale the height. A 1080×1920
                    // picture at density 2 gets width 200 and height 355.
                    height = (int) ((float) pic.getHeight() / pic.getWidget() * width);
                }
                // The height is capped at 1000 px while the width is left alone, so very tall
                // pictures lose their aspect ratio. For example, 100×2000 at density 3 would give
                // 6000 and is cut to 1000.
                if (height > 1000) {
                    height = 1000;
                }

                // 设置图片尺寸
                MultiTypeHolder itemBinding = shortcutHolder.binding;
                ((ShapeableImageView) itemBinding.content).getLayoutParams().width = width;
                ((ShapeableImageView) itemBinding.content).getLayoutParams().height = height;
                ShapeableImageView imageView = (ShapeableImageView) itemBinding.content;
                // Needed because the layout params were changed in place.
                imageView.requestLayout();

                // 加载图片
                GlideImageLoader.load(context, imageView, pictures.get(position).getUrl(), R.drawable.placeholder_loading);

                // 设置点击事件
                ItemActionClickListener clickHelper = new ItemActionClickListener(this, position, 0);
                ((CardView) itemBinding.container).setOnClickListener(clickHelper);
            }
        }

        public final class ShortcutHolder extends RecyclerView.ViewHolder {
            public MultiTypeHolder binding;

            public ShortcutHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Binds recommended packages. getViewtype 0 inflates an app row and any other value inflates a
     * latest-update header, which binds nothing.
     */
    public final class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // The screen, under the names the shared listeners use
        public final appDetailsActivity outer = appDetailsActivity.this;
        /**
         * The packages to show, in order; each item's getViewtype picks its row kind.
         */
        public final ArrayList<packetage> items;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == 0) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_app_recommend, parent, false);
                // missingId always names the view being checked next. At the first null lookup the
                // chain falls through, and the exception names that view; for example, a layout
                // without R.id.title reports R.id.title.
                int missingId = R.id.cardView;
                if (ViewFinder.findChildViewById(R.id.cardView, view) != null) {
                    missingId = R.id.chanel;
                    TextView chanelView = (TextView) ViewFinder.findChildViewById(R.id.chanel, view);
                    if (chanelView != null) {
                        missingId = R.id.group;
                        TextView groupView = (TextView) ViewFinder.findChildViewById(R.id.group, view);
                        if (groupView != null) {
                            missingId = R.id.icon;
                            ImageView iconView = (ImageView) ViewFinder.findChildViewById(R.id.icon, view);
                            if (iconView != null) {
                                missingId = R.id.imageView;
                                if (ViewFinder.findChildViewById(R.id.imageView, view) != null) {
                                    // The item root must be a ConstraintLayout.
                                    ConstraintLayout layout = (ConstraintLayout) view;
                                    missingId = R.id.rating;
                                    TextView ratingView = (TextView) ViewFinder.findChildViewById(R.id.rating, view);
                                    if (ratingView != null) {
                                        missingId = R.id.size;
                                        TextView sizeView = (TextView) ViewFinder.findChildViewById(R.id.size, view);
                                        if (sizeView != null) {
                                            missingId = R.id.title;
                                            TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.title, view);
                                            if (titleView != null) {
                                                missingId = R.id.type;
                                                TextView typeView = (TextView) ViewFinder.findChildViewById(R.id.type, view);
                                                if (typeView != null) {
                                                    missingId = R.id.view;
                                                    if (ViewFinder.findChildViewById(R.id.view, view) != null) {
                                                        // The views are passed in the order AppRowBinding's
                                                        // fields are read back in onBindViewHolder.
                                                        com.google.android.material.datepicker.AppRowBinding itemBinding = new com.google.android.material.datepicker.AppRowBinding(layout,
                                                                chanelView, groupView, iconView, layout, ratingView, sizeView, titleView, typeView);
                                                        RecommendHolder recommendHolder = new RecommendHolder(layout);
                                                        holder = recommendHolder;
                                                        recommendHolder.binding = itemBinding;
                                                        return holder;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            // Header rows need no binding, so only the root is kept.
            LinearLayout headerLayout = LatestUpdateHeaderBinding.inflate(LayoutInflater.from(context), parent).getRoot();
            holder = new HeaderHolder(headerLayout);
            return holder;
        }

        /**
         * Despite the parameter name, the list holds packages.
         */
        public RecommendAdapter(ArrayList<packetage> pictures) {
            this.items = pictures;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // The view type comes from each item, so header entries live inside the same list as
            // app entries.
            return items.get(position).getViewtype();
        }

        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // The item is read before the holder check, so header rows simply skip binding.
            packetage item = items.get(position);
            if (holder instanceof RecommendHolder) {
                RecommendHolder recommendHolder = (RecommendHolder) holder;
                com.google.android.material.datepicker.AppRowBinding itemBinding = recommendHolder.binding;
                ((TextView) itemBinding.OooO0oO).setText(item.getTitle());
                ((TextView) itemBinding.OooO0o0).setText(item.getRating());
                ((TextView) itemBinding.OooO0O0).setText(item.getGroup());
                ((TextView) itemBinding.OooO0oo).setText(item.isApp() ? item.getType() : item.getChannel());

                // The brand view is set INVISIBLE rather than GONE when there is no brand, so it
                // still takes up its space.
                TextView chanelView = (TextView) itemBinding.OooO00o;
                if (item.hasBrand()) {
                    chanelView.setVisibility(View.VISIBLE);
                    chanelView.setText(item.getBrand());
                } else {
                    chanelView.setVisibility(View.INVISIBLE);
                }

                String size = AppUtils.formatSize(item.getSize());
                ((TextView) itemBinding.OooO0o).setText(size);
                // The row tap goes to AppActionListener with the item, its position and code 0.
                GlideImageLoader.load(context, (ImageView) itemBinding.OooO0OO, item.getIcon(), R.drawable.placeholder_loading);

                // 设置点击事件
                AppActionListener itemAction = new AppActionListener(this, item, position, 0);
                ((ConstraintLayout) itemBinding.OooO0Oo).setOnClickListener(itemAction);
            }
        }

        public final class RecommendHolder extends RecyclerView.ViewHolder {
            public com.google.android.material.datepicker.AppRowBinding binding;

            public RecommendHolder(View itemView) {
                super(itemView);
            }
        }

        public final class HeaderHolder extends RecyclerView.ViewHolder {
            public HeaderHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Binds comment rows straight from the activity's posts list, so any change to that list must
     * be followed by an adapter notify. The row tap, like and dislike use CommentVoteClickListener
     * codes 0, 1 and 2; the avatar and menu button use CommentMenuClickListener codes 0 and 1.
     */
    public final class CommentAdapter extends RecyclerView.Adapter {
        // The screen, under the names the shared listeners use
        public final appDetailsActivity activity = appDetailsActivity.this;
        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Unchecked cast, which holds because onCreateViewHolder only creates CommentHolder.
            CommentHolder commentHolder = (CommentHolder) holder;
            post item = posts.get(position);
            // 设置标题
            commentHolder.binding.rating.setText(item.getPosterName());
            ItemAppSearchBinding itemBinding = commentHolder.binding;

            // 设置内容
            ((TextView) itemBinding.icon3).setText(item.getContent());

            // 设置评级
            float star = item.getStar();
            ((AndRatingBar) itemBinding.size).setRating(star);

            ((TextView) itemBinding.type).setText("版本：" + item.getPackageVersionName());
            // 时间
            String time = DateUtils.formatRelativeTime(item.getCreatetime());
            ((TextView) itemBinding.title).setText(time);

            // 加载图标
            ShapeableImageView iconView = (ShapeableImageView) itemBinding.icon4;
            GlideImageLoader.load(context, iconView, item.getPosterIcon(), R.drawable.placeholder_loading);

            TextView helpfulView = itemBinding.pos;
            // Same helpful-line rule as the top review card: hidden when both counts are 0,
            // dislike text only when dislikes are strictly more.
            if (item.getLikeNumber() != 0 || item.getUnlikeNumber() != 0) {
                if (item.getUnlikeNumber() > item.getLikeNumber()) {
                    helpfulView.setVisibility(View.VISIBLE);
                    helpfulView.setText(item.getUnlikeNumber() + "人认为这条评价没有帮助");
                } else {
                    helpfulView.setVisibility(View.VISIBLE);
                    helpfulView.setText(item.getLikeNumber() + "人认为这条评价很有帮助");
                }
            } else {
                helpfulView.setVisibility(View.GONE);
            }

            // 设置点赞状态
            MaterialButton likeButton = (MaterialButton) itemBinding.icon2;
            MaterialButton unlikeButton = (MaterialButton) itemBinding.icon1;
            // The selected vote gets the theme fill and no stroke, while the other button is
            // transparent with a 1 dp stroke. With neither vote both buttons are outlined. isLike
            // is checked first, so it wins if both flags are set.
            if (item.isLike()) {
                likeButton.setBackgroundColor(ToastUtil.getThemeColor(context, R.attr.secondaryContainerColor, Color.TRANSPARENT));
                likeButton.setStrokeWidth(0);
                //取消踩
                unlikeButton.setBackgroundColor(Color.TRANSPARENT);
                unlikeButton.setStrokeWidth(AppUtils.dpToPx(context, 1));
            } else if (item.isUnLike()) {
                //取消点赞
                unlikeButton.setBackgroundColor(ToastUtil.getThemeColor(context, R.attr.secondaryContainerColor, Color.TRANSPARENT));
                likeButton.setBackgroundColor(Color.TRANSPARENT);
                likeButton.setStrokeWidth(AppUtils.dpToPx(context, 1));
                unlikeButton.setStrokeWidth(0);
            } else {
                unlikeButton.setStrokeWidth(AppUtils.dpToPx(context, 1));
                likeButton.setStrokeWidth(AppUtils.dpToPx(context, 1));
                unlikeButton.setBackgroundColor(Color.TRANSPARENT);
                likeButton.setBackgroundColor(Color.TRANSPARENT);
            }

            // 设置点击事件
            CommentVoteClickListener onClick = new CommentVoteClickListener(this, item, position, 0);
            ((ConstraintLayout) itemBinding.container).setOnClickListener(onClick);

            // 设置点赞按钮
            likeButton.setOnClickListener(new CommentVoteClickListener(this, item, position, 1));

            // 设置点踩按钮
            unlikeButton.setOnClickListener(new CommentVoteClickListener(this, item, position, 2));

            // 设置头像
            iconView.setOnClickListener(new CommentMenuClickListener(this, item, 0));

            // 设置菜单
            CommentMenuClickListener more = new CommentMenuClickListener(this, item, 1);
            ((ImageButton) itemBinding.group).setOnClickListener(more);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses ItemAppSearchBinding's inflateRating variant; its root is a ConstraintLayout.
            ItemAppSearchBinding postBinding = ItemAppSearchBinding.inflateRating(LayoutInflater.from(context), parent);
            CommentHolder holder = new CommentHolder((ConstraintLayout) postBinding.getRoot());
            holder.binding = postBinding;
            return holder;
        }

        @Override
        public final int getItemCount() {
            return posts.size();
        }

        public final class CommentHolder extends RecyclerView.ViewHolder {
            public ItemAppSearchBinding binding;

            public CommentHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
