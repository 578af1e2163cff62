package app.action;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.MultiActionClickListener;
import com.elderex.apps.entity.comment;
import com.elderex.apps.entity.subReply;
import com.elderex.apps.post.app.ItemLongClickListener;
import com.elderex.apps.post.forum.emoji.ActionRunnable;
import com.elderex.apps.post.forum.emoji.EmojiItemLongClickListener;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import app.api.ApiUrls;
import app.article.callbacks.CommentActions;
import app.binding.CommentRowBinding;
import app.imageload.GlideImageLoader;
import app.post.spans.ForumTextFormatter;
import app.ui.helpers.DispatchRunnable;
import app.util.date.DateUtils;
import base.BaseActivity;
import download.HttpClient;
import http.HttpResponse;
import utils.AppUtils;

/**
 * The comments under a post, below an optional header view (the post itself). A comment of view
 * type 2 is the "no comments" row. The comment the screen was opened on is highlighted once.
 */
public final class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the header. It is checked before any comment type, so a comment should not
     * report -1 as its own type.
     */
    public static final int TYPE_HEADER = -1;

    /** What the rows ask of their screen. */
    public interface CommentListener {
        void openSubCommentDetail(int position, comment comment, String subCommentID);

        void replyToComment(int position, comment comment);
    }

    public final BaseActivity context;
    public final ArrayList<comment> comments;
    public final View header;
    public final boolean hasHeader;
    public final CommentListener listener;
    /**
     * Holds the same object as listener. The delete step tests listener, not this field, for
     * CommentActions.
     */
    public final CommentListener commentActions;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String lastResponse = "";
    // Highlight of one comment: set by a jump to a comment, cleared once it is drawn.
    public boolean highlight = false;
    public String highlightCommentId = "";
    public boolean highlightPending = false;
    public String targetCommentId = "";

    /**
     * The list is kept, not copied, so removals here change the caller's list. hasHeader is fixed
     * at this point, so every index offset below is 0 or 1 for the adapter's life.
     */
    public CommentAdapter(BaseActivity context, ArrayList<comment> comments, View header, CommentListener listener) {
        this.context = context;
        this.comments = comments;
        this.header = header;
        this.hasHeader = header != null;
        this.listener = listener;
        this.commentActions = listener;
    }

    // Redraws the comment at index in the list (the header shifts the rows by one).
    public void refreshItem(int index) {
        notifyItemChanged(index + (hasHeader ? 1 : 0));
    }

    // Tells the user that deleting the named thing failed.
    public static void showMessage(CommentAdapter adapter, String what) {
        // Posted to the main looper so HTTP callback threads can call it.
        adapter.handler.post(new DispatchRunnable(adapter, 29, what));
    }

    @Override
    public int getItemCount() {
        // Example: 3 comments with a header give 4 rows.
        return comments.size() + (hasHeader ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) {
            return TYPE_HEADER;
        }
        return comments.get(position - (hasHeader ? 1 : 0)).getViewtype();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header view is wrapped as it is. onBindViewHolder skips it because it is not a
        // CommentViewHolder.
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(header) {
            };
        }
        // The empty row has no binding, so onBindViewHolder skips it as well.
        if (viewType == 2) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_empty, parent, false)) {
            };
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(view, CommentRowBinding.bind(view));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {
        if (!(holder instanceof CommentViewHolder)) {
            return;
        }
        // Maps an adapter position to a list index. With a header, row 3 is comments[2].
        int position = adapterPosition - (hasHeader ? 1 : 0);
        comment item = comments.get(position);
        CommentRowBinding b = ((CommentViewHolder) holder).binding;
        GlideImageLoader.load(context, b.icon, item.getPosterIcon(), R.drawable.placeholder_loading);
        b.icon.setOnClickListener(new CommentUserClickListener(this, item, 0));
        b.name.setText(item.getPosterName());
        b.name.setOnClickListener(new CommentUserClickListener(this, item, 1));
        b.time.setText(DateUtils.formatRelativeTime(item.getCreatetime()));
        b.contentView.setText(ForumTextFormatter.buildSimpleText(context, AppUtils.dp2px(context, 20.0F), item.getCommentBody().getContent()));
        b.topLabel.setVisibility(item.isTop() ? View.VISIBLE : View.GONE);
        b.likeIcon.setImageResource(item.isHasLike() ? R.drawable.ic_like_button_filled : R.drawable.ic_like_button);
        b.likeCount.setVisibility(item.getLikeNumber() == 0 ? View.GONE : View.VISIBLE);
        b.likeCount.setText(String.valueOf(AppUtils.formatCount(item.getLikeNumber())));
        b.likeLayout.setOnClickListener(new MultiActionClickListener(this, item, holder, 5));
        b.replyCount.setText(item.getSubCommentNumber() == 0 ? "回复" : String.valueOf(item.getSubCommentNumber()));
        b.replyButton.setOnClickListener(new CommentClickListener(this, position, item, 0));
        b.rootView.setOnClickListener(new CommentClickListener(this, position, item, 2));
        b.rootView.setOnLongClickListener(new ItemLongClickListener(this, item, holder, position, 2));
        // The first two replies are shown under the comment; more open the thread.
        ArrayList<subReply> replies = item.getSubCommentList();
        // A null reply list shows no lines. replies.get below is reached only when shown > 0, so
        // it is never called on null.
        int shown = replies == null ? 0 : Math.min(2, replies.size());
        b.subLayout.setVisibility(shown == 0 ? View.GONE : View.VISIBLE);
        TextView[] lines = {b.sub1, b.sub2};
        for (int i = 0; i < lines.length; i++) {
            // Both lines are set on every bind, because a recycled holder may still show another
            // comment's replies.
            lines[i].setVisibility(i < shown ? View.VISIBLE : View.GONE);
            if (i < shown) {
                subReply reply = replies.get(i);
                // A reply without a body shows only the name and the colon.
                lines[i].setText(reply.getUserName() + "：" + (reply.getCommentBody() == null ? "" : reply.getCommentBody().getContent()));
                lines[i].setOnClickListener(new ReplyOrUnignoreClickListener(this, position, item, reply, 0));
                lines[i].setOnLongClickListener(new EmojiItemLongClickListener(this, reply, position, 1));
            }
        }
        // Example: 5 replies with 2 shown show the link, reading 查看全部5条回复.
        b.moreComment.setVisibility(item.getSubCommentNumber() > shown ? View.VISIBLE : View.GONE);
        b.moreComment.setText("查看全部" + item.getSubCommentNumber() + "条回复");
        b.moreComment.setOnClickListener(new CommentClickListener(this, position, item, 2));
        // The comment jumped to is marked once, then drawn normally.
        String mark = highlight ? highlightCommentId : highlightPending ? targetCommentId : null;
        if (mark != null && mark.equals(item.getCommentId())) {
            // ARGB with alpha 0x20, so only a faint tint lies over the row.
            b.rootView.setBackgroundColor(0x2015C5CE);
            // Both flags clear on the first match, so a later bind of the same comment draws it
            // normally.
            highlight = false;
            highlightPending = false;
        } else {
            // Clears a tint left on a recycled holder.
            b.rootView.setBackground(null);
        }
    }

    public static final class CommentViewHolder extends RecyclerView.ViewHolder {
        public final CommentRowBinding binding;

        public CommentViewHolder(View itemView, CommentRowBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    /** Answer to a comment like toggle; the row already shows the new state. */
    public static final class LikeCallback implements HttpClient.HttpCallback {
        public final comment comment;

        public LikeCallback(comment comment) {
            this.comment = comment;
        }

        @Override
        public void onResponse(HttpResponse response) {
            try {
                System.out.println("点赞评论 = " + response.body.string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(IOException e) {
        }
    }

    /**
     * Confirms deleting a comment and deletes it. The dialog is shown with "取消" first and "删除"
     * second, and the second button answers onNeutral (as DeleteReplyListener's does).
     */
    public static final class DeleteCallback implements DialogManager.DialogCallback {
        public final CommentAdapter adapter;
        public final comment comment;
        public final int position;

        public DeleteCallback(CommentAdapter adapter, comment comment, int position) {
            this.adapter = adapter;
            this.comment = comment;
            this.position = position;
        }

        @Override
        public void onPositive() {
        }

        @Override
        public void onNegative() {
        }

        @Override
        public void onNeutral() {
            DialogManager.getInstance().showSpinner(adapter.context, "正在删除");
            HttpClient.getInstance().get(ApiUrls.deleteCommentUrl + comment.getCommentId(), new HttpClient.HttpCallback() {
                @Override
                public void onResponse(HttpResponse response) {
                    try {
                        // The raw body is kept on the adapter. Success is judged only by whether
                        // it contains 成功.
                        adapter.lastResponse = response.body.string();
                        if (!adapter.lastResponse.contains("成功")) {
                            showMessage(adapter, "评论");
                            return;
                        }
                        // The list change and its notification run on the main thread, as
                        // RecyclerView requires.
                        adapter.handler.post(() -> {
                            DialogManager.getInstance().dismiss();
                            // The comment is looked up again instead of using position, since rows
                            // may have moved while the dialog was open. A comment already gone is
                            // skipped.
                            int index = adapter.comments.indexOf(comment);
                            if (index >= 0) {
                                adapter.comments.remove(index);
                                adapter.notifyItemRemoved(index + (adapter.hasHeader ? 1 : 0));
                            }
                            // The count changes only when the listener is a CommentActions.
                            if (adapter.listener instanceof CommentActions) {
                                ((CommentActions) adapter.listener).activity.changeCommentCount(-1);
                            }
                        });
                    } catch (Exception e) {
                        // Read errors report the same failure as a body without 成功.
                        showMessage(adapter, "评论");
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    showMessage(adapter, "评论");
                }
            });
        }
    }

    /** Answer to pinning or unpinning a comment. */
    public static final class PinCallback implements HttpClient.HttpCallback {
        public final CommentAdapter adapter;
        public final comment comment;

        public PinCallback(CommentAdapter adapter, comment comment) {
            this.adapter = adapter;
            this.comment = comment;
        }

        @Override
        public void onResponse(HttpResponse response) {
            try {
                JSONObject json = new JSONObject(response.body.string());
                // Anything but 200 counts as failure, including a missing code, for which optInt
                // gives 0.
                if (json.optInt("code") != 200) {
                    adapter.handler.post(new ActionRunnable(adapter, 18));
                    return;
                }
                adapter.handler.post(() -> {
                    DialogManager.getInstance().dismissProgress();
                    comment.setTop(!comment.isTop());
                    adapter.notifyDataSetChanged();
                });
            } catch (Exception e) {
                adapter.handler.post(new ActionRunnable(adapter, 18));
            }
        }

        @Override
        public void onFailure(IOException e) {
            adapter.handler.post(new ActionRunnable(adapter, 18));
        }
    }
}
