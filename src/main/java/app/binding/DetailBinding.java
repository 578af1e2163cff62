/*
 * Holds the views of the person screen. Each view is first stored under a neutral numbered name,
 * then copied into the names the screen code reads, so one view can sit behind several names. The
 * single constructor does all of this from views found elsewhere. It also rebuilds the error area
 * as an ErrorLayoutBinding from the parts of its MenuBinder. Among the neutral fields only appBar
 * and coordinator are marked non-null, and every field is final once the constructor returns.
 */
package app.binding;

import android.view.View;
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import app.menu.MenuBinder;
import errorview.ErrorLayoutBinding;

public final class DetailBinding {
  /**
   * The only view stored under its own name alone; no screen-name field copies it.
   */
  @NonNull
  public final AppBarLayout appBar;

  @Nullable
  public final ImageView imageOne;

  @Nullable
  public final ImageView imageTwo;

  @Nullable
  public final ImageView imageThree;

  @Nullable
  public final MaterialButton buttonOne;

  @Nullable
  public final MaterialButton buttonTwo;

  @Nullable
  public final MaterialButton buttonThree;

  @Nullable
  public final MaterialButton buttonFour;

  @Nullable
  public final TextView textOne;

  @Nullable
  public final TextView textTwo;

  @Nullable
  public final CardView card;

  @Nullable
  public final TextView textThree;

  @Nullable
  public final TextView textFour;

  @Nullable
  public final TextView textFive;

  @Nullable
  public final LinearLayout linearLayout;

  @Nullable
  public final View dividerOne;

  @Nullable
  public final View dividerTwo;

  @Nullable
  public final ImageView iconOne;

  @Nullable
  public final ImageView iconTwo;

  @Nullable
  public final ShapeableImageView avatarOne;

  @Nullable
  public final ShapeableImageView avatarTwo;

  @Nullable
  public final ImageView iconThree;

  @Nullable
  public final ConstraintLayout layoutOne;

  /**
   * The MenuBinder of the error area; its handler, database and taskManager parts are cast and
   * passed to a new ErrorLayoutBinding in the constructor.
   */
  @Nullable
  public final MenuBinder errorState;

  @Nullable
  public final ConstraintLayout layoutTwo;

  @Nullable
  public final TextView textSix;

  @Nullable
  public final TextView textSeven;

  @Nullable
  public final TextView textEight;

  @Nullable
  public final TextView textNine;

  @Nullable
  public final ProgressBar progressBar;

  /**
   * Declared non-null and exposed again as rootLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @Nullable
  public final TextView textTen;

  @Nullable
  public final TabLayout tabLayout;

  @Nullable
  public final TextView textEleven;

  @Nullable
  public final TextView textTwelve;

  @Nullable
  public final TextView textThirteen;

  @Nullable
  public final Toolbar toolbarOne;

  @Nullable
  public final Toolbar toolbarTwo;

  @Nullable
  public final Toolbar toolbarThree;

  @Nullable
  public final ViewPager2 viewPager;

  // Names the person screen and its listeners use for the views above (activity_person).
  public final ImageView badge1, badge2, badge3, icVerify, icVerifyTop, image;
  /**
   * Each screen name is filled from one neutral field in order; buttonEdit to buttonFollowTop take
   * buttonOne to buttonFour, and badge1 to badge3 take imageOne to imageThree.
   */
  public final MaterialButton buttonEdit, buttonEmail, buttonFollow, buttonFollowTop;
  public final TextView chipActivetime, chipAge, chipCity, chipConstellation, chipVerify;
  public final CardView chipBadge;
  public final LinearLayout content, contentView, headerContent;
  public final View cover, cover2, headerMask, headerView;
  public final ShapeableImageView icon, iconTop;
  public final ConstraintLayout layoutBan, collapsedTitle;
  /**
   * errorLayout and loadingBinding end up as the same ErrorLayoutBinding object, or are both null
   * when no error state was given.
   */
  public final ErrorLayoutBinding errorLayout, loadingBinding;
  public final TextView nameTop, numberCoin, numberFans, numberFollow, signature, textViewLevel, title, titleBadge;
  public final ProgressBar loadingView;
  public final CoordinatorLayout rootLayout;
  /**
   * tablayout and anchorView are two names for the one TabLayout passed in.
   */
  public final TabLayout tablayout, anchorView;
  public final Toolbar toobarTop, toolbar, toolbarView;
  public final ViewPager2 viewpager;

  /**
   * Nullable arguments pass straight through, so a null neutral view leaves null in that field and
   * in every screen name copied from it; nothing is looked up or checked.
   */
  public DetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @Nullable ImageView imageOne,
      @Nullable ImageView imageTwo, @Nullable ImageView imageThree,
      @Nullable MaterialButton buttonOne, @Nullable MaterialButton buttonTwo,
      @Nullable MaterialButton buttonThree, @Nullable MaterialButton buttonFour,
      @Nullable TextView textOne, @Nullable TextView textTwo, @Nullable CardView card,
      @Nullable TextView textThree, @Nullable TextView textFour, @Nullable TextView textFive,
      @Nullable LinearLayout linearLayout, @Nullable View dividerOne, @Nullable View dividerTwo,
      @Nullable ImageView iconOne, @Nullable ImageView iconTwo,
      @Nullable ShapeableImageView avatarOne, @Nullable ShapeableImageView avatarTwo,
      @Nullable ImageView iconThree, @Nullable ConstraintLayout layoutOne,
      @Nullable MenuBinder errorState, @Nullable ConstraintLayout layoutTwo,
      @Nullable TextView textSix, @Nullable TextView textSeven, @Nullable TextView textEight,
      @Nullable TextView textNine, @Nullable ProgressBar progressBar,
      @NonNull CoordinatorLayout coordinator, @Nullable TextView textTen,
      @Nullable TabLayout tabLayout, @Nullable TextView textEleven,
      @Nullable TextView textTwelve, @Nullable TextView textThirteen,
      @Nullable Toolbar toolbarOne, @Nullable Toolbar toolbarTwo,
      @Nullable Toolbar toolbarThree, @Nullable ViewPager2 viewPager) {
    this.appBar = appBar;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.card = card;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.linearLayout = linearLayout;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.avatarOne = avatarOne;
    this.avatarTwo = avatarTwo;
    this.iconThree = iconThree;
    this.layoutOne = layoutOne;
    this.errorState = errorState;
    this.layoutTwo = layoutTwo;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.progressBar = progressBar;
    this.coordinator = coordinator;
    this.textTen = textTen;
    this.tabLayout = tabLayout;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.textThirteen = textThirteen;
    this.toolbarOne = toolbarOne;
    this.toolbarTwo = toolbarTwo;
    this.toolbarThree = toolbarThree;
    this.viewPager = viewPager;
    this.badge1 = imageOne;
    this.badge2 = imageTwo;
    this.badge3 = imageThree;
    this.buttonEdit = buttonOne;
    this.buttonEmail = buttonTwo;
    this.buttonFollow = buttonThree;
    this.buttonFollowTop = buttonFour;
    this.chipActivetime = textOne;
    this.chipAge = textTwo;
    this.chipBadge = card;
    this.chipCity = textThree;
    this.chipConstellation = textFour;
    this.chipVerify = textFive;
    // content, contentView and headerContent all receive the same linearLayout, so a change made
    // through one name is seen through the others.
    this.content = linearLayout;
    this.contentView = linearLayout;
    // The profile block fades out as the app bar collapses.
    this.headerContent = linearLayout;
    // dividerOne becomes both cover and headerMask, and dividerTwo both cover2 and headerView.
    this.cover = dividerOne;
    this.cover2 = dividerTwo;
    // cover darkens the header image; cover2 sits right above the tabs.
    this.headerMask = dividerOne;
    this.headerView = dividerTwo;
    this.icVerify = iconOne;
    this.icVerifyTop = iconTwo;
    this.icon = avatarOne;
    this.iconTop = avatarTwo;
    this.image = iconThree;
    this.layoutBan = layoutOne;
    // The same error area, seen through its own binding (retry button, toolbar).
    this.errorLayout = errorState == null ? null : new ErrorLayoutBinding((ConstraintLayout) errorState.handler,
        (MaterialButton) errorState.database, (Toolbar) errorState.taskManager);
    // Reuses the object built above rather than making a second binding, so the two names cannot
    // drift apart.
    this.loadingBinding = this.errorLayout;
    // The top bar (small avatar and name) fades in as the app bar collapses.
    this.collapsedTitle = layoutTwo;
    // textSix to textNine map in order to nameTop, numberCoin, numberFans and numberFollow.
    this.nameTop = textSix;
    this.numberCoin = textSeven;
    this.numberFans = textEight;
    this.numberFollow = textNine;
    this.loadingView = progressBar;
    this.rootLayout = coordinator;
    this.signature = textTen;
    this.tablayout = tabLayout;
    this.anchorView = tabLayout;
    this.textViewLevel = textEleven;
    this.title = textTwelve;
    this.titleBadge = textThirteen;
    // The toolbars map in order: toolbarOne to toobarTop, toolbarTwo to toolbar, toolbarThree to
    // toolbarView.
    this.toobarTop = toolbarOne;
    this.toolbar = toolbarTwo;
    this.toolbarView = toolbarThree;
    this.viewpager = viewPager;
  }
}
