/*
 * Lists the sub-replies of one comment in a RecyclerView. The item's getViewtype picks the holder:
 * 0 a reply row, 1 a spacer, 2 an empty-state message, and any other value falls back to a reply
 * row. Binding fills each reply row and wires listeners that get the adapter itself and read its
 * context, listener, handler and flags. Network callbacks post back through the shared handler,
 * and the delete callback writes resultMessage.
 */
package app.action;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.dialog.MultiActionClickListener;
import com.elderex.apps.entity.subReply;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.post.app.ItemLongClickListener;
import com.elderex.apps.topic.topicActivity;

import anim.HighlightAnimatorListener;
import base.BaseActivity;
import app.binding.EmptyStateBinding;
import app.binding.PostItemBinding;
import app.binding.StateViewBinding;
import app.article.callbacks.ActivityHolder;
import app.imageload.GlideImageLoader;
import app.text.link.LinkTouchMethod;
import app.post.spans.ForumTextFormatter;
import app.util.date.DateUtils;
import utils.AppUtils;
import app.ui.helper.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;

public final class SubReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Resolved once in the constructor and passed to the text formatter for every bound reply.
     */
    public final int themeColor;
    public final Context context;
    public final ArrayList<subReply> replies;
    public final ReplyListener listener;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter, so posted
     * runnables run on that thread.
     */
    public final Handler handler = new Handler();
    /**
     * The flag is one-shot: binding clears it at the first matching reply. Callers must set it and
     * highlightSubCommentId before that row binds.
     */
    public boolean highlight = false;
    public String highlightSubCommentId;
    /**
     * The delete callback stores the raw delete response body here.
     */
    public String resultMessage;
    /**
     * When true, both owner labels show "集主" instead of the per-reply owner names.
     */
    public boolean showOwnerTag = false;

    public final class ReplyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Assigned right after construction in onCreateViewHolder, never through the constructor.
         */
        public PostItemBinding binding;

        public ReplyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final class SpacerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Used for view type 1; onBindViewHolder leaves it untouched.
         */
        public SpacerViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyStateBinding binding;

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The listener must be an ActivityHolder, because ReplyClickListener type 1 casts it back to
     * reach the hosting activity. The list is held, not copied, so later changes to it show up
     * here after a notify call.
     */
    public SubReplyAdapter(BaseActivity context, ArrayList list, ActivityHolder listener) {
        this.context = context;
        this.replies = list;
        this.listener = listener;
        AppUtils.setRadius(context, 7.0f);
        this.themeColor = ToastUtil.getAttrColor(context, R.attr.themeColor, -16776961);
    }

    @Override
    public final int getItemCount() {
        return this.replies.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The data item, not the adapter, decides whether a position is a reply, spacer or empty
        // row.
        return this.replies.get(position).getViewtype();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        subReply reply = this.replies.get(position);
        if (holder instanceof ReplyViewHolder) {
            ReplyViewHolder replyViewHolder = (ReplyViewHolder) holder;
            replyViewHolder.binding.downloadText.setText(reply.getUserName());
            PostItemBinding postItemBinding = replyViewHolder.binding;
            GlideImageLoader.load(this.context, postItemBinding.icon, reply.getUserIcon(), R.drawable.placeholder_loading);
            // A reply with no body hides the content text, the same as a reply with empty content.
            if (reply.getCommentBody() == null || reply.getCommentBody().getContent().isEmpty()) {
                postItemBinding.contentText.setVisibility(View.GONE);
            } else {
                postItemBinding.contentText.setVisibility(View.VISIBLE);
            }
            // The top line joins the relative time and the address with two spaces.
            postItemBinding.topText.setText(DateUtils.formatRelativeTime(reply.getCreatetime()) + "  " + reply.getAddress());
            postItemBinding.buttonCollect.setVisibility(View.GONE);
            Context context = this.context;
            postItemBinding.imageGrid.setPictures(reply.getShortcuts());
            int size = reply.getShortcuts().size();
            // The count tag stays invisible for 0, 1, 2, 3, 6 or 9 pictures, keeping its layout
            // space. For 4 pictures it reads "4图".
            if (size == 0 || size == 1 || size == 2 || size == 3 || size == 6 || size == 9) {
                postItemBinding.payText.setVisibility(View.INVISIBLE);
            } else {
                postItemBinding.payText.setText(reply.getShortcuts().size() + "图");
                postItemBinding.payText.setVisibility(View.VISIBLE);
            }
            // The replied-to name appears only when the reply targets another user, and tapping it
            // uses type 0 to open that user's profile.
            if (reply.hasReplyOthers()) {
                postItemBinding.nameText.setVisibility(View.VISIBLE);
                postItemBinding.sizeText.setVisibility(View.VISIBLE);
                postItemBinding.nameText.setText(reply.getReplyUserName());
                postItemBinding.nameText.setOnClickListener(new ReplyClickListener(this, reply, 0));
            } else {
                postItemBinding.nameText.setVisibility(View.GONE);
                postItemBinding.sizeText.setVisibility(View.GONE);
            }
            ((ConstraintLayout) postItemBinding.contentLayout).setOnLongClickListener(new ItemLongClickListener(this, reply, replyViewHolder, position, 3));
            ((ConstraintLayout) postItemBinding.contentLayout).setOnClickListener(new ReplyClickListener(this, position, reply));
            // The text and movement method are set only when a body exists. Without a body the
            // view is GONE, so stale text in a recycled row stays hidden.
            if (reply.getCommentBody() != null) {
                Iterator<String> it = reply.getKeywords().iterator();
                while (it.hasNext()) {
                    System.out.println("关键词 = " + it.next());
                }
                postItemBinding.contentText.setText(ForumTextFormatter.buildSpannableText(this.context, "\u200b" + reply.getCommentBody().getContent(), reply.getKeywords(), this.themeColor, false, new ForumTextFormatter.OnSpanActionListener() {
                    @Override
                    public final void onHashtagClick(String str) {
                        Intent intent = new Intent(SubReplyAdapter.this.context, topicActivity.class);
                        intent.putExtra("topicID", reply.checkTopic(str));
                        SubReplyAdapter.this.context.startActivity(intent);
                    }

                    @Override
                    public final void onUserClick(String userId) {
                        String checkUser = reply.checkUser(userId);
                        System.out.println("userID = " + checkUser);
                        // The profile opens only for a non-empty, digits-only id from checkUser;
                        // any other value ignores the tap.
                        if (checkUser == null || checkUser.isEmpty() || !ToastUtil.isDigitsOnly(checkUser)) {
                            return;
                        }
                        Intent intent = new Intent(SubReplyAdapter.this.context, personActivity.class);
                        intent.putExtra("userID", checkUser);
                        SubReplyAdapter.this.context.startActivity(intent);
                    }

                    @Override
                    public final void onShowMore() {
                    }

                    @Override
                    public final void onAppClick(String appId) {
                        Intent intent = new Intent(SubReplyAdapter.this.context, appDetailsActivity.class);
                        // The app id is the second "|"-separated field of checkApp's result, so
                        // "x|42" gives "42".
                        intent.putExtra("appID", reply.checkApp(appId).split("\\|")[1]);
                        intent.putExtra("loadFromNet", true);
                        SubReplyAdapter.this.context.startActivity(intent);
                    }

                    @Override
                    public final void onPictureClick() {
                    }
                }));
                // LinkTouchMethod lets the spans built above receive taps.
                postItemBinding.contentText.setMovementMethod(LinkTouchMethod.getInstance());
            }
            // The like count is hidden at zero and shown as plain digits otherwise.
            if (reply.getLikeNumber() == 0) {
                postItemBinding.mainTitleText.setVisibility(View.GONE);
            } else {
                postItemBinding.mainTitleText.setText(String.valueOf(reply.getLikeNumber()));
                postItemBinding.mainTitleText.setVisibility(View.VISIBLE);
            }
            postItemBinding.iconCollect.setImageResource(reply.isHasLike() ? R.drawable.ic_like_button_filled : R.drawable.ic_like_button);
            postItemBinding.buttonComment.setOnClickListener(new MultiActionClickListener(this, reply, replyViewHolder, 6));
            System.out.println("highLight = " + this.highlight);
            System.out.println("subCommentID = " + this.highlightSubCommentId);
            System.out.println("reply.getSubCommentId() = " + reply.getSubCommentId());
            // Flash the background once for the reply that should be highlighted.
            if (this.highlight && reply.getSubCommentId().equals(this.highlightSubCommentId)) {
                this.highlight = false;
                ValueAnimator animator = ValueAnimator.ofArgb(ToastUtil.getAttrColor(context, R.attr.placeHolderColor, -1), context.getResources().getColor(R.color.color_highlight), ToastUtil.getAttrColor(context, R.attr.placeHolderColor, -1));
                animator.setDuration(1000L);
                animator.addUpdateListener(new HighlightAnimatorListener(replyViewHolder, 3));
                animator.start();
            }
            // Verify values 1, 2 and 3 show three badge backgrounds. The values -1, 0 and any
            // other value hide the badge but keep its space.
            int verify = reply.getVerify();
            if (verify != -1 && verify != 0) {
                if (verify == 1) {
                    postItemBinding.iconLike.setVisibility(View.VISIBLE);
                    postItemBinding.iconLike.setBackgroundResource(R.drawable.background_verify_official);
                } else if (verify == 2) {
                    postItemBinding.iconLike.setVisibility(View.VISIBLE);
                    postItemBinding.iconLike.setBackgroundResource(R.drawable.background_verify);
                } else if (verify != 3) {
                    postItemBinding.iconLike.setVisibility(View.INVISIBLE);
                } else {
                    postItemBinding.iconLike.setVisibility(View.VISIBLE);
                    postItemBinding.iconLike.setBackgroundResource(R.drawable.background_verify2);
                }
            } else {
                postItemBinding.iconLike.setVisibility(View.INVISIBLE);
            }
            // The icon uses type 2 and the name type 3, and both reach the default case that opens
            // the author's profile.
            postItemBinding.icon.setOnClickListener(new ReplyClickListener(this, reply, 2));
            postItemBinding.downloadText.setOnClickListener(new ReplyClickListener(this, reply, 3));
            // The first label tags the author as owner, and the second below tags the replied-to
            // user.
            if (reply.isOwn()) {
                postItemBinding.niceNumberText.setVisibility(View.VISIBLE);
                postItemBinding.niceNumberText.setText(this.showOwnerTag ? "集主" : reply.getOwnName());
            } else {
                postItemBinding.niceNumberText.setVisibility(View.GONE);
            }
            if (!reply.isOwn_reply()) {
                postItemBinding.pictureNumberText.setVisibility(View.GONE);
                // Returning here ends reply rows, so only non-reply holders reach the empty-state
                // check.
                return;
            }
            postItemBinding.pictureNumberText.setVisibility(View.VISIBLE);
            postItemBinding.pictureNumberText.setText(this.showOwnerTag ? "集主" : reply.getOwnName_reply());
            return;
        }
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).binding.emptyText.setText("暂无回复，抢个沙发吧");
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Context context = this.context;
        // Types other than 0, 1 and 2 fall through to a reply row, which onBindViewHolder then
        // fills as a reply.
        if (viewType == 0) {
            PostItemBinding inflateComment = PostItemBinding.inflateComment(LayoutInflater.from(context), parent);
            viewHolder = new ReplyViewHolder(inflateComment.rootView);
            ((ReplyViewHolder) viewHolder).binding = inflateComment;
        } else {
            if (viewType != 1) {
                if (viewType == 2) {
                    EmptyStateBinding inflateEmptyComment = EmptyStateBinding.inflateEmptyComment(LayoutInflater.from(context), parent);
                    EmptyViewHolder emptyViewHolder = new EmptyViewHolder(inflateEmptyComment.rootLayout);
                    emptyViewHolder.binding = inflateEmptyComment;
                    return emptyViewHolder;
                }
                PostItemBinding inflateComment2 = PostItemBinding.inflateComment(LayoutInflater.from(context), parent);
                ReplyViewHolder replyViewHolder = new ReplyViewHolder(inflateComment2.rootView);
                replyViewHolder.binding = inflateComment2;
                return replyViewHolder;
            }
            StateViewBinding inflate = StateViewBinding.inflate(LayoutInflater.from(context), parent);
            viewHolder = new SpacerViewHolder(inflate.root);
        }
        return viewHolder;
    }

    /**
     * The constructor assigns an ActivityHolder here, so ActivityHolder must be a subtype of this
     * interface.
     */
    public interface ReplyListener {
    }
}
