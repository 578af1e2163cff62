/*
 * Binds a list of post entities into RecyclerView rows. getItemViewType reads each post's
 * viewtype, onCreateViewHolder inflates either the post card or an empty placeholder, and
 * onBindViewHolder fills a post card's text, counters, badges, attachment card and click listeners
 * from one post. Taps go to listener classes or to a PostActionListener. The HTTP callbacks in
 * this package write into responseData and post their Runnables through handler, so their results
 * reach the thread that built the adapter.
 */
package app.action;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.apps.LongClickListener;
import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.browse.picturesBrowserActivity;
import com.elderex.apps.entity.post;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.topic.topicActivity;

import app.binding.PostItemBinding;
import app.imageload.GlideImageLoader;
import paging.PagingHelper;
import app.post.spans.ForumTextFormatter;
import app.text.link.LinkTouchMethod;
import app.ui.helper.ToastUtil;
import utils.AppUtils;
import views.ViewFinder;

import java.util.ArrayList;

public final class PostAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives show-more taps. It may be null, and each use checks for that before calling.
     */
    public PostActionListener actionListener = null;
    /**
     * Held by reference: getItemCount and binding read it directly, so any change to it needs the
     * matching RecyclerView notify call.
     */
    public final ArrayList<post> posts;
    /**
     * Created without a Looper argument, so it runs posted work on the thread that constructed the
     * adapter rather than the thread that delivered a reply.
     */
    public final Handler handler = new Handler();
    /**
     * Resolved once from R.attr.themeColor, with Color.BLUE passed as the last argument, and
     * reused as the span color on every bind.
     */
    public final int themeColor;
    public final Context context;
    /**
     * Last response body written by any callback in this package; each reply overwrites it.
     */
    public String responseData;

    public boolean compact;
    public final PagingHelper helper;
    /**
     * Off by default. The pinned label shows only when this is true and the post's isTop returns
     * true.
     */
    public boolean showTopBadge = false;

    public PostAdapter2(FragmentActivity context, ArrayList<post> posts, PagingHelper paging, boolean b, PostActionListener postActionListener) {
        this.context = context;
        compact = b;
        themeColor = ToastUtil.getThemeColor(context, R.attr.themeColor, Color.BLUE);
        this.posts = posts;
        this.actionListener = postActionListener;
        this.helper = paging;
        AppUtils.dpToPx(context, 10.0F);
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Every row fetches its post, but only a PostViewHolder gets bound; an EmptyViewHolder row
        // is left as inflated.
        post post = posts.get(position);
        if (holder instanceof PostViewHolder) {
            PostViewHolder viewHolder = (PostViewHolder) holder;

            //标题
            if (post.hasTitle()) {
                viewHolder.binding.mainTitleText.setVisibility(View.VISIBLE);
                // A non-zero coin number prefixes the title. For example, coin 5 and title "Hi"
                // give "+5枚Hi", passed through buildSimpleText with 14dp converted to pixels.
                if (post.getCoinNumber() == 0) {
                    viewHolder.binding.mainTitleText.setText(post.getTitle());
                } else {
                    String text = "+" + post.getCoinNumber() + "枚" + post.getTitle();
                    viewHolder.binding.mainTitleText.setText(ForumTextFormatter.buildSimpleText(context, AppUtils.dpToPx(context, 14.0F), text));
                }
            } else {
                // Visibility is set on both branches because a recycled holder keeps whatever
                // state the previous post left on it.
                viewHolder.binding.mainTitleText.setVisibility(View.GONE);
            }


            //构建spanable文本
            String text = "";
            // The coin prefix goes on the body only when there is no title to carry it, so it
            // appears once. For example, no title and coin 3 give "+3枚" followed by the content.
            if (post.hasTitle() || post.getCoinNumber() == 0) {
                text = post.getContentShow();
            } else {
                text = "+" + post.getCoinNumber() + "枚" + post.getContentShow();
            }

            // The post's keywords mark the spans. Each span tap opens a screen with an id looked
            // up on the post, and show-more reaches actionListener with the position captured at
            // bind time.
            viewHolder.binding.contentText.setText(ForumTextFormatter.buildSpannableText(context, text, post.getKeywords(), themeColor, true, new ForumTextFormatter.OnSpanActionListener() {
                @Override
                public void onShowMore() {
                    if (actionListener != null) {
                        actionListener.onPostAction(position, post, false);
                    }
                }

                @Override
                public void onUserClick(String user) {
                    Intent intent = new Intent(context, personActivity.class);
                    intent.putExtra("userID", post.checkUser(user));
                    context.startActivity(intent);
                }

                @Override
                public void onAppClick(String app) {
                    Intent intent = new Intent(context, appDetailsActivity.class);
                    // The app id is the second "|"-separated segment of checkApp's result, so
                    // "name|42" yields "42".
                    intent.putExtra("appID", post.checkApp(app).split("\\|")[1]);
                    intent.putExtra("loadFromNet", true);
                    context.startActivity(intent);
                }

                @Override
                public void onHashtagClick(String hashtag) {
                    Intent intent = new Intent(context, topicActivity.class);
                    intent.putExtra("topicID", post.checkTopic(hashtag));
                    context.startActivity(intent);
                }

                @Override
                public void onPictureClick() {
                    Intent intent = new Intent(context, picturesBrowserActivity.class);
                    // Opens the browser at offset 0 with the post's full picture list, whichever
                    // image was tapped.
                    intent.putExtra("data", post.getShortcuts());
                    intent.putExtra("offset", 0);
                    context.startActivity(intent);
                }

            }));

            // Set after the text so touches on the clickable spans are handled by LinkTouchMethod.
            viewHolder.binding.contentText.setMovementMethod(LinkTouchMethod.getInstance());

            //ID
            viewHolder.binding.nameText.setText(post.getPosterName());

            //时间
            viewHolder.binding.timeText.setText(post.getShow_info());

            //图像
            GlideImageLoader.load(context, viewHolder.binding.icon, post.getPosterIcon(), R.drawable.placeholder_loading);
            //图片
            viewHolder.binding.imageGrid.setPictures(post.getShortcuts());

            //头像点击
            viewHolder.binding.icon.setOnClickListener(new PostClickListener(this, post, 0));
            ((LinearLayout) viewHolder.binding.buttonTopic).setVisibility(View.GONE);

            //点赞数量
            if (post.getLikeNumber() == 0) {
                // Like, comment and collect counters collapse with GONE when zero. Otherwise they
                // show the post's preformatted string, not the raw number.
                viewHolder.binding.likeTitle.setVisibility(View.GONE);
            } else {
                viewHolder.binding.likeTitle.setVisibility(View.VISIBLE);
                viewHolder.binding.likeTitle.setText(post.getShow_number_like());
            }

            //回复数量
            if (post.getCommentNumber() == 0) {
                viewHolder.binding.commentTitle.setVisibility(View.GONE);
            } else {
                viewHolder.binding.commentTitle.setVisibility(View.VISIBLE);
                viewHolder.binding.commentTitle.setText(post.getShow_number_comment());
            }

            //收藏数量
            if (post.getCollectNumber() == 0) {
                viewHolder.binding.collectTitle.setVisibility(View.GONE);
            } else {
                viewHolder.binding.collectTitle.setVisibility(View.VISIBLE);
                viewHolder.binding.collectTitle.setText(post.getShow_number_collect());
            }

            //图数
            int size = post.getShortcuts().size();
            // Counts 0, 1, 2, 3, 6 and 9 hide the label, while any other count shows it, so 4
            // pictures show "4图". INVISIBLE keeps the label's space, so the row does not shift.
            if (size == 0 || size == 1 || size == 2 || size == 3 || size == 6||size==9) {
                viewHolder.binding.pictureNumberText.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.binding.pictureNumberText.setText(post.getShortcuts().size() + "图");
                viewHolder.binding.pictureNumberText.setVisibility(View.VISIBLE);
            }

            //认证
            switch (post.getVerify()) {
                // -1, 0 and any value besides 1, 2 or 3 hide the badge; 1, 2 and 3 each select
                // their own background.
                case -1:
                case 0: {
                    ((ImageView) viewHolder.binding.iconVerify).setVisibility(View.INVISIBLE);
                }
                break;
                case 1: {
                    ((ImageView) viewHolder.binding.iconVerify).setVisibility(View.VISIBLE);
                    ((ImageView) viewHolder.binding.iconVerify).setBackgroundResource(R.drawable.background_verify_official);
                }
                break;
                case 2: {
                    ((ImageView) viewHolder.binding.iconVerify).setVisibility(View.VISIBLE);
                    ((ImageView) viewHolder.binding.iconVerify).setBackgroundResource(R.drawable.background_verify);

                }
                break;
                case 3: {
                    ((ImageView) viewHolder.binding.iconVerify).setVisibility(View.VISIBLE);
                    ((ImageView) viewHolder.binding.iconVerify).setBackgroundResource(R.drawable.background_verify2);

                }
                break;
                default: {
                    ((ImageView) viewHolder.binding.iconVerify).setVisibility(View.INVISIBLE);
                }
                break;
            }

            //置顶
            if (showTopBadge && post.isTop()) {
                // A pinned post shows no label when showTopBadge is false.
                viewHolder.binding.topText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.topText.setVisibility(View.GONE);
            }

            //长按
            ((CardView) viewHolder.binding.layoutContent).setOnLongClickListener(new LongClickListener(viewHolder, 3));


            //更多
            ((ImageButton) viewHolder.binding.buttonMore).setOnClickListener(new PostMenuClickListener(this, post, position));

            //优质回复
            if (post.hasNiceReply()) {
                ((CardView) viewHolder.binding.niceReplyLayout).setOnClickListener(new PostMenuClickListener(this, position, post, 1));
                ((CardView) viewHolder.binding.niceReplyLayout).setVisibility(View.VISIBLE);
                // The like count of the most-nice comment goes through AppUtils.formatNumber and
                // gets the suffix "妙".
                viewHolder.binding.niceNumberText.setText(AppUtils.formatNumber(post.getMostNiceLikeNumber()) + "妙");
                // Has the same span actions as the body, but user ids and pictures come from the
                // most-nice comment, while app and hashtag lookups still go through the post.
                viewHolder.binding.niceReplyContent.setText(ForumTextFormatter.buildSpannableText(context, post.getMostNiceComment().getContent(), post.getMostNiceComment().getKeywords_nice(), themeColor, true, new ForumTextFormatter.OnSpanActionListener() {
                    @Override
                    public void onUserClick(String user) {
                        System.out.println("userName = " + user);
                        System.out.println("点击的用户ID = " + post.checkUserForMostNiceComment(user));
                        Intent intent = new Intent(context, personActivity.class);
                        intent.putExtra("userID", post.checkUserForMostNiceComment(user));
                        context.startActivity(intent);
                    }

                    @Override
                    public void onAppClick(String app) {
                        Intent intent = new Intent(context, appDetailsActivity.class);
                        intent.putExtra("appID", post.checkApp(app).split("\\|")[1]);
                        intent.putExtra("loadFromNet", true);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onHashtagClick(String hashtag) {
                        Intent intent = new Intent(context, topicActivity.class);
                        intent.putExtra("topicID", post.checkTopic(hashtag));
                        context.startActivity(intent);
                    }

                    @Override
                    public void onPictureClick() {
                        Intent intent = new Intent(context, picturesBrowserActivity.class);
                        intent.putExtra("data", post.getMostNiceCommentShortcuts());
                        intent.putExtra("offset", 0);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onShowMore() {
                        if (actionListener != null) {
                            actionListener.onPostAction(position, post, false);
                        }
                    }
                }));

                viewHolder.binding.niceReplyContent.setMovementMethod(LinkTouchMethod.getInstance());
            } else {
                ((CardView) viewHolder.binding.niceReplyLayout).setVisibility(View.GONE);
            }

            //点击
            ((CardView) viewHolder.binding.layoutContent).setOnClickListener(new PostMenuClickListener(this, position, post, 2));

            //评论
            viewHolder.binding.buttonComment.setOnClickListener(new PostMenuClickListener(this, position, post, 3));

            //赞
            viewHolder.binding.iconLike.setImageResource(post.isHasLike()?R.drawable.ic_like_button_filled:R.drawable.ic_like_button);

            //收藏
            viewHolder.binding.iconCollect.setImageResource(post.isHasCollected()?R.drawable.ic_collect_button_filled:R.drawable.icon_button_favor);


            //收藏
            viewHolder.binding.buttonCollect.setOnClickListener(new PostToggleClickListener(this, post, viewHolder, 0));
            //赞
            viewHolder.binding.buttonLike.setOnClickListener(new PostToggleClickListener(this, post, viewHolder, 1));


            //本人盖章
            ((LinearLayout) viewHolder.binding.buttonTopic).setVisibility(View.GONE);

            // The owner name line shows only when post.isOwn() is true. buttonTopic is hidden on
            // every bind either way.
            if (post.isOwn()) {
                viewHolder.binding.replyTitleText.setVisibility(View.VISIBLE);
                viewHolder.binding.replyTitleText.setText(post.getOwnName());
            } else {
                viewHolder.binding.replyTitleText.setVisibility(View.GONE);
            }

            //文件
            if (post.hasFile()) {
                ((CardView) viewHolder.binding.layoutFile).setVisibility(View.VISIBLE);
                //显示介绍
                if (post.getFileInfo().hasIntroduce()) {
                    // Without an introduction, the attachment title falls back to the fixed text
                    // "帖子附件".
                    viewHolder.binding.titleText.setText(post.getFileInfo().getIntroduce());
                } else {
                    viewHolder.binding.titleText.setText("帖子附件");
                }
                //设置icon
                ((ImageView) viewHolder.binding.iconCircle).setImageResource(post.getFileIcon());


                //网盘名称
                viewHolder.binding.sizeText.setText(post.getCloudName());

                //下载人数
                if (post.getPayMembers() == 0) {
                    // A download count of 0 shows "暂无下载"; otherwise 12, for example, shows
                    // "12人下载". The price works the same way: 0 gives "免费" and 5 gives "5硬币".
                    viewHolder.binding.downloadText.setText("暂无下载");
                } else {
                    viewHolder.binding.downloadText.setText(post.getPayMembers() + "人下载");
                }

                //获取费用
                if (post.getCoin() == 0) {
                    viewHolder.binding.payText.setText("免费");
                } else {
                    viewHolder.binding.payText.setText(post.getCoin() + "硬币");
                }

                ((CardView) viewHolder.binding.layoutFile).setOnClickListener(new PostClickListener(this, post, 1));

            } else {
                ((CardView) viewHolder.binding.layoutFile).setVisibility(View.GONE);
            }

        }


    }

    @Override
    public final int getItemViewType(int position) {
        // The post's own viewtype field picks the layout, so the data list decides each row's
        // holder, and -1 selects the empty placeholder.
        return posts.get(position).viewtype;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 and any unlisted type inflate the same post card; only -1 differs.
        switch (viewType) {
            case 0: {
                PostItemBinding binding = PostItemBinding.inflatePost(LayoutInflater.from(context), parent);
                PostViewHolder postViewHolder = new PostViewHolder((CardView) binding.rootView);
                postViewHolder.binding = binding;
                return postViewHolder;
            }
            case -1: {
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_post_empty, parent, false);
                // The placeholder layout must contain textView9. If it is missing, creation fails
                // at once with an exception naming that resource.
                if ((TextView) ViewFinder.findChildViewById(R.id.textView9, inflate) == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.textView9)));
                }
                return new EmptyViewHolder((ConstraintLayout) inflate);
            }
            default: {
                PostItemBinding binding = PostItemBinding.inflatePost(LayoutInflater.from(context), parent);
                PostViewHolder postViewHolder = new PostViewHolder((CardView) binding.rootView);
                postViewHolder.binding = binding;
                return postViewHolder;
            }

        }

    }


    @Override
    public final int getItemCount() {
        // Counts every entry, placeholder rows included.
        return posts.size();
    }


    /**
     * The last argument is a long-click flag; both calls in this adapter pass false.
     */
    public interface PostActionListener {
        void onPostAction(int position, post post, boolean longClick);
    }

    public final class PostViewHolder extends RecyclerView.ViewHolder {
        /**
         * Assigned by onCreateViewHolder right after construction and read by every bind.
         */
        public PostItemBinding binding;

        public PostViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Holds the placeholder layout; onBindViewHolder never binds data into it.
     */
    public final class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);

        }
    }
}
