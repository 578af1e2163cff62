/*
 * Holds typed references to the views of two inflated list-item layouts, a post and a comment, in
 * one class. Each static inflate method inflates its layout without attaching it and looks up
 * every required child id in a fixed order. If all are found, it passes them to the constructor
 * whose parameter types match; the first missing id ends the lookup with an exception naming it.
 * Both constructors fill the same final "xOrY" fields, then copy views into mutable alias fields,
 * each constructor filling its own subset.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.myViews.image.NineGridLayout;
import com.elderex.apps.myViews.simplifyspan.other.StatusTextView;

import views.ViewFinder;

// Shared by the post item and the comment item layouts: a field named "xOrY" holds x for a post
// and y for a comment.
public final class PostItemBinding {
  /**
   * The inflated root, which is a CardView for a post and a ConstraintLayout for a comment.
   */
  public final ViewGroup rootView;

  // The views under the names the adapters use; post and comment items fill them with the views
  // that play that part in their layout.
  public LinearLayout buttonCollect;
  public LinearLayout buttonComment;
  public LinearLayout buttonLike;
  /**
   * Set only by the comment constructor, to the like button layout; it stays null for a post.
   */
  public View likeLayout;
  /**
   * buttonMore and moreButton hold the same post button; both stay null for a comment.
   */
  public View buttonMore;
  public View moreButton;
  public View buttonTopic;
  /**
   * Set only by the post constructor, to the root card itself rather than to the layout_content
   * view, which inflatePost only checks for.
   */
  public View layoutContent;
  /**
   * Set only by the comment constructor, to the root view itself; it stays null for a post.
   */
  public View contentLayout;
  public View layoutFile;
  public View niceReplyLayout;
  public View iconVerify;
  /**
   * Set only by the post constructor, to the icon_file view; the icon_circle view is only checked
   * for presence and is not kept.
   */
  public View iconCircle;
  public ImageView iconCollect;
  public ImageView collectIcon;
  /**
   * For a post this is the ic_like view; for a comment it is the ic_verify view, while the
   * comment's ic_like goes to iconCollect and likeIcon.
   */
  public ImageView iconLike;
  public ImageView likeIcon;
  public StatusTextView contentText;
  public StatusTextView niceReplyContent;
  public NineGridLayout imageGrid;
  public TextView downloadText;
  public TextView nameText;
  public TextView payText;
  public TextView sizeText;
  public TextView niceNumberText;
  public TextView pictureNumberText;
  public TextView mainTitleText;
  public TextView topText;
  /**
   * timeText, titleText and replyTitleText are set only for a post; for a comment the time view is
   * reached through topText.
   */
  public TextView timeText;
  public TextView titleText;
  public TextView replyTitleText;
  /**
   * collectTitle and collectCount point at the same title_collect view, as likeTitle and likeCount
   * do with title_like; only the post constructor sets collectTitle, collectCount, commentTitle
   * and likeTitle.
   */
  public TextView collectTitle;
  public TextView collectCount;
  public TextView commentTitle;
  public TextView likeTitle;
  public TextView likeCount;

  /**
   * Every final field from here on is assigned by both constructors, but the view behind it
   * depends on the item: fileTitleOrMoreComment holds FileTitle for a post and more_comment for a
   * comment.
   */
  public final TextView fileTitleOrMoreComment;

  public final LinearLayout buttonCollectOrComment;

  public final LinearLayout buttonCommentOrLike;

  public final LinearLayout buttonLikeOrSubLayout;

  /**
   * For a comment this is the root layout itself, since inflateComment passes the same root as
   * both the first and the ninth argument.
   */
  public final View buttonMoreOrRoot;

  public final View buttonTopicOrSub2;

  /**
   * content, icon and imageViewGroup hold the view with the same id in both layouts.
   */
  public final StatusTextView content;

  public final TextView downloadOrName;

  public final ImageView icCollectOrLike;

  public final ImageView icLikeOrVerify;

  /**
   * Typed as View because the post passes an ImageView here and the comment a StatusTextView;
   * buttonTopicOrSub2 and iconFileOrSub4 are View for the same kind of mismatch.
   */
  public final View icVerifyOrSub3;

  public final ShapeableImageView icon;

  public final View iconFileOrSub4;

  public final NineGridLayout imageViewGroup;

  /**
   * For a post this is the root card again, the same object as rootView.
   */
  public final View rootOrSub5;

  /**
   * Typed as FrameLayout so both the post's CardView, which extends FrameLayout, and the comment's
   * subItem1 frame fit; niceReplyOrSubItem2 works the same way.
   */
  public final FrameLayout layoutFileOrSubItem1;

  public final TextView nameOrNameReply;

  public final FrameLayout niceReplyOrSubItem2;

  public final StatusTextView niceReplyContentOrSub1;

  public final TextView payOrPictureNumber;

  public final TextView sizeOrReply;

  public final TextView niceNumberOrTextViewTitle;

  public final TextView pictureNumberOrTitleReply;

  public final TextView textViewTitleOrTop;

  public final TextView textViewTopOrTime;

  public final TextView timeOrTitleComment;

  public final TextView titleOrTitleLike;

  public final View titleCollectOrSubItem3;

  public final View titleCommentOrSubItem4;

  public final View titleLikeOrSubItem5;

  /**
   * Called by inflatePost, with rootView and cardRoot receiving the same root card. It has as many
   * parameters as the comment constructor, so the types of the first two arguments, CardView then
   * TextView, are what select it.
   */
  public PostItemBinding(CardView rootView, TextView FileTitle,
      LinearLayout buttonCollect, LinearLayout buttonComment,
      LinearLayout buttonLike, ImageButton buttonMore,
      LinearLayout buttonTopic1, StatusTextView content,
      TextView download, ImageView icCollect, ImageView icLike,
      ImageView icVerify, ShapeableImageView icon,
      ImageView iconFile, NineGridLayout imageViewGroup,
      CardView cardRoot, CardView layoutFile,
      TextView name, CardView niceReply, StatusTextView niceReplyContent,
      TextView pay, TextView size,
      TextView textNiceNumber, TextView textViewPictrueNumber,
      TextView textViewTitle, TextView textViewTop, TextView time,
      TextView title, TextView titleCollect, TextView titleComment,
      TextView titleLike) {
    this.rootView = rootView;
    this.fileTitleOrMoreComment = FileTitle;
    this.buttonCollectOrComment = buttonCollect;
    this.buttonCommentOrLike = buttonComment;
    this.buttonLikeOrSubLayout = buttonLike;
    this.buttonMoreOrRoot = buttonMore;
    this.buttonTopicOrSub2 = buttonTopic1;
    this.content = content;
    this.downloadOrName = download;
    this.icCollectOrLike = icCollect;
    this.icLikeOrVerify = icLike;
    this.icVerifyOrSub3 = icVerify;
    this.icon = icon;
    this.iconFileOrSub4 = iconFile;
    this.imageViewGroup = imageViewGroup;
    this.rootOrSub5 = cardRoot;
    this.layoutFileOrSubItem1 = layoutFile;
    this.nameOrNameReply = name;
    this.niceReplyOrSubItem2 = niceReply;
    this.niceReplyContentOrSub1 = niceReplyContent;
    this.payOrPictureNumber = pay;
    this.sizeOrReply = size;
    this.niceNumberOrTextViewTitle = textNiceNumber;
    this.pictureNumberOrTitleReply = textViewPictrueNumber;
    this.textViewTitleOrTop = textViewTitle;
    this.textViewTopOrTime = textViewTop;
    this.timeOrTitleComment = time;
    this.titleOrTitleLike = title;
    this.titleCollectOrSubItem3 = titleCollect;
    this.titleCommentOrSubItem4 = titleComment;
    this.titleLikeOrSubItem5 = titleLike;
    // Post item.
    this.buttonCollect = buttonCollect;
    this.buttonComment = buttonComment;
    this.buttonLike = buttonLike;
    this.buttonMore = buttonMore;
    // moreButton repeats buttonMore, as collectIcon repeats iconCollect and likeIcon repeats
    // iconLike, so either name reaches the same view.
    this.moreButton = buttonMore;
    this.buttonTopic = buttonTopic1;
    this.layoutContent = cardRoot;
    this.layoutFile = layoutFile;
    this.niceReplyLayout = niceReply;
    this.iconVerify = icVerify;
    this.iconCircle = iconFile;
    this.iconCollect = icCollect;
    this.collectIcon = icCollect;
    this.iconLike = icLike;
    this.likeIcon = icLike;
    this.contentText = content;
    this.niceReplyContent = niceReplyContent;
    this.imageGrid = imageViewGroup;
    this.downloadText = download;
    this.nameText = name;
    this.payText = pay;
    this.sizeText = size;
    this.niceNumberText = textNiceNumber;
    this.pictureNumberText = textViewPictrueNumber;
    this.mainTitleText = textViewTitle;
    this.topText = textViewTop;
    this.timeText = time;
    this.titleText = title;
    // replyTitleText is the FileTitle view, the same object held in fileTitleOrMoreComment.
    this.replyTitleText = FileTitle;
    this.collectTitle = titleCollect;
    this.collectCount = titleCollect;
    this.commentTitle = titleComment;
    this.likeTitle = titleLike;
    this.likeCount = titleLike;
  }

  /**
   * Inflates item_comment without attaching it to parent, so the caller must add the returned
   * rootView itself; parent still supplies the layout parameters for the inflated root.
   */
  public static PostItemBinding inflateComment(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_comment, parent, false);
    // id is written before each lookup so that, after a break out of the labeled block, it still
    // holds the id of the view that was not found.
    int id;
    // The checks run in the order written, and the first break ends the block; if both sub2 and
    // subItem4 are absent, only sub2 is reported.
    missingId: {
      id = R.id.buttonComment;
      LinearLayout buttonComment = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (buttonComment == null) {
        break missingId;
      }

      id = R.id.buttonLike;
      LinearLayout buttonLike = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (buttonLike == null) {
        break missingId;
      }

      id = R.id.content;
      StatusTextView content = (StatusTextView) ViewFinder.findChildViewById(id, rootView);
      if (content == null) {
        break missingId;
      }

      id = R.id.ic_like;
      ImageView icLike = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icLike == null) {
        break missingId;
      }

      id = R.id.ic_verify;
      ImageView icVerify = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icVerify == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageViewGroup;
      NineGridLayout imageViewGroup = (NineGridLayout) ViewFinder.findChildViewById(id, rootView);
      if (imageViewGroup == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException before the remaining lookups run.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      // linearLayout must exist, but it is neither kept nor passed on.
      id = R.id.linearLayout;
      if ((LinearLayout) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.more_comment;
      TextView moreComment = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (moreComment == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_reply;
      TextView nameReply = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (nameReply == null) {
        break missingId;
      }

      id = R.id.sub1;
      StatusTextView sub1 = (StatusTextView) ViewFinder.findChildViewById(id, rootView);
      if (sub1 == null) {
        break missingId;
      }

      id = R.id.sub2;
      StatusTextView sub2 = (StatusTextView) ViewFinder.findChildViewById(id, rootView);
      if (sub2 == null) {
        break missingId;
      }

      id = R.id.sub3;
      StatusTextView sub3 = (StatusTextView) ViewFinder.findChildViewById(id, rootView);
      if (sub3 == null) {
        break missingId;
      }

      id = R.id.sub4;
      StatusTextView sub4 = (StatusTextView) ViewFinder.findChildViewById(id, rootView);
      if (sub4 == null) {
        break missingId;
      }

      id = R.id.sub5;
      StatusTextView sub5 = (StatusTextView) ViewFinder.findChildViewById(id, rootView);
      if (sub5 == null) {
        break missingId;
      }

      id = R.id.subItem1;
      FrameLayout subItem1 = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (subItem1 == null) {
        break missingId;
      }

      id = R.id.subItem2;
      FrameLayout subItem2 = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (subItem2 == null) {
        break missingId;
      }

      id = R.id.subItem3;
      FrameLayout subItem3 = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (subItem3 == null) {
        break missingId;
      }

      id = R.id.subItem4;
      FrameLayout subItem4 = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (subItem4 == null) {
        break missingId;
      }

      id = R.id.subItem5;
      FrameLayout subItem5 = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (subItem5 == null) {
        break missingId;
      }

      id = R.id.subLayout;
      LinearLayout subLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (subLayout == null) {
        break missingId;
      }

      id = R.id.textView_pictrue_number;
      TextView textViewPictrueNumber = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (textViewPictrueNumber == null) {
        break missingId;
      }

      id = R.id.textView_reply;
      TextView textViewReply = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (textViewReply == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textView_title_reply;
      TextView textViewTitleReply = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (textViewTitleReply == null) {
        break missingId;
      }

      id = R.id.textView_top;
      TextView textViewTop = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (textViewTop == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (time == null) {
        break missingId;
      }

      id = R.id.title_comment;
      TextView titleComment = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (titleComment == null) {
        break missingId;
      }

      id = R.id.title_like;
      TextView titleLike = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (titleLike == null) {
        break missingId;
      }

      // The arguments follow the comment constructor's parameter order, with layoutRoot passed
      // twice, as rootView and as the layoutRoot parameter.
      return new PostItemBinding(layoutRoot, buttonComment, buttonLike, content, icLike,
          icVerify, icon, imageViewGroup, layoutRoot, moreComment, name, nameReply, sub1, sub2,
          sub3, sub4, sub5, subItem1, subItem2, subItem3, subItem4, subItem5, subLayout,
          textViewPictrueNumber, textViewReply, textViewTitle, textViewTitleReply, textViewTop,
          time, titleComment, titleLike);
    }
    // Only a break out of the labeled block reaches this line, never the return; getResourceName
    // turns the saved id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Follows the same lookup-then-break scheme as inflateComment, this time for the
   * item_post_dynamic layout.
   */
  public static PostItemBinding inflatePost(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_post_dynamic, parent, false);
    int id;
    missingId: {
      id = R.id.FileTitle;
      TextView FileTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (FileTitle == null) {
        break missingId;
      }

      id = R.id.buttonCollect;
      LinearLayout buttonCollect = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (buttonCollect == null) {
        break missingId;
      }

      id = R.id.buttonComment;
      LinearLayout buttonComment = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (buttonComment == null) {
        break missingId;
      }

      id = R.id.buttonLike;
      LinearLayout buttonLike = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (buttonLike == null) {
        break missingId;
      }

      id = R.id.button_more;
      // The cast requires button_more to be an ImageButton; a view of another type throws
      // ClassCastException instead of the missing-view error.
      ImageButton buttonMore = (ImageButton) ViewFinder.findChildViewById(id, rootView);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.button_topic1;
      LinearLayout buttonTopic1 = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (buttonTopic1 == null) {
        break missingId;
      }

      // cardView, icon_circle, layout_content, linearLayout and text_circle_name are only checked
      // for presence; none of them reaches the binding.
      id = R.id.cardView;
      if ((CardView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.content;
      StatusTextView content = (StatusTextView) ViewFinder.findChildViewById(id, rootView);
      if (content == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (download == null) {
        break missingId;
      }

      id = R.id.ic_collect;
      ImageView icCollect = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icCollect == null) {
        break missingId;
      }

      id = R.id.ic_like;
      ImageView icLike = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icLike == null) {
        break missingId;
      }

      id = R.id.ic_verify;
      ImageView icVerify = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icVerify == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_circle;
      if ((ShapeableImageView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.icon_file;
      ImageView iconFile = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (iconFile == null) {
        break missingId;
      }

      id = R.id.imageViewGroup;
      NineGridLayout imageViewGroup = (NineGridLayout) ViewFinder.findChildViewById(id, rootView);
      if (imageViewGroup == null) {
        break missingId;
      }

      // The root must be a CardView; it is later passed both as rootView and as cardRoot.
      CardView cardRoot = (CardView) rootView;

      id = R.id.layout_content;
      if ((LinearLayout) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.layout_file;
      CardView layoutFile = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (layoutFile == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      if ((LinearLayout) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.nice_reply;
      CardView niceReply = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (niceReply == null) {
        break missingId;
      }

      id = R.id.nice_reply_content;
      StatusTextView niceReplyContent = (StatusTextView) ViewFinder.findChildViewById(id, rootView);
      if (niceReplyContent == null) {
        break missingId;
      }

      id = R.id.pay;
      TextView pay = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (pay == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (size == null) {
        break missingId;
      }

      id = R.id.text_circle_name;
      if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.text_nice_number;
      TextView textNiceNumber = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (textNiceNumber == null) {
        break missingId;
      }

      id = R.id.textView_pictrue_number;
      TextView textViewPictrueNumber = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (textViewPictrueNumber == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textView_top;
      TextView textViewTop = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (textViewTop == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_collect;
      TextView titleCollect = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (titleCollect == null) {
        break missingId;
      }

      id = R.id.title_comment;
      TextView titleComment = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (titleComment == null) {
        break missingId;
      }

      id = R.id.title_like;
      TextView titleLike = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (titleLike == null) {
        break missingId;
      }

      // The arguments follow the post constructor's parameter order, with cardRoot both first and
      // sixteenth.
      return new PostItemBinding(cardRoot, FileTitle, buttonCollect, buttonComment,
          buttonLike, buttonMore, buttonTopic1, content, download, icCollect, icLike,
          icVerify, icon, iconFile, imageViewGroup, cardRoot, layoutFile, name, niceReply,
          niceReplyContent, pay, size, textNiceNumber, textViewPictrueNumber, textViewTitle,
          textViewTop, time, title, titleCollect, titleComment, titleLike);
    }
    // Builds the same message as inflateComment does, naming the first id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Called by inflateComment, and its ConstraintLayout and LinearLayout first parameters set it
   * apart from the post constructor. Because it fills the same final fields, post-oriented names
   * hold comment views. For example, niceReplyContentOrSub1 through rootOrSub5 receive sub1 to
   * sub5, and the five subItem frames go to the fields ending in SubItem1 to SubItem5.
   */
  public PostItemBinding(ConstraintLayout rootView, LinearLayout buttonComment,
      LinearLayout buttonLike, StatusTextView content, ImageView icLike, ImageView icVerify,
      ShapeableImageView icon, NineGridLayout imageViewGroup, ConstraintLayout layoutRoot,
      TextView moreComment, TextView name, TextView nameReply, StatusTextView sub1,
      StatusTextView sub2, StatusTextView sub3, StatusTextView sub4, StatusTextView sub5,
      FrameLayout subItem1, FrameLayout subItem2, FrameLayout subItem3, FrameLayout subItem4,
      FrameLayout subItem5, LinearLayout subLayout, TextView textViewPictrueNumber,
      TextView textViewReply, TextView textViewTitle, TextView textViewTitleReply,
      TextView textViewTop, TextView time, TextView titleComment, TextView titleLike) {
    this.rootView = rootView;
    this.buttonCollectOrComment = buttonComment;
    this.buttonCommentOrLike = buttonLike;
    this.content = content;
    this.icCollectOrLike = icLike;
    this.icLikeOrVerify = icVerify;
    this.icon = icon;
    this.imageViewGroup = imageViewGroup;
    // buttonMoreOrRoot receives layoutRoot, which inflateComment sets to the same object as
    // rootView.
    this.buttonMoreOrRoot = layoutRoot;
    this.fileTitleOrMoreComment = moreComment;
    this.downloadOrName = name;
    this.nameOrNameReply = nameReply;
    this.niceReplyContentOrSub1 = sub1;
    this.buttonTopicOrSub2 = sub2;
    this.icVerifyOrSub3 = sub3;
    this.iconFileOrSub4 = sub4;
    this.rootOrSub5 = sub5;
    this.layoutFileOrSubItem1 = subItem1;
    this.niceReplyOrSubItem2 = subItem2;
    this.titleCollectOrSubItem3 = subItem3;
    this.titleCommentOrSubItem4 = subItem4;
    this.titleLikeOrSubItem5 = subItem5;
    this.buttonLikeOrSubLayout = subLayout;
    this.payOrPictureNumber = textViewPictrueNumber;
    this.sizeOrReply = textViewReply;
    this.niceNumberOrTextViewTitle = textViewTitle;
    this.pictureNumberOrTitleReply = textViewTitleReply;
    this.textViewTitleOrTop = textViewTop;
    this.textViewTopOrTime = time;
    this.timeOrTitleComment = titleComment;
    this.titleOrTitleLike = titleLike;
    // Comment item: the like button and count, the verify badge, the reply names and tags.
    this.buttonCollect = buttonComment;
    this.buttonComment = buttonLike;
    this.likeLayout = buttonLike;
    this.contentLayout = layoutRoot;
    this.iconCollect = icLike;
    this.likeIcon = icLike;
    // iconLike is the verify badge, not the like icon, which is held by iconCollect and likeIcon.
    this.iconLike = icVerify;
    this.contentText = content;
    this.imageGrid = imageViewGroup;
    // The comment's name view is read through downloadText and its name_reply view through
    // nameText.
    this.downloadText = name;
    this.nameText = nameReply;
    this.sizeText = textViewReply;
    this.payText = textViewPictrueNumber;
    this.niceNumberText = textViewTitle;
    this.pictureNumberText = textViewTitleReply;
    // mainTitleText and likeCount both point at title_like, while textViewTitle is reached through
    // niceNumberText instead.
    this.mainTitleText = titleLike;
    this.likeCount = titleLike;
    // topText is the time view, and textViewTop is held only in textViewTitleOrTop. Fields this
    // constructor skips, such as buttonMore, timeText and collectTitle, stay null for a comment.
    this.topText = time;
  }
}
