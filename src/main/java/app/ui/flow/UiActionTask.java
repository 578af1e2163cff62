/*
 * Runs one UI update chosen by action on a target whose type that action fixes, so that a callback
 * can hand the work over as a Runnable; the thread it runs on is chosen by whoever posts it.
 * Actions 0–6 finish login steps: they close dialogs, show toasts, start follow-up HttpClient
 * requests and finish activities. Actions 8–18 trigger a page load or switch a list screen into
 * its retry or loaded state. Each case casts target first, so a target of the wrong type fails
 * with ClassCastException, and an action with no case, such as 7 or 19, does nothing.
 */
package app.ui.flow;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.al.open.SplitEditTextView;
import com.google.android.material.button.MaterialButton;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.fragmentActivity.RandomAppsCallback;
import com.elderex.apps.fragmentActivity.RandomGamesCallback;
import com.elderex.apps.fragmentActivity.randomAppsActivity;
import com.elderex.apps.fragmentActivity.randomGamesActivity;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.elderex.apps.userLogin.CodeCountDownTimer;
import com.elderex.apps.userLogin.VerifyCodeHost;
import com.elderex.apps.userLogin.fastLoginActivity;
import com.elderex.apps.userLogin.loginActivity;
import com.elderex.apps.userLogin.setPasswordActivity;
import com.elderex.apps.userLogin.verifyCodeActivity;
import com.elderex.apps.wxapi.WXEntryActivity;
import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.api.ApiUrls;
import app.binding.EmptyStateBinding;
import app.feed2.PostFeedFragment;
import app.feed2.PackageListFragment;
import app.feed2.PageStateHolder;
import app.feed2.PostGridFragment;
import app.feed2.PostGridLoadCallback;
import app.feed2.PostListFragment;
import app.feed2.PostLoadCallback;
import app.feed2.ListStateHolder;
import app.holder.EmptyStateView;
import app.menu.MenuBinder;
import app.notification.callback.SwitchClickListener;
import app.session.UserBroadcaster;
import download.HttpClient;
import loader.ModeBTarget;
import app.ui.helper.ToastUtil;
import wechat.WeChatLoginContext;

/**
 * 通用 UI 更新任务
 * <p>
 * 通过 int action 区分操作：
 * 0:  QqLoginTask - QQ登录处理
 * 1:  LoginResponseCallback - 登录响应回调
 * 2:  PasswordSetupHolder - 密码设置
 * 3:  verifyCodeActivity - 验证码请求焦点
 * 4:  VerifyCodeHost - 倒计时启动
 * 5:  VerifyCodeResponseCallback - 响应后清空
 * 6:  WeChatLoginContext - 微信登录
 * 8:  ModeBTarget.PageLoader - 加载页面
 * 9:  RandomAppsCallback - 显示应用数据
 * 10: RandomGamesCallback - 显示游戏数据
 * 11: LoaderHolderA - 显示重试界面
 * 12: PageStateHolder - 加载成功状态
 * 13: PackageListFragment - 显示重试界面
 * 14: ListStateHolderA - 加载成功状态
 * 15: PostListFragment - 显示重试界面
 * 16: PostLoadCallback - 加载成功状态
 * 17: PostGridFragment - 显示重试界面
 * 18: PostGridLoadCallback - 加载成功状态
 * 其他: RetryTask - 重试任务
 */
public final class UiActionTask implements Runnable {

    /**
     * Selects the branch in run(). It is fixed at construction, so an instance performs the same
     * update every time it runs.
     */
    public final int action;
    /**
     * Held as Object and cast inside each case, so its class must match the action; for example,
     * action 9 needs a RandomAppsCallback.
     */
    public final Object target;

    public UiActionTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: // QqLoginTask - QQ登录处理
                QqTokenCallback qqTask = (QqTokenCallback) target;
                int i = fastLoginActivity.DEFAULT_FLAG;
                fastLoginActivity fastLoginActivity = qqTask.activity;
                // Shows a progress dialog for the QQ step, then logs in by the QQ uid stored in
                // MMKV under "uid_qq". If that key is absent the URL ends in "?uuid=" with no
                // value. The response goes to a QqUuidLoginCallback bound to the same fast-login
                // activity.
                DialogManager.getInstance().showProgress(fastLoginActivity.context, "QQ登录成功");
                String url = ApiUrls.uuidLoginUrl + "?uuid=" + MMKV.defaultMMKV().decodeString("uid_qq", "");
                System.out.println("url = " + url);
                HttpClient.getInstance().get(url, new QqUuidLoginCallback(fastLoginActivity));
                break;

            case 1: // LoginResponseCallback - 登录响应成功
                LoginResponseCallback loginCallback = (LoginResponseCallback) target;
                loginActivity loginActivity = loginCallback.owner;
                // Runs after a successful password login: it refreshes pages, tells the user, and
                // closes the progress dialog before deciding whether to bind a third-party
                // account.
                UserBroadcaster.broadcastPageRefresh(loginActivity.context);
                ToastUtil.show(loginActivity.context, "登录成功");
                DialogManager.getInstance().dismissProgress();
                System.out.println("qquid = " + MMKV.defaultMMKV().getString("uid_qq", ""));
                HashMap<String, String> params = new HashMap<>();
                // A stored WeChat uid takes precedence over a QQ uid. When both "uid_wechat" and
                // "uid_qq" exist, all four uuid_* fields come from the WeChat keys. A missing
                // nickname or icon entry is sent as an empty string.
                if (MMKV.defaultMMKV().containsKey("uid_wechat")) {
                    params.put("uuid_type", "wechat");
                    params.put("uuid_name", MMKV.defaultMMKV().getString("nickname_wechat", ""));
                    params.put("uuid_icon", MMKV.defaultMMKV().getString("icon_wechat", ""));
                    params.put("uuid", MMKV.defaultMMKV().getString("uid_wechat", ""));
                } else if (MMKV.defaultMMKV().containsKey("uid_qq")) {
                    params.put("uuid_type", "qq");
                    params.put("uuid_name", MMKV.defaultMMKV().getString("nickname_qq", ""));
                    params.put("uuid_icon", MMKV.defaultMMKV().getString("icon_qq", ""));
                    params.put("uuid", MMKV.defaultMMKV().getString("uid_qq", ""));
                }
                // With neither uid stored the map stays empty and no bind request is posted.
                // Otherwise the response goes to LoginResponseHandler, which writes the body into
                // loginActivity.token through the same callback.
                if (!params.isEmpty()) {
                    HttpClient.getInstance().post(ApiUrls.bindUuidUrl, params, new LoginResponseHandler(loginCallback));
                }
                UserBroadcaster.logoutAndNotify(loginActivity.context);
                // The activity is finished last, after the broadcasts that take its context.
                loginActivity.finish();
                break;

            case 2: // PasswordSetupHolder - 密码设置完成
                // Ends the password-setup flow with the same refresh, notify, toast, dismiss and
                // finish steps that case 1 uses, but without the uid bind step.
                SetPasswordResponseCallback passwordHolder = (SetPasswordResponseCallback) target;
                setPasswordActivity setPasswordActivity = passwordHolder.owner;
                UserBroadcaster.broadcastPageRefresh(setPasswordActivity.context);
                UserBroadcaster.logoutAndNotify(setPasswordActivity.context);
                ToastUtil.show(setPasswordActivity.context, "注册成功");
                DialogManager.getInstance().dismissProgress();
                setPasswordActivity.finish();
                break;

            // The target here is the activity itself rather than a callback wrapping it.
            case 3: // verifyCodeActivity - 验证码请求焦点
                ((verifyCodeActivity) target).binding.codeInput.requestFocus();
                break;

            case 4: // VerifyCodeHost - 倒计时启动
                // The host is passed to CodeCountDownTimer as an HttpClient.HttpCallback, so
                // VerifyCodeHost has to implement that interface. Each run creates and starts a
                // new timer.
                HttpClient.HttpCallback verifyCallback = (VerifyCodeHost) target;
                new CodeCountDownTimer(verifyCallback).start();
                break;

            // Clears the entered code by going from the response callback to its inner callback's
            // owner activity, so every link in that chain has to be non-null.
            case 5: // VerifyCodeResponseCallback - 响应后清空验证码
                ((VerifyCodeResponseCallback) target).callback.owner.binding.codeInput.setText("");
                break;

            case 6: // WeChatLoginContext - 微信登录
                WeChatLoginContext wechatContext = (WeChatLoginContext) target;
                // Closes the progress dialog first, then broadcasts an Intent with action
                // "loginActivity" and the int extra "action" = 3 from the WeChat entry activity
                // before finishing it. Receivers registered for that action string get the result.
                DialogManager.getInstance().dismissProgress();
                Intent intent = new Intent();
                intent.putExtra("action", 3);
                intent.setAction("loginActivity");
                WXEntryActivity entryActivity = wechatContext.entryActivity;
                entryActivity.sendBroadcast(intent);
                entryActivity.finish();
                break;

            // Only delegates; the loading itself is done by the target's load().
            case 8: // ModeBTarget.PageLoader - 触发页面加载
                ((ModeBTarget.PageLoader) target).load();
                break;

            case 9: // RandomAppsCallback - 处理随机应用数据
                RandomAppsCallback appsCallback = (RandomAppsCallback) target;
                randomAppsActivity appsActivity = appsCallback.activity;
                ((RecyclerView) appsActivity.binding.recyclerView).setVisibility(View.VISIBLE);
                ((ProgressBar) appsActivity.binding.progressBar).setVisibility(View.INVISIBLE);
                // The list is made visible and the spinner hidden before the adapter is told to
                // rebind to appsActivity.apps.
                appsActivity.adapter.notifyDataSetChanged();
                // When apps has no elements, the empty-state layout is shown over the visible but
                // blank list. Otherwise it is set to INVISIBLE, which keeps its layout space.
                if (appsActivity.apps.isEmpty()) {
                    ((EmptyStateBinding) appsActivity.binding.emptyState).rootLayout.setVisibility(View.VISIBLE);
                } else {
                    ((EmptyStateBinding) appsActivity.binding.emptyState).rootLayout.setVisibility(View.INVISIBLE);
                }
                break;

            // Same sequence as case 9 for the games screen; the games data is also read from a
            // field named apps.
            case 10: // RandomGamesCallback - 处理随机游戏数据
                RandomGamesCallback gamesCallback = (RandomGamesCallback) target;
                randomGamesActivity gamesActivity = gamesCallback.activity;
                ((RecyclerView) gamesActivity.binding.recyclerView).setVisibility(View.VISIBLE);
                ((ProgressBar) gamesActivity.binding.progressBar).setVisibility(View.INVISIBLE);
                gamesActivity.adapter.notifyDataSetChanged();
                if (gamesActivity.apps.isEmpty()) {
                    ((EmptyStateBinding) gamesActivity.binding.emptyState).rootLayout.setVisibility(View.VISIBLE);
                } else {
                    ((EmptyStateBinding) gamesActivity.binding.emptyState).rootLayout.setVisibility(View.INVISIBLE);
                }
                break;

            case 11: // LoaderHolderA - 显示重试界面
                // Retry state: hides the empty view, removes the progress bar from layout with
                // GONE, shows the menu handler layout and puts a SwitchClickListener carrying this
                // fragment and code 24 on its database button. Cases 13, 15 and 17 repeat this for
                // their fragments with codes 25, 26 and 28.
                PostFeedFragment loaderHolderA = (PostFeedFragment) target;
                ((ConstraintLayout) ((EmptyStateView) loaderHolderA.binding.emptyState).target).setVisibility(View.INVISIBLE);
                ((ProgressBar) loaderHolderA.binding.progressBar).setVisibility(View.GONE);
                ((ConstraintLayout) loaderHolderA.binding.menu.handler).setVisibility(View.VISIBLE);
                ((MaterialButton) loaderHolderA.binding.menu.database).setOnClickListener(new SwitchClickListener(loaderHolderA, 24));
                break;

            case 12: // PageStateHolder - 加载成功状态
                // Loaded state for the feed, reached through the holder's owner. It reveals the
                // content, hides the load-more footer and the spinner, and stops the swipe-refresh
                // indicator so that a pull-to-refresh ends here.
                PageStateHolder pageStateHolder = (PageStateHolder) target;
                PostFeedFragment holder = pageStateHolder.owner;
                holder.binding.content.setVisibility(View.VISIBLE);
                holder.binding.loadMoreList.hideFooter();
                ((ProgressBar) holder.binding.progressBar).setVisibility(View.INVISIBLE);
                holder.binding.swipeRefresh.setRefreshing(false);
                holder.postAdapter.notifyDataSetChanged();
                holder.binding.swipeRefresh.setVisibility(View.VISIBLE);
                // After the adapter refresh, the empty layout follows holder.posts: it is visible
                // when the list has no elements and INVISIBLE otherwise.
                if (holder.posts.isEmpty()) {
                    ((ConstraintLayout) ((EmptyStateView) holder.binding.emptyState).target).setVisibility(View.VISIBLE);
                } else {
                    ((ConstraintLayout) ((EmptyStateView) holder.binding.emptyState).target).setVisibility(View.INVISIBLE);
                }
                break;

            case 13: // PackageListFragment - 显示重试界面
                // Retry state for the package list; the steps match case 11, with this fragment
                // type and code 25.
                PackageListFragment packageListFragment = (PackageListFragment) target;
                ((ConstraintLayout) ((EmptyStateView) packageListFragment.binding.emptyState).target).setVisibility(View.INVISIBLE);
                ((ProgressBar) packageListFragment.binding.progressBar).setVisibility(View.GONE);
                ((ConstraintLayout) packageListFragment.binding.menu.handler).setVisibility(View.VISIBLE);
                ((MaterialButton) packageListFragment.binding.menu.database).setOnClickListener(new SwitchClickListener(packageListFragment, 25));
                break;

            case 14: // ListStateHolderA - 加载成功状态
                // Loaded state for the package list, reached through the holder's owner. The
                // emptiness check reads packages rather than posts.
                ListStateHolder listStateHolder = (ListStateHolder) target;
                PackageListFragment pkgFragment = listStateHolder.owner;
                pkgFragment.binding.content.setVisibility(View.VISIBLE);
                pkgFragment.binding.loadMoreList.hideFooter();
                ((ProgressBar) pkgFragment.binding.progressBar).setVisibility(View.INVISIBLE);
                pkgFragment.binding.swipeRefresh.setRefreshing(false);
                pkgFragment.binding.swipeRefresh.setVisibility(View.VISIBLE);
                pkgFragment.adapter.notifyDataSetChanged();
                // An empty packages list shows the empty layout over the visible swipe-refresh
                // area.
                if (pkgFragment.packages.isEmpty()) {
                    ((ConstraintLayout) ((EmptyStateView) pkgFragment.binding.emptyState).target).setVisibility(View.VISIBLE);
                } else {
                    ((ConstraintLayout) ((EmptyStateView) pkgFragment.binding.emptyState).target).setVisibility(View.INVISIBLE);
                }
                break;

            case 15: // PostListFragment - 显示重试界面
                // Retry state for the post list, with code 26.
                PostListFragment postListFragment = (PostListFragment) target;
                ((ConstraintLayout) ((EmptyStateView) postListFragment.binding.emptyState).target).setVisibility(View.INVISIBLE);
                ((ProgressBar) postListFragment.binding.progressBar).setVisibility(View.GONE);
                ((ConstraintLayout) postListFragment.binding.menu.handler).setVisibility(View.VISIBLE);
                ((MaterialButton) postListFragment.binding.menu.database).setOnClickListener(new SwitchClickListener(postListFragment, 26));
                break;

            case 16: // PostLoadCallback - 加载成功状态
                // Loaded state for the post list. The fragment comes from the callback's fragment
                // field rather than from an owner field.
                PostLoadCallback postLoadCallback = (PostLoadCallback) target;
                PostListFragment postFragment = postLoadCallback.fragment;
                postFragment.binding.content.setVisibility(View.VISIBLE);
                postFragment.binding.loadMoreList.hideFooter();
                ((ProgressBar) postFragment.binding.progressBar).setVisibility(View.INVISIBLE);
                postFragment.binding.swipeRefresh.setRefreshing(false);
                postFragment.adapter.notifyDataSetChanged();
                postFragment.binding.swipeRefresh.setVisibility(View.VISIBLE);
                // The empty layout follows postFragment.posts, read after the adapter refresh.
                if (postFragment.posts.isEmpty()) {
                    ((ConstraintLayout) ((EmptyStateView) postFragment.binding.emptyState).target).setVisibility(View.VISIBLE);
                } else {
                    ((ConstraintLayout) ((EmptyStateView) postFragment.binding.emptyState).target).setVisibility(View.INVISIBLE);
                }
                break;

            case 17: // PostGridFragment - 显示重试界面
                // Retry state for the post grid, with code 28.
                PostGridFragment postGridFragment = (PostGridFragment) target;
                ((ConstraintLayout) ((EmptyStateView) postGridFragment.binding.emptyState).target).setVisibility(View.INVISIBLE);
                ((ProgressBar) postGridFragment.binding.progressBar).setVisibility(View.GONE);
                ((ConstraintLayout) postGridFragment.binding.menu.handler).setVisibility(View.VISIBLE);
                ((MaterialButton) postGridFragment.binding.menu.database).setOnClickListener(new SwitchClickListener(postGridFragment, 28));
                break;

            case 18: // PostGridLoadCallback - 加载成功状态
                // Loaded state for the post grid, using the same sequence as case 16 through the
                // callback's fragment field.
                PostGridLoadCallback postGridLoadCallback = (PostGridLoadCallback) target;
                PostGridFragment postGridFragment2 = postGridLoadCallback.fragment;
                postGridFragment2.binding.content.setVisibility(View.VISIBLE);
                postGridFragment2.binding.loadMoreList.hideFooter();
                ((ProgressBar) postGridFragment2.binding.progressBar).setVisibility(View.INVISIBLE);
                postGridFragment2.binding.swipeRefresh.setRefreshing(false);
                postGridFragment2.adapter.notifyDataSetChanged();
                postGridFragment2.binding.swipeRefresh.setVisibility(View.VISIBLE);
                // The empty layout follows postGridFragment2.posts: it is visible for an empty
                // list and INVISIBLE otherwise.
                if (postGridFragment2.posts.isEmpty()) {
                    ((ConstraintLayout) ((EmptyStateView) postGridFragment2.binding.emptyState).target).setVisibility(View.VISIBLE);
                } else {
                    ((ConstraintLayout) ((EmptyStateView) postGridFragment2.binding.emptyState).target).setVisibility(View.INVISIBLE);
                }
                break;

        }
    }
}
