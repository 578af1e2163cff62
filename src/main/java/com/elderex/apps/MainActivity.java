/*
 * Hosts four tab pages in a pager that is kept in step with the bottom navigation. onCreate first
 * checks the stored policy answer and, if there is none, hands over to the policy screen and
 * stops. Otherwise it inflates the shell, builds the pages, links pager and navigation in both
 * directions, posts the start-up work to the main handler and registers a receiver for the
 * "MainActivity" action, which onDestroy unregisters. fetchData is guarded by the refresh flag,
 * which it sets before sending the request and never clears itself.
 */
package com.elderex.apps;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.elderex.apps.dialog.UserReceiver;
import com.elderex.apps.main.game.GameFragment;
import com.elderex.apps.main.homepage.HomepageFragment2;
import com.elderex.apps.post.forum.emoji.ActionRunnable;
import com.elderex.apps.setting.policyActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import app.action.TabPagerAdapter;
import app.api.ApiUrls;
import app.binding.MainShellBinding;
import app.dispatch.PersonFragment;
import app.notification.ReceiverCompat;
import app.rank.SquareFragment2;
import app.session.UserSession;
import app.ui.PageChangeListener;
import app.ui.UserInfoCallback;
import base.BaseActivity;
import base.BaseFragment;
import download.HttpClient;

/**
 * The launcher: four tab pages (home, rank, square, person) over the bottom navigation. On a
 * first start, before the policy was answered, the policy screen is shown instead.
 */
public class MainActivity extends BaseActivity {

    public static final int NO_FLAG = 0;
    // The page shown when the screen opens.
    public static int defaultTab = 0;

    /**
     * Bound to the main looper, so the posted start-up runnable runs on the UI thread after
     * onCreate has returned.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MainShellBinding binding;
    /**
     * List order is the position order the navigation listener maps to: 0 home, 1 rank, 2 square,
     * 3 person.
     */
    public final ArrayList<BaseFragment> fragments = new ArrayList<>();
    // The update dialog.
    public AlertDialog dialog;
    // True while the update package downloads.
    public boolean popupShown = false;
    // True while the user info request runs.
    public boolean refresh = false;
    public String responseBody;
    public UserReceiver receiver;

    /**
     * Refreshes the signed-in user's info from the server; does nothing while a request runs.
     */
    public static void fetchData(MainActivity activity) {
        // A second call while the first request is still pending returns here, because refresh is
        // already true; so does any call without a signed-in, loaded user.
        if (activity.refresh || !UserSession.isLoggedIn() || UserSession.currentUser == null) {
            return;
        }
        // Set before the request goes out, so calls made during the request are dropped.
        activity.refresh = true;
        String userId = UserSession.currentUser.getUserId();
        // With a user id of 42 the query ends in "42&myUserID=42": the same id is sent both as the
        // profile asked for and as the viewer.
        HttpClient.getInstance().get(ApiUrls.getPersonMessageUrl + userId + "&myUserID=" + userId, new UserInfoCallback(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 未处理过隐私政策：先显示政策页，它结束后会重新打开本页
        if (MMKV.defaultMMKV().decodeInt("policy") == 0) {
            startActivity(new Intent(this, policyActivity.class));
            finish();
            return;
        }
        binding = MainShellBinding.bind(getLayoutInflater().inflate(R.layout.activity_main, null, false));
        setContentView(binding.rootLayout);

        // Clearing first keeps exactly four pages even if this list already held some.
        fragments.clear();
        fragments.add(new HomepageFragment2());
        fragments.add(new GameFragment());
        fragments.add(new SquareFragment2());
        fragments.add(new PersonFragment());
        binding.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments));
        binding.viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
        // 底部导航切换页面；页面切换后 PageChangeListener 再同步选中项
        binding.bottomNavigation.setOnItemSelectedListener(item -> {
            int itemId = item.getItemId();
            int position;
            if (itemId == R.id.rank) {
                position = 1;
            } else if (itemId == R.id.square) {
                position = 2;
            } else if (itemId == R.id.person) {
                position = 3;
            } else {
                position = 0;
            }
            // Skips the call when the pager is already on that page, which happens when
            // PageChangeListener selects the item after a swipe; false switches pages without the
            // scroll animation.
            if (binding.viewPager.getCurrentItem() != position) {
                binding.viewPager.setCurrentItem(position, false);
            }
            return true;
        });
        // defaultTab is static, so a value set before this screen opens decides the first page of
        // every new instance.
        binding.viewPager.setCurrentItem(defaultTab, false);

        // 版本文件、更新检查与定时刷新用户信息
        handler.post(new ActionRunnable(this, 10));

        receiver = new UserReceiver(this, 3);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MainActivity");
        ReceiverCompat.registerMainReceiver(this, receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Needed because the policy path finishes before the receiver is created.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
