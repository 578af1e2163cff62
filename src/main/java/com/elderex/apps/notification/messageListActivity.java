/*
 * Shows a paged list of messages and, on exit, returns to its caller the count it was launched
 * with. onCreate styles the system bars, binds the layout views by hand, wires the toolbar,
 * pull-to-refresh and scroll listeners, and then requests the first page. loadMessages builds the
 * page URL, shows the matching progress indicator and hands the response to MessageListCallback
 * together with whether the load is a refresh or an append. The rows live in the activity's
 * notifications list, which MessageAdapter reads directly for both its count and its content.
 * Leaving through the back key or finishWithResult sends chatMessage back as an intent extra.
 */
package com.elderex.apps.notification;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionListener;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.notification;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.post.forum.emoji.EmojiItemLongClickListener;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;

import app.api.ApiUrls;
import base.BaseActivity;
import callback.MessageListClickListener;
import app.notification.callback.MessageListListener;
import app.binding.AppItemBinding2;
import app.binding.ProgressListBinding;
import app.util.date.DateUtils;
import utils.AppUtils;
import app.imageload.GlideImageLoader;
import paging.PagingHelper;
import app.post.spans.ForumTextFormatter;
import app.ui.helper.ToastUtil;
import views.ViewFinder;

public class messageListActivity extends BaseActivity {
    public String responseBody;

    public boolean isLoading = false;
    public static final int FIRST_PAGE = 0;
    /**
     * Holds the last page number requested. FIRST_PAGE is only a base value, so a refresh always
     * asks for FIRST_PAGE + 1, which is 1.
     */
    public int page = FIRST_PAGE;
    public final Handler handler = new Handler();
    public MessageAdapter adapter;
    public PagingHelper helper;
    /**
     * Read from the launching intent's "chatMessage" extra in onCreate, defaulting to 0 when
     * absent. finishWithResult sends back whatever value it holds at exit.
     */
    public int chatMessage;
    public ProgressListBinding binding;

    /**
     * Backing list for MessageAdapter, which keeps no copy of its own. RecyclerView requires that
     * any change to this list be followed by an adapter notify call on the main thread.
     */
    public final ArrayList<notification> notifications = new ArrayList<>();

    // 返回
    public final void finishWithResult() {

        // The launching screen receives result code 200 and the "chatMessage" extra. setResult
        // runs before finish so the result is attached before the activity closes.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("chatMessage", chatMessage);
        setResult(200, resultIntent);
        finish();
    }

    // 加载消息
    public final void loadMessages(boolean isLoadMore) {
        // A refresh restarts from the first page. For example, after pages 1 to 3 have loaded, a
        // pull sets page back to 1 and the URL ends in 1.
        if (!isLoadMore) {
            // The full-screen spinner appears only on an empty first load. Once rows exist, or
            // while the user is already pulling, the swipe indicator is used so the list stays
            // visible.
            if (!binding.refreshLayout.isRefreshing() && notifications.isEmpty()) {
                binding.progressBar.setVisibility(View.VISIBLE);
            } else {
                binding.refreshLayout.setRefreshing(true);
            }
            page = FIRST_PAGE + 1;
        } else {
            // Load more shows the thin bar and advances the page, so a request made from page 2
            // asks for page 3.
            binding.smoothProgressBar.setVisibility(View.VISIBLE);
            page++;
        }


        // The page number is appended directly to the base URL, so the base string must end where
        // a page value belongs.
        String url = ApiUrls.getMessageListUrl + page;
        // The helper receives a label, the URL and System.out, and returns the client whose get
        // sends the request. MessageListCallback receives this activity and the isLoadMore flag to
        // handle the response.
        com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", url, System.out)
                .get(url, new MessageListCallback(this, isLoadMore));
    }

    /**
     * Renders each entry of the outer notifications list into an item_message row. Because it
     * holds no data of its own, its count and rows always follow the activity's list.
     */
    public final class MessageAdapter extends RecyclerView.Adapter {
        // The screen this adapter belongs to.
        public final messageListActivity activity = messageListActivity.this;
        public final messageListActivity owner = messageListActivity.this;
        public final messageListActivity outer = messageListActivity.this;

        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
            // This cast holds because onCreateViewHolder only ever returns a MessageViewHolder.
            MessageViewHolder holder = (MessageViewHolder) viewHolder;
            notification notification = notifications.get(i);

            holder.binding.subtitle.setText(notification.getName_show());

            AppItemBinding2 b = holder.binding;
            // detail shows the creation time, formatted by DateUtils relative to now.
            b.detail.setText(DateUtils.formatRelativeTime(notification.getCreatetime()));
            // 加载图标
            GlideImageLoader.load(context, b.cover, notification.getIcon_show(), R.drawable.placeholder_loading);

            // objectType must not be null, because a switch on a null String throws
            // NullPointerException. "pic" rows show a fixed image label, and "text" rows show
            // content formatted at a 16dp size. Any other type shows its title in brackets, so an
            // unlisted type titled Clip displays "[Clip]".
            String objectType = notification.getObjectType();
            CharSequence content = "";
            switch (objectType) {
                case "pic": // 图片
                    content = "[图片]";
                    break;
                case "text": // 文本
                    content = ForumTextFormatter.buildSimpleText(context, AppUtils.dp2px(context, 16.0F), notification.getContent());
                    break;
                default:
                    content = "[" + notification.getObjectTitle() + "]";
                    break;
            }
            b.titleText.setText(content);

            // Both listeners receive the adapter, the row data and the position. They are set
            // again on every bind because a recycled row would otherwise keep the listeners of the
            // row it showed before.
            b.root.setOnLongClickListener(new EmojiItemLongClickListener(this, notification, i, 3));

            b.root.setOnClickListener(new AppActionListener(this, notification, i, 28));

            // Both the read and unread branches set both text colors. This matters because a
            // recycled row otherwise keeps the colors of whatever it displayed last.
            if (notification.isReaded()) {
                b.subtitle.setTextColor(ToastUtil.getAttrColor(context, R.attr.subTitleColor, Color.BLUE));
                b.titleText.setTextColor(ToastUtil.getAttrColor(context, R.attr.subTitleColor, Color.BLUE));
            } else {
                b.subtitle.setTextColor(ToastUtil.getAttrColor(context, R.attr.themeColor, Color.BLUE));
                b.titleText.setTextColor(ToastUtil.getAttrColor(context, R.attr.themeColor, Color.BLUE));
            }

            // 设置徽章
            switch (notification.getVerify_show()) {
                case 1:
                    b.iconImage.setVisibility(View.VISIBLE);
                    b.iconImage.setBackgroundResource(R.drawable.background_verify_official);
                    break;
                case 2:
                    b.iconImage.setVisibility(View.VISIBLE);
                    b.iconImage.setBackgroundResource(R.drawable.background_verify);
                    break;
                case 3:
                    b.iconImage.setVisibility(View.VISIBLE);
                    b.iconImage.setBackgroundResource(R.drawable.background_verify2);
                    break;
                default:
                    b.iconImage.setVisibility(View.INVISIBLE);
                    break;
            }
        }


        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The view is inflated against the parent without attaching it, so RecyclerView
            // applies the layout params and adds it itself.
            View inflate = LayoutInflater.from(messageListActivity.this.context).inflate(R.layout.item_message, viewGroup, false);
            // missingId always names the view about to be looked up, so when the chain stops, the
            // exception below reports the first required view that is absent. For example, if
            // content and ic_verify exist but icon does not, the message names icon.
            int missingId = R.id.content;
            TextView contentView = (TextView) ViewFinder.findChildViewById(R.id.content, inflate);
            if (contentView != null) {
                missingId = R.id.ic_verify;
                ImageView verifyView = (ImageView) ViewFinder.findChildViewById(R.id.ic_verify, inflate);
                if (verifyView != null) {
                    missingId = R.id.icon;
                    ShapeableImageView iconView = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon,
                            inflate);
                    if (iconView != null) {
                        // The item's root must be a ConstraintLayout, and the same object becomes
                        // the holder's itemView.
                        ConstraintLayout layout = (ConstraintLayout) inflate;
                        TextView nameView = (TextView) ViewFinder.findChildViewById(R.id.name, inflate);
                        if (nameView != null) {
                            TextView timeView = (TextView) ViewFinder.findChildViewById(R.id.time, inflate);
                            if (timeView != null) {
                                AppItemBinding2 bind = new AppItemBinding2(layout, contentView, verifyView, iconView,
                                        layout, nameView, timeView);

                                MessageViewHolder holder = new MessageViewHolder(layout);
                                holder.binding = bind;

                                return holder;
                            }
                            missingId = R.id.time;
                        } else {
                            missingId = R.id.name;
                        }
                    }
                }
            }
            // Reached only when one of the five lookups returned null.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }

        @Override
        public final int getItemCount() {
            return notifications.size();
        }

        /**
         * binding is assigned right after construction in onCreateViewHolder and must be set
         * before onBindViewHolder reads it.
         */
        public final class MessageViewHolder extends RecyclerView.ViewHolder {

            public AppItemBinding2 binding;

            public MessageViewHolder(View itemView) {
                super(itemView);
            }

        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 初始化沉浸式状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        com.gyf.immersionbar.BarParams barParams = immersionBar.getBarParams();
        barParams.navigationBarColor = 0;
        barParams.fullScreen = true;
        int backgroundColor = ToastUtil.getAttrColor(context, R.attr.backgroundColor, -1);
        immersionBar.getBarParams().statusBarColor = backgroundColor;
        immersionBar.statusBarDarkFont(!isDarkMode, 0.2f);
        immersionBar.navigationBarDarkIcon(!isDarkMode, 0.2f);
        immersionBar.init();

        View root = getLayoutInflater().inflate(R.layout.activity_message_list, null, false);
        // Same missing-id chain as the adapter: all six views must exist, or the
        // NullPointerException at the end names the first one not found.
        int missingId = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, root);
        if (progressBar != null) {
            missingId = R.id.progressBarLoadMore;
            SmoothProgressBar smoothProgressBar = (SmoothProgressBar) ViewFinder.findChildViewById(
                    R.id.progressBarLoadMore, root);
            if (smoothProgressBar != null) {
                missingId = R.id.recyclerview;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerview, root);
                if (recyclerView != null) {
                    missingId = R.id.refreshLayout;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(
                            R.id.refreshLayout, root);
                    if (refreshLayout != null) {
                        missingId = R.id.text_empty;
                        TextView textEmpty = (TextView) ViewFinder.findChildViewById(R.id.text_empty, root);
                        if (textEmpty != null) {
                            missingId = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, root);
                            if (toolbar != null) {
                                ConstraintLayout rootLayout = (ConstraintLayout) root;
                                binding = new ProgressListBinding(rootLayout, progressBar, smoothProgressBar,
                                        recyclerView, refreshLayout, textEmpty, toolbar);
                                // The content view is set only after every required view has been
                                // found.
                                setContentView(rootLayout);

                                // The toolbar's top margin is set to the status bar height so
                                // that, in the full-screen layout, it sits below the status bar
                                // instead of under it.
                                int status_bar_height = AppUtils.getStatusBarHeight(context);

                                ViewGroup.MarginLayoutParams toolbarParams = (ConstraintLayout.LayoutParams) binding.toolbar.getLayoutParams();
                                toolbarParams.topMargin = status_bar_height;
                                binding.toolbar.setLayoutParams(toolbarParams);

                                chatMessage = getIntent().getIntExtra("chatMessage", 0);

                                helper = new PagingHelper(this);

                                // The progress bar starts hidden, but loadMessages at the end
                                // shows it again, because the list is still empty and no refresh
                                // is running.
                                binding.progressBar.setVisibility(View.GONE);
                                binding.refreshLayout.setVisibility(View.VISIBLE);

                                binding.toolbar.setNavigationOnClickListener(new MessageListClickListener(this, 0));

                                binding.toolbar.setOnMenuItemClickListener(new MessageListListener(this));

                                // The adapter and layout manager are in place before the
                                // loadMessages call at the end of onCreate.
                                adapter = new MessageAdapter();
                                LinearLayoutManager manager = new baseLinearLayoutManager(context);
                                manager.setOrientation(LinearLayoutManager.VERTICAL);
                                binding.recyclerView.setLayoutManager(manager);
                                binding.recyclerView.setAdapter(adapter);

                                // This listener drives load-more. setOnScrollListener replaces any
                                // earlier scroll listener rather than adding a second one.
                                binding.recyclerView.setOnScrollListener(new LoadMoreScrollListener(this, 23));

                                // 设置 OnRefreshListener 监听器，实现刷新功能
                                binding.refreshLayout.setOnRefreshListener(new MessageListListener(this));

                                // The first load passes false, so page becomes 1 and the
                                // full-screen spinner is shown.
                                loadMessages(false);
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    // 重写返回键事件，使其返回时设置结果
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through finishWithResult so the caller still gets
        // the chatMessage extra. Other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true; // 消耗掉此事件
        }
        return super.onKeyDown(keyCode, event);
    }
}
