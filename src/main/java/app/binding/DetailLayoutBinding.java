/*
 * Holds the views of a detail screen as public fields, so callers reach them without lookups. The
 * static inflate path builds the topic page from activity_topic. It fetches each required id under
 * the inflated root and passes the views, in order, to the first constructor. That constructor
 * also copies the same views into a second set of fields, named as the topic screen calls them.
 * The second constructor takes a CoordinatorLayout-rooted layout of mostly text and linear views
 * and fills only the shared fields. After the first constructor returns, inflate adds the error
 * area and its retry button by direct field assignment.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.myViews.SegmentTabLayout;
import com.elderex.apps.myViews.text.expendText.expandabletextviewlibrary.ExpandableTextView;

import errorview.ErrorLayoutBinding;
import android.view.LayoutInflater;
import com.elderex.apps.R;
import views.ViewFinder;

public final class DetailLayoutBinding {
  /**
   * Typed as View because the first constructor stores an AppBarLayout here and the second a
   * TextView.
   */
  public final View headerView;

  public final TextView primaryAction;

  public final TextView secondaryAction;

  public final TextView tertiaryAction;

  public final LinearLayout infoLayout;

  public final View dividerView;

  public final View spacerView;

  public final View actionView;

  public final ShapeableImageView iconImage;

  public final View coverView;

  public final View thumbnailView;

  public final View posterView;

  public final View avatarView;

  public final ImageView badgeImage;

  public final TextView titleText;

  public final TextView descriptionText;

  /**
   * A FrameLayout from the first constructor, a LinearLayout from the second; ViewGroup covers
   * both.
   */
  public final ViewGroup contentFrame;

  public final ConstraintLayout contentLayout;

  public final ViewGroup headerLayout;

  public final TextView subtitleText;

  public final ProgressBar progressBar;

  /**
   * Holds a RecyclerView from the first constructor and a LinearLayout from the second.
   */
  public final ViewGroup listContainer;

  public final ViewGroup bodyLayout;

  public final ViewGroup relatedList;

  /**
   * Object holds both a SegmentTabLayout (first constructor) and an ErrorLayoutBinding (second),
   * which share no narrower type here.
   */
  public final Object segmentView;

  public final TextView infoText;

  public final TextView detailText;

  public final TextView extraText;

  public final Toolbar toolbar;

  /**
   * A ViewPager2 from the first constructor, a NestedScrollView from the second.
   */
  public final ViewGroup scrollContainer;

  // Names topicActivity and its listeners use (activity_topic, built by inflate below).
  public View rootView;
  /**
   * Only the first constructor sets these second names, and several share one view: appBar and
   * appBarLayout both take headerView. After the second constructor they all stay null.
   */
  public AppBarLayout appBar, appBarLayout;
  public View secondaryButton, tertiaryButton, divider, spacer, fab, iconView, avatar;
  public View coverImage, thumbnailImage, posterImage, toolbarTitleLayout;
  public ExpandableTextView introduceText;
  public ImageView background;
  public TextView membersText, linksTitle, statsText, topicNameText, toolbarTitle;
  /**
   * errorLayout and retryButton are set by inflate after construction, not by either constructor,
   * so a binding built by calling a constructor directly has them null.
   */
  public View loadingView, linksList, rulesList, tabLayout, viewPager, errorLayout, retryButton;
  public CoordinatorLayout coordinatorLayout;

  /**
   * Returns the root each constructor stored: the ConstraintLayout from the first, the
   * CoordinatorLayout from the second.
   */
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates activity_topic (topic page) and binds it through the first constructor. A missing
   * view throws, naming its id.
   */
  public static DetailLayoutBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the root is not attached here and its XML layout params are not
    // applied; the caller adds it.
    View root = inflater.inflate(R.layout.activity_topic, null, false);
    // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException. The
    // arguments are positional and need infers its return type from each parameter, so the id
    // order must follow the parameter order. For example, R.id.icon1 lands in coverView and
    // coverImage, and R.id.member in subtitleText and membersText. A view found under an id but of
    // another class fails with ClassCastException at that argument.
    DetailLayoutBinding binding = new DetailLayoutBinding((ConstraintLayout) root,
        need(root, R.id.appBar), need(root, R.id.button), need(root, R.id.button_follow),
        need(root, R.id.button_follow_top), need(root, R.id.linearLayout), need(root, R.id.divider),
        need(root, R.id.spacer), need(root, R.id.fab), need(root, R.id.icon), need(root, R.id.icon1),
        need(root, R.id.icon2), need(root, R.id.icon3), need(root, R.id.avatar), need(root, R.id.image),
        need(root, R.id.links_title), need(root, R.id.introduce), need(root, R.id.frameLayout),
        need(root, R.id.layout_content), need(root, R.id.layout_toolbar_title), need(root, R.id.member),
        need(root, R.id.progressBar), need(root, R.id.links_list), need(root, R.id.coordinatorLayout),
        need(root, R.id.rules_list), need(root, R.id.tabLayout), need(root, R.id.stats),
        need(root, R.id.topic_name), need(root, R.id.toolbar_title), need(root, R.id.toolbar),
        need(root, R.id.viewPager));
    // The error area (include of the shared error layout) with its retry button.
    binding.errorLayout = need(root, R.id.layout_error);
    // The lookup starts at the error area, not at root; R.id.button is also the id used above for
    // primaryAction.
    binding.retryButton = need(binding.errorLayout, R.id.button);
    return binding;
  }

  /**
   * Looks id up under root through ViewFinder and returns it as the type the call site needs. A
   * null result throws NullPointerException. Its message carries the full resource name of id, in
   * the package:type/entry form, resolved from root's resources.
   */
  private static <T extends View> T need(View root, int id) {
    T view = ViewFinder.findChildViewById(id, root);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  /**
   * Stores each view once under its shared name and again under the topic screen's name.
   */
  public DetailLayoutBinding(ConstraintLayout root, AppBarLayout headerView, MaterialButton primaryAction,
      MaterialButton secondaryAction, MaterialButton tertiaryAction, LinearLayout infoLayout, View dividerView,
      View spacerView, FloatingActionButton actionView, ShapeableImageView iconImage, ShapeableImageView coverView,
      ShapeableImageView thumbnailView, ShapeableImageView posterView, ShapeableImageView avatarView,
      ImageView badgeImage, TextView titleText, ExpandableTextView descriptionText, FrameLayout contentFrame,
      ConstraintLayout contentLayout, ConstraintLayout headerLayout, TextView subtitleText, ProgressBar progressBar,
      RecyclerView listContainer, CoordinatorLayout bodyLayout, RecyclerView relatedList,
      SegmentTabLayout segmentView, TextView infoText, TextView detailText, TextView extraText, Toolbar toolbar,
      ViewPager2 scrollContainer) {
    this.headerView = headerView;
    this.primaryAction = primaryAction;
    this.secondaryAction = secondaryAction;
    this.tertiaryAction = tertiaryAction;
    this.infoLayout = infoLayout;
    this.dividerView = dividerView;
    this.spacerView = spacerView;
    this.actionView = actionView;
    this.iconImage = iconImage;
    this.coverView = coverView;
    this.thumbnailView = thumbnailView;
    this.posterView = posterView;
    this.avatarView = avatarView;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.contentFrame = contentFrame;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.listContainer = listContainer;
    this.bodyLayout = bodyLayout;
    this.relatedList = relatedList;
    this.segmentView = segmentView;
    this.infoText = infoText;
    this.detailText = detailText;
    this.extraText = extraText;
    this.toolbar = toolbar;
    this.scrollContainer = scrollContainer;
    // rootView is what getRoot returns.
    this.rootView = root;
    this.appBar = headerView;
    this.appBarLayout = headerView;
    this.secondaryButton = secondaryAction;
    this.tertiaryButton = tertiaryAction;
    this.divider = dividerView;
    this.spacer = spacerView;
    this.fab = actionView;
    this.iconView = iconImage;
    this.avatar = avatarView;
    this.coverImage = coverView;
    this.thumbnailImage = thumbnailView;
    this.posterImage = posterView;
    this.background = badgeImage;
    this.membersText = subtitleText;
    this.introduceText = descriptionText;
    this.toolbarTitleLayout = headerLayout;
    this.linksTitle = titleText;
    this.loadingView = progressBar;
    this.linksList = listContainer;
    this.coordinatorLayout = bodyLayout;
    this.rulesList = relatedList;
    this.tabLayout = segmentView;
    this.statsText = infoText;
    this.topicNameText = detailText;
    this.toolbarTitle = extraText;
    this.viewPager = scrollContainer;
  }

  /**
   * Fills only the shared fields and rootView. Every topic-screen name (appBar, fab, linksList,
   * viewPager and the rest) stays null, so code reading those names through a binding built here
   * gets null.
   */
  public DetailLayoutBinding(CoordinatorLayout root, TextView titleText, TextView subtitleText, TextView infoText,
      ConstraintLayout contentLayout, TextView detailText, TextView extraText, TextView headerView,
      ShapeableImageView iconImage, ImageView badgeImage, TextView primaryAction, LinearLayout infoLayout,
      LinearLayout contentFrame, LinearLayout headerLayout, LinearLayout listContainer, LinearLayout bodyLayout,
      ErrorLayoutBinding segmentView, LinearLayout relatedList, TextView secondaryAction, TextView tertiaryAction,
      TextView dividerView, TextView spacerView, ProgressBar progressBar, TextView actionView,
      NestedScrollView scrollContainer, TextView coverView, TextView thumbnailView, TextView posterView,
      Toolbar toolbar, TextView avatarView, TextView descriptionText) {
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoText = infoText;
    this.contentLayout = contentLayout;
    this.detailText = detailText;
    this.extraText = extraText;
    this.headerView = headerView;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.primaryAction = primaryAction;
    this.infoLayout = infoLayout;
    this.contentFrame = contentFrame;
    this.headerLayout = headerLayout;
    this.listContainer = listContainer;
    this.bodyLayout = bodyLayout;
    this.segmentView = segmentView;
    this.relatedList = relatedList;
    this.secondaryAction = secondaryAction;
    this.tertiaryAction = tertiaryAction;
    this.dividerView = dividerView;
    this.spacerView = spacerView;
    this.progressBar = progressBar;
    this.actionView = actionView;
    this.scrollContainer = scrollContainer;
    this.coverView = coverView;
    this.thumbnailView = thumbnailView;
    this.posterView = posterView;
    this.toolbar = toolbar;
    this.avatarView = avatarView;
    this.descriptionText = descriptionText;
    this.rootView = root;
  }
}
