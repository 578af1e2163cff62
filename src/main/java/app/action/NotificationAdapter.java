/*
 * Feeds a RecyclerView from a shared list of notification entities. Each item's view-type code
 * picks one of five row kinds: generic/comment, follow, mention, like or system. For each row it
 * binds the avatar, names, relative time, optional object image and verify badge, and attaches
 * click and long-click listeners that carry the item and a numeric code. The nested DialogCallback
 * classes act only in onNeutral: they remove the item at a captured position from the same list
 * and refresh the adapter, call the listener's onEmpty when nothing remains, and fire a GET that
 * deletes the notification on the server; one of them first marks the item read and lowers the
 * session user's unread count.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionListener;
import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.browse.picturesBrowserActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.notification;
import com.elderex.apps.myViews.simplifyspan.other.StatusTextView;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.topic.topicActivity;
import app.api.ApiUrls;
import base.BaseActivity;
import app.binding.ListLayoutBinding;
import app.binding.NotifyInfoBinding;
import databinding.ActivityEmojiAdminBinding;
import app.util.date.DateUtils;
import download.HttpClient;
import http.HttpResponse;
import app.imageload.GlideImageLoader;
import app.text.link.LinkTouchMethod;
import app.session.UserBroadcaster;
import app.session.UserSession;
import app.post.spans.ForumTextFormatter;
import utils.AppUtils;
import app.ui.helper.ToastUtil;
import views.ViewFinder;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The adapter is declared with the raw RecyclerView.Adapter type, so onBindViewHolder receives a
 * plain ViewHolder and tells the row kinds apart with instanceof checks instead of generics.
 */
public final class NotificationAdapter extends RecyclerView.Adapter {

    /**
     * The activity given to the constructor; it is used for image loads, theme lookups, text
     * sizing and starting every activity launched from a row.
     */
    public final Context context;
    /**
     * The caller's list is stored as is, not copied, so removals done by the dialog callbacks
     * change the caller's list too, and every captured position indexes into it.
     */
    public final ArrayList<notification> notifications;
    /**
     * onChanged is called when an unread item is marked read by MarkReadCallback; onEmpty is
     * called after any removal that leaves the list empty.
     */
    public final OnItemActionListener listener;
    /**
     * Resolved once at construction and reused as the highlight color when reply text with
     * keywords is built into spans.
     */
    public final int themeColor;

    /**
     * The raw ArrayList argument is assigned to the typed field unchecked, so the caller must pass
     * only notification objects, or a ClassCastException appears later at get(i).
     */
    public NotificationAdapter(BaseActivity activity, ArrayList notifications, OnItemActionListener listener) {
        this.context = activity;
        this.listener = listener;
        this.notifications = notifications;
        // Looking the theme color up here, with -1 passed as the last argument, keeps the lookup
        // out of the per-row bind path.
        this.themeColor = ToastUtil.getThemeColor(activity, R.attr.themeColor, -1);
    }

    @Override
    public final int getItemCount() {
        // The count reads the shared list directly, so whoever changes that list must call one of
        // the notify methods before the RecyclerView asks again.
        return this.notifications.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // The entity's own view type goes straight to onCreateViewHolder, which maps 0 to generic,
        // 1 to follow, 2 to mention, 3 to like, 4 to system, and any other value back to generic.
        return this.notifications.get(i).getViewtype();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // One branch runs per holder class, and each re-reads the item at position i. Long-click
        // codes are: generic none, like 1, follow 2, mention 3, system 4. Avatar click codes are
        // 1, 4, 6, 2 and 8. Row click codes are 23 through AppActionListener for generic, 5
        // follow, 7 mention, 3 like, and 0, 9, 10 or 11 for system.
        if (viewHolder instanceof NotificationViewHolder) {
            NotificationViewHolder notificationViewHolder = (NotificationViewHolder) viewHolder;
            // Declared final because the anonymous span listeners below capture it and read its
            // comment or sub-reply when a span is tapped.
            final notification item = this.notifications.get(i);
            // The casts show which binding field holds which view: textBlock is the avatar,
            // previewCard the sender name, iconView the main text, actionLayout the time,
            // actionView and headerView the lines about the object.
            GlideImageLoader.load(this.context, (ShapeableImageView) notificationViewHolder.binding.textBlock, item.getTargetUserIcon(), R.drawable.placeholder_loading);
            ((TextView) notificationViewHolder.binding.previewCard).setText(item.getTargetUserName());
            ((StatusTextView) notificationViewHolder.binding.iconView).setText(item.getContent());
            ((TextView) notificationViewHolder.binding.actionLayout).setText(DateUtils.formatRelativeTime(item.getCreatetime()));
            ((TextView) notificationViewHolder.binding.actionView).setText(UserSession.currentUser.getUserName());
            ((TextView) notificationViewHolder.binding.headerView).setText(ForumTextFormatter.buildSimpleText(this.context, AppUtils.spToPx(this.context, 14.0f), item.getContentShow()));
            // A null or empty object icon hides the image with GONE so the row collapses;
            // otherwise it is shown and loaded. Both arms must set visibility because recycled
            // holders keep the last row's state.
            if (item.getObjectIcon() == null || item.getObjectIcon().isEmpty()) {
                ((ShapeableImageView) notificationViewHolder.binding.imageBlock).setVisibility(View.GONE);
            } else {
                ((ShapeableImageView) notificationViewHolder.binding.imageBlock).setVisibility(View.VISIBLE);
                GlideImageLoader.load(this.context, (ShapeableImageView) notificationViewHolder.binding.imageBlock, item.getObjectIcon(), R.drawable.placeholder_loading);
            }
            // The three object-type strings share one branch, and getObjectType must be non-null
            // since equals is called on it. This branch overwrites actionView, iconView and
            // headerView, which were set above. For the middle type, a fixed substring is removed
            // with replace before the type is put into the prefix text.
            if (item.getObjectType().equals("\u8bc4\u5206\u5bf9\u8c61") || item.getObjectType().equals("\u8bc4\u5206\u5173\u8054\u5bf9\u8c61") || item.getObjectType().equals("\u8bc4\u5206\u96c6")) {
                ((TextView) notificationViewHolder.binding.actionView).setText(item.getObjectTitle());
                ((StatusTextView) notificationViewHolder.binding.iconView).setText(ForumTextFormatter.buildSimpleText(this.context, AppUtils.spToPx(this.context, 14.0f), "\u8bc4\u8bba\u4e86\u4f60\u7684" + item.getObjectType().replace("\u5173\u8054", "") + "\uff1a" + item.getContent()));
                ((TextView) notificationViewHolder.binding.headerView).setText(item.getObjectContent());
                ((StatusTextView) notificationViewHolder.binding.iconView).setMovementMethod(LinkTouchMethod.getInstance());
            } else if (item.getObjectType().equals("\u5e16\u5b50")) {
                // Only when the comment has a body is iconView replaced with span text; otherwise
                // the plain content set earlier stays. getComment itself must be non-null here.
                if (item.getComment().getCommentBody() != null) {
                    // The prefix string plus the comment's content_show is built into spans using
                    // the comment's keywords and themeColor; each tap kind on a span is routed to
                    // one of these callbacks, which launch activities from the stored context.
                    final ForumTextFormatter.OnSpanActionListener onSpanActionListener = new ForumTextFormatter.OnSpanActionListener() {
                        @Override
                        public final void onAppClick(String str) {
                            // Any app, user, picture or topic tap starts a new activity; none of
                            // them change the adapter or the list.
                            Intent intent = new Intent(context, appDetailsActivity.class);
                            // The text from checkApp is split on the pipe character and the second
                            // field becomes the appID. For example, "name|42" gives "42". A result
                            // with no pipe would throw ArrayIndexOutOfBoundsException.
                            intent.putExtra("appID", item.getComment().checkApp(str).split("\\|")[1]);
                            // loadFromNet is set to true for every app opened from a notification.
                            intent.putExtra("loadFromNet", true);
                            context.startActivity(intent);
                        }

                        @Override
                        public final void onUserClick(String str) {
                            Intent intent = new Intent(context, personActivity.class);
                            // The tapped span text is turned into a user id by the comment's
                            // checkUser before being passed on.
                            intent.putExtra("userID", item.getComment().checkUser(str));
                            context.startActivity(intent);
                        }

                        @Override
                        public final void onPictureClick() {
                            Intent intent = new Intent(context, picturesBrowserActivity.class);
                            // The comment's shortcuts are passed as the picture data, and offset 0
                            // opens the browser at the first picture whatever image was tapped.
                            intent.putExtra("data", item.getComment().getShortcuts());
                            intent.putExtra("offset", 0);
                            context.startActivity(intent);
                        }

                        // Tapping show-more does nothing in this list.
                        @Override
                        public final void onShowMore() {
                        }

                        @Override
                        public final void onHashtagClick(String str) {
                            Intent intent = new Intent(context, topicActivity.class);
                            // The topic id comes from the comment's checkTopic applied to the
                            // tapped hashtag text.
                            intent.putExtra("topicID", item.getComment().checkTopic(str));
                            context.startActivity(intent);
                        }
                    };
                    ((StatusTextView) notificationViewHolder.binding.iconView).setText(ForumTextFormatter.buildSpannableText(this.context, "\u56de\u590d\u4e86\u4f60\u7684\u5e16\u5b50\uff1a" + item.getComment().getCommentBody().getContent_show(), item.getComment().getKeywords(), this.themeColor, false, onSpanActionListener));
                    ((StatusTextView) notificationViewHolder.binding.iconView).setMovementMethod(LinkTouchMethod.getInstance());
                }
            } else if (item.getSubReply().getCommentBody() != null) {
                // The fallback branch for every other object type reads getSubReply, which must be
                // non-null. It builds the text from the sub-reply's getContent, not content_show,
                // and puts the raw object type into the prefix.
                final ForumTextFormatter.OnSpanActionListener onSpanActionListener2 = new ForumTextFormatter.OnSpanActionListener() {
                    @Override
                    public final void onAppClick(String str) {
                        Intent intent = new Intent(context, appDetailsActivity.class);
                        // The same pipe split as the comment listener, so the sub-reply's checkApp
                        // result also needs at least one pipe.
                        intent.putExtra("appID", item.getSubReply().checkApp(str).split("\\|")[1]);
                        intent.putExtra("loadFromNet", true);
                        context.startActivity(intent);
                    }

                    @Override
                    public final void onUserClick(String str) {
                        Intent intent = new Intent(context, personActivity.class);
                        // The user id comes from the sub-reply's checkUser, so the lookup matches
                        // the text the spans were built from.
                        intent.putExtra("userID", item.getSubReply().checkUser(str));
                        context.startActivity(intent);
                    }

                    @Override
                    public final void onPictureClick() {
                        Intent intent = new Intent(context, picturesBrowserActivity.class);
                        // Pictures come from the sub-reply's shortcuts, and the browser again
                        // starts at index 0.
                        intent.putExtra("data", item.getSubReply().getShortcuts());
                        intent.putExtra("offset", 0);
                        context.startActivity(intent);
                    }

                    // Show-more is ignored here as well.
                    @Override
                    public final void onShowMore() {
                    }

                    @Override
                    public final void onHashtagClick(String str) {
                        Intent intent = new Intent(context, topicActivity.class);
                        // Hashtags are resolved through the sub-reply's checkTopic.
                        intent.putExtra("topicID", item.getSubReply().checkTopic(str));
                        context.startActivity(intent);
                    }
                };
                ((StatusTextView) notificationViewHolder.binding.iconView).setText(ForumTextFormatter.buildSpannableText(this.context, "\u56de\u590d\u4e86\u4f60\u7684" + item.getObjectType() + "\uff1a" + item.getSubReply().getCommentBody().getContent(), item.getSubReply().getKeywords(), this.themeColor, false, onSpanActionListener2));
                ((StatusTextView) notificationViewHolder.binding.iconView).setMovementMethod(LinkTouchMethod.getInstance());
            }
            // Read items get the subtitle color and unread items the theme color, with Color.BLUE
            // passed as the last lookup argument in both cases. This runs for every branch above,
            // so the choice of color covers the span text too.
            if (item.isReaded()) {
                ((StatusTextView) notificationViewHolder.binding.iconView).setTextColor(ToastUtil.getThemeColor(this.context, R.attr.subTitleColor, Color.BLUE));
            } else {
                ((StatusTextView) notificationViewHolder.binding.iconView).setTextColor(ToastUtil.getThemeColor(this.context, R.attr.themeColor, Color.BLUE));
            }
            ((ConstraintLayout) notificationViewHolder.binding.linkBlock).setOnLongClickListener(new NotificationLongClickListener(i, item, this));
            ((ShapeableImageView) notificationViewHolder.binding.textBlock).setOnClickListener(new NotificationClickListener(1, item, this));
            ((ConstraintLayout) notificationViewHolder.binding.linkBlock).setOnClickListener(new AppActionListener(this, item, i, 23));
            // Codes 0 and -1 hide the badge, and 1, 2 and 3 each show a different background
            // drawable; any other value hides it. INVISIBLE keeps the badge's space in the layout.
            // Every case returns, so code added after this switch would never run in this branch.
            switch (item.getTargetUserVerify()) {
                case 0:
                case -1:
                    ((ImageView) notificationViewHolder.binding.badgeView).setVisibility(View.INVISIBLE);
                    // Returning here ends onBindViewHolder, because this branch does nothing after
                    // the badge.
                    return;
                case 1:
                    ((ImageView) notificationViewHolder.binding.badgeView).setVisibility(View.VISIBLE);
                    ((ImageView) notificationViewHolder.binding.badgeView).setBackgroundResource(R.drawable.background_verify_official);
                    return;
                case 2:
                    ((ImageView) notificationViewHolder.binding.badgeView).setVisibility(View.VISIBLE);
                    ((ImageView) notificationViewHolder.binding.badgeView).setBackgroundResource(R.drawable.background_verify);
                    return;
                case 3:
                    ((ImageView) notificationViewHolder.binding.badgeView).setVisibility(View.VISIBLE);
                    ((ImageView) notificationViewHolder.binding.badgeView).setBackgroundResource(R.drawable.background_verify2);
                    return;
                default:
                    ((ImageView) notificationViewHolder.binding.badgeView).setVisibility(View.INVISIBLE);
                    return;
            }
        } else if (viewHolder instanceof FollowViewHolder) {
            // Follow rows use their own binding with named fields, so no casts are needed, unlike
            // the other row kinds.
            FollowViewHolder followViewHolder = (FollowViewHolder) viewHolder;
            notification item = this.notifications.get(i);
            // Only the icon, name and time are bound; a follow row has no content text or object
            // image.
            GlideImageLoader.load(this.context, followViewHolder.binding.iconView, item.getTargetUserIcon(), R.drawable.placeholder_loading);
            followViewHolder.binding.nameView.setText(item.getTargetUserName());
            followViewHolder.binding.timeView.setText(DateUtils.formatRelativeTime(item.getCreatetime()));
            // Long-click code 2 marks this as a follow row; avatar clicks use code 4 and row
            // clicks code 5.
            followViewHolder.binding.contentLayout.setOnLongClickListener(new NotificationLongClickListener(this, i, item, 2));
            followViewHolder.binding.iconView.setOnClickListener(new NotificationClickListener(4, item, this));
            followViewHolder.binding.contentLayout.setOnClickListener(new NotificationClickListener(5, item, this));
            // The same badge mapping as the generic row: 0 and -1 are hidden, 1 to 3 each pick a
            // drawable, and anything else is hidden.
            switch (item.getTargetUserVerify()) {
                case 0:
                case -1:
                    followViewHolder.binding.verifyIcon.setVisibility(View.INVISIBLE);
                    // Each case returns, ending the bind for this row.
                    return;
                case 1:
                    followViewHolder.binding.verifyIcon.setVisibility(View.VISIBLE);
                    followViewHolder.binding.verifyIcon.setBackgroundResource(R.drawable.background_verify_official);
                    return;
                case 2:
                    followViewHolder.binding.verifyIcon.setVisibility(View.VISIBLE);
                    followViewHolder.binding.verifyIcon.setBackgroundResource(R.drawable.background_verify);
                    return;
                case 3:
                    followViewHolder.binding.verifyIcon.setVisibility(View.VISIBLE);
                    followViewHolder.binding.verifyIcon.setBackgroundResource(R.drawable.background_verify2);
                    return;
                default:
                    followViewHolder.binding.verifyIcon.setVisibility(View.INVISIBLE);
                    return;
            }
        } else if (viewHolder instanceof MentionViewHolder) {
            // Mention rows reuse the generic layout binding, so the same field-to-view mapping as
            // the generic row applies.
            MentionViewHolder mentionViewHolder = (MentionViewHolder) viewHolder;
            notification item = this.notifications.get(i);
            // The iconView text set from getContent in this branch is overwritten further down by
            // text built from the object type, so the content string does not stay on screen.
            GlideImageLoader.load(this.context, (ShapeableImageView) mentionViewHolder.binding.textBlock, item.getTargetUserIcon(), R.drawable.placeholder_loading);
            ((TextView) mentionViewHolder.binding.previewCard).setText(item.getTargetUserName());
            ((StatusTextView) mentionViewHolder.binding.iconView).setText(item.getContent());
            ((TextView) mentionViewHolder.binding.actionLayout).setText(DateUtils.formatRelativeTime(item.getCreatetime()));
            ((TextView) mentionViewHolder.binding.actionView).setText(UserSession.currentUser.getUserName());
            ((TextView) mentionViewHolder.binding.headerView).setText(ForumTextFormatter.buildSimpleText(this.context, AppUtils.spToPx(this.context, 14.0f), item.getContentShow()));
            // Null or empty icon hides the image with GONE; the reset in both directions keeps
            // recycled rows from showing a stale picture.
            if (item.getObjectIcon() == null || item.getObjectIcon().isEmpty()) {
                ((ShapeableImageView) mentionViewHolder.binding.imageBlock).setVisibility(View.GONE);
            } else {
                ((ShapeableImageView) mentionViewHolder.binding.imageBlock).setVisibility(View.VISIBLE);
                // Loaded with the same placeholder as the avatar while the request is pending.
                GlideImageLoader.load(this.context, (ShapeableImageView) mentionViewHolder.binding.imageBlock, item.getObjectIcon(), R.drawable.placeholder_loading);
            }
            ((ShapeableImageView) mentionViewHolder.binding.textBlock).setOnClickListener(new NotificationClickListener(6, item, this));
            ((StatusTextView) mentionViewHolder.binding.iconView).setText("\u5728" + item.getObjectType() + "\u4e2d\u63d0\u5230\u4f60");
            ((ConstraintLayout) mentionViewHolder.binding.linkBlock).setOnLongClickListener(new NotificationLongClickListener(this, i, item, 3));
            ((ConstraintLayout) mentionViewHolder.binding.linkBlock).setOnClickListener(new NotificationClickListener(7, item, this));
            // The badge mapping is repeated for mention rows; the switch is the last step and
            // every case returns.
            switch (item.getTargetUserVerify()) {
                case 0:
                case -1:
                    ((ImageView) mentionViewHolder.binding.badgeView).setVisibility(View.INVISIBLE);
                    // An unverified sender leaves an empty slot so text alignment matches verified
                    // rows.
                    return;
                case 1:
                    ((ImageView) mentionViewHolder.binding.badgeView).setVisibility(View.VISIBLE);
                    ((ImageView) mentionViewHolder.binding.badgeView).setBackgroundResource(R.drawable.background_verify_official);
                    return;
                case 2:
                    ((ImageView) mentionViewHolder.binding.badgeView).setVisibility(View.VISIBLE);
                    ((ImageView) mentionViewHolder.binding.badgeView).setBackgroundResource(R.drawable.background_verify);
                    return;
                case 3:
                    ((ImageView) mentionViewHolder.binding.badgeView).setVisibility(View.VISIBLE);
                    ((ImageView) mentionViewHolder.binding.badgeView).setBackgroundResource(R.drawable.background_verify2);
                    return;
                default:
                    ((ImageView) mentionViewHolder.binding.badgeView).setVisibility(View.INVISIBLE);
                    return;
            }
        } else if (viewHolder instanceof LikeViewHolder) {
            // Like rows also use the generic layout, but iconView gets only a fixed prefix plus
            // the object type, never the item content.
            LikeViewHolder likeViewHolder = (LikeViewHolder) viewHolder;
            notification item = this.notifications.get(i);
            // Avatar loading matches the other rows; the click on it uses code 2 further down.
            GlideImageLoader.load(this.context, (ShapeableImageView) likeViewHolder.binding.textBlock, item.getTargetUserIcon(), R.drawable.placeholder_loading);
            ((TextView) likeViewHolder.binding.previewCard).setText(item.getTargetUserName());
            ((TextView) likeViewHolder.binding.actionLayout).setText(DateUtils.formatRelativeTime(item.getCreatetime()));
            ((TextView) likeViewHolder.binding.actionView).setText(UserSession.currentUser.getUserName());
            ((TextView) likeViewHolder.binding.headerView).setText(ForumTextFormatter.buildSimpleText(this.context, AppUtils.spToPx(this.context, 14.0f), item.getContentShow()));
            // The object image appears only when an icon URL is present; otherwise it is collapsed
            // with GONE.
            if (item.getObjectIcon() == null || item.getObjectIcon().isEmpty()) {
                ((ShapeableImageView) likeViewHolder.binding.imageBlock).setVisibility(View.GONE);
            } else {
                ((ShapeableImageView) likeViewHolder.binding.imageBlock).setVisibility(View.VISIBLE);
                // The image is loaded only after it has been made visible in the arm above.
                GlideImageLoader.load(this.context, (ShapeableImageView) likeViewHolder.binding.imageBlock, item.getObjectIcon(), R.drawable.placeholder_loading);
            }
            ((StatusTextView) likeViewHolder.binding.iconView).setText("\u70b9\u8d5e\u4e86\u4f60\u7684" + item.getObjectType());
            ((ConstraintLayout) likeViewHolder.binding.linkBlock).setOnLongClickListener(new NotificationLongClickListener(this, i, item, 1));
            ((ShapeableImageView) likeViewHolder.binding.textBlock).setOnClickListener(new NotificationClickListener(2, item, this));
            ((ConstraintLayout) likeViewHolder.binding.linkBlock).setOnClickListener(new NotificationClickListener(3, item, this));
            // The verify badge is set last, and each case returns out of the bind.
            switch (item.getTargetUserVerify()) {
                case 0:
                case -1:
                    ((ImageView) likeViewHolder.binding.badgeView).setVisibility(View.INVISIBLE);
                    // Codes 0 and -1 share this arm, as in every other row kind.
                    return;
                case 1:
                    ((ImageView) likeViewHolder.binding.badgeView).setVisibility(View.VISIBLE);
                    ((ImageView) likeViewHolder.binding.badgeView).setBackgroundResource(R.drawable.background_verify_official);
                    return;
                case 2:
                    ((ImageView) likeViewHolder.binding.badgeView).setVisibility(View.VISIBLE);
                    ((ImageView) likeViewHolder.binding.badgeView).setBackgroundResource(R.drawable.background_verify);
                    return;
                case 3:
                    ((ImageView) likeViewHolder.binding.badgeView).setVisibility(View.VISIBLE);
                    ((ImageView) likeViewHolder.binding.badgeView).setBackgroundResource(R.drawable.background_verify2);
                    return;
                default:
                    ((ImageView) likeViewHolder.binding.badgeView).setVisibility(View.INVISIBLE);
                    return;
            }
        } else if (viewHolder instanceof SystemViewHolder) {
            // System rows bind a ListLayoutBinding whose fields are cast to the views they hold;
            // title, content and click target all depend on the object type below.
            SystemViewHolder systemViewHolder = (SystemViewHolder) viewHolder;
            notification item = this.notifications.get(i);
            // Falls back to the object icon when the target user icon is empty; getTargetUserIcon
            // must be non-null, since isEmpty is called on it directly.
            GlideImageLoader.load(this.context, (ShapeableImageView) systemViewHolder.binding.recyclerView, item.getTargetUserIcon().isEmpty() ? item.getObjectIcon() : item.getTargetUserIcon(), R.drawable.placeholder_loading);
            // Held in a local so the many casts below read from one reference.
            ListLayoutBinding listLayoutBinding = systemViewHolder.binding;
            ((TextView) listLayoutBinding.toolbar).setText(DateUtils.formatRelativeTime(item.getCreatetime()));
            ((ConstraintLayout) listLayoutBinding.root).setOnLongClickListener(new NotificationLongClickListener(this, i, item, 4));
            ((ShapeableImageView) listLayoutBinding.recyclerView).setOnClickListener(new NotificationClickListener(8, item, this));
            ((TextView) listLayoutBinding.errorBinding).setText(item.getTarget());
            ((StatusTextView) listLayoutBinding.emptyBinding).setText(item.getContent());
            // A string switch calls hashCode on the object type, so a null type throws here. Each
            // case overwrites the title and content set just above and picks its own row click
            // listener; all cases break, so the line after the switch always runs.
            switch (item.getObjectType()) {
                // In this case the coin amount gets a leading plus sign. For example, a coin of
                // 2.0f shows as "+2.0" followed by a fixed suffix.
                case "\u5e94\u7528\u6295\u5e01":
                    ((TextView) listLayoutBinding.errorBinding).setText(item.getObjectTitle() + "\u83b7\u5f97\u6295\u5e01");
                    ((StatusTextView) listLayoutBinding.emptyBinding).setText(ForumTextFormatter.buildSimpleText(this.context, AppUtils.spToPx(this.context, 14.0f), "+" + item.getCoin() + "\u679a\u7ed9\u4f60\u6295\u7a3f\u7684\u5e94\u7528\u6295\u5e01"));
                    ((ConstraintLayout) listLayoutBinding.root).setOnClickListener(new NotificationClickListener(10, item, this));
                    break;
                // The title is built from the object title plus a fixed suffix, and the content is
                // the raw item content; the row click uses code 11.
                case "\u70b9\u8bc4\u5e94\u7528":
                    ((TextView) listLayoutBinding.errorBinding).setText(item.getObjectTitle() + "\u88ab\u70b9\u8bc4\u4e86");
                    ((StatusTextView) listLayoutBinding.emptyBinding).setText(item.getContent());
                    ((ConstraintLayout) listLayoutBinding.root).setOnClickListener(new NotificationClickListener(11, item, this));
                    break;
                // Five object-type strings fall through to one arm. It shows the target as title
                // and adds the coin amount, the type and content_show to the content, and uses row
                // click code 9.
                case "\u5e16\u5b50":
                case "\u8bc4\u5206":
                case "\u8bc4\u5206\u5bf9\u8c61":
                case "\u8bc4\u5206\u5173\u8054\u5bf9\u8c61":
                case "\u8bc4\u5206\u96c6":
                    ((TextView) listLayoutBinding.errorBinding).setText(item.getTarget());
                    ((StatusTextView) listLayoutBinding.emptyBinding).setText(ForumTextFormatter.buildSimpleText(this.context, AppUtils.spToPx(this.context, 14.0f), "+" + item.getCoin() + "\u679a\u7ed9\u4f60\u7684" + item.getObjectType() + "\u6295\u5e01\uff1a" + item.getContentShow()));
                    ((ConstraintLayout) listLayoutBinding.root).setOnClickListener(new NotificationClickListener(9, item, this));
                    break;
                // Both deletion types build the title as a fixed prefix plus the item title. The
                // row click goes to DataCenterClickListener with 0 here and 1 for the next case,
                // not to NotificationClickListener.
                case "\u5e16\u5b50\u88ab\u5220\u9664":
                    ((TextView) listLayoutBinding.errorBinding).setText("\u5e16\u5b50\u88ab\u5220\u9664\uff1a" + item.getTitle());
                    ((StatusTextView) listLayoutBinding.emptyBinding).setText(item.getContent());
                    ((ConstraintLayout) listLayoutBinding.root).setOnClickListener(new DataCenterClickListener(this, 0));
                    break;
                case "\u8bc4\u8bba\u88ab\u5220\u9664":
                    ((TextView) listLayoutBinding.errorBinding).setText("\u8bc4\u8bba\u88ab\u5220\u9664\uff1a" + item.getTitle());
                    ((StatusTextView) listLayoutBinding.emptyBinding).setText(item.getContent());
                    ((ConstraintLayout) listLayoutBinding.root).setOnClickListener(new DataCenterClickListener(this, 1));
                    break;
                // Any type not listed uses the item title, and the coin value decides how the
                // content is built.
                default:
                    ((TextView) listLayoutBinding.errorBinding).setText(item.getTitle());
                    // Zero coins shows the plain content. A negative value keeps its own minus
                    // sign, so -5.0f becomes "-5.0" plus a fixed unit string and the content. A
                    // positive value gets an added plus, so 3.0f becomes "+3.0" plus the unit and
                    // the content.
                    if (item.getCoin() == 0.0f) {
                        ((StatusTextView) listLayoutBinding.emptyBinding).setText(item.getContent());
                    } else if (item.getCoin() < 0.0f) {
                        ((StatusTextView) listLayoutBinding.emptyBinding).setText(ForumTextFormatter.buildSimpleText(this.context, AppUtils.spToPx(this.context, 14.0f), item.getCoin() + "\u679a" + item.getContent()));
                    } else {
                        ((StatusTextView) listLayoutBinding.emptyBinding).setText(ForumTextFormatter.buildSimpleText(this.context, AppUtils.spToPx(this.context, 14.0f), "+" + item.getCoin() + "\u679a" + item.getContent()));
                    }
                    ((ConstraintLayout) listLayoutBinding.root).setOnClickListener(new NotificationClickListener(0, item, this));
                    // After the switch, the ImageView held in progressBar is set INVISIBLE for
                    // every system row, whatever the case.
                    break;
            }
            ((ImageView) listLayoutBinding.progressBar).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the holder for a view-type code: 1 and 4 inflate their own layouts and check each
     * child view, and every other code inflates the generic notification layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        NotifyInfoBinding notifyInfoBinding;
        ConstraintLayout constraintLayout;
        switch (i) {
            case 0: {
                // Codes 0, 2, 3 and any unknown code all produce the same NotifyInfoBinding layout
                // and differ only in the holder class, which selects the bind branch.
                notifyInfoBinding = NotifyInfoBinding.inflate(LayoutInflater.from(this.context), viewGroup);
                constraintLayout = (ConstraintLayout) notifyInfoBinding.rootView;
                NotificationViewHolder notificationViewHolder = new NotificationViewHolder(constraintLayout);
                notificationViewHolder.binding = notifyInfoBinding;
                return notificationViewHolder;
            }
            case 1: {
                // attachToRoot is false because RecyclerView attaches the item view itself;
                // attaching it here would add it to the parent twice.
                View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_notify_follow, viewGroup, false);
                // Starts as the time view's id, so when every earlier lookup succeeds and only the
                // time view is missing, that id is the one reported.
                int missingId = R.id.time;
                // The lookups are chained in a fixed order: content, verify icon, icon, name,
                // time. The first missing view sets missingId, and control falls through to the
                // throw. The content view is only checked for presence in this case and is not
                // kept.
                if ((StatusTextView) ViewFinder.findView(R.id.content, inflate) != null) {
                    ImageView imageView = (ImageView) ViewFinder.findView(R.id.ic_verify, inflate);
                    if (imageView != null) {
                        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findView(R.id.icon, inflate);
                        if (shapeableImageView != null) {
                            constraintLayout = (ConstraintLayout) inflate;
                            TextView nameView = (TextView) ViewFinder.findView(R.id.name, inflate);
                            if (nameView != null) {
                                TextView timeView = (TextView) ViewFinder.findView(R.id.time, inflate);
                                if (timeView != null) {
                                    // The root ConstraintLayout is passed in two positions, so the
                                    // row's click target and the root are the same view.
                                    ActivityEmojiAdminBinding followBinding = new ActivityEmojiAdminBinding(constraintLayout, imageView, shapeableImageView, constraintLayout, nameView, timeView, 16);
                                    FollowViewHolder followViewHolder = new FollowViewHolder(constraintLayout);
                                    followViewHolder.binding = followBinding;
                                    return followViewHolder;
                                }
                            } else {
                                missingId = R.id.name;
                            }
                        } else {
                            missingId = R.id.icon;
                        }
                    } else {
                        missingId = R.id.ic_verify;
                    }
                } else {
                    missingId = R.id.content;
                }
                // Reached only when a required view was not found; the message carries the full
                // resource name of the first missing id.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
            // Mention rows inflate the generic layout; only the holder class differs, and that
            // sends binding to the mention branch.
            case 2: {
                notifyInfoBinding = NotifyInfoBinding.inflate(LayoutInflater.from(this.context), viewGroup);
                constraintLayout = (ConstraintLayout) notifyInfoBinding.rootView;
                MentionViewHolder mentionViewHolder = new MentionViewHolder(constraintLayout);
                mentionViewHolder.binding = notifyInfoBinding;
                return mentionViewHolder;
            }
            // Like rows also share the generic layout, bound by the like branch.
            case 3: {
                notifyInfoBinding = NotifyInfoBinding.inflate(LayoutInflater.from(this.context), viewGroup);
                constraintLayout = (ConstraintLayout) notifyInfoBinding.rootView;
                LikeViewHolder likeViewHolder = new LikeViewHolder(constraintLayout);
                likeViewHolder.binding = notifyInfoBinding;
                return likeViewHolder;
            }
            case 4: {
                // System rows use their own layout, checked in the same order as the follow
                // layout.
                View inflate2 = LayoutInflater.from(this.context).inflate(R.layout.item_notify_system, viewGroup, false);
                // Defaults to the time id for the same reason as the follow case: it names the
                // last lookup in the chain.
                int missingId = R.id.time;
                StatusTextView statusTextView = (StatusTextView) ViewFinder.findView(R.id.content, inflate2);
                if (statusTextView != null) {
                    ImageView imageView2 = (ImageView) ViewFinder.findView(R.id.ic_verify, inflate2);
                    if (imageView2 != null) {
                        ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewFinder.findView(R.id.icon, inflate2);
                        if (shapeableImageView2 != null) {
                            constraintLayout = (ConstraintLayout) inflate2;
                            TextView nameView = (TextView) ViewFinder.findView(R.id.name, inflate2);
                            if (nameView != null) {
                                TextView timeView = (TextView) ViewFinder.findView(R.id.time, inflate2);
                                if (timeView != null) {
                                    // Here the content view is kept in the binding, unlike the
                                    // follow case, because system rows display content text.
                                    ListLayoutBinding listLayoutBinding = new ListLayoutBinding(constraintLayout, statusTextView, imageView2, shapeableImageView2, constraintLayout, nameView, timeView);
                                    SystemViewHolder systemViewHolder = new SystemViewHolder(constraintLayout);
                                    systemViewHolder.binding = listLayoutBinding;
                                    return systemViewHolder;
                                }
                            } else {
                                missingId = R.id.name;
                            }
                        } else {
                            missingId = R.id.icon;
                        }
                    } else {
                        missingId = R.id.ic_verify;
                    }
                } else {
                    missingId = R.id.content;
                }
                // Thrown with the resource name of the first view that was not found in the system
                // layout.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId)));
            }
            // An unknown view-type code still gets a generic holder, so an unexpected value from
            // getViewtype does not crash the list and is bound by the first branch.
            default: {
                notifyInfoBinding = NotifyInfoBinding.inflate(LayoutInflater.from(this.context), viewGroup);
                constraintLayout = (ConstraintLayout) notifyInfoBinding.rootView;
                NotificationViewHolder notificationViewHolder = new NotificationViewHolder(constraintLayout);
                notificationViewHolder.binding = notifyInfoBinding;
                return notificationViewHolder;
            }
        }
    }

    /**
     * Implemented by the screen that hosts the list, so it can react when the list empties or when
     * the unread count changes.
     */
    public interface OnItemActionListener {
        public void onEmpty();

        public void onChanged();
    }

    /**
     * binding is null until onCreateViewHolder assigns it right after construction, and
     * onBindViewHolder relies on it being set.
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public NotifyInfoBinding binding;

        public NotificationViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Dialog callback that, on the neutral button, marks an item read if needed, deletes it
     * locally, and asks the server to delete it; the positive and negative buttons do nothing.
     */
    public static final class MarkReadCallback implements DialogManager.DialogCallback {
        public final NotificationAdapter adapter;
        public final notification notificationItem;
        public final int position;

        /**
         * The delete response and any IOException are both ignored; the item is already gone from
         * the list whatever the request returns.
         */
        public static final class EmptyResponseCallback implements HttpClient.HttpCallback {
            @Override
            public final void onResponse(HttpResponse httpResponse) {
            }

            @Override
            public final void onFailure(IOException iOException) {
            }
        }

        /**
         * Captures the position at creation time; that index is used as is when the dialog button
         * is pressed.
         */
        public MarkReadCallback(int i, notification notification, NotificationAdapter adapter2) {
            this.position = i;
            this.notificationItem = notification;
            this.adapter = adapter2;
        }

        @Override
        public final void onPositive() {
        }

        /**
         * The read handling runs before the removal so the unread count and onChanged reflect the
         * item while it is still in the list.
         */
        @Override
        public final void onNeutral() {
            notification notification = this.notificationItem;
            // The count is lowered only for an unread item, so deleting an item that was already
            // read leaves it unchanged. For example, 5 unread becomes 4, and the new value is
            // saved right away.
            if (!notification.isReaded()) {
                notification.setReaded(true);
                UserSession.currentUser.setNotifyNumber(UserSession.currentUser.getNotifyNumber() - 1);
                UserSession.saveCurrentUser();
                // The host is told about the new count, then a page refresh is broadcast through
                // the stored context.
                this.adapter.listener.onChanged();
                UserBroadcaster.broadcastPageRefresh(this.adapter.context);
            }
            // remove(int) shifts later items down and throws IndexOutOfBoundsException if position
            // is not below the current size, so position must still point at this item.
            this.adapter.notifications.remove(this.position);
            // A full refresh rebinds every row, so the listeners on the remaining rows get
            // positions that match the shortened list.
            this.adapter.notifyDataSetChanged();
            if (this.adapter.notifications.isEmpty()) {
                this.adapter.listener.onEmpty();
            }
            // The notification id is appended to the delete URL, and a GET is sent with a callback
            // that ignores both outcomes.
            HttpClient.getInstance().get(ApiUrls.deleteOneNotificationUrl + notification.getNotifyId(), new EmptyResponseCallback());
        }

        @Override
        public final void onNegative() {
        }
    }

    /**
     * Prints the response body with a fixed prefix; any exception thrown while reading the body is
     * caught and dropped.
     */
    public static final class LogReadResponseCallback implements HttpClient.HttpCallback {
        @Override
        public final void onResponse(HttpResponse httpResponse) {
            try {
                System.out.println("\u5df2\u8bfb = ".concat(httpResponse.body.readString()));
            } catch (Exception e) {
            }
        }

        @Override
        public final void onFailure(IOException iOException) {
        }
    }

    /**
     * Neutral-button callback that removes the item at the captured position and requests
     * deletion, without touching read state or the unread count.
     */
    public static final class RemoveAtPositionCallback implements DialogManager.DialogCallback {
        public final NotificationAdapter adapter;
        public final int position;
        public final notification notificationItem;

        /**
         * Both the response and the failure are ignored.
         */
        public static final class EmptyResponseCallback implements HttpClient.HttpCallback {
            @Override
            public final void onResponse(HttpResponse httpResponse) {
            }

            @Override
            public final void onFailure(IOException iOException) {
            }
        }

        /**
         * The position and item are captured when the dialog is built and are not checked again
         * later.
         */
        public RemoveAtPositionCallback(int i, notification notification, NotificationAdapter adapter2) {
            this.adapter = adapter2;
            this.position = i;
            this.notificationItem = notification;
        }

        @Override
        public final void onPositive() {
        }

        /**
         * The list is changed first, then the adapter is notified, then onEmpty is checked, so the
         * host sees the empty state before the network call starts.
         */
        @Override
        public final void onNeutral() {
            this.adapter.notifications.remove(this.position);
            // notifyItemRemoved is followed by a full refresh, which rebinds all rows so their
            // captured positions match again.
            this.adapter.notifyItemRemoved(this.position);
            this.adapter.notifyDataSetChanged();
            if (this.adapter.notifications.isEmpty()) {
                this.adapter.listener.onEmpty();
            }
            // The id comes from the captured item, not from the list, which has already dropped
            // it.
            HttpClient.getInstance().get(ApiUrls.deleteOneNotificationUrl + this.notificationItem.getNotifyId(), new EmptyResponseCallback());
        }

        @Override
        public final void onNegative() {
        }
    }

    /**
     * Same behavior as RemoveAtPositionCallback: neutral removes locally and sends a delete whose
     * result is discarded.
     */
    public static final class RemoveAtPositionSyncCallback implements DialogManager.DialogCallback {
        public final NotificationAdapter adapter;
        public final int position;
        public final notification notificationItem;

        public static final class EmptyResponseCallback implements HttpClient.HttpCallback {
            @Override
            public final void onResponse(HttpResponse httpResponse) {
            }

            @Override
            public final void onFailure(IOException iOException) {
            }
        }

        /**
         * Stores the same three values as the other removal callbacks.
         */
        public RemoveAtPositionSyncCallback(int i, notification notification, NotificationAdapter adapter2) {
            this.adapter = adapter2;
            this.position = i;
            this.notificationItem = notification;
        }

        @Override
        public final void onPositive() {
        }

        /**
         * The removal, notify and empty check run in the same order as the other removal
         * callbacks.
         */
        @Override
        public final void onNeutral() {
            this.adapter.notifications.remove(this.position);
            this.adapter.notifyItemRemoved(this.position);
            this.adapter.notifyDataSetChanged();
            if (this.adapter.notifications.isEmpty()) {
                this.adapter.listener.onEmpty();
            }
            // The server delete is fired without waiting; the local list is already updated.
            HttpClient.getInstance().get(ApiUrls.deleteOneNotificationUrl + this.notificationItem.getNotifyId(), new EmptyResponseCallback());
        }

        @Override
        public final void onNegative() {
        }
    }

    /**
     * Removal callback that also prints the delete URL and the server's response body.
     */
    public static final class RemoveAtPositionLogCallback implements DialogManager.DialogCallback {

        /**
         * Prints the body with a fixed prefix; read errors are caught and dropped.
         */
        public static final class LogDeleteResponseCallback implements HttpClient.HttpCallback {
            @Override
            public final void onResponse(HttpResponse httpResponse) {
                try {
                    System.out.println("\u5220\u9664\u8fd4\u56de = ".concat(httpResponse.body.readString()));
                } catch (Exception e) {
                }
            }

            @Override
            public final void onFailure(IOException iOException) {
            }
        }

        public final NotificationAdapter adapter;
        public final int position;
        public final notification notificationItem;

        /**
         * The captured position must still index this item when the button is pressed.
         */
        public RemoveAtPositionLogCallback(int i, notification notification, NotificationAdapter adapter2) {
            this.adapter = adapter2;
            this.position = i;
            this.notificationItem = notification;
        }

        @Override
        public final void onPositive() {
        }

        /**
         * Only the logging in its network step sets this apart from the other removal callbacks.
         */
        @Override
        public final void onNeutral() {
            this.adapter.notifications.remove(this.position);
            this.adapter.notifyItemRemoved(this.position);
            this.adapter.notifyDataSetChanged();
            if (this.adapter.notifications.isEmpty()) {
                this.adapter.listener.onEmpty();
            }
            // The URL is the delete endpoint with the notification id appended, built once so it
            // can be printed and then requested.
            String string = ApiUrls.deleteOneNotificationUrl + this.notificationItem.getNotifyId();
            System.out.println("url = " + string);
            HttpClient.getInstance().get(string, new LogDeleteResponseCallback());
        }

        @Override
        public final void onNegative() {
        }
    }

    /**
     * One more removal callback with the same steps and an ignored delete response.
     */
    public static final class RemoveAndNotifyCallback implements DialogManager.DialogCallback {
        public final NotificationAdapter adapter;
        public final int position;
        public final notification notificationItem;

        public static final class EmptyResponseCallback implements HttpClient.HttpCallback {
            @Override
            public final void onResponse(HttpResponse httpResponse) {
            }

            @Override
            public final void onFailure(IOException iOException) {
            }
        }

        /**
         * Captures the row position and item when the dialog is created.
         */
        public RemoveAndNotifyCallback(int i, notification notification, NotificationAdapter adapter2) {
            this.adapter = adapter2;
            this.position = i;
            this.notificationItem = notification;
        }

        @Override
        public final void onPositive() {
        }

        /**
         * Removes, refreshes, checks for empty, then sends the delete request, in that order.
         */
        @Override
        public final void onNeutral() {
            this.adapter.notifications.remove(this.position);
            this.adapter.notifyItemRemoved(this.position);
            this.adapter.notifyDataSetChanged();
            if (this.adapter.notifications.isEmpty()) {
                this.adapter.listener.onEmpty();
            }
            // The request is fire-and-forget; both callbacks of its handler are empty.
            HttpClient.getInstance().get(ApiUrls.deleteOneNotificationUrl + this.notificationItem.getNotifyId(), new EmptyResponseCallback());
        }

        @Override
        public final void onNegative() {
        }
    }

    /**
     * Holder for follow rows; its binding is assigned in onCreateViewHolder after the layout's
     * views are found.
     */
    public final class FollowViewHolder extends RecyclerView.ViewHolder {
        public ActivityEmojiAdminBinding binding;

        public FollowViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for like rows on the generic layout; the class alone selects the like bind branch.
     */
    public final class LikeViewHolder extends RecyclerView.ViewHolder {
        public NotifyInfoBinding binding;

        public LikeViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for mention rows on the generic layout; binding is set right after construction.
     */
    public final class MentionViewHolder extends RecyclerView.ViewHolder {
        public NotifyInfoBinding binding;

        public MentionViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for system rows; its ListLayoutBinding is filled from the views found in the system
     * layout.
     */
    public final class SystemViewHolder extends RecyclerView.ViewHolder {
        public ListLayoutBinding binding;

        public SystemViewHolder(View view) {
            super(view);
        }
    }
}
