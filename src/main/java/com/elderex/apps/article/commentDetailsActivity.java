/*
 * Builds the comment thread screen: onCreate wires the toolbar, refresh, retry and a reply list
 * fed by SubReplyAdapter, then initialize either fetches the comment through CommentLoadCallback
 * or uses the passed one. showComment fills the header views and calls loadComments, which asks
 * for one page of replies per call and hands the answer to SubReplyLoadCallback. Network answers
 * arrive off the main thread and use handler to touch views. Back returns the comment with result
 * code 200, carrying any reply count changed by updateSubCommentCount.
 */
package com.elderex.apps.article;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elderex.apps.R;
import com.elderex.apps.entity.comment;
import com.elderex.apps.entity.subReply;
import com.elderex.apps.post.forum.postCommentActivity;
import com.elderex.apps.dialog.LoginPrompt;

import java.util.ArrayList;
import java.util.HashMap;

import app.action.SubReplyAdapter;
import app.api.ApiUrls;
import app.article.callbacks.ActivityHolder;
import app.article.callbacks.CommentActionListener;
import app.article.callbacks.CommentDetailClickListener;
import app.article.callbacks.CommentLoadCallback;
import app.article.callbacks.SubReplyLoadCallback;
import app.binding.CommentDetailsBinding;
import app.binding.CommentRowBinding;
import app.imageload.GlideImageLoader;
import app.post.spans.ForumTextFormatter;
import app.session.UserSession;
import app.util.date.DateUtils;
import base.BaseActivity;
import download.HttpClient;
import json.JsonParser;
import paging.PagingHelper;
import utils.AppUtils;

/**
 * A comment thread: the comment (passed as "comment", or fetched by "commentID") and its replies.
 * "subCommentID" scrolls to and highlights one reply; "showComment" scrolls past the comment.
 */
public class commentDetailsActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Main-looper handler that the HTTP callbacks post their view work to.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CommentDetailsBinding binding;
    // The comment shown above its replies.
    public CommentRowBinding views;
    public SubReplyAdapter adapter;
    public PagingHelper resultLauncher;
    public final JsonParser jsonParser = JsonParser.getInstance();
    /**
     * Null until passed or fetched; onBackPressed falls back to the plain back action while it is
     * null.
     */
    public comment comment;
    public String commentId = "";
    public String subCommentId = "";
    public boolean showComment = false;
    public final ArrayList<subReply> subReplies = new ArrayList<>();
    // Ids of the replies already in the list, so a reply is never shown twice across pages.
    public final HashMap<String, String> loadedPages = new HashMap<>();
    /**
     * 1 after loadComments(false), incremented for each further page; page() resets it to 0.
     */
    public int page = 0;
    // Whether the server has more replies ("hashmore").
    public boolean isRefreshing = false;
    // Set when the reply asked for by subCommentID was found.
    public boolean isRequesting = false;
    /**
     * Raw body of the last like answer, written by LikeRecordCallback.
     */
    public String responseData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CommentDetailsBinding.bind(LayoutInflater.from(this).inflate(R.layout.activity_comment_details, null, false));
        setContentView(binding.rootView);
        // The comment header is a view inside the inflated layout, so it is bound through
        // findViewById after setContentView.
        views = CommentRowBinding.bind(findViewById(R.id.comment_header));
        resultLauncher = new PagingHelper(this);
        binding.toolbar.setNavigationOnClickListener(new CommentDetailClickListener(this, 0));
        binding.toolbar.inflateMenu(R.menu.menu_comment_details);
        // One CommentActionListener class serves menu items, pull to refresh and, in reply, the
        // writer's result.
        binding.toolbar.setOnMenuItemClickListener(new CommentActionListener(this));
        binding.refreshLayout.setOnRefreshListener(new CommentActionListener(this));
        binding.errorLayout.retryButton.setOnClickListener(new CommentDetailClickListener(this, 5));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubReplyAdapter(this, subReplies, new ActivityHolder(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new com.elderex.apps.apps.LoadMoreScrollListener(this, 15));
        initialize();
    }

    // Reads the extras; a comment not passed in whole is fetched first.
    public void initialize() {
        Intent intent = getIntent();
        comment = (comment) intent.getSerializableExtra("comment");
        // A missing subCommentID becomes "", which loadComments reads as no reply to look for.
        subCommentId = intent.getStringExtra("subCommentID") == null ? "" : intent.getStringExtra("subCommentID");
        showComment = intent.getBooleanExtra("showComment", false);
        // Without a comment extra the id comes from "commentID" alone.
        commentId = comment != null ? comment.getCommentId() : intent.getStringExtra("commentID");
        // isLoadCommentDetails forces a fetch even when a comment was passed; the passed one then
        // only supplies the id.
        if (comment == null || intent.getBooleanExtra("isLoadCommentDetails", false)) {
            HttpClient.getInstance().get(ApiUrls.getCommentUrl + commentId, new CommentLoadCallback(this));
        } else {
            // page() resets the paging state before showComment starts the first load, which sets
            // page to 1.
            page();
            showComment();
        }
    }

    // Starts the reply list over from the first page.
    public void page() {
        page = 0;
        loadedPages.clear();
    }

    // Fills the comment at the top and loads its replies.
    public void showComment() {
        binding.toolbar.setTitle(comment.getSubCommentNumber() + "条回复");
        // The origin item is made visible only on this path, which needs a comment to be present.
        binding.toolbar.getMenu().findItem(R.id.origin).setVisible(true);
        GlideImageLoader.load(context, views.icon, comment.getPosterIcon(), R.drawable.placeholder_loading);
        views.icon.setOnClickListener(new CommentDetailClickListener(this, 3));
        views.name.setText(comment.getPosterName());
        views.time.setText(DateUtils.formatRelativeTime(comment.getCreatetime()));
        views.contentView.setText(ForumTextFormatter.buildSimpleText(context, AppUtils.dp2px(context, 20.0F), comment.getCommentBody().getContent()));
        views.topLabel.setVisibility(View.GONE);
        views.subLayout.setVisibility(View.GONE);
        views.moreComment.setVisibility(View.GONE);
        views.likeIcon.setImageResource(comment.isHasLike() ? R.drawable.ic_like_button_filled : R.drawable.ic_like_button);
        // With 0 likes the count view is hidden; otherwise it shows formatCount's text.
        views.likeCount.setVisibility(comment.getLikeNumber() == 0 ? View.GONE : View.VISIBLE);
        views.likeCount.setText(String.valueOf(AppUtils.formatCount(comment.getLikeNumber())));
        views.likeLayout.setOnClickListener(new CommentDetailClickListener(this, 4));
        views.replyButton.setOnClickListener(new CommentDetailClickListener(this, 2));
        views.replyCount.setText("回复");
        // With showComment set, showContent is not called here and the content views stay in their
        // loading state.
        if (!showComment) {
            showContent();
        }
        loadComments(false);
    }

    // 加载回复: page 1 replaces the list, later pages are appended.
    public void loadComments(boolean loadMore) {
        if (loadMore) {
            page++;
            binding.recyclerView.showFooter();
        } else {
            page = 1;
            // A fresh load also forgets the known reply ids, so replies of the old list are not
            // filtered out of the new first page.
            loadedPages.clear();
        }
        String url = ApiUrls.getSubCommentsListUrl + commentId + "&page=" + page;
        // The second argument is true only when a reply id was given to look for; page 2 of
        // comment c requests getSubCommentsListUrl + c + "&page=2".
        HttpClient.getInstance().get(url, new SubReplyLoadCallback(this, !subCommentId.isEmpty(), loadMore));
    }

    public void showContent() {
        binding.progressBar.setVisibility(View.INVISIBLE);
        binding.errorLayout.root.setVisibility(View.INVISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.refreshLayout.setVisibility(View.VISIBLE);
    }

    public void showLoadFailed() {
        binding.progressBar.setVisibility(View.INVISIBLE);
        binding.contentLayout.setVisibility(View.INVISIBLE);
        // The title is replaced by the error text; a later showComment sets it back to the reply
        // count.
        binding.toolbar.setTitle("加载评论失败");
        binding.errorLayout.root.setVisibility(View.VISIBLE);
    }

    // Replies to the comment itself.
    public void reply(View view) {
        if (!UserSession.isLoggedIn()) {
            LoginPrompt.showLoginPrompt(context);
            return;
        }
        Intent intent = new Intent(context, postCommentActivity.class);
        // isComment false together with this commentID marks the text as a reply to the comment
        // rather than to the post.
        intent.putExtra("isComment", false);
        intent.putExtra("postID", comment.getPostID());
        intent.putExtra("commentID", comment.getCommentId());
        intent.putExtra("hint", "回复" + comment.getPosterName());
        resultLauncher.launch(intent, new CommentActionListener(this));
        overridePendingTransition(R.anim.slide_in_bottom, 0);
    }

    // Adds to (or, negative, takes from) the reply count in the title.
    public void updateSubCommentCount(int added) {
        // Clamped at 0: 5 replies plus 1 gives the title "6条回复", and taking 3 from 2 gives "0条回复".
        comment.setSubCommentNumber(Math.max(0, comment.getSubCommentNumber() + added));
        binding.toolbar.setTitle(comment.getSubCommentNumber() + "条回复");
    }

    // Closes the thread and hands the updated comment back to the post screen.
    public void finishWithComment() {
        Intent intent = new Intent();
        intent.putExtra("comment", comment);
        // Result code 200, as in articleDetailsActivity.finishWithResult.
        setResult(200, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Before a comment exists there is nothing to hand back, so back acts normally.
        if (comment == null) {
            super.onBackPressed();
        } else {
            finishWithComment();
        }
    }
}
