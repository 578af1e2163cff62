/*
 * Hosts a four-tab ViewPager of community pages with a top bar holding the user's avatar, a search
 * card and a FAB. onCreateView builds HomePageBinding from the inflated layout, and onViewCreated
 * may re-run init. init creates the page fragments, attaches them to the pager through a
 * GamePagerAdapter, titles the tabs, wires the listeners and registers a broadcast receiver for
 * the "personFragment" action. onDestroy unregisters that receiver. refreshUserInfo fills the
 * avatar and login hint from UserSession. The loaded flag, binding and handler are shared between
 * these steps and with the helper objects that receive this fragment.
 */
package app.rank;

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
import com.elderex.apps.apps.AppBarOffsetListener;
import com.elderex.apps.apps.LongClickListener;
import com.elderex.apps.dialog.UserReceiver;
import com.elderex.apps.main.game.GamePagerAdapter;

import base.BaseFragment;
import app.binding.HomePageBinding;
import app.notification.ReceiverCompat;
import app.imageload.GlideImageLoader;
import com.google.android.material.badge.BadgeDrawable;
import app.runner.UiTaskRunnable;
import app.session.UserSession;
import views.ViewFinder;

import java.util.ArrayList;

public class SquareFragment2 extends BaseFragment {

    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment. Work
     * posted here, such as the notification-count task, runs on that thread.
     */
    public final Handler handler = new Handler();
    /**
     * Holds the page fragments in tab order. init clears and refills it each time it runs past its
     * guard.
     */
    public final ArrayList<BaseFragment> pages = new ArrayList<>();
    public HomePageBinding binding;
    // App bar offset last seen by AppBarOffsetListener
    public int lastOffset;
    /**
     * Stays null until init registers it, so onDestroy unregisters only a receiver that was
     * actually registered.
     */
    public UserReceiver receiver;

    public int selectedIndex = 0;
    public BadgeDrawable request = null;

    /**
     * 将页面 fragment 实例挂到 ViewPager，并初始化顶部及导航等 UI。
     * 由 onViewCreated 调用。
     */
    @Override
    public final void init() {
        // A call made before the view exists, when binding is still null, only sets loaded to
        // true. onViewCreated then sees that flag, clears it and calls init again, so the setup
        // runs once the binding exists. A call after a full setup returns at once.
        if (loaded || binding == null) {
            loaded = true;
            return;
        }
        loaded = true;
        // The four titles match the four fragments added below. The loop further down indexes tabs
        // by this array, so the adapter must produce at least four tabs or getTabAt returns null.
        final String[] pageTitles = {"为您推荐", "我的关注", "话题榜", "用户榜"};
        // Clearing first keeps a repeated init from adding duplicate pages.
        pages.clear();
        SquareFragment square = new SquareFragment();
        // SquareFragment and RankFragment each get a FabVisibilityHandler bound to this host
        // fragment. HotPostFragment and RankFragment2 get none.
        square.callback = new FabVisibilityHandler(this);
        pages.add(square);
        pages.add(new HotPostFragment());
        RankFragment rankFragment = new RankFragment();
        binding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, 3));
        rankFragment.listener = new FabVisibilityHandler(this);
        pages.add(rankFragment);
        pages.add(new RankFragment2());
        // A limit of 10 is above the four pages, so the ViewPager keeps every page alive once it
        // has been created instead of destroying pages that are off-screen.
        binding.pager.setOffscreenPageLimit(10);
        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        GamePagerAdapter adapter = new GamePagerAdapter(this, getChildFragmentManager(), 2);
        binding.pager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom titles must be set
        // after this call or they would be replaced.
        binding.tabs.setupWithViewPager(binding.pager);
        for (int index = 0; index < pageTitles.length; index++) {
            binding.tabs.getTabAt(index).setText(pageTitles[index]);
        }
        binding.pager.addOnPageChangeListener(new PageChangeListener(this));
        receiver = new UserReceiver(this, 4);
        IntentFilter filter = new IntentFilter();
        filter.addAction("personFragment");
        // From API 33 (TIRAMISU) registration goes through ReceiverCompat. Earlier versions use
        // the plain Context.registerReceiver call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.registerReceiver(context, receiver, filter);
        } else
            context.registerReceiver(receiver, filter);
        // binding is non-null here because of the guard at the top of init.
        refreshUserInfo();//刷新用户信息
        binding.avatar.setOnLongClickListener(new LongClickListener(this, 4));
        // One ActionClickListener class serves four views, and the kind values 0 to 3 select the
        // action for the card, avatar, back button and FAB.
        binding.card.setOnClickListener(new ActionClickListener(this, 0));
        binding.avatar.setOnClickListener(new ActionClickListener(this, 1));
        binding.backButton.setOnClickListener(new ActionClickListener(this, 2));
        binding.fab.setOnClickListener(new ActionClickListener(this, 3));
    }

    /**
     * Shows the logged-in user's icon and notification count, or clears the avatar and shows the
     * title hint when no one is logged in. It dereferences binding, so it must run only after
     * onCreateView.
     */
    public final void refreshUserInfo() {
        if (UserSession.isLoggedIn()) {
            //已登录
            //设置图标
            GlideImageLoader.load(
                    context,
                    binding.avatar,
                    UserSession.currentUser.getUserIcon(),
                    R.drawable.placeholder_loading);
            //隐藏未登录的文字
            binding.titleText.setVisibility(View.GONE);
            //提示通知
            int num = UserSession.currentUser.getNotifyNumber();
            // The notification count is read now but applied through a UiTaskRunnable (kind 8)
            // posted to the handler, so it runs later on the handler's thread.
            handler.post(new UiTaskRunnable(num, 8, this));
        } else {
            //未登录，所有信息设置为空
            binding.avatar.setImageResource(R.drawable.background_transparent);
            // When logged out, the transparent drawable replaces any icon loaded earlier and the
            // title text is shown again.
            binding.titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定顶部搜索/用户区、Tab 与 ViewPager 布局。
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated without a parent and not attached, and its root must be a
        // CoordinatorLayout because of the casts below.
        View view = layoutInflater.inflate(R.layout.fragment_square, null, false);
        // id always holds the ID of the lookup that was just made. If a view is missing, the throw
        // below names the first missing one, for example R.id.button_search when that button is
        // absent.
        int id = R.id.AppBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildView(id, view);
        if (appBarLayout != null) {
            id = R.id.button_notify;
            ImageButton imageButton = (ImageButton) ViewFinder.findChildView(id, view);
            if (imageButton != null) {
                id = R.id.button_search;
                ImageButton imageButton1 = (ImageButton) ViewFinder.findChildView(id, view);
                if (imageButton1 != null) {
                    id = R.id.divider;
                    View divider = ViewFinder.findChildView(id, view);
                    if (divider != null) {
                        id = R.id.fab;
                        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewFinder.findChildView(id, view);
                        if (floatingActionButton != null) {
                            id = R.id.icon;
                            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findChildView(id, view);
                            if (shapeableImageView != null) {
                                id = R.id.searchLayout;
                                CardView cardView = (CardView) ViewFinder.findChildView(id, view);
                                if (cardView != null) {
                                    id = R.id.tablayout;
                                    TabLayout tabLayout = (TabLayout) ViewFinder.findChildView(id, view);
                                    if (tabLayout != null) {
                                        id = R.id.textView_char;
                                        TextView textView = (TextView) ViewFinder.findChildView(id, view);
                                        if (textView != null) {
                                            id = R.id.viewpager;
                                            ViewPager viewPager = (ViewPager) ViewFinder.findChildView(id, view);
                                            if (viewPager != null) {
                                                // The binding is built only when all ten lookups
                                                // succeed, and any miss falls through to the
                                                // exception.
                                                binding = new HomePageBinding((CoordinatorLayout) view, appBarLayout, imageButton, floatingActionButton, shapeableImageView, cardView, tabLayout, textView, viewPager);
                                                return (CoordinatorLayout) view;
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
        String msg = "Missing required view with ID: ";
        // The message appends the resource name of the missing ID, resolved through the view's
        // Resources.
        throw new NullPointerException(msg.concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 注销广播接收器
        if (receiver != null) {
            // This pairs with the registration in init, and the null check skips it when init
            // never ran past its guard.
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * 若此前已请求过 init，则在视图创建完成后重新执行。
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // This follows the deferred-init rule in init. A true flag here means init was requested
        // earlier, so it is cleared to let init pass its guard.
        if (loaded) {
            loaded = false;
            init();
        }
    }
}
