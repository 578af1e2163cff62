/*
 * Builds the post reading screen: onCreate wires the toolbar, buttons and the comment list
 * together with the post header, then readIntent either uses the passed post or fetches it through
 * LoadPostCallback. onPostLoaded fills the header, asks for the signed-in user's state and calls
 * loadComments, whose ArticleDetailsTarget answers one page per request. Network callbacks run off
 * the main thread and post their view work to handler, chosen by kind numbers on PostUpdateTask
 * and ActionRunnable. Like and collect flip the buttons before their request; LikeCallback and
 * CollectCallback then answer. finishWithResult returns the post in its latest state to the
 * launcher.
 */
package com.elderex.apps.article;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.apps.ItemActionClickListener;
import com.elderex.apps.entity.comment;
import com.elderex.apps.entity.dynamic;
import com.elderex.apps.entity.picture;
import com.elderex.apps.entity.post;
import com.elderex.apps.myViews.layoutmanager.FoucsLinearLayoutManager;
import com.elderex.apps.post.forum.emoji.ActionRunnable;
import com.elderex.apps.dialog.CoinDialog;
import com.elderex.apps.dialog.LoginPrompt;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import app.action.CommentAdapter;
import app.api.ApiUrls;
import app.article.callbacks.ArticleClickListener;
import app.article.callbacks.ArticleScrollListener;
import app.article.callbacks.CommentActions;
import app.article.callbacks.LikeCollectCallback;
import app.article.callbacks.PostActionHandler;
import app.article.callbacks.PostUpdateTask;
import app.article.callbacks.SelectedIndexScrollListener;
import app.binding.ArticleDetailsBinding;
import app.binding.ArticleHeaderBinding;
import app.imageload.GlideImageLoader;
import app.post.spans.ForumTextFormatter;
import app.session.UserSession;
import app.util.date.DateUtils;
import base.BaseActivity;
import download.HttpClient;
import http.HttpResponse;
import json.JsonParser;
import paging.PagingHelper;
import utils.AppUtils;

/**
 * Reading a post: the post (poster, text, pictures, attachment, app) above its comments, with
 * like, collect, follow, comment and the post menu. Launched with a "post" object, or with a
 * "postID" and "loadPostFromNet"; "showComment" / "commentID" jump to a comment.
 */
public class articleDetailsActivity extends BaseActivity {
    public static final int errorCode = 0;
    /**
     * Bound to the main looper, so every task posted from the HTTP callbacks runs on the UI
     * thread, where views may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ArticleDetailsBinding binding;
    public ArticleHeaderBinding headerDynamicBinding;
    /**
     * Launches the comment writer and hands its result to the PostActionHandler given with the
     * launch.
     */
    public PagingHelper activityLauncher;
    public final JsonParser gson = JsonParser.getInstance();
    /**
     * Null until the launcher passes it or LoadPostCallback sets it; loadComments and
     * updateActionButtons return early while it is null.
     */
    public post post;
    public String postId = "";
    public boolean loadPostFromNet = false;
    /**
     * Set from the server's error text or the post's delete flag before PostUpdateTask kind 1 is
     * posted.
     */
    public boolean postMissing = false;
    public final ArrayList<comment> comments = new ArrayList<>();
    public CommentAdapter commentAdapter;
    /**
     * 0 until the first load; loadComments sets it to 1 for a fresh list and increments it for
     * each further page.
     */
    public int page = 0;
    public boolean hasMore = false;
    /**
     * Keeps loadComments from sending a second request while one is out; the failure paths of
     * ArticleDetailsTarget clear it.
     */
    public boolean loadingComments = false;
    // Index in comments where the page being appended starts.
    public int newCommentStart = 0;
    // The comment to jump to and highlight: commentId from the launcher, targetCommentId kept for the adapter.
    public String commentId = "";
    public String targetCommentId = "";
    public String subCommentId = "";
    public boolean scrollToComment = false;
    public boolean loadCommentDetails = false;
    public boolean autoScrolling = false;
    // The sticky comment header: scroll offset so far, the offset where it shows, and a held-back check.
    public int loadedComments = 0;
    public int unlimitedCount = 0;
    public boolean pendingFlag = false;
    // State of the signed-in user towards this post, as the server reports it.
    public String responseText;
    public String payData = "";
    public boolean isLike;
    public boolean isCollected;
    public boolean isFollow;
    public boolean hasCoin;
    public int viewCount;
    // The state the buttons show.
    public boolean liked;
    public boolean collected;
    public boolean followed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ArticleDetailsBinding.bind(LayoutInflater.from(this).inflate(R.layout.activity_article_details, null, false));
        setContentView(binding.rootView);
        activityLauncher = new PagingHelper(this);
        binding.toolbar.setNavigationOnClickListener(new ArticleClickListener(this, 0));
        binding.toolbar.inflateMenu(R.menu.menu_article_details);
        binding.toolbar.setOnMenuItemClickListener(new PostActionHandler(this, 1));
        binding.refreshLayout.setOnRefreshListener(new PostActionHandler(this, 1));
        binding.retryButton.setOnClickListener(new ArticleClickListener(this, 2));
        binding.likeButton.setOnClickListener(this::like);
        binding.collectButton.setOnClickListener(this::collect);
        binding.commentButton.setOnClickListener(this::comment);

        // The header is inflated against the list, which needs its layout manager first.
        binding.recyclerView.setLayoutManager(new FoucsLinearLayoutManager(this));

        // Inflated against recyclerView with attachToRoot false, so it gets the list's layout
        // params without being added to the list here.
        headerDynamicBinding = ArticleHeaderBinding.bind(LayoutInflater.from(this).inflate(R.layout.item_article_header, binding.recyclerView, false));
        headerDynamicBinding.avatar.setOnClickListener(new ArticleClickListener(this, 4));
        headerDynamicBinding.name.setOnClickListener(new ArticleClickListener(this, 5));
        headerDynamicBinding.followButton.setOnClickListener(new ArticleClickListener(this, 6));
        headerDynamicBinding.fileButton.setOnClickListener(new ArticleClickListener(this, 7));
        headerDynamicBinding.appLayout.setOnClickListener(new ArticleClickListener(this, 8));
        headerDynamicBinding.appSetButton.setOnClickListener(new ArticleClickListener(this, 1));

        // The adapter receives the header's root view, which is why the header binding and its
        // listeners are set up first.
        commentAdapter = new CommentAdapter(this, comments, headerDynamicBinding.rootView, new CommentActions(this));
        binding.recyclerView.setAdapter(commentAdapter);
        // Posted rather than run, so PostUpdateTask kind 0 runs after onCreate returns, once
        // readIntent has started one of its two paths.
        handler.post(new PostUpdateTask(this, 0));
        readIntent();
    }

    // Reads the launcher's extras; a post not passed in whole is fetched.
    public void readIntent() {
        Intent intent = getIntent();
        post = (post) intent.getSerializableExtra("post");
        loadPostFromNet = intent.getBooleanExtra("loadPostFromNet", false);
        scrollToComment = intent.getBooleanExtra("showComment", false);
        loadCommentDetails = intent.getBooleanExtra("isLoadCommentDetails", false);
        // Missing ids become "", so the isEmpty and equals checks on them (as in
        // ArticleDetailsTarget) need no null test.
        commentId = intent.getStringExtra("commentID") == null ? "" : intent.getStringExtra("commentID");
        subCommentId = intent.getStringExtra("subCommentID") == null ? "" : intent.getStringExtra("subCommentID");
        targetCommentId = commentId;
        // Without a post extra the id can only come from "postID".
        postId = post != null ? post.getPostId() : intent.getStringExtra("postID");
        // loadPostFromNet forces a fetch even when a whole post was passed; the passed one then
        // only supplies the id.
        if (post == null || loadPostFromNet) {
            loadPost();
        } else {
            // init is called on a passed post here, as LoadPostCallback does on a fetched one,
            // before onPostLoaded reads its fields.
            post.init();
            onPostLoaded();
        }
    }

    public void loadPost() {
        // Cleared so a retry starts without the missing mark of an earlier attempt.
        postMissing = false;
        HttpClient.getInstance().get(ApiUrls.getPostDetailUrl + postId, new LoadPostCallback(this));
    }

    // Fills the post part of the screen, then asks for the user's state and the first comments.
    public void onPostLoaded() {
        showLoading();
        binding.errorView.setVisibility(View.INVISIBLE);
        binding.refreshLayout.setVisibility(View.VISIBLE);
        binding.bottomBar.setVisibility(View.VISIBLE);
        binding.headerView.setVisibility(View.VISIBLE);
        binding.footerView.setVisibility(View.VISIBLE);
        binding.toolbar.setTitle(post.hasTitle() ? post.getTitle() : "帖子详情");
        binding.collapsedTitle.setText(post.getPosterName());
        ArticleHeaderBinding h = headerDynamicBinding;
        GlideImageLoader.load(context, h.avatar, post.getPosterIcon(), R.drawable.placeholder_loading);
        h.name.setText(post.getPosterName());
        h.time.setText(DateUtils.formatRelativeTime(post.getCreatetime()));
        h.title.setVisibility(post.hasTitle() ? View.VISIBLE : View.GONE);
        h.title.setText(post.getTitle());
        h.content.setText(ForumTextFormatter.buildSimpleText(context, AppUtils.dp2px(context, 20.0F), post.getContent_show()));
        h.followButton.setVisibility(UserSession.isSameUser(post.getPosterId()) ? View.GONE : View.VISIBLE);
        h.fileButton.setVisibility(post.hasFile() ? View.VISIBLE : View.GONE);
        // A price of 0 gives plain "下载附件"; a price of 5 gives "下载附件（5硬币）".
        h.fileButton.setText(post.getCoin() == 0 ? "下载附件" : "下载附件（" + post.getCoin() + "硬币）");
        // Both a null and an empty package id count as no app, so the app row is hidden and no
        // icon is loaded.
        boolean hasApp = post.getPackageId() != null && !post.getPackageId().isEmpty();
        h.appLayout.setVisibility(hasApp ? View.VISIBLE : View.GONE);
        if (hasApp) {
            h.appTitle.setText(post.getPackageTitle());
            GlideImageLoader.load(context, h.appIcon, post.getPackageIcon(), R.drawable.placeholder_loading);
        }
        // An app set's post lists its apps on appListActivity
        boolean hasSet = post.getAppSets() != null && !post.getAppSets().isEmpty();
        h.appSetButton.setVisibility(hasSet ? View.VISIBLE : View.GONE);
        if (hasSet) {
            // Three app sets give "共3个应用".
            h.appSetButton.setText("共" + post.getAppSets().size() + "个应用");
        }
        // A list of pictures in swipe mode pages through them with index dots; otherwise one
        // image or a grid.
        if (post.hasPictrue() && post.getShortcuts().size() > 1 && post.getIsGird() == 0) {
            h.pictureContainer.setVisibility(View.VISIBLE);
            h.singleImage.setVisibility(View.GONE);
            h.pictureRecycler.setVisibility(View.GONE);
            h.pictureList.setVisibility(View.VISIBLE);
            h.indexBar.setVisibility(View.VISIBLE);
            h.indexBar.setCount(post.getShortcuts().size());
            FoucsLinearLayoutManager manager = new FoucsLinearLayoutManager(context);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            h.pictureList.setLayoutManager(manager);
            h.pictureList.setAdapter(new ArticleImageAdapter(this, post.getShortcuts()));
            // PagerSnapHelper.attachToRecyclerView throws when the list already has a fling
            // listener, so one left by an earlier call is cleared first.
            h.pictureList.setOnFlingListener(null);
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(h.pictureList);
            // Clearing first keeps a repeated call from stacking a second pair of scroll listeners
            // on the same list.
            h.pictureList.clearOnScrollListeners();
            h.pictureList.addOnScrollListener(new SelectedIndexScrollListener(this, snapHelper, manager));
            h.pictureList.addOnScrollListener(new ArticleScrollListener(this, snapHelper));
            // Posted, so PostUpdateTask kind 4 runs after this method returns and the swipe list
            // is fully set up.
            handler.post(new PostUpdateTask(this, 4));
        } else {
            // The empty picture list stays in the shown container: the listener sizes a single
            // picture from its width.
            h.pictureContainer.setVisibility(post.hasPictrue() ? View.VISIBLE : View.GONE);
            h.indexBar.setVisibility(View.GONE);
            h.pictureList.getViewTreeObserver().addOnGlobalLayoutListener(new ArticleImageLayoutListener(this));
        }
        // The buttons start from the post's own flags; the request for the signed-in user's state
        // follows below.
        liked = post.isHasLike();
        collected = post.isHasCollected();
        followed = post.isHasFollow();
        updateActionButtons();
        // A change of 0 alters nothing but redraws every comment count label from the post's
        // comment number.
        updateCommentCount(0);
        if (UserSession.isLoggedIn()) {
            HttpClient.getInstance().get(ApiUrls.getUserAndPostUrl + post.getPostId(), new LikeCollectCallback(this));
        }
        // The list is emptied and redrawn before loadComments(false) asks for page 1, so the old
        // comments never show under the new header.
        comments.clear();
        commentAdapter.notifyDataSetChanged();
        loadComments(false);
    }

    // Loading is over: the spinner goes.
    public void showLoading() {
        binding.loadingView.setVisibility(View.INVISIBLE);
        binding.progressBar.setVisibility(View.INVISIBLE);
    }

    // 加载评论: page 1 replaces the list, later pages are appended by ArticleDetailsTarget.
    public void loadComments(boolean loadMore) {
        // Returns without a request while one is out or before a post exists; a loadMore call then
        // does not advance page.
        if (loadingComments || post == null) {
            return;
        }
        loadingComments = true;
        if (loadMore) {
            page++;
            binding.recyclerView.showFooter();
        } else {
            page = 1;
        }
        // Recorded before the request: with 20 comments shown, the next page's items start at
        // index 20.
        newCommentStart = comments.size();
        // Page 3 of post p requests getCommentsListUrl + p + "&page=3".
        String url = ApiUrls.getCommentsListUrl + post.getPostId() + "&page=" + page;
        HttpClient.getInstance().get(url, new ArticleDetailsTarget(this, loadMore));
    }

    // Scrolls so that the first comment is at the top, below the post.
    public void prepareCommentScroll() {
        ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        // Offset 0 puts row 1 flush with the top; clearing scrollToComment keeps a later first
        // page from jumping again, as ArticleDetailsTarget reads it.
        scrollToComment = false;
    }

    // Reflects liked, collected and followed in the buttons and counts.
    public void updateActionButtons() {
        if (post == null) {
            return;
        }
        // The toggles are written into post too, so finishWithResult hands the launcher the state
        // the buttons show.
        post.setHasLike(liked);
        post.setHasCollected(collected);
        // 0 likes shows "点赞", any other count shows the number as formatCount renders it.
        binding.likeButton.setText(post.getLikeNumber() == 0 ? "点赞" : AppUtils.formatCount(post.getLikeNumber()));
        binding.likeButton.setCompoundDrawablesRelativeWithIntrinsicBounds(liked ? R.drawable.ic_like_button_filled : R.drawable.ic_like_button, 0, 0, 0);
        binding.collectButton.setText(collected ? "已收藏" : "收藏");
        headerDynamicBinding.followButton.setText(followed ? "已关注" : "关注");
        // The collect item is looked up each time and may be absent from the inflated menu, hence
        // the null check.
        if (binding.toolbar.getMenu().findItem(R.id.collect) != null) {
            binding.toolbar.getMenu().findItem(R.id.collect).setTitle(collected ? "已收藏" : "收藏");
        }
    }

    public void updateCommentCount(int added) {
        changeCommentCount(added);
    }

    // Adds to (or, negative, takes from) the post's comment number and shows it.
    public void changeCommentCount(int added) {
        // Clamped at 0: taking 3 from a count of 2 stores 0, not -1.
        post.setCommentNumber(Math.max(0, post.getCommentNumber() + added));
        binding.commentButton.setText(post.getCommentNumber() == 0 ? "评论" : AppUtils.formatCount(post.getCommentNumber()));
        headerDynamicBinding.commentCount.setText("评论 " + post.getCommentNumber());
        binding.stickyHeader.setText("评论 " + post.getCommentNumber());
    }

    public void like(View view) {
        if (!UserSession.isLoggedIn()) {
            LoginPrompt.showLoginPrompt(context);
            return;
        }
        // The button flips before the request goes out; LikeCallback posts PostUpdateTask kind 3
        // when the server does not answer code 200 or the call fails.
        liked = !liked;
        // Liking at 7 likes shows 8 at once; unliking from there goes back to 7.
        post.setLikeNumber(liked ? post.getLikeNumber() + 1 : post.getLikeNumber() - 1);
        updateActionButtons();
        HttpClient.getInstance().get(ApiUrls.likePostUrl + post.getPostId(), new LikeCallback(this));
    }

    public void collect(View view) {
        if (!UserSession.isLoggedIn()) {
            LoginPrompt.showLoginPrompt(context);
            return;
        }
        // As with like, the flip comes first; CollectCallback posts PostUpdateTask kind 5 when the
        // request does not succeed.
        collected = !collected;
        post.setCollectNumber(collected ? post.getCollectNumber() + 1 : post.getCollectNumber() - 1);
        updateActionButtons();
        HttpClient.getInstance().get(ApiUrls.collectPostUrl + post.getPostId(), new CollectCallback(this));
    }

    // 投币: gives the poster one coin for this post (type "帖子", as the coin history reads it).
    public void giveCoin() {
        // The lambda handed to CoinDialog sets hasCoin and adds one to the post's coin number, 4
        // becoming 5; nothing here redraws the buttons.
        new CoinDialog(context, "帖子", post.getPostId(), post.getPosterIcon(), () -> {
            hasCoin = true;
            post.setCoinNumber(post.getCoinNumber() + 1);
        }).show();
    }

    // Writes a comment on the post.
    public void comment(View view) {
        if (!UserSession.isLoggedIn()) {
            LoginPrompt.showLoginPrompt(context);
            return;
        }
        Intent intent = new Intent(context, com.elderex.apps.post.forum.postCommentActivity.class);
        // isComment true marks a comment on the post itself; commentDetailsActivity.reply sends
        // false with a commentID for a reply.
        intent.putExtra("isComment", true);
        intent.putExtra("postID", post.getPostId());
        intent.putExtra("hint", "回复" + post.getPosterName());
        activityLauncher.launch(intent, new PostActionHandler(this, 1));
        overridePendingTransition(R.anim.slide_in_bottom, 0);
    }

    // Closes the screen; the launcher learns whether the post was deleted and gets its latest state.
    public void finishWithResult(boolean deleted) {
        Intent intent = new Intent();
        intent.putExtra("delete", deleted);
        intent.putExtra("post", post);
        // The result code is 200 rather than Activity.RESULT_OK, matching
        // commentDetailsActivity.finishWithComment.
        setResult(200, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always goes through finishWithResult(false), so the launcher gets the post even
        // when nothing changed.
        finishWithResult(false);
    }

    // Moves the index dots to the picture the swipe list has settled on.
    public static void updateCurrentPicture(articleDetailsActivity activity, PagerSnapHelper snapHelper, RecyclerView recyclerView) {
        // findSnapView returns null when the list has no child to snap to, as before its first
        // layout; the dots then stay as they are.
        View snapView = snapHelper.findSnapView(recyclerView.getLayoutManager());
        if (snapView != null) {
            activity.headerDynamicBinding.indexBar.setSelectedIndex(recyclerView.getLayoutManager().getPosition(snapView));
        }
    }

    /** The post fetched by id; a missing post is marked so the screen says it was deleted. */
    public static final class LoadPostCallback implements HttpClient.HttpCallback {
        public final articleDetailsActivity outer;

        public LoadPostCallback(articleDetailsActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onResponse(HttpResponse response) {
            try {
                String body = response.body.string();
                JSONObject json = new JSONObject(body);
                // Any code other than 200 ends here; postMissing is set only when the body says
                // 没找到 or 删除, and both cases post PostUpdateTask kind 1, postMissing telling them
                // apart.
                if (json.optInt("code") != 200) {
                    outer.postMissing = body.contains("没找到") || body.contains("删除");
                    outer.handler.post(new PostUpdateTask(outer, 1));
                    return;
                }
                // A missing "data" object throws here and lands in the catch, which posts kind 1
                // like the other failures.
                post loaded = outer.gson.fromJson(post.class, json.optJSONObject("data").toString());
                int type = loaded.getType();
                // For types 0, 1, 2, 10 and 13 the content string is also parsed into a dynamic
                // object; other types skip this.
                if (type == 0 || type == 1 || type == 2 || type == 10 || type == 13) {
                    loaded.setDynamic(outer.gson.fromJson(dynamic.class, loaded.getContent()));
                }
                loaded.init();
                // The post is stored before the delete check, so even a deleted post replaces
                // outer.post.
                outer.post = loaded;
                outer.postMissing = loaded.isDelete();
                if (outer.postMissing) {
                    outer.handler.post(new PostUpdateTask(outer, 1));
                    return;
                }
                // Success posts ActionRunnable kind 19; every failure path here posts
                // PostUpdateTask kind 1 instead.
                outer.handler.post(new ActionRunnable(this, 19));
            } catch (Exception e) {
                e.printStackTrace();
                outer.handler.post(new PostUpdateTask(outer, 1));
            }
        }

        @Override
        public void onFailure(IOException e) {
            // A transport failure posts the same kind 1 as a bad answer, with postMissing still
            // false from loadPost.
            outer.handler.post(new PostUpdateTask(outer, 1));
        }
    }

    /** Answer to a like toggle; a failure takes the toggle back. */
    public static final class LikeCallback implements HttpClient.HttpCallback {
        public final articleDetailsActivity outer;

        public LikeCallback(articleDetailsActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onResponse(HttpResponse response) {
            try {
                // Only code 200 counts as success; a non-200 code, an unreadable body and a
                // transport failure all post PostUpdateTask kind 3.
                if (new JSONObject(response.body.string()).optInt("code") == 200) {
                    outer.handler.post(new ActionRunnable(this, 23));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            outer.handler.post(new PostUpdateTask(outer, 3));
        }

        @Override
        public void onFailure(IOException e) {
            outer.handler.post(new PostUpdateTask(outer, 3));
        }
    }

    /** Answer to a collect toggle; a failure takes the toggle back. */
    public static final class CollectCallback implements HttpClient.HttpCallback {
        public final articleDetailsActivity outer;

        public CollectCallback(articleDetailsActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onResponse(HttpResponse response) {
            try {
                // Same rule as LikeCallback, with ActionRunnable kind 22 on success and
                // PostUpdateTask kind 5 otherwise.
                if (new JSONObject(response.body.string()).optInt("code") == 200) {
                    outer.handler.post(new ActionRunnable(this, 22));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            outer.handler.post(new PostUpdateTask(outer, 5));
        }

        @Override
        public void onFailure(IOException e) {
            outer.handler.post(new PostUpdateTask(outer, 5));
        }
    }

    /** The swipeable pictures of the post; a tap opens the picture browser at that picture. */
    public static final class ArticleImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final articleDetailsActivity activity;
        public final ArrayList<picture> pictures;

        public ArticleImageAdapter(articleDetailsActivity activity, ArrayList<picture> pictures) {
            this.activity = activity;
            this.pictures = pictures;
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(activity.context);
            // Each picture is a full-width cell 300 dp tall, cropped to fill it, so
            // PagerSnapHelper shows one picture per page.
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp2px(activity.context, 300.0F)));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GlideImageLoader.load(activity.context, (ImageView) holder.itemView, pictures.get(position).getUrl(), R.drawable.placeholder_picture);
            holder.itemView.setOnClickListener(new ItemActionClickListener(this, position, 6));
        }
    }

    /** The post's pictures as a three-column grid; a tap opens the picture browser there. */
    public final class ArticleShortcutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * An inner, non-static class, so it takes the activity from its enclosing instance instead
         * of a constructor argument.
         */
        public final articleDetailsActivity activity = articleDetailsActivity.this;
        public final ArrayList<picture> pictures;

        public ArticleShortcutAdapter(ArrayList<picture> pictures) {
            this.pictures = pictures;
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(activity.context).inflate(R.layout.item_article_picture_gird, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView image = holder.itemView.findViewById(R.id.sdv);
            GlideImageLoader.load(activity.context, image, pictures.get(position).getUrl(), R.drawable.placeholder_picture);
            holder.itemView.setOnClickListener(new ItemActionClickListener(this, position, 5));
        }
    }
}
