/*
 * Builds the person screen and keeps it in step with the login session. onCreateView inflates the
 * layout, checks each required child view in turn and wraps them in a binding. onViewCreated then
 * attaches numbered click listeners, fills the views from the session and registers a receiver for
 * the "personFragment" broadcast action; onDestroy unregisters it. updateLoginState switches the
 * views between a logged-in layout, built from UserSession.currentUser and the stored phone
 * number, and a logged-out layout. Every method uses the binding field, which exists only once
 * onCreateView has finished, so that call must come first.
 */
package app.dispatch;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.dialog.UserReceiver;
import com.tencent.mmkv.MMKV;

import base.BaseFragment;
import app.binding.AppListPageBinding;
import app.notification.ReceiverCompat;
import app.imageload.GlideImageLoader;
import paging.PagingHelper;
import app.session.UserSession;
import views.ViewFinder;

public class PersonFragment extends BaseFragment {
    /**
     * Assigned in onViewCreated and null until then, which is why onDestroy checks it before
     * unregistering.
     */
    public UserReceiver receiver;
    /**
     * Assigned at the end of onCreateView; onViewCreated and updateLoginState dereference it
     * without a null check, so they depend on onCreateView having succeeded.
     */
    public AppListPageBinding binding;

    public PersonFragment() {
        new Handler();
    }

    /**
     * Reads UserSession on each call and rewrites the affected views from scratch, so it can be
     * called again whenever the session changes to refresh the screen.
     */
    public final void updateLoginState() {
        if (UserSession.isLoggedIn()) {
            this.binding.versionText.setText(UserSession.currentUser.getUserName());
            // Loads the user's icon into thumbnail, passing placeholder_loading as the placeholder
            // resource.
            GlideImageLoader.load(this.context, this.binding.thumbnail, UserSession.currentUser.getUserIcon(), R.drawable.placeholder_loading);
            this.binding.toolbarView.setVisibility(View.GONE);
            this.binding.badge.setVisibility(View.VISIBLE);
            this.binding.footer.setVisibility(View.VISIBLE);
            this.binding.header.setVisibility(View.VISIBLE);
            this.binding.nameText.setVisibility(View.VISIBLE);
            // MMKV returns the given default of an empty string when no phone number is stored, so
            // the text then reads just "+86".
            this.binding.nameText.setText("+86" + MMKV.defaultMMKV().decodeString("phoneNumber", ""));
            this.binding.tagChip.setVisibility(View.VISIBLE);
            this.binding.avatar.setBackgroundResource(R.drawable.circle_arrow);
            this.binding.avatar.setImageResource(R.drawable.ic_arrow_down_filled);
            // A count of zero or below shows the not-signed-in-today text. Otherwise the count is
            // shown, so 3 gives "连续签到3天". Both branches return, so the logged-out steps below
            // never run for a logged-in user.
            if (UserSession.currentUser.getSignDays() <= 0) {
                this.binding.tagChip.setText("今日还没签到");
                return;
            } else {
                this.binding.tagChip.setText("连续签到" + UserSession.currentUser.getSignDays() + "天");
                return;
            }
        }
        // Logged-out path. It also hides height, width and divider and resets the avatar rotation
        // to 0. The logged-in path never touches those four, so after a login they keep whatever
        // state they had before.
        this.binding.footer.setVisibility(View.GONE);
        this.binding.avatar.setRotation(0.0f);
        this.binding.height.setVisibility(View.GONE);
        this.binding.width.setVisibility(View.GONE);
        this.binding.divider.setVisibility(View.GONE);
        // Replaces the thumbnail with a transparent drawable so a previous user's icon does not
        // stay on screen after logout.
        this.binding.thumbnail.setImageResource(R.drawable.background_transparent);
        this.binding.versionText.setText("未登录");
        this.binding.toolbarView.setVisibility(View.VISIBLE);
        this.binding.nameText.setVisibility(View.GONE);
        this.binding.tagChip.setVisibility(View.GONE);
        // badge and header are made INVISIBLE rather than GONE, so they still take up their space
        // in the layout.
        this.binding.badge.setVisibility(View.INVISIBLE);
        this.binding.avatar.setBackgroundResource(R.drawable.background_transparent);
        this.binding.avatar.setImageResource(R.drawable.ic_toolbar_arrow);
        this.binding.header.setVisibility(View.INVISIBLE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the fragment framework attaches the returned
        // view itself.
        View root = inflater.inflate(R.layout.fragment_person, null, false);
        // tracks the view being looked up so the error below can name it
        int missingId = R.id.background_pic;
        // The views are looked up in a fixed order, and missingId is moved to the next ID just
        // before each lookup. The first lookup that returns null therefore leaves missingId naming
        // that view and falls through to the throw. If button_login is absent, for example, the
        // chain stops at that check with missingId equal to R.id.button_login.
        View backgroundPic = ViewFinder.find(R.id.background_pic, root);
        if (backgroundPic != null) {
            missingId = R.id.bottomLayout;
            // bottomLayout is only checked for presence and is not passed to the binding; the same
            // holds for toolbar and view further down.
            if ((LinearLayout) ViewFinder.find(R.id.bottomLayout, root) != null) {
                missingId = R.id.button_arrow;
                ImageView buttonArrow = (ImageView) ViewFinder.find(R.id.button_arrow, root);
                if (buttonArrow != null) {
                    missingId = R.id.button_login;
                    Chip loginButton = (Chip) ViewFinder.find(R.id.button_login, root);
                    if (loginButton != null) {
                        missingId = R.id.button_policy;
                        MaterialButton policyButton = (MaterialButton) ViewFinder.find(R.id.button_policy, root);
                        if (policyButton != null) {
                            missingId = R.id.button_user;
                            MaterialButton userButton = (MaterialButton) ViewFinder.find(R.id.button_user, root);
                            if (userButton != null) {
                                missingId = R.id.divider;
                                View divider = ViewFinder.find(R.id.divider, root);
                                if (divider != null) {
                                    missingId = R.id.icon;
                                    ShapeableImageView icon = (ShapeableImageView) ViewFinder.find(R.id.icon, root);
                                    if (icon != null) {
                                        missingId = R.id.icon_pic;
                                        ImageView iconPic = (ImageView) ViewFinder.find(R.id.icon_pic, root);
                                        if (iconPic != null) {
                                            missingId = R.id.item_add_person;
                                            LinearLayout itemAddPerson = (LinearLayout) ViewFinder.find(R.id.item_add_person, root);
                                            if (itemAddPerson != null) {
                                                missingId = R.id.item_device;
                                                LinearLayout itemDevice = (LinearLayout) ViewFinder.find(R.id.item_device, root);
                                                if (itemDevice != null) {
                                                    missingId = R.id.item_exit;
                                                    LinearLayout itemExit = (LinearLayout) ViewFinder.find(R.id.item_exit, root);
                                                    if (itemExit != null) {
                                                        missingId = R.id.itemHelp;
                                                        LinearLayout itemHelp = (LinearLayout) ViewFinder.find(R.id.itemHelp, root);
                                                        if (itemHelp != null) {
                                                            missingId = R.id.itemLibrary;
                                                            LinearLayout itemLibrary = (LinearLayout) ViewFinder.find(R.id.itemLibrary, root);
                                                            if (itemLibrary != null) {
                                                                missingId = R.id.itemPost;
                                                                LinearLayout itemPost = (LinearLayout) ViewFinder.find(R.id.itemPost, root);
                                                                if (itemPost != null) {
                                                                    missingId = R.id.item_setting;
                                                                    LinearLayout itemSetting = (LinearLayout) ViewFinder.find(R.id.item_setting, root);
                                                                    if (itemSetting != null) {
                                                                        missingId = R.id.itemWallet;
                                                                        LinearLayout itemWallet = (LinearLayout) ViewFinder.find(R.id.itemWallet, root);
                                                                        if (itemWallet != null) {
                                                                            missingId = R.id.member;
                                                                            TextView member = (TextView) ViewFinder.find(R.id.member, root);
                                                                            if (member != null) {
                                                                                missingId = R.id.nickname;
                                                                                TextView nickname = (TextView) ViewFinder.find(R.id.nickname, root);
                                                                                if (nickname != null) {
                                                                                    missingId = R.id.personLayout;
                                                                                    ConstraintLayout personLayout = (ConstraintLayout) ViewFinder.find(R.id.personLayout, root);
                                                                                    if (personLayout != null) {
                                                                                        missingId = R.id.textView_char;
                                                                                        TextView textViewChar = (TextView) ViewFinder.find(R.id.textView_char, root);
                                                                                        if (textViewChar != null) {
                                                                                            missingId = R.id.toolbar;
                                                                                            if ((Toolbar) ViewFinder.find(R.id.toolbar, root) != null) {
                                                                                                missingId = R.id.view;
                                                                                                if (ViewFinder.find(R.id.view, root) != null) {
                                                                                                    // Reached only when every lookup succeeded. The cast
                                                                                                    // throws ClassCastException if the layout's root
                                                                                                    // element is not a ConstraintLayout.
                                                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) root;
                                                                                                    // Takes the root plus twenty views in the same order
                                                                                                    // they were looked up, and that order has to match
                                                                                                    // the binding constructor's parameters.
                                                                                                    AppListPageBinding appListPageBinding = new AppListPageBinding(constraintLayout, backgroundPic, buttonArrow, loginButton, policyButton, userButton, divider, icon, iconPic, itemAddPerson, itemDevice, itemExit, itemHelp, itemLibrary, itemPost, itemSetting, itemWallet, member, nickname, personLayout, textViewChar);
                                                                                                    this.binding = appListPageBinding;
                                                                                                    return constraintLayout;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name, so the message says which
        // view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The receiver is registered and unregistered through the same context field. It stays
        // null if the view was never created, and the check then skips the unregister call.
        UserReceiver actionBroadcastReceiver = this.receiver;
        if (actionBroadcastReceiver != null) {
            this.context.unregisterReceiver(actionBroadcastReceiver);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView, so binding is already set here.
        super.onViewCreated(view, savedInstanceState);
        // the index tells the listener which action to run
        this.binding.emptyState.setOnClickListener(new MenuClickListener(this, 0));
        // Across the fourteen views, the indices 0 to 13 each appear exactly once, so every view
        // maps to a distinct action number.
        this.binding.avatar.setOnClickListener(new MenuClickListener(this, 9));
        this.binding.width.setOnClickListener(new MenuClickListener(this, 10));
        this.binding.footerRow.setOnClickListener(new MenuClickListener(this, 11));
        this.binding.height.setOnClickListener(new MenuClickListener(this, 12));
        this.binding.thumbnail.setOnClickListener(new MenuClickListener(this, 13));
        this.binding.tagChip.setOnClickListener(new MenuClickListener(this, 1));
        this.binding.footer.setOnClickListener(new MenuClickListener(this, 2));
        this.binding.linkText.setOnClickListener(new MenuClickListener(this, 3));
        this.binding.container.setOnClickListener(new MenuClickListener(this, 4));
        this.binding.negativeButton.setOnClickListener(new MenuClickListener(this, 5));
        this.binding.positiveButton.setOnClickListener(new MenuClickListener(this, 6));
        this.binding.sizeRow.setOnClickListener(new MenuClickListener(this, 7));
        this.binding.dateRow.setOnClickListener(new MenuClickListener(this, 8));
        // Fills the views from the current session before the receiver is registered, so the
        // screen is correct even if no broadcast ever arrives.
        updateLoginState();
        new PagingHelper(this);
        // Kept in a field so that onDestroy can unregister this same instance.
        this.receiver = new UserReceiver(this, 5);
        IntentFilter filter = new IntentFilter();
        // Only broadcasts carrying exactly this action string reach the receiver.
        filter.addAction("personFragment");
        // API 33 and above registers through the compat helper
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.register(this.context, this.receiver, filter);
        } else {
            // Below API 33, the receiver is registered directly on the context with the same
            // filter.
            this.context.registerReceiver(this.receiver, filter);
        }
    }
}
