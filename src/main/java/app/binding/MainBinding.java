/*
 * Binds the app details page. inflate builds activity_app_detail_page, finds each view through
 * need by the id that matches a constructor parameter, and hands them all to the constructor in
 * one call. The constructor stores each view in the field of the same name, then copies some into
 * a second set of names the details screen reads. It also builds a ListFragmentBinding.ErrorViews
 * from the MenuBinder of the error area. Java evaluates arguments left to right, so the first id
 * in argument order that is missing ends inflation with a NullPointerException, and later ids are
 * never looked up. getRoot hands back the inflated CoordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.myViews.recyclerview.HorizontalRecyclerView;
import com.skydoves.androidveil.VeilLayout;

import app.menu.MenuBinder;
import per.wsj.library.AndRatingBar;
import com.elderex.apps.R;
import views.ViewFinder;

public final class MainBinding {
  /**
   * The inflated root and what getRoot returns; inflate casts the layout's root to this type, so
   * the layout must start with a CoordinatorLayout or inflate throws ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * The fields from here to emptyText are marked nullable because the constructor accepts nulls,
   * but inflate passes only views that need has already checked, so after inflate none of them is
   * null.
   */
  @Nullable
  public final TextView statusText;

  @Nullable
  public final TextView subtitleText;

  @Nullable
  public final TextView countText;

  @Nullable
  public final TextView timeText;

  @Nullable
  public final ImageButton backButton;

  /**
   * A plain Button, unlike the MaterialButton fields around it; the constructor exposes it again
   * as primaryButton.
   */
  @Nullable
  public final Button actionButton;

  @Nullable
  public final MaterialButton followButton;

  @Nullable
  public final ImageView avatarImage;

  @Nullable
  public final ImageButton shareButton;

  @Nullable
  public final MaterialButton downloadButton;

  /**
   * Exposed again as secondaryButton, so the details screen's second button is this play button.
   */
  @Nullable
  public final MaterialButton playButton;

  @Nullable
  public final MaterialButton moreButton;

  @Nullable
  public final TextView nameText;

  @Nullable
  public final TextView ratingText;

  @Nullable
  public final TextView genreText;

  @Nullable
  public final TextView authorText;

  @Nullable
  public final TextView sizeText;

  @Nullable
  public final Chip chipOne;

  @Nullable
  public final Chip chipTwo;

  @Nullable
  public final Chip chipThree;

  @Nullable
  public final TextView versionText;

  @Nullable
  public final TextView dateText;

  @Nullable
  public final LinearLayout infoLayout;

  @Nullable
  public final TextView descriptionText;

  @Nullable
  public final TextView tagText;

  @Nullable
  public final TextView sourceText;

  @Nullable
  public final ConstraintLayout headerLayout;

  @Nullable
  public final ImageView thumbImage;

  @Nullable
  public final TextView titleText;

  @Nullable
  public final ShapeableImageView coverImage;

  @Nullable
  public final ShapeableImageView bannerImage;

  @Nullable
  public final TextView label1Text;

  @Nullable
  public final TextView label2Text;

  @Nullable
  public final ConstraintLayout contentLayout;

  @Nullable
  public final LinearLayout leftPanel;

  @Nullable
  public final LinearLayout rightPanel;

  @Nullable
  public final ConstraintLayout topCard;

  @Nullable
  public final ConstraintLayout middleCard;

  @Nullable
  public final ConstraintLayout bottomCard;

  @Nullable
  public final ConstraintLayout extraCard;

  @Nullable
  public final LinearLayout actionsLayout;

  @Nullable
  public final ConstraintLayout reviewsLayout;

  @Nullable
  public final ConstraintLayout ratingLayout;

  @Nullable
  public final LinearLayout commentsLayout;

  @Nullable
  public final LinearLayout footerLayout;

  @Nullable
  public final ConstraintLayout similarLayout;

  /**
   * The MenuBinder that inflate gets from MenuBinder.bind on the errorState view; its handler and
   * database parts also make up errorLayout.
   */
  @Nullable
  public final MenuBinder errorState;

  @Nullable
  public final LinearLayout emptyLayout;

  @Nullable
  public final ConstraintLayout loadingLayout;

  @Nullable
  public final CardView infoCard;

  @Nullable
  public final ConstraintLayout detailLayout;

  @Nullable
  public final ConstraintLayout extraLayout;

  @Nullable
  public final LinearLayout sideLayout;

  @Nullable
  public final LinearLayout bottomLayout;

  @Nullable
  public final TextView hintText;

  @Nullable
  public final TextView errorText;

  @Nullable
  public final TextView retryText;

  /**
   * The only ProgressBar given a second name, loadingView, which is typed View.
   */
  @Nullable
  public final ProgressBar mainProgress;

  @Nullable
  public final TextView loadingText;

  @Nullable
  public final ProgressBar pageProgress;

  @Nullable
  public final ProgressBar ratingProgress;

  @Nullable
  public final ProgressBar commentProgress;

  @Nullable
  public final ProgressBar moreProgress;

  @Nullable
  public final ProgressBar refreshProgress;

  @Nullable
  public final TextView footerText;

  /**
   * Of the three rating bars only ratingBarThree gets an alias, ratingBar; the other two are
   * reachable only under these names.
   */
  @Nullable
  public final AndRatingBar ratingBarOne;

  @Nullable
  public final AndRatingBar ratingBarTwo;

  @Nullable
  public final AndRatingBar ratingBarThree;

  @Nullable
  public final RecyclerView listView;

  @Nullable
  public final RecyclerView commentList;

  /**
   * Exposed again as recommendList, typed RecyclerView; that assignment compiles because
   * HorizontalRecyclerView is a RecyclerView, but callers of recommendList must cast to use its
   * own methods.
   */
  @Nullable
  public final HorizontalRecyclerView horizontalList;

  @Nullable
  public final SwipeRefreshLayout refreshLayout;

  @Nullable
  public final TextView linkText;

  @Nullable
  public final TextView publishText;

  @Nullable
  public final TextView likeText;

  @Nullable
  public final TextView shareText;

  @Nullable
  public final TextView favoriteText;

  @Nullable
  public final TextView replyText;

  @Nullable
  public final TextView moreText;

  @Nullable
  public final TextView tipText;

  @Nullable
  public final Toolbar toolbar;

  @Nullable
  public final TextView toolbarTitle;

  @Nullable
  public final VeilLayout veilLayout;

  @Nullable
  public final TextView emptyText;

  // The details screen's names for some of the views above.
  public final SwipeRefreshLayout swipeRefresh;
  /**
   * Holds mainProgress but is typed View, so progress-bar methods need a cast through this name.
   */
  public final View loadingView;
  public final ConstraintLayout container;
  public final LinearLayout commentView;
  public final ConstraintLayout rateLayout;
  public final AndRatingBar ratingBar;
  public final Button primaryButton;
  public final MaterialButton secondaryButton;
  public final TextView recommendTitle;
  public final RecyclerView recommendList;
  /**
   * errorLayout and errorView end up as the same ErrorViews object, or both null when errorState
   * is null.
   */
  public final ListFragmentBinding.ErrorViews errorLayout;
  public final ListFragmentBinding.ErrorViews errorView;

  /**
   * Plain assignment only, with no lookups or checks; a null argument leaves its field, and any
   * alias copied from it, null.
   */
  public MainBinding(@NonNull CoordinatorLayout coordinatorLayout,
      @Nullable TextView statusText, @Nullable TextView subtitleText, @Nullable TextView countText,
      @Nullable TextView timeText, @Nullable ImageButton backButton,
      @Nullable Button actionButton, @Nullable MaterialButton followButton,
      @Nullable ImageView avatarImage, @Nullable ImageButton shareButton,
      @Nullable MaterialButton downloadButton, @Nullable MaterialButton playButton,
      @Nullable MaterialButton moreButton, @Nullable TextView nameText,
      @Nullable TextView ratingText, @Nullable TextView genreText, @Nullable TextView authorText,
      @Nullable TextView sizeText, @Nullable Chip chipOne, @Nullable Chip chipTwo,
      @Nullable Chip chipThree, @Nullable TextView versionText, @Nullable TextView dateText,
      @Nullable LinearLayout infoLayout, @Nullable TextView descriptionText,
      @Nullable TextView tagText, @Nullable TextView sourceText,
      @Nullable ConstraintLayout headerLayout, @Nullable ImageView thumbImage,
      @Nullable TextView titleText, @Nullable ShapeableImageView coverImage,
      @Nullable ShapeableImageView bannerImage, @Nullable TextView label1Text,
      @Nullable TextView label2Text, @Nullable ConstraintLayout contentLayout,
      @Nullable LinearLayout leftPanel, @Nullable LinearLayout rightPanel,
      @Nullable ConstraintLayout topCard, @Nullable ConstraintLayout middleCard,
      @Nullable ConstraintLayout bottomCard, @Nullable ConstraintLayout extraCard,
      @Nullable LinearLayout actionsLayout, @Nullable ConstraintLayout reviewsLayout,
      @Nullable ConstraintLayout ratingLayout, @Nullable LinearLayout commentsLayout,
      @Nullable LinearLayout footerLayout, @Nullable ConstraintLayout similarLayout,
      @Nullable MenuBinder errorState, @Nullable LinearLayout emptyLayout,
      @Nullable ConstraintLayout loadingLayout, @Nullable CardView infoCard,
      @Nullable ConstraintLayout detailLayout, @Nullable ConstraintLayout extraLayout,
      @Nullable LinearLayout sideLayout, @Nullable LinearLayout bottomLayout,
      @Nullable TextView hintText, @Nullable TextView errorText, @Nullable TextView retryText,
      @Nullable ProgressBar mainProgress, @Nullable TextView loadingText,
      @Nullable ProgressBar pageProgress, @Nullable ProgressBar ratingProgress,
      @Nullable ProgressBar commentProgress, @Nullable ProgressBar moreProgress,
      @Nullable ProgressBar refreshProgress, @Nullable TextView footerText,
      @Nullable AndRatingBar ratingBarOne, @Nullable AndRatingBar ratingBarTwo,
      @Nullable AndRatingBar ratingBarThree, @Nullable RecyclerView listView,
      @Nullable RecyclerView commentList, @Nullable HorizontalRecyclerView horizontalList,
      @Nullable SwipeRefreshLayout refreshLayout, @Nullable TextView linkText,
      @Nullable TextView publishText, @Nullable TextView likeText, @Nullable TextView shareText,
      @Nullable TextView favoriteText, @Nullable TextView replyText, @Nullable TextView moreText,
      @Nullable TextView tipText, @Nullable Toolbar toolbar, @Nullable TextView toolbarTitle,
      @Nullable VeilLayout veilLayout, @Nullable TextView emptyText) {
    this.coordinatorLayout = coordinatorLayout;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.timeText = timeText;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.followButton = followButton;
    this.avatarImage = avatarImage;
    this.shareButton = shareButton;
    this.downloadButton = downloadButton;
    this.playButton = playButton;
    this.moreButton = moreButton;
    this.nameText = nameText;
    this.ratingText = ratingText;
    this.genreText = genreText;
    this.authorText = authorText;
    this.sizeText = sizeText;
    this.chipOne = chipOne;
    this.chipTwo = chipTwo;
    this.chipThree = chipThree;
    this.versionText = versionText;
    this.dateText = dateText;
    this.infoLayout = infoLayout;
    this.descriptionText = descriptionText;
    this.tagText = tagText;
    this.sourceText = sourceText;
    this.headerLayout = headerLayout;
    this.thumbImage = thumbImage;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.bannerImage = bannerImage;
    this.label1Text = label1Text;
    this.label2Text = label2Text;
    this.contentLayout = contentLayout;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.topCard = topCard;
    this.middleCard = middleCard;
    this.bottomCard = bottomCard;
    this.extraCard = extraCard;
    this.actionsLayout = actionsLayout;
    this.reviewsLayout = reviewsLayout;
    this.ratingLayout = ratingLayout;
    this.commentsLayout = commentsLayout;
    this.footerLayout = footerLayout;
    this.similarLayout = similarLayout;
    this.errorState = errorState;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.infoCard = infoCard;
    this.detailLayout = detailLayout;
    this.extraLayout = extraLayout;
    this.sideLayout = sideLayout;
    this.bottomLayout = bottomLayout;
    this.hintText = hintText;
    this.errorText = errorText;
    this.retryText = retryText;
    this.mainProgress = mainProgress;
    this.loadingText = loadingText;
    this.pageProgress = pageProgress;
    this.ratingProgress = ratingProgress;
    this.commentProgress = commentProgress;
    this.moreProgress = moreProgress;
    this.refreshProgress = refreshProgress;
    this.footerText = footerText;
    this.ratingBarOne = ratingBarOne;
    this.ratingBarTwo = ratingBarTwo;
    this.ratingBarThree = ratingBarThree;
    this.listView = listView;
    this.commentList = commentList;
    this.horizontalList = horizontalList;
    this.refreshLayout = refreshLayout;
    this.linkText = linkText;
    this.publishText = publishText;
    this.likeText = likeText;
    this.shareText = shareText;
    this.favoriteText = favoriteText;
    this.replyText = replyText;
    this.moreText = moreText;
    this.tipText = tipText;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.veilLayout = veilLayout;
    this.emptyText = emptyText;
    // The same views under the names the details screen uses.
    this.swipeRefresh = refreshLayout;
    // loadingView takes mainProgress; pageProgress, ratingProgress, commentProgress, moreProgress
    // and refreshProgress keep only their own names.
    this.loadingView = mainProgress;
    this.container = contentLayout;
    this.commentView = commentsLayout;
    this.rateLayout = ratingLayout;
    // Only the third rating bar becomes ratingBar, so code reading ratingBar never sees
    // ratingBarOne or ratingBarTwo.
    this.ratingBar = ratingBarThree;
    this.primaryButton = actionButton;
    this.secondaryButton = playButton;
    this.recommendTitle = moreText;
    this.recommendList = horizontalList;
    // Built only when errorState is non-null. The casts assume handler is a ConstraintLayout and
    // database a MaterialButton, and throw ClassCastException otherwise. Unlike the person
    // screen's error binding, no toolbar part is passed.
    this.errorLayout = errorState == null ? null
        : new ListFragmentBinding.ErrorViews((ConstraintLayout) errorState.handler, (MaterialButton) errorState.database);
    // Reuses the object above, so both names always refer to the same error views.
    this.errorView = this.errorLayout;
  }

  /**
   * Inflates activity_app_detail_page (the app details page) and binds it through the constructor,
   * each view under the id of its parameter's name. A missing view throws, naming its id.
   */
  public static MainBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the layout's own root unattached,
    // and the root's layout_ attributes are not turned into LayoutParams; the caller must attach
    // the root itself.
    View root = inflater.inflate(R.layout.activity_app_detail_page, null, false);
    // The argument order must match the constructor's parameters exactly. Each need call takes its
    // type from the parameter it fills, so swapping two ids of the same view type still compiles
    // but binds the wrong view. If both tagText and toolbar are missing, the exception names
    // tagText because its call runs first.
    return new MainBinding((CoordinatorLayout) root,
        need(root, R.id.statusText), need(root, R.id.subtitleText), need(root, R.id.countText),
        need(root, R.id.timeText), need(root, R.id.backButton), need(root, R.id.actionButton),
        need(root, R.id.followButton), need(root, R.id.avatarImage), need(root, R.id.shareButton),
        need(root, R.id.downloadButton), need(root, R.id.playButton), need(root, R.id.moreButton),
        need(root, R.id.nameText), need(root, R.id.ratingText), need(root, R.id.genreText),
        need(root, R.id.authorText), need(root, R.id.sizeText), need(root, R.id.chipOne),
        need(root, R.id.chipTwo), need(root, R.id.chipThree), need(root, R.id.versionText),
        need(root, R.id.dateText), need(root, R.id.infoLayout), need(root, R.id.descriptionText),
        need(root, R.id.tagText), need(root, R.id.sourceText), need(root, R.id.headerLayout),
        need(root, R.id.thumbImage), need(root, R.id.titleText), need(root, R.id.coverImage),
        need(root, R.id.bannerImage), need(root, R.id.label1Text), need(root, R.id.label2Text),
        need(root, R.id.contentLayout), need(root, R.id.leftPanel), need(root, R.id.rightPanel),
        need(root, R.id.topCard), need(root, R.id.middleCard), need(root, R.id.bottomCard),
        need(root, R.id.extraCard), need(root, R.id.actionsLayout), need(root, R.id.reviewsLayout),
        need(root, R.id.ratingLayout), need(root, R.id.commentsLayout), need(root, R.id.footerLayout),
        need(root, R.id.similarLayout), MenuBinder.bind(need(root, R.id.errorState)),
        need(root, R.id.emptyLayout), need(root, R.id.loadingLayout), need(root, R.id.infoCard),
        need(root, R.id.detailLayout), need(root, R.id.extraLayout), need(root, R.id.sideLayout),
        need(root, R.id.bottomLayout), need(root, R.id.hintText), need(root, R.id.errorText),
        need(root, R.id.retryText), need(root, R.id.mainProgress), need(root, R.id.loadingText),
        need(root, R.id.pageProgress), need(root, R.id.ratingProgress),
        need(root, R.id.commentProgress), need(root, R.id.moreProgress),
        need(root, R.id.refreshProgress), need(root, R.id.footerText), need(root, R.id.ratingBarOne),
        need(root, R.id.ratingBarTwo), need(root, R.id.ratingBarThree), need(root, R.id.listView),
        need(root, R.id.commentList), need(root, R.id.horizontalList), need(root, R.id.refreshLayout),
        need(root, R.id.linkText), need(root, R.id.publishText), need(root, R.id.likeText),
        need(root, R.id.shareText), need(root, R.id.favoriteText), need(root, R.id.replyText),
        need(root, R.id.moreText), need(root, R.id.tipText), need(root, R.id.toolbar),
        need(root, R.id.toolbarTitle), need(root, R.id.veilLayout), need(root, R.id.emptyText));
  }

  /**
   * Returns the child of root with the given id, typed by wherever the result is used. A null
   * lookup result throws a NullPointerException whose message ends with getResourceName(id), the
   * full package:type/entry name. A view of the wrong class is not caught here; because generics
   * are erased, the ClassCastException surfaces at the call site in inflate.
   */
  private static <T extends View> T need(View root, int id) {
    T view = ViewFinder.findChildViewById(id, root);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  /**
   * Returns the same root that inflate cast to CoordinatorLayout, for the caller to attach.
   */
  public CoordinatorLayout getRoot() {
    return coordinatorLayout;
  }
}
