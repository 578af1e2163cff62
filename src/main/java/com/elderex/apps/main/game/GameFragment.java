/*
 * Builds the games home screen: a header whose avatar, search card and buttons open profile,
 * search and notifications, above a six-tab ViewPager. onCreateView inflates the layout and binds
 * its views. onLazyLoad then creates the tab fragments, wires the pager, tabs and click listeners,
 * and registers a UserReceiver for "personFragment" broadcasts. The setupPending flag from
 * BaseFragment defers setup until a view exists and also marks it done. Tab changes go through
 * GamePageChangeListener, and onDestroy unregisters the receiver.
 */
package com.elderex.apps.main.game;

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

import base.BaseFragment;
import app.notification.ReceiverCompat;
import app.binding.HomePageBinding;
import com.google.android.material.badge.BadgeDrawable;
import app.imageload.GlideImageLoader;
import app.runner.UiTaskRunnable;
import app.session.UserSession;
import views.ViewFinder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppBarOffsetListener;
import com.elderex.apps.apps.LongClickListener;
import com.elderex.apps.dialog.UserReceiver;

import java.util.ArrayList;

public class GameFragment extends BaseFragment {
    /**
     * Null until onCreateView binds the layout. onLazyLoad checks it to tell whether a view exists
     * yet.
     */
    public HomePageBinding binding;
    // App bar offset last seen by AppBarOffsetListener
    public int lastOffset;
    public UserReceiver personReceiver;
    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    public final Handler handler = new Handler();
    /**
     * The order matches the tab titles in onLazyLoad. Index 2 is the CategoryFragment, the tab
     * where GamePageChangeListener shows the add button.
     */
    public final ArrayList<BaseFragment> tabFragments = new ArrayList<>();
    public int deviceFilter = 0;
    public BadgeDrawable tagFilter = null;

    /**
     * Called at the end of setup. A logged-in user sees their avatar and no title text; otherwise
     * the avatar is cleared to a transparent image and the title text shows.
     */
    public final void refreshUserInfo() {
        if (UserSession.isLoggedIn()) {
            GlideImageLoader.load(this.context, this.binding.avatar, UserSession.currentUser.getUserIcon(), R.drawable.placeholder_loading);

            this.binding.titleText.setVisibility(View.GONE);
            // The notification count goes to a UiTaskRunnable of type 2 posted on handler, so it
            // runs after the current message instead of inside this call.
            this.handler.post(new UiTaskRunnable(UserSession.currentUser.getNotifyNumber(), 2, this));
        } else {
            this.binding.avatar.setImageResource(R.drawable.background_transparent);

            this.binding.titleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onLazyLoad() {
        // Without a view yet, only remember the request; onViewCreated runs it later
        if (this.setupPending || this.binding == null) {
            // Also reached after a finished setup, because setup leaves the flag true. Returning
            // here stops a repeat call from adding the tabs again and registering a second
            // receiver.
            this.setupPending = true;
            return;
        }
        // Set before the work, so any later call takes the early return. onViewCreated clears it
        // and reruns setup only when a view is created while it is set.
        this.setupPending = true;
        String[] tabs = {"为您推荐", "热门排行榜", "类别", "游戏集", "最近更新", "其他设备"};
        this.tabFragments.clear();
        PostRankFragment rankFragment = new PostRankFragment();
        rankFragment.sortListener = new com.elderex.apps.apps.analysis.CallbackDispatcher(this, 9);
        this.tabFragments.add(new GameFragment2());
        this.tabFragments.add(new GameRankFragment());
        this.tabFragments.add(new CategoryFragment());
        this.tabFragments.add(rankFragment);
        this.tabFragments.add(new GameListFragment2());
        this.tabFragments.add(new GameListFragment());
        // A limit of 10 is more than the six tabs, so the pager keeps every tab fragment alive
        // once it is created.
        this.binding.pager.setOffscreenPageLimit(10);
        GamePagerAdapter gamePagerAdapter = new GamePagerAdapter(this, getChildFragmentManager(), 0);
        this.binding.pager.setAdapter(gamePagerAdapter);
        this.binding.tabs.setupWithViewPager(this.binding.pager);
        // The bound 6 matches both the titles array and tabFragments. setupWithViewPager creates
        // the tabs from the adapter, so it has to run before these titles are set.
        for (int i = 0; i < 6; i++) {
            this.binding.tabs.getTabAt(i).setText(tabs[i]);
        }
        this.binding.pager.addOnPageChangeListener(new GamePageChangeListener(this));
        this.personReceiver = new UserReceiver(this, 1);
        IntentFilter itf = new IntentFilter();
        itf.addAction("personFragment");
        // From API 33 the receiver is registered through ReceiverCompat. Older versions call
        // Context.registerReceiver directly.
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.register(this.context, this.personReceiver, itf);
        } else {
            this.context.registerReceiver(this.personReceiver, itf);
        }
        refreshUserInfo();
        // The HomeActionClickListener types pick the action: 0 is search for the card, 1 profile
        // for the avatar, 2 notifications for backButton, and 3 the add-game-set screen for the
        // fab.
        this.binding.avatar.setOnLongClickListener(new LongClickListener(this, 1));
        this.binding.card.setOnClickListener(new HomeActionClickListener(this, 0));
        this.binding.avatar.setOnClickListener(new HomeActionClickListener(this, 1));
        this.binding.backButton.setOnClickListener(new HomeActionClickListener(this, 2));
        this.binding.fab.setOnClickListener(new HomeActionClickListener(this, 3));
        this.binding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // personReceiver stays null if setup never ran, and then there is nothing to unregister.
        if (this.personReceiver != null) {
            this.context.unregisterReceiver(this.personReceiver);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached. The fragment system adds the returned view
        // itself.
        View view = inflater.inflate(com.elderex.apps.R.layout.fragment_game, null, false);
        // i always holds the ID being looked up, so the exception below names the first missing
        // view. For example, a layout without searchLayout fails with that resource name.
        int i = com.elderex.apps.R.id.AppBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.find(com.elderex.apps.R.id.AppBarLayout, view);
        if (appBarLayout != null) {
            i = com.elderex.apps.R.id.button_notify;
            ImageButton imageButton = (ImageButton) ViewFinder.find(com.elderex.apps.R.id.button_notify, view);
            if (imageButton != null) {
                i = com.elderex.apps.R.id.button_search;
                // button_search and divider are only checked for presence. They are not passed
                // into the binding.
                if (ViewFinder.find(com.elderex.apps.R.id.button_search, view) != null) {
                    i = com.elderex.apps.R.id.divider;
                    if (ViewFinder.find(com.elderex.apps.R.id.divider, view) != null) {
                        i = com.elderex.apps.R.id.fab;
                        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewFinder.find(com.elderex.apps.R.id.fab, view);
                        if (floatingActionButton != null) {
                            i = com.elderex.apps.R.id.icon;
                            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.find(com.elderex.apps.R.id.icon, view);
                            if (shapeableImageView != null) {
                                i = com.elderex.apps.R.id.searchLayout;
                                CardView cardView = (CardView) ViewFinder.find(com.elderex.apps.R.id.searchLayout, view);
                                if (cardView != null) {
                                    i = com.elderex.apps.R.id.tablayout;
                                    TabLayout tabLayout = (TabLayout) ViewFinder.find(com.elderex.apps.R.id.tablayout, view);
                                    if (tabLayout != null) {
                                        i = com.elderex.apps.R.id.textView_char;
                                        TextView textView = (TextView) ViewFinder.find(com.elderex.apps.R.id.textView_char, view);
                                        if (textView != null) {
                                            i = com.elderex.apps.R.id.viewpager;
                                            ViewPager viewPager = (ViewPager) ViewFinder.find(com.elderex.apps.R.id.viewpager, view);
                                            if (viewPager != null) {
                                                this.binding = new HomePageBinding((CoordinatorLayout) view, appBarLayout, imageButton, floatingActionButton, shapeableImageView, cardView, tabLayout, textView, viewPager);
                                                return view;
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A lazy-load request that came before the view existed is replayed here, now that binding
        // is set.
        if (this.setupPending) {
            this.setupPending = false;
            onLazyLoad();
        }
    }
}
