/*
 * Hosts the home screen: a toolbar with search, avatar and notification buttons, a tab strip over
 * a ViewPager of six child pages, and a floating action button. onCreateView builds the view
 * binding by hand. onViewCreated then creates the pages, wires the tabs, the page listener and the
 * toolbar listeners, registers a receiver for "personFragment" broadcasts and shows the avatar.
 * HomepagePageListener and TabSwitchListener read the fragments list and the binding to show or
 * hide the button, so the list's order must follow the page positions. The receiver stays
 * registered until onDestroy.
 */
package com.elderex.apps.main.homepage;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.elderex.apps.R;
import com.elderex.apps.dialog.UserReceiver;
import com.elderex.apps.main.game.GamePagerAdapter;
import com.elderex.apps.apps.AppBarOffsetListener;
import com.elderex.apps.apps.LongClickListener;

import base.BaseFragment;
import app.notification.ReceiverCompat;
import databinding.FragmentHomepageBinding;
import com.google.android.material.badge.BadgeDrawable;
import app.imageload.GlideImageLoader;
import app.runner.UiTaskRunnable;
import app.session.UserSession;
import views.ViewFinder;

import java.util.ArrayList;

//首页
public class HomepageFragment2 extends BaseFragment {

    /**
     * Set only in onCreateView; the page and tab listeners read it, so it is null before the view
     * exists.
     */
    public FragmentHomepageBinding binding;
    // App bar offset last seen by AppBarOffsetListener
    public int lastOffset;

    /**
     * Created in onViewCreated and unregistered in onDestroy; null means it was never registered.
     */
    public UserReceiver receiver;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    public final Handler handler = new Handler();

    /**
     * Child pages in page order; HomepagePageListener calls onShown on the entry at the selected
     * position.
     */
    public final ArrayList<BaseFragment> fragments = new ArrayList<>();

    public int tabIndex = 0;

    public BadgeDrawable pendingFilter = null;


    /**
     * When signed in, loads the user's avatar through Glide with a loading placeholder and hides
     * the text fallback; when signed out, clears the image to a transparent drawable and shows the
     * text. The notification count is handed to UiTaskRunnable mode 3 through the handler.
     */
    public final void updateAvatar() {
        if (UserSession.isLoggedIn()) {//已登录
            String avatarUrl = UserSession.currentUser.getUserIcon();
            GlideImageLoader.load(context, binding.icon, avatarUrl, R.drawable.placeholder_loading);
            binding.textViewChar.setVisibility(View.GONE);
            int notifyNumber = UserSession.currentUser.getNotifyNumber();
            handler.post(new UiTaskRunnable(notifyNumber, 3, this));
        } else {
            binding.icon.setImageResource(R.drawable.background_transparent);
            binding.textViewChar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 创建界面视图。
     *
     * @param inflater           布局加载器
     * @param container          父容器
     * @param savedInstanceState 保存的状态
     * @return 创建的视图
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false, so the fragment machinery adds the view
        // itself.
        View view = inflater.inflate(R.layout.fragment_homepage, null, false);
        // 逐个查找绑定所需的子视图。
        int id;
        // Each lookup records its id before searching. A break therefore leaves id naming the
        // first missing view, and the exception message resolves that id to its resource name.
        missingId:
        {
            id = R.id.AppBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findView(id, view);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.button_notify;
            ImageButton buttonNotify = (ImageButton) ViewFinder.findView(id, view);
            if (buttonNotify == null) {
                break missingId;
            }

            id = R.id.button_search;
            ImageButton buttonSearch = (ImageButton) ViewFinder.findView(id, view);
            if (buttonSearch == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = (FloatingActionButton) ViewFinder.findView(id, view);
            if (fab == null) {
                break missingId;
            }

            id = R.id.icon;
            ShapeableImageView icon = (ShapeableImageView) ViewFinder.findView(id, view);
            if (icon == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            CardView searchLayout = (CardView) ViewFinder.findView(id, view);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.tablayout;
            TabLayout tablayout = (TabLayout) ViewFinder.findView(id, view);
            if (tablayout == null) {
                break missingId;
            }

            id = R.id.textView_char;
            TextView textViewChar = (TextView) ViewFinder.findView(id, view);
            if (textViewChar == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = (ViewPager) ViewFinder.findView(id, view);
            if (viewpager == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout or this cast fails.
            this.binding = new FragmentHomepageBinding((CoordinatorLayout) view, appBarLayout, buttonNotify, fab, icon, searchLayout, tablayout, textViewChar, viewpager);
            return view;
        }
        String missingId2 = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        // 如果有字段未找到，抛出异常。
        throw new NullPointerException(missingId2);
    }


    /**
     * 当视图创建后被调用，设置监听器与适配器，注册广播并刷新头像状态。
     *
     * @param view               创建的视图
     * @param savedInstanceState 保存的状态
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] titles = {"为您推荐", "热门排行榜", "类别", "应用集", "最近更新", "机型专区"};

        // Clearing first keeps the list at exactly the six pages built below when the view is
        // created again.
        fragments.clear();

        HomeFragment fragmentRecommend = new HomeFragment();
        HomeFragment3 fragmentNew = new HomeFragment3();

        fragments.add(fragmentNew);
        fragments.add(new AppRankFragment());
        fragments.add(new AppCategoryFragment());
        fragments.add(fragmentRecommend);
        fragments.add(new HomeFragment2());
        fragments.add(new HomepageFragment());


        //根据子页面的滚动状态显示或隐藏悬浮按钮
        fragmentRecommend.listener = new TabSwitchListener(this, 0);
        // Mode 0 lets the recommend page toggle the button on any tab. Mode 1 makes the other
        // page's signal count only on tab 0, and only while no update dialog is flagged.
        fragmentNew.adapterHolder = new TabSwitchListener(this, 1);

        // A limit of 10 is more than the six pages, so once created every page stays alive while
        // switching tabs.
        this.binding.viewPager.setOffscreenPageLimit(10);
        this.binding.viewPager.setAdapter(new GamePagerAdapter(this, this.getChildFragmentManager(), 1));
        this.binding.tabLayout.setupWithViewPager(this.binding.viewPager);
        // Assumes the adapter yields at least six tabs; getTabAt returns null past the last one.
        for (int i = 0; i < 6; i++) {
            TabLayout.Tab tabAt = this.binding.tabLayout.getTabAt(i);
            tabAt.setText(titles[i]);
        }
        this.binding.viewPager.addOnPageChangeListener(new HomepagePageListener(this));

        this.receiver = new UserReceiver(this, 2);
        IntentFilter broadcastFilter = new IntentFilter();
        broadcastFilter.addAction("personFragment");
        // API 33 and above register through ReceiverCompat; older releases use the plain
        // two-argument registerReceiver.
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.register(context, this.receiver, broadcastFilter);
        } else {
            context.registerReceiver(this.receiver, broadcastFilter);
        }
        updateAvatar();

        binding.searchLayout.setOnClickListener(new HomeToolbarClickListener(this, 0));
        binding.icon.setOnClickListener(new HomeToolbarClickListener(this, 1));
        binding.icon.setOnLongClickListener(new LongClickListener(this, 2));
        binding.buttonNotify.setOnClickListener(new HomeToolbarClickListener(this, 2));
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, 2));
        binding.fab.setOnClickListener(new HomeToolbarClickListener(this, 3));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Covers onDestroy without a prior onViewCreated, when no receiver was ever registered.
        if (this.receiver != null) {
            context.unregisterReceiver(this.receiver);
        }
    }

}
