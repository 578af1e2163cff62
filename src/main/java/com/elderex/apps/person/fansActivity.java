/*
 * Shows the users who follow, or are followed by, one user, with pull-to-refresh and
 * scroll-to-load-more paging. onCreate checks that every required view exists, reads the user id,
 * user name and fans flag from the intent, and titles the toolbar. It then wraps UserAdapter in a
 * FooterAdapter and wires the refresh and scroll listeners before the first loadUsers(false) call.
 * loadUsers sets or advances the shared page counter and hands the request to
 * FanListResponseHandler, passing this activity and whether it is a load-more. UserAdapter draws
 * one row per entry of the shared users list, which is read strictly by position.
 */
package com.elderex.apps.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.user;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;

import adapters.FooterAdapter;
import app.api.ApiUrls;
import base.BaseActivity;
import app.binding.AppListBinding;
import app.binding.EmptyStateBinding;
import app.binding.NotificationBinding;
import app.notification.callback.SwitchClickListener;
import android.content.res.ColorStateList;
import app.util.date.DateUtils;
import app.dispatch.CallbackRouter;
import download.HttpClient;
import app.imageload.GlideImageLoader;
import paging.PagingHelper;
import app.session.UserSession;
import app.account.tasks.FansFollowClickListener;
import app.ui.helper.ToastUtil;
import util.UrlBuilder;
import views.ViewFinder;

public class fansActivity extends BaseActivity {
    public String responseText;
    public static final int START_PAGE = 0;
    public final Handler handler = new Handler();
    public PagingHelper presenter;
    public boolean isLoading;
    public UserAdapter adapter;
    public NotificationBinding binding;
    /**
     * Replaced in onCreate by the "userID" and "userName" intent extras; userId is compared with
     * the session user and appended to the request URL.
     */
    public String userId = "", userName = "";
    /**
     * isSelf only changes the toolbar wording; isFans picks both the endpoint and the title
     * suffix.
     */
    public boolean isSelf = false, isFans = false;
    /**
     * Backing list for UserAdapter; when it is empty on a non-load-more call, the centre progress
     * bar is shown instead of the refresh spinner.
     */
    public final ArrayList<user> users = new ArrayList<>();
    /**
     * Starts at START_PAGE (0), but every refresh resets it to 1, so the first request asks for
     * page 1.
     */
    public int page = START_PAGE;

    /**
     * A refresh resets page to 1 and shows a loading indicator, while a load-more shows the list
     * footer and advances page by one. Either way, one GET is sent for the fans or following list.
     */
    public final void loadUsers(boolean isLoadMore) {
        if (!isLoadMore) {
            // The progress bar appears only on the first load, when nothing is listed and no swipe
            // is active; a pull or a reload with rows present uses the refresh spinner instead.
            if (!binding.refreshLayout.isRefreshing() && users.isEmpty()) {
                binding.progressBar.setVisibility(View.VISIBLE);
            } else {
                binding.refreshLayout.setRefreshing(true);
            }
            page = 1;
        } else {
            // 显示底部加载更多布局
            binding.recyclerView.showFooter();
            // Example: after a refresh (page 1), two load-more calls request page 2 and then page
            // 3.
            page += 1;
        }
        // isFans chooses the fans endpoint, otherwise the following endpoint. The user id follows
        // the base URL, and UrlBuilder.build adds the page number and "&sort=0" after "&page=".
        StringBuilder url = new StringBuilder().append(isFans ? ApiUrls.getFansListUrl : ApiUrls.getConcernListUrl)
                .append(userId).append("&page=");
        // The handler receives this request's isLoadMore flag, so the response can be matched to a
        // refresh or an append.
        HttpClient.getInstance().get(UrlBuilder.build(url, page, "&sort=0"), new FanListResponseHandler(this, isLoadMore));
    }

    /**
     * Item count equals users.size(); the footer row is added by the wrapping FooterAdapter, not
     * here.
     */
    public final class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final fansActivity this$0 = fansActivity.this;
        /**
         * Both colours are resolved once from theme attributes when the adapter is built, with -1
         * passed as the fallback. Every bind reuses them.
         */
        public final int themeColor;
        public final int subTitleColor;

        /**
         * Reads the activity's context, so the adapter must be created after the activity is set
         * up, as onCreate does.
         */
        public UserAdapter() {
            this.themeColor = ToastUtil.resolveColor(context, R.attr.themeColor, -1);
            this.subTitleColor = ToastUtil.resolveColor(context, R.attr.subTitleColor, -1);
        }

        @Override
        public final int getItemCount() {
            return users.size();
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // The cast holds because onCreateViewHolder only ever returns UserViewHolder.
            UserViewHolder viewHolder = (UserViewHolder) holder;
            user userEntity = users.get(position);

            // 加载用户图标
            ShapeableImageView shapeableImageView = (ShapeableImageView) viewHolder.binding.icon;
            // The loading placeholder shows until Glide delivers the user's icon.
            GlideImageLoader.load(context, shapeableImageView, userEntity.getUserIcon(), R.drawable.placeholder_loading);

            // 用户名
            ((TextView) viewHolder.binding.name).setText(userEntity.getUserName());

            // 用户关注数量、粉丝数量和活跃时间
            String infoText = userEntity.getFollowNumber() + "关注 " +
                    userEntity.getFansNumber() + "粉丝 " +
                    DateUtils.formatRelativeTime(userEntity.getActivetime()) + "活跃";
            ((TextView) viewHolder.binding.info).setText(infoText);


            // 个人签名
            TextView signatureView = (TextView) viewHolder.binding.signature;
            // GONE removes the empty signature line from the layout, so the row shrinks; a
            // recycled view is made VISIBLE again when text exists.
            if (userEntity.getSignature().isEmpty()) {
                signatureView.setVisibility(View.GONE);
            } else {
                signatureView.setText(userEntity.getSignature());
                signatureView.setVisibility(View.VISIBLE);
            }

            // 关注按钮及其背景
            MaterialButton button = (MaterialButton) viewHolder.binding.button;
            // The signed-in user's own row gets a 主页 button in the theme colour with a
            // SwitchClickListener (code 4) instead of follow controls.
            if (userEntity.getUserId().equals(UserSession.currentUser.getUserId())) {
                button.setVisibility(View.VISIBLE);
                button.setText("主页");
                button.setClickable(false);
                button.setStrokeColor(ColorStateList.valueOf(themeColor));
                button.setTextColor(themeColor);
                button.setOnClickListener(new SwitchClickListener(viewHolder, 4));
            } else {
                // Clickability is set back to true because a recycled view may have come from the
                // own-row branch, which sets it to false.
                button.setClickable(true);
                button.setVisibility(View.VISIBLE);
                // A followed user is drawn in the subtitle color and an unfollowed one in the
                // theme color, the same in every state.
                if (userEntity.isHasFollow()) {
                    button.setText("已关注");
                    button.setStrokeColor(ColorStateList.valueOf(subTitleColor));
                    button.setTextColor(subTitleColor);
                } else {
                    button.setStrokeColor(ColorStateList.valueOf(themeColor));
                    button.setTextColor(themeColor);
                    button.setText("关注");
                }
                // The follow button uses mode 0 and the whole row uses mode 1; both capture the
                // entity and the position at bind time.
                button.setOnClickListener(new FansFollowClickListener(this, userEntity, position, 0));
            }

            // 整个item的点击事件
            FansFollowClickListener clickListener = new FansFollowClickListener(this, userEntity, position, 1);
            ((ConstraintLayout) viewHolder.binding.layout).setOnClickListener(clickListener);

            // 用户认证标识
            int verifyStatus = userEntity.getVerify();
            ImageView verifyIcon = (ImageView) viewHolder.binding.verifyIcon;
            // Status -1 or 0, or any value outside 1 to 3, hides the badge with INVISIBLE so the
            // row keeps its spacing. Example: status 2 shows background_verify.
            if (verifyStatus == -1 || verifyStatus == 0) {
                verifyIcon.setVisibility(View.INVISIBLE);
            } else if (verifyStatus == 1) {
                verifyIcon.setVisibility(View.VISIBLE);
                verifyIcon.setBackgroundResource(R.drawable.background_verify_official);
            } else if (verifyStatus == 2) {
                verifyIcon.setVisibility(View.VISIBLE);
                verifyIcon.setBackgroundResource(R.drawable.background_verify);
            } else if (verifyStatus == 3) {
                verifyIcon.setVisibility(View.VISIBLE);
                verifyIcon.setBackgroundResource(R.drawable.background_verify2);
            } else {
                verifyIcon.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            // The row is inflated against the parent for layout params but not attached, since
            // RecyclerView attaches rows itself.
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_user, viewGroup, false);
            // missingId tracks the view being checked, so the exception names the first absent id
            // in the order button, ic_verify, icon, info, name, signature.
            int missingId = R.id.button;
            MaterialButton materialButton = (MaterialButton) ViewFinder.findView(R.id.button, inflate);
            if (materialButton != null) {
                missingId = R.id.ic_verify;
                ImageView imageView = (ImageView) ViewFinder.findView(R.id.ic_verify, inflate);
                if (imageView != null) {
                    missingId = R.id.icon;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findView(R.id.icon, inflate);
                    if (shapeableImageView != null) {
                        missingId = R.id.info;
                        TextView infoView = (TextView) ViewFinder.findView(R.id.info, inflate);
                        if (infoView != null) {
                            // The root view fills both the root slot and the layout slot of the
                            // binding; the row click listener is set on that layout.
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            int candidateId = R.id.name;
                            TextView nameView = (TextView) ViewFinder.findView(R.id.name, inflate);
                            if (nameView != null) {
                                candidateId = R.id.signature;
                                TextView signatureView = (TextView) ViewFinder.findView(R.id.signature, inflate);
                                if (signatureView != null) {
                                    AppListBinding itemUserBinding = new AppListBinding(constraintLayout, materialButton, imageView, shapeableImageView, infoView, constraintLayout, nameView, signatureView);
                                    UserViewHolder userViewHolder = new UserViewHolder(constraintLayout);
                                    userViewHolder.binding = itemUserBinding;
                                    return userViewHolder;
                                }
                                // Reached when signature is absent; candidateId already holds its
                                // id.
                                missingId = candidateId;
                            } else {
                                missingId = candidateId;
                            }
                        }
                    }
                }
            }
            // Thrown only when one of the lookups returns null; getResourceName gives the full
            // package:type/name of the missing id.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }

        public final class UserViewHolder extends RecyclerView.ViewHolder {
            /**
             * Assigned immediately after construction in onCreateViewHolder, and null before that.
             */
            public AppListBinding binding;

            public UserViewHolder(View view) {
                super(view);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // 初始化视图绑定
        View root = getLayoutInflater().inflate(R.layout.activity_fans_list, null, false);
        // The same missingId pattern checks coordinatorLayout, layout_empty, progressBar,
        // recyclerview, refreshLayout and toolbar, in that order.
        int missingId = R.id.coordinatorLayout;
        // The coordinator layout is only checked for presence; it is not stored in the binding.
        if ((CoordinatorLayout) ViewFinder.findView(R.id.coordinatorLayout, root) != null) {
            missingId = R.id.layout_empty;
            View emptyView = ViewFinder.findView(R.id.layout_empty, root);
            if (emptyView != null) {
                EmptyStateBinding emptyBinding = EmptyStateBinding.bind(emptyView);
                missingId = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findView(R.id.progressBar, root);
                if (progressBar != null) {
                    missingId = R.id.recyclerview;
                    loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findView(R.id.recyclerview, root);
                    if (recyclerView != null) {
                        missingId = R.id.refreshLayout;
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findView(R.id.refreshLayout, root);
                        if (refreshLayout != null) {
                            missingId = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewFinder.findView(R.id.toolbar, root);
                            if (toolbar != null) {
                                ConstraintLayout rootLayout = (ConstraintLayout) root;
                                binding = new NotificationBinding(rootLayout, emptyBinding, progressBar, recyclerView, refreshLayout, toolbar);
                                setContentView(rootLayout);

                                // 初始化成员变量
                                presenter = new PagingHelper(this);

                                // A missing "isFans" extra defaults to false, so the following
                                // list is shown.
                                userId = getIntent().getStringExtra("userID");
                                userName = getIntent().getStringExtra("userName");
                                isFans = getIntent().getBooleanExtra("isFans", false);
                                System.out.println("isFans = " + isFans);
                                // 设置 Toolbar 返回按钮点击监听
                                binding.toolbar.setNavigationOnClickListener(new SwitchClickListener(this, 3));

                                // 判断是否访问自己的主页
                                isSelf = userId.equals(UserSession.currentUser.getUserId());

                                // 设置 Toolbar 标题
                                if (isSelf) {
                                    // Example: own page with isFans true gives "我的粉丝"; another
                                    // user named A with isFans false gives "A的关注".
                                    binding.toolbar.setTitle(isFans ? "我的粉丝" : "我的关注");
                                } else {
                                    binding.toolbar.setTitle(userName + (isFans ? "的粉丝" : "的关注"));
                                }

                                adapter = new UserAdapter();
                                // The wrapper lets the list end with a footer row that loadUsers
                                // shows on load-more.
                                FooterAdapter footerAdapter = new FooterAdapter(adapter);

                                // initFooter runs before getFooter is handed to the wrapper, so
                                // the wrapper gets the footer initialised with this context and
                                // root layout.
                                binding.recyclerView.initFooter(context, binding.rootLayout);
                                footerAdapter.attachFooter(binding.recyclerView.getFooter());
                                baseLinearLayoutManager layoutManager = new baseLinearLayoutManager(context);
                                layoutManager.setOrientation(OrientationHelper.VERTICAL);
                                // Lets the layout manager prefetch up to 20 rows when the list is
                                // first shown.
                                layoutManager.setInitialPrefetchItemCount(20);
                                binding.recyclerView.setLayoutManager(layoutManager);
                                binding.recyclerView.setAdapter(footerAdapter);
                                // Pull-to-refresh goes through CallbackRouter code 11, and
                                // scrolling through LoadMoreScrollListener code 26.
                                binding.refreshLayout.setOnRefreshListener(new CallbackRouter(this, 11));
                                binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, 26));


                                // The first load runs with users empty and no swipe active, so the
                                // progress bar shows and page becomes 1.
                                loadUsers(false);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view lookup fails; the message names the first missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
