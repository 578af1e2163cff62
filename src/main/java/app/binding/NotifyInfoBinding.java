/*
 * Holds views for several layouts in ten generic final slots plus screen-specific aliases, which
 * each constructor fills for its own layout; the layouts include the item_notify_info row and the
 * activity_add_topic screen. The two static inflate methods look up required children by id, throw
 * a NullPointerException naming the first missing one, and pass the found views to a constructor
 * chosen by argument types. getRoot prefers the root alias, which only the add-topic constructor
 * sets, over the rootView slot. Aliases a constructor does not set stay null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.apps.R;
import com.elderex.apps.myViews.image.CustomRoundedImageView;
import com.elderex.apps.myViews.simplifyspan.other.StatusTextView;

import views.ViewFinder;

import per.wsj.library.AndRatingBar;

public final class NotifyInfoBinding {
    /**
     * Slot names do not match content. The add-topic constructor puts the R.id.button
     * MaterialButton in rootView, and the notify row puts its content text in iconView, so read
     * the constructor for the layout before using a slot.
     */
    public final View rootView;
    public final View iconView;
    public final View headerView;
    public final View bodyLayout;
    /**
     * These three are Objects because the first constructor accepts any object here; nameSlots
     * casts them to View, so a non-View value throws ClassCastException when it runs.
     */
    public final Object dividerView;
    public final Object iconImage;
    public final Object metaView;
    public final View previewCard;
    public final View actionLayout;
    public final View actionView;

    // Names the screens use for the slots above. Item and detail layouts (notify item, banner
    // item, app details) share these four: avatar/icon, object image/intro, clickable block and
    // verify mark/group/fab.
    public View textBlock, imageBlock, linkBlock, badgeView;
    // activity_app_list (myAppListActivity)
    public View container, emptyLayout, statusChip, emptyText, emptyTitle, emptyImage, emptyIcon, fab, progressBar, recyclerView;
    /**
     * When the first constructor takes the app-list branch, all four names point to the same
     * SwipeRefreshLayout from actionLayout.
     */
    public View refreshLayout, swipeLayout, swipeRefresh, swipeRefreshLayout;
    // app details (detailsActivity): upload fab, pager, app name
    public View uploadFab, viewPager, nameText, statusText;
    // header_notification (notificationActivity)
    public View itemFollow, itemLike, itemMessage, itemSystem;
    // activity_add_topic (addTopicActivity)
    public View root, sdv, text, submitButton, requiredEdit, titleEdit;
    /**
     * These typed fields are set only by the add-topic constructor and are null for every other
     * layout.
     */
    public MaterialButton button, buttonSearch;
    public CustomRoundedImageView image;
    public EditText introduce, title;
    public TextInputLayout textInputTitle;
    public Toolbar toolbar;
    public RecyclerView labelList;

    /**
     * The notify-row inflate uses this constructor. The content, reply text and verify icon fill
     * iconView, headerView and bodyLayout; the icon and image fill dividerView and iconImage; the
     * row root fills both rootView and metaView. The slots are assigned before nameSlots runs,
     * since it reads the fields and would otherwise copy nulls.
     */
    public NotifyInfoBinding(ViewGroup rootView, View iconView, TextView headerView, View bodyLayout, Object dividerView, Object iconImage, Object metaView, View previewCard, View actionLayout, View actionView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.headerView = headerView;
        this.bodyLayout = bodyLayout;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.metaView = metaView;
        this.previewCard = previewCard;
        this.actionLayout = actionLayout;
        this.actionView = actionView;
        nameSlots();
        // For the notify row actionLayout holds the time TextView, so this branch is skipped; it
        // runs only when a SwipeRefreshLayout is passed in that position.
        if (actionLayout instanceof SwipeRefreshLayout) {
            // activity_app_list: chip_sort, emptyText, fab, ic_empty, progressBar, recyclerview,
            // refreshLayout
            this.container = rootView;
            this.emptyLayout = rootView;
            this.statusChip = headerView;
            // Pairs of names share one view: container and emptyLayout both hold the root,
            // emptyText and emptyTitle hold bodyLayout, and emptyImage and emptyIcon hold
            // iconImage.
            this.emptyText = bodyLayout;
            this.emptyTitle = bodyLayout;
            this.fab = (View) dividerView;
            this.emptyImage = (View) iconImage;
            this.emptyIcon = (View) iconImage;
            this.progressBar = (View) metaView;
            this.recyclerView = previewCard;
            this.refreshLayout = actionLayout;
            this.swipeLayout = actionLayout;
            this.swipeRefresh = actionLayout;
            this.swipeRefreshLayout = actionLayout;
        }
    }

    // Fills the four shared names from their slots.
    private void nameSlots() {
        // Reads fields, not constructor parameters, so it must run after they are assigned. For
        // the notify row it maps the icon, the attached image, the row root and the verify icon to
        // textBlock, imageBlock, linkBlock and badgeView.
        this.textBlock = (View) dividerView;
        this.imageBlock = (View) iconImage;
        this.linkBlock = (View) metaView;
        this.badgeView = bodyLayout;
    }

    public View getRoot() {
        // For add topic, root is the LinearLayout while rootView holds a MaterialButton, so the
        // layout is returned. For other constructors root is null and the rootView slot is
        // returned as is, e.g. the AppBarLayout for app details.
        return root != null ? root : rootView;
    }

    /**
     * Inflates activity_add_topic without a parent and binds it through the constructor that
     * takes its views. A missing view throws, naming its id.
     */
    public static NotifyInfoBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_add_topic, null, false);
        // Each need call throws at once, so the first absent id in this order is the one reported
        // and no binding is built. The collected views then match the add-topic constructor's
        // parameter types one for one.
        MaterialButton button = need(view, R.id.button);
        MaterialButton buttonSearch = need(view, R.id.button_search);
        CustomRoundedImageView image = need(view, R.id.image);
        EditText introduce = need(view, R.id.introduce);
        CustomRoundedImageView sdv = need(view, R.id.sdv);
        RecyclerView labels = need(view, R.id.recyclerview);
        TextInputLayout text = need(view, R.id.text);
        TextInputLayout textInputTitle = need(view, R.id.textInputTitle);
        EditText title = need(view, R.id.title);
        Toolbar toolbar = need(view, R.id.toolbar);
        return new NotifyInfoBinding((LinearLayout) view, button, buttonSearch, image, introduce, sdv, labels, text,
                textInputTitle, title, toolbar);
    }

    /**
     * Looks up id under root and, when it is absent, throws a NullPointerException with the
     * resource's full name; the result type is taken from the caller's assignment target.
     */
    private static <T extends View> T need(View root, int id) {
        T view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public static NotifyInfoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflates the row against parent for layout params without attaching it. id is updated
        // before each lookup so the message names the first missing view; replayLayout is only
        // checked for presence and not kept.
        View view = inflater.inflate(R.layout.item_notify_info, parent, false);
        int id = R.id.content;
        StatusTextView content = (StatusTextView) ViewFinder.findChildViewById(R.id.content, view);
        if (content != null) {
            id = R.id.content_reply;
            TextView contentReply = (TextView) ViewFinder.findChildViewById(R.id.content_reply, view);
            if (contentReply != null) {
                id = R.id.ic_verify;
                ImageView icVerify = (ImageView) ViewFinder.findChildViewById(R.id.ic_verify, view);
                if (icVerify != null) {
                    id = R.id.icon;
                    ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon,
                            view);
                    if (icon != null) {
                        id = R.id.image;
                        ShapeableImageView image = (ShapeableImageView) ViewFinder.findChildViewById(R.id.image,
                                view);
                        if (image != null) {
                            // The root is cast before the remaining lookups, so a root that is not
                            // a ConstraintLayout throws ClassCastException first.
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            id = R.id.name;
                            TextView name = (TextView) ViewFinder.findChildViewById(R.id.name, view);
                            if (name != null) {
                                id = R.id.replayLayout;
                                if ((ConstraintLayout) ViewFinder.findChildViewById(R.id.replayLayout, view) != null) {
                                    id = R.id.time;
                                    TextView time = (TextView) ViewFinder.findChildViewById(R.id.time,
                                            view);
                                    if (time != null) {
                                        id = R.id.title_reply;
                                        TextView titleReply = (TextView) ViewFinder.findChildViewById(R.id.title_reply, view);
                                        if (titleReply != null) {
                                            // Ten arguments select the first constructor. The root
                                            // is passed twice, as rootView and as metaView, so
                                            // linkBlock ends up as the whole row.
                                            return new NotifyInfoBinding(rootLayout, content, contentReply, icVerify, icon,
                                                    image, rootLayout, name, time, titleReply);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, with id still naming that view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Binds the notification header: four LinearLayouts become itemFollow, itemLike, itemMessage
     * and itemSystem, while rootView keeps the root. childLayout is not stored and nameSlots is
     * not called; the five TextViews go to the slots only.
     */
    public NotifyInfoBinding(LinearLayout rootView, LinearLayout childLayout, LinearLayout iconView, LinearLayout headerView, LinearLayout bodyLayout, LinearLayout dividerView, TextView iconImage, TextView metaView, TextView previewCard, TextView actionLayout, TextView actionView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.headerView = headerView;
        this.bodyLayout = bodyLayout;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.metaView = metaView;
        this.previewCard = previewCard;
        this.actionLayout = actionLayout;
        this.actionView = actionView;
        this.itemFollow = iconView;
        this.itemLike = headerView;
        this.itemMessage = bodyLayout;
        this.itemSystem = dividerView;
    }

    /**
     * Matches the add-topic inflate call argument for argument. rootView gets the R.id.button
     * MaterialButton and rootLayout goes only to root, which is why getRoot checks root first.
     * Pairs of aliases share one view: buttonSearch and submitButton, introduce and requiredEdit,
     * title and titleEdit, labelList and linkBlock.
     */
    public NotifyInfoBinding(LinearLayout rootLayout, MaterialButton rootView, MaterialButton iconView, CustomRoundedImageView headerView, EditText dividerView, CustomRoundedImageView bodyLayout, RecyclerView metaView, TextInputLayout previewCard, TextInputLayout actionLayout, EditText iconImage, Toolbar actionView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.headerView = headerView;
        this.dividerView = dividerView;
        this.bodyLayout = bodyLayout;
        this.metaView = metaView;
        this.previewCard = previewCard;
        this.actionLayout = actionLayout;
        this.iconImage = iconImage;
        this.actionView = actionView;
        // activity_add_topic: button, button_search, image, introduce, sdv, recyclerview (labels),
        // text, textInputTitle, title, toolbar
        this.root = rootLayout;
        this.button = rootView;
        this.buttonSearch = iconView;
        this.submitButton = iconView;
        this.image = headerView;
        this.introduce = dividerView;
        this.requiredEdit = dividerView;
        this.sdv = bodyLayout;
        this.labelList = metaView;
        this.linkBlock = metaView;
        this.text = previewCard;
        this.textInputTitle = actionLayout;
        this.title = iconImage;
        this.titleEdit = iconImage;
        this.toolbar = actionView;
    }

    /**
     * Parameter names shadow the fields. this.dividerView gets the previewCard layout and
     * this.metaView the actionLayout text, while textBlock and linkBlock below read the parameters
     * and so get the ShapeableImageView and the CardView. rootLayout is not kept, so root stays
     * null and getRoot returns the MaterialButton in rootView.
     */
    public NotifyInfoBinding(ConstraintLayout rootLayout, ImageView iconView, MaterialButton rootView, View headerView, TextView bodyLayout, ShapeableImageView dividerView, TextView iconImage, CardView metaView, ConstraintLayout previewCard, TextView actionLayout, TextView actionView) {
        this.iconView = iconView;
        this.rootView = rootView;
        this.headerView = headerView;
        this.bodyLayout = bodyLayout;
        // the banner item reads the card root here and its title as metaView
        this.dividerView = previewCard;
        this.iconImage = iconImage;
        this.metaView = actionLayout;
        this.previewCard = previewCard;
        this.actionLayout = actionLayout;
        this.actionView = actionView;
        this.textBlock = dividerView;
        this.imageBlock = iconImage;
        this.linkBlock = metaView;
        this.badgeView = bodyLayout;
    }

    /**
     * Stores the ten slot arguments and sets no alias. nameSlots is not called, so textBlock,
     * imageBlock, linkBlock and badgeView stay null, and rootLayout is not kept.
     */
    public NotifyInfoBinding(ConstraintLayout rootLayout, MaterialButton rootView, ShapeableImageView iconView, ShapeableImageView headerView, TextView bodyLayout, AndRatingBar dividerView, TextInputEditText iconImage, TextView metaView, TextView previewCard, TextView actionLayout, Toolbar actionView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.headerView = headerView;
        this.bodyLayout = bodyLayout;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.metaView = metaView;
        this.previewCard = previewCard;
        this.actionLayout = actionLayout;
        this.actionView = actionView;
    }

    /**
     * Binds app details: the slots take the AppBarLayout as rootView, the TabLayout as metaView
     * and the ViewPager2 as actionLayout. nameSlots runs after those assignments, giving textBlock
     * the ImageView and badgeView the extended fab, which is then also exposed as fab and
     * uploadFab.
     */
    public NotifyInfoBinding(CoordinatorLayout rootLayout, AppBarLayout rootView, TextView iconView, TextView headerView, ExtendedFloatingActionButton bodyLayout, ImageView dividerView, TextView iconImage, TabLayout metaView, TextView previewCard, Toolbar actionView, ViewPager2 actionLayout) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.headerView = headerView;
        this.bodyLayout = bodyLayout;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.metaView = metaView;
        this.previewCard = previewCard;
        this.actionView = actionView;
        this.actionLayout = actionLayout;
        nameSlots();
        // app details: fab, viewpager, and the title text that holds the app name
        this.fab = bodyLayout;
        this.uploadFab = bodyLayout;
        this.viewPager = actionLayout;
        this.nameText = previewCard;
        this.statusText = previewCard;
    }
}
