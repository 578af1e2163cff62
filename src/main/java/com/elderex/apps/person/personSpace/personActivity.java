/*
 * Shows one user's profile screen. onCreate inflates the layout, finds every required view
 * (throwing if one is missing), builds DetailBinding, fits the header around the status bar, wires
 * click listeners and a broadcast receiver, then calls loadUser. loadUser either reuses a user
 * passed in the intent or fetches the profile JSON, parses the user and follow flag, and posts the
 * binding work back through the shared handler. bindUserInfo fills the header, chips, badges,
 * verification marks and menu items from user, then builds the four content tabs once. The fields
 * user, isSelf and isFollowing are shared by these paths, so user must be set before bindUserInfo,
 * initTabs or edit run.
 */
package com.elderex.apps.person.personSpace;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppBarOffsetListener;
import com.elderex.apps.dialog.UserReceiver;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.entity.user;
import com.elderex.apps.person.coin.coinActivity;
import com.elderex.apps.person.fansActivity;
import com.elderex.apps.person.infoDetailsActivity;
import com.elderex.apps.post.app.TabTitleConfigurer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import app.action.TabPagerAdapter;
import app.api.ApiUrls;
import base.BaseActivity;
import base.BaseFragment;
import app.binding.DetailBinding;
import androidx.core.content.ContextCompat;
import app.util.date.DateUtils;
import app.feed.PackageListFragment;
import app.feed.PersonActionListener;
import app.feed.PersonBlacklistCheck;
import app.feed.PersonHeaderPreDrawListener;
import feed.PersonStateRunnable;
import app.feed.PostListFragment;
import app.feed.PostListFragment2;
import app.feed.RatingListFragment;
import http.HttpResponse;
import image.ImageUtil;
import json.JsonParser;
import app.menu.MenuBinder;
import app.dispatch.CallbackRouter;
import download.HttpClient;
import app.notification.ReceiverCompat;
import app.session.UserBroadcaster;
import app.session.UserSession;
import app.ui.helper.ToastUtil;
import utils.AppUtils;
import views.ViewFinder;

import org.json.JSONObject;

public class personActivity extends BaseActivity {
    /**
     * Raw body of the last profile response, kept after loadUser reads it so the ban-message
     * checks and JSON parsing work on the same text.
     */
    public String data;
    public String responseData;


    public static final int DEFAULT_CODE = 0;
    /**
     * Id of the profile being shown, read from the "userID" intent extra in onCreate and appended
     * to the profile, follow and tab-list requests.
     */
    public String userId = "";
    /**
     * Profile shown on screen; it comes from the "user" intent extra or from loadUser's parse.
     * While it is null, bindUserInfo, initTabs, edit and the click handlers cannot run without
     * failing.
     */
    public user user = null;
    /**
     * Built in onCreate only after every required view is found, so any method that touches it
     * must run after a successful onCreate.
     */
    public DetailBinding binding;
    /**
     * Created together with the activity, so its looper is the main thread's, and loadUser's
     * network callback posts all view work through it.
     */
    public final Handler handler = new Handler();
    /**
     * True only when a logged-in viewer opens their own profile; onCreate sets it before loadUser
     * runs, and bindUserInfo uses it to choose the badge title and follow button.
     */
    public boolean isSelf = false;
    public boolean isLoaded = false;

    // 徽章映射表
    public static String getBadgeUrl(String badgeName) {
        // Maps a badge name to its image URL for ImageUtil.setUserIcon; any name without a
        // matching case, including an empty string, falls to the default icon. The string switch
        // throws NullPointerException on a null name, so callers must pass a non-null entry.
        switch (badgeName) {
            case "初出茅庐":
                return "https://img1.tucang.cc/api/image/show/173d4cec582227b19c5dabde386d37f4";
            case "创作皇帝":
                return "https://kjimg10.360buyimg.com/ott/jfs/t20260803/224652/10/22668/18934/66ade007F12c3b07e/6e341679e9fc9c24.png";
            case "崭露头角":
                return "https://gd-hbimg.huaban.com/e2514a9c1afc700b9a43374ad50f1f5fec8811c0208ba-jt6b2W";
            case "广受好评":
                return "https://img1.tucang.cc/api/image/show/0336123575dad1ce1b917e4ad268ed66";
            case "评易近人":
                return "https://kjimg10.360buyimg.com/ott/jfs/t20260803/70870/25/27142/20590/66ade009Fc1d4cb43/856375665366763a.png";
            case "赞到不行":
                return "https://kjimg10.360buyimg.com/ott/jfs/t20260803/239011/39/15904/23548/66ade017Fd3356265/d22c527f9dab2a08.png";
            case "评步青云":
                return "https://kjimg10.360buyimg.com/ott/jfs/t20260803/103369/6/50075/19457/66ade008F69b75066/3848887a9e18bdcb.png";
            case "非凡大师":
                return "https://kjimg10.360buyimg.com/ott/jfs/t20260803/2633/3/21726/26966/66ade024F46bff74f/093403444a17b7ee.png";
            case "大作家":
                return "https://gd-hbimg.huaban.com/a5642413a2841dcbe825dfa4f0eeb828c92a65e220992-jqjJJs";
            case "小有名气":
                return "https://kjimg10.360buyimg.com/ott/jfs/t20260803/59184/33/25705/30740/66ade025F87a2def1/39f82f04a947c3ab.png";
            case "小有财气":
                return "https://kjimg10.360buyimg.com/ott/jfs/t20260803/60228/29/27657/20305/66ade009Ff7462321/a184bc567da648e1.png";
            case "斗赞胜佛":
                return "https://kjimg10.360buyimg.com/ott/jfs/t20260803/162644/32/30915/22997/66ade01aF2b75a300/919afda3989a923a.png";
            case "连签达人":
                return "https://kjimg10.360buyimg.com/ott/jfs/t20260803/232525/13/21857/23628/66ade019F13587199/62d2487c28de46cf.png";
            case "签到冠军":
                return "https://kjimg10.360buyimg.com/ott/jfs/t20260803/942/33/23180/23644/66ade015Fc7c04b38/2d48de54d9ecb3f2.png";
            case "签到选手":
                return "https://kjimg10.360buyimg.com/ott/jfs/t20260803/185881/5/45521/20652/66ade017F538478f9/96374301cd8eb1d2.png";
            default:
                return "https://kjimg10.360buyimg.com/ott/jfs/t20260803/16956/5/22267/84668/66ade058F7c180774/c898f67ac576f545.png"; // 默认徽章图标
        }
    }

    public UserReceiver userReceiver;
    /**
     * Follow state toward this user; loadUser sets it from the "isFollow" field (false when
     * absent) and edit flips it locally after each tap.
     */
    public boolean isFollowing = false;
    // Whether the viewer has put this user on the blacklist.
    public boolean banned = false;
    /**
     * Guard that makes initTabs build the pager only once, because bindUserInfo calls it twice and
     * may run again after a reload.
     */
    public boolean tabsInitialized = false;

    /**
     * Reports false for the BaseActivity slide-back query on this screen.
     */
    @Override
    public final boolean canSlideBack() {
        return false;
    }

    public final void initTabs() {
        // Set before building so the second call from bindUserInfo, or any later call, returns at
        // once instead of attaching a second adapter and mediator.
        if (tabsInitialized) return;
        tabsInitialized = true;
        // Tabs follow list order: index 0 is posts, 1 apps, 2 app collections, 3 ratings, matching
        // the title array one to one.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        String[] title = new String[]{"帖子", "应用", "应用集", "评分"};
        fragments.clear();

        //Fragment1：帖子
        PostListFragment2 fragment0 = new PostListFragment2();
        // The post list receives the profile id through categoryId together with type -1, while
        // the app and rating lists below take user.getUserId(), so user must already be non-null
        // here.
        fragment0.categoryId = userId; //表示用户发布的帖子
        fragment0.type = -1;
        fragments.add(fragment0);

        //Fragment2：应用
        PackageListFragment fragment1 = new PackageListFragment(user.getUserId());
        fragments.add(fragment1);

        //Fragment3：应用集
        PostListFragment fragment2 = new PostListFragment();
        fragment2.category = userId;
        // The collection list reads the profile id from category together with pageCount -5; these
        // values only select what the fragment loads.
        fragment2.pageCount = -5;
        fragments.add(fragment2);

        //Fragment4：评分
        RatingListFragment fragment3 = new RatingListFragment(user.getUserId());
        fragments.add(fragment3);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Lifecycle lifecycle = getLifecycle();
        // The adapter is built over the activity's fragment manager and lifecycle, so the four
        // fragments live as long as this screen does.
        TabPagerAdapter adapter = new TabPagerAdapter(supportFragmentManager, lifecycle, fragments);
        // The adapter must be in place before the mediator below is attached, because
        // TabLayoutMediator.attach throws when the ViewPager2 has no adapter yet.
        binding.viewpager.setAdapter(adapter);

        /*
         * 给每个tab设置标题
         */
        new TabLayoutMediator(binding.tablayout, binding.viewpager,
                new TabTitleConfigurer(5, title)).attach();
    }

    public final void loadUser() {
        // A user passed through the intent skips the request and binds at once; only a missing
        // user triggers the profile fetch, which adds the logged-in user's id as a second
        // parameter.
        if (user == null) {
            System.out.println("userID = " + userId);
            // Reads UserSession.currentUser without a login check, so this path expects a
            // logged-in session; every UI change inside the callbacks goes through handler.
            HttpClient.getInstance().request(ApiUrls.getPersonMessageUrl + userId + "&myUserID=" + UserSession.currentUser.getUserId(),
                    new HttpClient.HttpCallback() {
                        @Override
                        public final void onSuccess(HttpResponse response) {
                            try {
                                // The body is read once and kept in data, because the ban checks
                                // and the JSON parse below both need the same text.
                                data = response.body.string();
                                System.out.println("data = " + data);
                                // For an admin the ban overlay is shown but the method carries on,
                                // so the profile is still parsed and bound beneath it; a viewer
                                // who is not admin gets PersonStateRunnable with code 1 and
                                // parsing stops.
                                if (data.contains("该用户已被应用乐园系统封禁") && UserSession.isAdmin()) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.layoutBan.setVisibility(View.VISIBLE);
                                            binding.progressBar.setVisibility(View.GONE);
                                        }
                                    });

                                } else if (data.contains("该用户已被应用乐园系统封禁") && !UserSession.isAdmin()) {
                                    handler.post(new PersonStateRunnable(personActivity.this, 1));
                                    return;
                                }
                                // 解析用户信息与 isFollow 状态
                                System.out.println("用户信息 = " + data);
                                // Expected shape: a root object whose "data" object holds the user
                                // as a JSON string under "user" and a boolean "isFollow". A
                                // missing "data" object makes optString throw, which lands in the
                                // catch below.
                                JSONObject root = new JSONObject(data);
                                JSONObject dataObj = root.optJSONObject("data");
                                String userJson = dataObj.optString("user");
                                user = JsonParser.getInstance().parse(user.class, userJson);
                                isFollowing = dataObj.optBoolean("isFollow", false);
                                // Any ban time above 99999999999L also shows the ban overlay,
                                // independent of the message check above, and binding still goes
                                // on.
                                if (user.getBanTime() > 99999999999L) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.layoutBan.setVisibility(View.VISIBLE);
                                            binding.progressBar.setVisibility(View.GONE);
                                        }
                                    });
                                }
                                // A null parse result and every failure path below post
                                // PersonStateRunnable with code 0, so code 0 is the single error
                                // state for this screen.
                                if (user == null) {
                                    handler.post(new PersonStateRunnable(personActivity.this, 0));
                                } else {
                                    // The activity can be destroyed while the request is in
                                    // flight; the isDestroyed check keeps bindUserInfo from
                                    // touching views of a closed screen.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A screen closed meanwhile has no views to bind.
                                            if (!isDestroyed()) bindUserInfo();
                                        }
                                    });
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any parse or runtime error is printed and shown as the code 0
                                // state, the same as a network failure.
                                handler.post(new PersonStateRunnable(personActivity.this, 0));
                            }

                        }

                        @Override
                        public final void onFailure(IOException e) {

                            // Network failure takes the same code 0 path as a parse error, posted
                            // through handler because this callback does not run on the view
                            // thread.
                            handler.post(new PersonStateRunnable(personActivity.this, 0));

                        }

                    });
        } else {
            // Intent-supplied user binds directly on the calling thread, which is the main thread
            // when called from onCreate.
            bindUserInfo();
        }

    }

    /**
     * Fills every header view from user and the follow and session state, then builds tabs and
     * sets menu visibility. It must run on the main thread with user non-null, after onCreate has
     * built binding.
     */
    public final void bindUserInfo() {
        binding.content.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        // The header background is resolved by ImageUtil.getPersonImageId from the user's header
        // value and loaded with Glide, while the two avatar views share one icon URL and a loading
        // placeholder.
        Glide.with(activity).load(ImageUtil.getPersonImageId(user.getHeader())).into(binding.image);
        ImageUtil.setUserIcon(activity, binding.icon, user.getUserIcon(), R.drawable.placeholder_loading);
        ImageUtil.setUserIcon(activity, binding.iconTop, user.getUserIcon(), R.drawable.placeholder_loading);
        binding.nameTop.setText(user.getUserName());
        binding.title.setText(user.getUserName());
        binding.signature.setText(user.getSignature());
        // Counts pass through AppUtils.formatNumber; the coin count is widened to long to match
        // the other two counts.
        binding.numberCoin.setText(AppUtils.formatNumber((long) user.getCoinNumber()));
        binding.numberFollow.setText(AppUtils.formatNumber(user.getFollowNumber()));
        binding.numberFans.setText(AppUtils.formatNumber(user.getFansNumber()));
        binding.rootLayout.setVisibility(View.VISIBLE);
        binding.image.setVisibility(View.VISIBLE);
        binding.cover.setVisibility(View.VISIBLE);
        binding.cover2.setVisibility(View.VISIBLE);
        binding.tablayout.getViewTreeObserver().addOnPreDrawListener(new PersonHeaderPreDrawListener(this));
        binding.tablayout.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.INVISIBLE);
        String levelName;
        int level = user.getLevel();
        int i = 1;
        // Finds the highest level i whose threshold is at or below the user's level, starting from
        // 1. If getLevelThreshold(2) returned 100 and getLevelThreshold(3) returned 300, a level
        // of 150 stops at i = 2 and shows "lv.2"; a level below the level-2 threshold stays at
        // "lv.1".
        while (AppUtils.getLevelThreshold(i + 1) <= level) {
            i++;
        }
        int i2 = i + 1;
        levelName = "lv." + i;
        AppUtils.getLevelThreshold(i2);
        AppUtils.getLevelThreshold(i);
        AppUtils.getLevelThreshold(i);
        binding.textViewLevel.setText(levelName);
        // 性别
        System.out.println("user.getUserName() = " + user.getUserName());
        // Without a birth date the constellation chip is hidden and the age chip shows only
        // gender: sex -1 hides it, 0 shows the male label and style, and any other value shows the
        // female label and style.
        if (user.getBirth().isEmpty()) {
            binding.chipConstellation.setVisibility(View.GONE);
            if (user.getSex() == -1) {
                binding.chipAge.setVisibility(View.GONE);
            } else {
                if (user.getSex() == 0) {
                    binding.chipAge.setVisibility(View.VISIBLE);
                    binding.chipAge.setText("男生");
                    binding.chipAge.setBackgroundResource(R.drawable.background_chip_person_man);
                    Drawable manIcon = getResources().getDrawable(R.drawable.ic_man);
                    // setCompoundDrawables draws a drawable using its current bounds, so the
                    // bounds must be set first or the icon would not appear at the intended size.
                    manIcon.setBounds(0, 0, manIcon.getMinimumWidth(), manIcon.getMinimumHeight());
                    binding.chipAge.setCompoundDrawables(manIcon, null, null, null);
                } else {
                    binding.chipAge.setText("女生");
                    binding.chipAge.setBackgroundResource(R.drawable.background_chip_person_woman);
                    Drawable womanIcon = getResources().getDrawable(R.drawable.ic_woman);
                    womanIcon.setBounds(0, 0, womanIcon.getMinimumWidth(), womanIcon.getMinimumHeight());
                    binding.chipAge.setCompoundDrawables(womanIcon, null, null, null);
                }
            }
        } else {
            binding.chipAge.setVisibility(View.VISIBLE);
            // With a birth date the age chip shows the decade label from DateUtils and the
            // constellation chip is filled from the same string; sex then picks the chip style,
            // and -1 gives the neutral style with no icon.
            Calendar birthdayDate = DateUtils.parseChineseDate(user.getBirth());
            binding.chipAge.setText(DateUtils.getDecadeLabel(birthdayDate));
            binding.chipConstellation.setText(AppUtils.getConstellation(user.getBirth()));
            if (user.getSex() == -1) {
                binding.chipAge.setBackgroundResource(R.drawable.background_chip_person);
                binding.chipAge.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable drawable;
                if (user.getSex() == 0) {
                    binding.chipAge.setBackgroundResource(R.drawable.background_chip_person_man);
                    drawable = ContextCompat.getDrawable(
                            activity, R.drawable.ic_man
                    );
                } else {
                    binding.chipAge.setBackgroundResource(R.drawable.background_chip_person_woman);
                    drawable = ContextCompat.getDrawable(
                            activity, R.drawable.ic_woman
                    );
                }
                // Bounds are set for the same reason as in the branch above, because
                // setCompoundDrawables uses them exactly as given.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.chipAge.setCompoundDrawables(drawable, null, null, null);
            }
        }
        // On one's own profile the follow button is hidden; otherwise its icon and the top button
        // text reflect isFollowing, the same mapping edit applies after each tap.
        if (isSelf) {
            binding.titleBadge.setText("我的徽章");
            binding.buttonFollow.setVisibility(View.GONE);
        } else {
            if (isFollowing) {
                binding.buttonFollow.setIconResource(R.drawable.ic_person_remove);
                binding.buttonFollowTop.setText("已关注");
            } else {
                binding.buttonFollow.setIconResource(R.drawable.ic_person_add);
                binding.buttonFollowTop.setText("关注");
            }
            binding.buttonFollow.setVisibility(View.VISIBLE);

            // Only sex 1 gets the feminine badge title; 0, -1 and any other value fall to the
            // masculine one.
            if (user.getSex() == 1) {
                binding.titleBadge.setText("她的徽章");
            } else {
                binding.titleBadge.setText("他的徽章");
            }
        }


        // DateUtils.formatRelativeTime turns the last-active time into a relative label, with an
        // "active" suffix added.
        binding.chipActivetime.setText(DateUtils.formatRelativeTime(user.getActivetime()) + "活跃");
        if (user.getCity().isEmpty()) {
            binding.chipCity.setVisibility(View.GONE);
        } else {
            binding.chipCity.setVisibility(View.VISIBLE);
            // Long region names are shortened first, then any remaining autonomous-region suffix
            // is removed; for example "广西壮族自治区南宁市" becomes "广西南宁市", and the second replace strips
            // the suffix from any other name that still ends in it.
            String replace = user.getCity().replace("新疆维吾尔自治区", "新疆").replace("广西壮族自治区", "广西").replace("西藏自治区", "西藏").replace("宁夏回族自治区", "宁夏").replace("内蒙古自治区", "内蒙古");
            String replace2 = replace.replace("自治区", "");
            binding.chipCity.setText(replace2);
        }

        // Badges are a dash-separated list. An empty string still splits into one empty entry,
        // which getBadgeUrl maps to the default icon.
        String[] list = user.getBadgeList().split("-");
        if (user.hasBage()) {
            binding.chipBadge.setVisibility(View.VISIBLE);
            // One or two entries fill that many slots and hide the rest; three or more fill all
            // three slots, and entries after the third are not shown.
            if (list.length == 1) {
                binding.badge1.setVisibility(View.VISIBLE);
                ImageUtil.setUserIcon(activity, binding.badge1, getBadgeUrl(list[0]), R.drawable.placeholder_badge);
                binding.badge2.setVisibility(View.GONE);
                binding.badge3.setVisibility(View.GONE);
            } else if (list.length == 2) {
                binding.badge1.setVisibility(View.VISIBLE);
                ImageUtil.setUserIcon(activity, binding.badge1, getBadgeUrl(list[0]), R.drawable.placeholder_badge);
                binding.badge2.setVisibility(View.VISIBLE);
                ImageUtil.setUserIcon(activity, binding.badge2, getBadgeUrl(list[1]), R.drawable.placeholder_badge);
                binding.badge3.setVisibility(View.GONE);
            } else {

                binding.badge1.setVisibility(View.VISIBLE);
                ImageUtil.setUserIcon(activity, binding.badge1, getBadgeUrl(list[0]), R.drawable.placeholder_badge);
                binding.badge2.setVisibility(View.VISIBLE);
                ImageUtil.setUserIcon(activity, binding.badge2, getBadgeUrl(list[1]), R.drawable.placeholder_badge);
                binding.badge3.setVisibility(View.VISIBLE);
                ImageUtil.setUserIcon(activity, binding.badge3, getBadgeUrl(list[2]), R.drawable.placeholder_badge);
            }
        } else {
            // When the user has no badges, the badge card stays visible but empty on one's own
            // profile and is hidden on anyone else's.
            if (isSelf) {
                binding.badge1.setVisibility(View.GONE);
                binding.badge2.setVisibility(View.GONE);
                binding.badge3.setVisibility(View.GONE);
                binding.chipBadge.setVisibility(View.VISIBLE);
            } else {
                binding.chipBadge.setVisibility(View.GONE);
            }
        }

        //设置认证status
        switch (user.getVerify()) {
            // Verification levels 1, 2 and 3 each show both verify marks and the chip with their
            // own backgrounds and the verify name; -1, 0 and any other value hide all three.
            case -1:
            case 0:
                binding.icVerify.setVisibility(View.GONE);
                binding.icVerifyTop.setVisibility(View.GONE);
                binding.chipVerify.setVisibility(View.GONE);
                break;
            case 1:
                binding.icVerify.setVisibility(View.VISIBLE);
                binding.icVerifyTop.setVisibility(View.VISIBLE);
                binding.chipVerify.setVisibility(View.VISIBLE);
                binding.icVerify.setBackgroundResource(R.drawable.background_verify_official);
                binding.icVerifyTop.setBackgroundResource(R.drawable.background_verify_official);
                binding.chipVerify.setBackgroundResource(R.drawable.background_chip_verify1);
                binding.chipVerify.setText(user.getVerifyName());
                break;
            case 2:
                binding.icVerify.setVisibility(View.VISIBLE);
                binding.icVerifyTop.setVisibility(View.VISIBLE);
                binding.chipVerify.setVisibility(View.VISIBLE);
                binding.icVerify.setBackgroundResource(R.drawable.background_verify);
                binding.icVerifyTop.setBackgroundResource(R.drawable.background_verify);
                binding.chipVerify.setBackgroundResource(R.drawable.background_chip_verify2);
                binding.chipVerify.setText(user.getVerifyName());
                break;
            case 3:
                binding.icVerify.setVisibility(View.VISIBLE);
                binding.icVerifyTop.setVisibility(View.VISIBLE);
                binding.chipVerify.setVisibility(View.VISIBLE);
                binding.icVerify.setBackgroundResource(R.drawable.background_verify2);
                binding.icVerifyTop.setBackgroundResource(R.drawable.background_verify2);
                binding.chipVerify.setBackgroundResource(R.drawable.background_chip_verify3);
                binding.chipVerify.setText(user.getVerifyName());
                break;
            default:
                binding.icVerify.setVisibility(View.GONE);
                binding.icVerifyTop.setVisibility(View.GONE);
                binding.chipVerify.setVisibility(View.GONE);
                break;
        }

        initTabs();

        // The blacklist check runs only for other users' profiles, and PersonBlacklistCheck
        // receives this activity to act on the result.
        if (!UserSession.isSameUser(user.getUserId())) {
            HttpClient.getInstance().request(ApiUrls.searchBanRecordUrl + user.getUserId(), new PersonBlacklistCheck(this));
        }
        // This second call returns at once because tabsInitialized was set by the first.
        initTabs();

        // Menu visibility is decided by UserSession.isSameUser against the loaded user's id rather
        // than isSelf: edit shows only on one's own profile and complain only on others'.
        if (UserSession.isSameUser(user.getUserId())) {
            com.tencent.beacon.event.SharedHelpers.setMenuItemVisible(binding.toolbar, R.id.edit, true);
            com.tencent.beacon.event.SharedHelpers.setMenuItemVisible(binding.toolbar, R.id.complain, false);
        } else {
            com.tencent.beacon.event.SharedHelpers.setMenuItemVisible(binding.toolbar, R.id.edit, false);
            com.tencent.beacon.event.SharedHelpers.setMenuItemVisible(binding.toolbar, R.id.complain, true);

        }
    }

    /**
     * Follow toggle. A guest gets the login prompt and nothing changes; otherwise counts, label
     * and icon update at once, before the server call, and the request's outcome never changes
     * them back.
     */
    public void edit(View v) {
        if (!UserSession.isLoggedIn()) {
            LoginPrompt.showLoginPrompt(activity);
            return;
        }
        // Both sides move by one: following raises this user's fans and the viewer's follows,
        // unfollowing lowers both.
        if (isFollowing) {
            user.subFansNumber();
            UserSession.currentUser.subFollowNumber();
            ToastUtil.show(activity, "已取消关注");
        } else {
            UserSession.currentUser.addFollowNumber();
            user.addFansNumber();
            ToastUtil.show(activity, "关注成功");
        }
        // The flag is flipped after the counts change, so the branch above reads the state from
        // before the tap.
        isFollowing = !isFollowing;
        if (isFollowing) {
            binding.buttonFollowTop.setText("已关注");
            binding.buttonFollow.setIconResource(R.drawable.ic_person_remove);
        } else {
            binding.buttonFollowTop.setText("关注");
            binding.buttonFollow.setIconResource(R.drawable.ic_person_add);
        }
        // Tells other screens to refresh, so the changed follow state can show there as well.
        UserBroadcaster.broadcastPageRefresh(activity);
        // Here the fan count is written as the plain number, while bindUserInfo passes it through
        // AppUtils.formatNumber.
        binding.numberFans.setText(String.valueOf(user.getFansNumber()));
        // The same URL is sent for both follow and unfollow; FollowRefreshCallback ignores success
        // and failure alike, so local state is never reconciled with the server.
        HttpClient.getInstance().request(
                ApiUrls.concernUserUrl + userId,
                new FollowRefreshCallback());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Base setup runs first; everything below depends on the inflated view passing the full
        // lookup.
        super.onCreate(savedInstanceState);

        // Inflated without a parent and then set as the content view further down, so its root
        // must be a ConstraintLayout for the cast there.
        View view = getLayoutInflater().inflate(R.layout.activity_person, null, false);
        int id;
        // 绑定布局中的视图，缺少任一视图时抛出异常
        missingId:
        {
            // Each lookup stores its id in id before searching, so a null result breaks out of the
            // labeled block, and the throw after it names the exact missing resource. On success
            // the block returns before reaching that throw.
            id = R.id.appBar;
            AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(id, view);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.badge1;
            ImageView badge1 = (ImageView) ViewFinder.findChildViewById(id, view);
            if (badge1 == null) {
                break missingId;
            }
            id = R.id.badge2;
            ImageView badge2 = (ImageView) ViewFinder.findChildViewById(id, view);
            if (badge2 == null) {
                break missingId;
            }
            id = R.id.badge3;
            ImageView badge3 = (ImageView) ViewFinder.findChildViewById(id, view);
            if (badge3 == null) {
                break missingId;
            }
            id = R.id.button_edit;
            MaterialButton buttonEdit = (MaterialButton) ViewFinder.findChildViewById(id, view);
            if (buttonEdit == null) {
                break missingId;
            }
            id = R.id.buttonEmail;
            MaterialButton buttonEmail = (MaterialButton) ViewFinder.findChildViewById(id, view);
            if (buttonEmail == null) {
                break missingId;
            }
            id = R.id.button_follow;
            MaterialButton buttonFollow = (MaterialButton) ViewFinder.findChildViewById(id, view);
            if (buttonFollow == null) {
                break missingId;
            }
            id = R.id.button_follow_top;
            MaterialButton buttonFollowTop = (MaterialButton) ViewFinder.findChildViewById(id, view);
            if (buttonFollowTop == null) {
                break missingId;
            }
            id = R.id.chip_activetime;
            TextView chipActivetime = (TextView) ViewFinder.findChildViewById(id, view);
            if (chipActivetime == null) {
                break missingId;
            }
            id = R.id.chip_age;
            TextView chipAge = (TextView) ViewFinder.findChildViewById(id, view);
            if (chipAge == null) {
                break missingId;
            }
            id = R.id.chip_badge;
            CardView chipBadge = (CardView) ViewFinder.findChildViewById(id, view);
            if (chipBadge == null) {
                break missingId;
            }
            id = R.id.chip_city;
            TextView chipCity = (TextView) ViewFinder.findChildViewById(id, view);
            if (chipCity == null) {
                break missingId;
            }
            id = R.id.chip_constellation;
            TextView chipConstellation = (TextView) ViewFinder.findChildViewById(id, view);
            if (chipConstellation == null) {
                break missingId;
            }
            id = R.id.chip_verify;
            TextView chipVerify = (TextView) ViewFinder.findChildViewById(id, view);
            if (chipVerify == null) {
                break missingId;
            }
            id = R.id.content;
            LinearLayout content = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (content == null) {
                break missingId;
            }
            id = R.id.cover;
            View cover = ViewFinder.findChildViewById(id, view);
            if (cover == null) {
                break missingId;
            }
            id = R.id.cover2;
            View cover2 = ViewFinder.findChildViewById(id, view);
            if (cover2 == null) {
                break missingId;
            }
            id = R.id.headerLayout;
            // Some views, such as this one, are only checked for presence and not kept, since
            // DetailBinding takes no field for them.
            if ((ConstraintLayout) ViewFinder.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = R.id.ic_verify;
            ImageView icVerify = (ImageView) ViewFinder.findChildViewById(id, view);
            if (icVerify == null) {
                break missingId;
            }
            id = R.id.ic_verify_top;
            ImageView icVerifyTop = (ImageView) ViewFinder.findChildViewById(id, view);
            if (icVerifyTop == null) {
                break missingId;
            }
            id = R.id.icon;
            ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(id, view);
            if (icon == null) {
                break missingId;
            }
            id = R.id.icon_top;
            ShapeableImageView iconTop = (ShapeableImageView) ViewFinder.findChildViewById(id, view);
            if (iconTop == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = (ImageView) ViewFinder.findChildViewById(id, view);
            if (image == null) {
                break missingId;
            }
            id = R.id.imageView42;
            if ((ImageView) ViewFinder.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = R.id.layout_ban;
            ConstraintLayout layoutBan = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (layoutBan == null) {
                break missingId;
            }
            id = R.id.layout_chips;
            if ((ChipGroup) ViewFinder.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = R.id.layout_error;
            View layoutErrorView = ViewFinder.findChildViewById(id, view);
            if (layoutErrorView == null) {
                break missingId;
            }
            // The error layout is wrapped by MenuBinder.bind and stored in the binding as that
            // wrapper, not as a bare view.
            MenuBinder layoutError = MenuBinder.bind(layoutErrorView);
            id = R.id.layout_top;
            ConstraintLayout layoutTop = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (layoutTop == null) {
                break missingId;
            }
            id = R.id.linearLayout10;
            if ((LinearLayout) ViewFinder.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = R.id.name_top;
            TextView nameTop = (TextView) ViewFinder.findChildViewById(id, view);
            if (nameTop == null) {
                break missingId;
            }
            id = R.id.number_coin;
            TextView numberCoin = (TextView) ViewFinder.findChildViewById(id, view);
            if (numberCoin == null) {
                break missingId;
            }
            id = R.id.number_fans;
            TextView numberFans = (TextView) ViewFinder.findChildViewById(id, view);
            if (numberFans == null) {
                break missingId;
            }
            id = R.id.number_follow;
            TextView numberFollow = (TextView) ViewFinder.findChildViewById(id, view);
            if (numberFollow == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(id, view);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.rootLayout;
            CoordinatorLayout rootLayout = (CoordinatorLayout) ViewFinder.findChildViewById(id, view);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.signature;
            TextView signature = (TextView) ViewFinder.findChildViewById(id, view);
            if (signature == null) {
                break missingId;
            }
            id = R.id.tablayout;
            TabLayout tablayout = (TabLayout) ViewFinder.findChildViewById(id, view);
            if (tablayout == null) {
                break missingId;
            }
            id = R.id.textViewLevel;
            TextView textViewLevel = (TextView) ViewFinder.findChildViewById(id, view);
            if (textViewLevel == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(id, view);
            if (title == null) {
                break missingId;
            }
            id = R.id.title_badge;
            TextView titleBadge = (TextView) ViewFinder.findChildViewById(id, view);
            if (titleBadge == null) {
                break missingId;
            }
            id = R.id.toobar_top;
            Toolbar toobarTop = (Toolbar) ViewFinder.findChildViewById(id, view);
            if (toobarTop == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, view);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbar2;
            Toolbar toolbar2 = (Toolbar) ViewFinder.findChildViewById(id, view);
            if (toolbar2 == null) {
                break missingId;
            }
            id = R.id.viewpager;
            ViewPager2 viewpager = (ViewPager2) ViewFinder.findChildViewById(id, view);
            if (viewpager == null) {
                break missingId;
            }
            // Reached only when every lookup above succeeded, so binding is never partially built.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new DetailBinding(root, appBar, badge1, badge2, badge3, buttonEdit, buttonEmail,
                    buttonFollow, buttonFollowTop, chipActivetime, chipAge, chipBadge, chipCity,
                    chipConstellation, chipVerify, content, cover, cover2, icVerify, icVerifyTop, icon,
                    iconTop, image, layoutBan, layoutError, layoutTop, nameTop, numberCoin, numberFans,
                    numberFollow, progressBar, rootLayout, signature, tablayout, textViewLevel, title,
                    titleBadge, toobarTop, toolbar, toolbar2, viewpager);
            setContentView(root);

            // The id and optional user both come from the intent; when "user" is present, loadUser
            // binds it without a request.
            userId = getIntent().getStringExtra("userID");
            user = ((user) getIntent().getSerializableExtra("user"));

            //状态栏
            ImmersionBar immersionBar = ImmersionBar.with(this);
            // The bar icons use contrasting tints: the status bar font follows darkStatusBar and
            // the navigation icons follow its negation, with both bars made transparent and the
            // layout set full screen.
            immersionBar.statusBarDarkFont(darkStatusBar, 0.2F);
            com.gyf.immersionbar.BarParams barParams = immersionBar.getBarParams();
            barParams.statusBarColor = 0;
            barParams.navigationBarColor = 0;
            barParams.fullScreen = true;
            immersionBar.navigationBarDarkIcon(!darkStatusBar, 0.2F);
            immersionBar.init();
            int statusBarHeight = AppUtils.getStatusBarHeight(activity);
            // With a full-screen layout the content starts under the status bar, so the toolbar is
            // pushed down by exactly its height.
            ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) binding.toolbar.getLayoutParams();
            p.topMargin = statusBarHeight;
            binding.toolbar.setLayoutParams(p);

            // The collapsed top bar is 53 dp tall plus the status bar, and the avatar sits 60 dp
            // below the status bar; with a 24 px status bar, the bar is dp2px(53) + 24 px high.
            binding.toobarTop.getLayoutParams().height = AppUtils.dp2px(activity, 53.0F) + statusBarHeight;
            binding.toobarTop.requestLayout();

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.icon.getLayoutParams();
            params.topMargin = AppUtils.dp2px(activity, 60.0F) + statusBarHeight;
            binding.icon.setLayoutParams(params);
            binding.icon.requestLayout();
            // AppBarOffsetListener receives this activity and reacts as the app bar collapses or
            // expands.
            binding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, 4));

            System.out.println("userID = " + userId);
            // isSelf stays false for guests, so they always see another user's layout with follow
            // and message buttons.
            if (UserSession.isLoggedIn()) {
                isSelf = userId.equals(UserSession.currentUser.getUserId());
            }

            // Own profile: edit is shown, while follow, top follow and message are hidden. Others'
            // profiles show follow and message and hide edit; the top follow button keeps its
            // layout default.
            if (isSelf) {
                binding.buttonFollowTop.setVisibility(View.GONE);
                binding.buttonFollow.setVisibility(View.GONE);
                binding.buttonEdit.setVisibility(View.VISIBLE);
                binding.buttonEmail.setVisibility(View.GONE);
            } else {
                binding.buttonFollow.setVisibility(View.VISIBLE);
                binding.buttonEdit.setVisibility(View.GONE);
                binding.buttonEmail.setVisibility(View.VISIBLE);
            }

            binding.icon.setOnClickListener(new PersonActionListener(this, 2));

            binding.toolbar.setNavigationOnClickListener(new PersonActionListener(this, 3));
            // The ban item is hidden on one's own profile, and the admin item shows only for
            // admins; CallbackRouter handles all menu taps.
            binding.toolbar.getMenu().findItem(R.id.ban).setVisible(!UserSession.isSameUser(userId));
            binding.toolbar.getMenu().findItem(R.id.admin).setVisible(UserSession.isAdmin());
            binding.toolbar.setOnMenuItemClickListener(new CallbackRouter(this, 4));
            binding.buttonEdit.setOnClickListener(new PersonActionListener(this, 4));
            binding.buttonEmail.setOnClickListener(new PersonActionListener(this, 5));

            //用户徽章
            binding.chipBadge.setOnClickListener(new PersonActionListener(this, 6));

            //用户等级
            binding.textViewLevel.setOnClickListener(new PersonActionListener(this, 7));

            //接受通知
            userReceiver = new UserReceiver(this, 6);
            // Listens for the "personFragment" action through UserReceiver; on Android 13 and
            // later registration goes through ReceiverCompat, older versions call registerReceiver
            // directly.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("personFragment");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverCompat.registerReceiver(
                        activity, userReceiver, intentFilter);
            } else {
                activity.registerReceiver(userReceiver, intentFilter);
            }

            // Called last, after isSelf and the views are set up, because bindUserInfo reads both.
            loadUser();
            return;
        }
        // Only reached through a break, with id holding the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Opens the fans list for this user; isFans true picks fans, and clickFollow sends false for
     * the followed list. Both read user, so it must be loaded.
     */
    public void clickFans(View v) {
        Intent intent = new Intent(activity, fansActivity.class);
        intent.putExtra("userID", userId);
        intent.putExtra("userName", user.getUserName());
        intent.putExtra("isFans", true);
        startActivity(intent);
    }

    public void clickFollow(View v) {
        Intent intent = new Intent(activity, fansActivity.class);
        intent.putExtra("userID", userId);
        intent.putExtra("userName", user.getUserName());
        intent.putExtra("isFans", false);
        startActivity(intent);
    }

    /**
     * Opens the coin screen with no extras, whatever profile is shown.
     */
    public void clickCoin(View v) {
        startActivity(new Intent(activity, coinActivity.class));
    }

    /**
     * Passes the whole user object as a Serializable extra to the details screen.
     */
    public void gotoDetails(View v) {
        Intent intent = new Intent(activity, infoDetailsActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    /**
     * Tapping the signature leads to the same details screen.
     */
    public void browseSignature(View v) {
        gotoDetails(v);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The receiver is created only when onCreate found every view, so it can be null here if
        // inflation failed.
        if (userReceiver != null) {
            activity.unregisterReceiver(userReceiver);
        }

    }
}
