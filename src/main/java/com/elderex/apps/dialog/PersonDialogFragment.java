/*
 * Builds and runs a user-profile dialog. onCreateView inflates the layout and checks that every
 * required child view exists. It then wraps the views in a PersonDialogBinding, attaches fourteen
 * click listeners, fills the user section and registers a broadcast receiver. refreshUserInfo
 * switches the visible views between a logged-in state, read from UserSession and MMKV, and a
 * logged-out state. onCreateDialog, onStart and onCreateAnimation shape the window: transparent
 * background, cancel on outside touch, a device-dependent width, top gravity with a 20%
 * screen-height offset, and fade animations. appContext is set in onCreateView and later read by
 * onStart and onDestroy, so both rely on the view having been created first.
 */
package com.elderex.apps.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.tencent.mmkv.MMKV;

import app.ui.helpers.AndroidCompatUtils;
import app.binding.ContentBinding;
import com.elderex.apps.dialog.PersonDialogBinding;
import app.imageload.GlideImageLoader;
import app.session.UserSession;
import utils.AppUtils;
import views.ViewFinder;

public class PersonDialogFragment extends DialogFragment {
    /**
     * Set from getContext() once all views are bound; used for image loading, receiver
     * registration and unregistration, and window sizing in onStart.
     */
    public Context appContext;
    /**
     * Non-null only after onCreateView has fully succeeded and registered it; onDestroy checks it
     * so a fragment whose view was never built does not try to unregister.
     */
    public UserReceiver userReceiver;

    /**
     * Assigned only after every lookup below succeeds; refreshUserInfo dereferences it, so that
     * method must not run before onCreateView completes.
     */
    public PersonDialogBinding binding;

    @Override
    public final android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflated = inflater.inflate(R.layout.dialog_person, container, false);
        // Every required child view is looked up; the first missing one ends in the exception below
        int missingId = R.id.background_pic;
        // Each failed lookup breaks out of this labelled block past the return, so the statements
        // after the block run only when a view is missing, and missingId then holds that view's
        // id.
        bind:
        {
            View backgroundPic = ViewFinder.findChildViewById(R.id.background_pic, inflated);
            if (backgroundPic == null) {
                break bind;
            }
            missingId = R.id.bottomLayout;
            if (ViewFinder.findChildViewById(R.id.bottomLayout, inflated) == null) {
                break bind;
            }
            missingId = R.id.button_arrow;
            // Each cast assumes the layout declares that widget type; a different type raises
            // ClassCastException instead of the missing-view exception.
            ImageView buttonArrow = (ImageView) ViewFinder.findChildViewById(R.id.button_arrow, inflated);
            if (buttonArrow == null) {
                break bind;
            }
            missingId = R.id.button_login;
            Chip buttonLogin = (Chip) ViewFinder.findChildViewById(R.id.button_login, inflated);
            if (buttonLogin == null) {
                break bind;
            }
            missingId = R.id.button_policy;
            MaterialButton buttonPolicy = (MaterialButton) ViewFinder.findChildViewById(R.id.button_policy, inflated);
            if (buttonPolicy == null) {
                break bind;
            }
            missingId = R.id.button_user;
            MaterialButton buttonUser = (MaterialButton) ViewFinder.findChildViewById(R.id.button_user, inflated);
            if (buttonUser == null) {
                break bind;
            }
            missingId = R.id.divider;
            View divider = ViewFinder.findChildViewById(R.id.divider, inflated);
            if (divider == null) {
                break bind;
            }
            missingId = R.id.icon;
            ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon, inflated);
            if (icon == null) {
                break bind;
            }
            missingId = R.id.icon_pic;
            ImageView iconPic = (ImageView) ViewFinder.findChildViewById(R.id.icon_pic, inflated);
            if (iconPic == null) {
                break bind;
            }
            missingId = R.id.item_add_person;
            LinearLayout itemAddPerson = (LinearLayout) ViewFinder.findChildViewById(R.id.item_add_person, inflated);
            if (itemAddPerson == null) {
                break bind;
            }
            missingId = R.id.item_device;
            LinearLayout itemDevice = (LinearLayout) ViewFinder.findChildViewById(R.id.item_device, inflated);
            if (itemDevice == null) {
                break bind;
            }
            missingId = R.id.item_exit;
            LinearLayout itemExit = (LinearLayout) ViewFinder.findChildViewById(R.id.item_exit, inflated);
            if (itemExit == null) {
                break bind;
            }
            missingId = R.id.itemHelp;
            LinearLayout itemHelp = (LinearLayout) ViewFinder.findChildViewById(R.id.itemHelp, inflated);
            if (itemHelp == null) {
                break bind;
            }
            missingId = R.id.itemLibrary;
            LinearLayout itemLibrary = (LinearLayout) ViewFinder.findChildViewById(R.id.itemLibrary, inflated);
            if (itemLibrary == null) {
                break bind;
            }
            missingId = R.id.itemPost;
            LinearLayout itemPost = (LinearLayout) ViewFinder.findChildViewById(R.id.itemPost, inflated);
            if (itemPost == null) {
                break bind;
            }
            missingId = R.id.item_setting;
            LinearLayout itemSetting = (LinearLayout) ViewFinder.findChildViewById(R.id.item_setting, inflated);
            if (itemSetting == null) {
                break bind;
            }
            missingId = R.id.itemWallet;
            LinearLayout itemWallet = (LinearLayout) ViewFinder.findChildViewById(R.id.itemWallet, inflated);
            if (itemWallet == null) {
                break bind;
            }
            missingId = R.id.member;
            TextView member = (TextView) ViewFinder.findChildViewById(R.id.member, inflated);
            if (member == null) {
                break bind;
            }
            missingId = R.id.nickname;
            TextView nickname = (TextView) ViewFinder.findChildViewById(R.id.nickname, inflated);
            if (nickname == null) {
                break bind;
            }
            missingId = R.id.personLayout;
            ConstraintLayout personLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.personLayout, inflated);
            if (personLayout == null) {
                break bind;
            }
            missingId = R.id.textView_char;
            TextView textViewChar = (TextView) ViewFinder.findChildViewById(R.id.textView_char, inflated);
            if (textViewChar == null) {
                break bind;
            }
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, inflated);
            if (toolbar == null) {
                break bind;
            }
            missingId = R.id.view;
            if (ViewFinder.findChildViewById(R.id.view, inflated) == null) {
                break bind;
            }

            // The inflated root is cast to LinearLayout, so the top-level element of the layout
            // must be one.
            binding = new PersonDialogBinding((LinearLayout) inflated, backgroundPic, buttonArrow, buttonLogin,
                    buttonPolicy, buttonUser, divider, icon, iconPic, itemAddPerson, itemDevice, itemExit, itemHelp,
                    itemLibrary, itemPost, itemSetting, itemWallet, member, nickname, personLayout, textViewChar,
                    toolbar);
            View root = binding.rootLayout;
            appContext = getContext();

            // Each control gets its own PersonDialogClickListener holding this fragment and a
            // distinct integer code from 0 to 13; the codes are not assigned in numeric order, so
            // match by value when editing.
            binding.toolbar.setNavigationOnClickListener(new PersonDialogClickListener(this, 5));
            binding.contentLayout.setOnClickListener(new PersonDialogClickListener(this, 10));
            binding.rowThree.setOnClickListener(new PersonDialogClickListener(this, 11));
            binding.rowSeven.setOnClickListener(new PersonDialogClickListener(this, 12));
            binding.rowOne.setOnClickListener(new PersonDialogClickListener(this, 13));
            binding.avatar.setOnClickListener(new PersonDialogClickListener(this, 0));
            binding.chip.setOnClickListener(new PersonDialogClickListener(this, 1));
            binding.rowEight.setOnClickListener(new PersonDialogClickListener(this, 2));
            binding.rowFive.setOnClickListener(new PersonDialogClickListener(this, 3));
            binding.rowSix.setOnClickListener(new PersonDialogClickListener(this, 4));
            binding.secondaryButton.setOnClickListener(new PersonDialogClickListener(this, 6));
            binding.button.setOnClickListener(new PersonDialogClickListener(this, 7));
            binding.rowTwo.setOnClickListener(new PersonDialogClickListener(this, 8));
            binding.rowFour.setOnClickListener(new PersonDialogClickListener(this, 9));
            // Runs after the listeners are attached and before the receiver is registered, so the
            // first display reflects the session state at creation time.
            refreshUserInfo();

            new paging.PagingHelper(this);

            userReceiver = new UserReceiver(this, 0);
            IntentFilter filter = new IntentFilter();
            // The receiver is registered for this single custom action only.
            filter.addAction("personFragment");
            // Android 13 (TIRAMISU) introduced export flags for context-registered receivers, so
            // from that level registration goes through the helper; older versions use the plain
            // registerReceiver overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AndroidCompatUtils.registerExportedReceiver(appContext, userReceiver, filter);
            } else {
                appContext.registerReceiver(userReceiver, filter);
            }

            return root;
        }
        // getResourceName turns the recorded id into its full resource name for the exception
        // message.
        String resourceName = inflated.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint("SetTextI18n")
    public final void refreshUserInfo() {
        // Logged in: shows the user name, avatar, phone line and sign-in chip, reveals the member
        // rows, and hides iconImage.
        if (UserSession.isLoggedIn()) {
            binding.subtitleText.setText(UserSession.currentUser.getUserName());
            GlideImageLoader.display(appContext, binding.avatar, UserSession.currentUser.getUserIcon(), R.drawable.placeholder_loading);
            binding.summaryText.setVisibility(View.GONE);
            binding.logoImage.setVisibility(View.VISIBLE);
            binding.rowEight.setVisibility(View.VISIBLE);
            binding.switchOne.setVisibility(View.VISIBLE);
            binding.rowOne.setVisibility(View.VISIBLE);
            binding.rowThree.setVisibility(View.VISIBLE);
            binding.separator.setVisibility(View.VISIBLE);

            binding.titleText.setVisibility(View.VISIBLE);
            // The stored phone number follows a fixed "+86" prefix; with no "phoneNumber" key,
            // decodeString returns the "" default and the text is just "+86".
            binding.titleText.setText("+86" + MMKV.defaultMMKV().decodeString("phoneNumber", ""));
            binding.chip.setVisibility(View.VISIBLE);
            binding.iconImage.setVisibility(View.INVISIBLE);
            // A sign-in day count of zero or less selects the not-yet-signed-today text; a count
            // of 3 yields the consecutive-days text with 3 inserted.
            if (UserSession.currentUser.getSignDays() <= 0) {
                binding.chip.setText("今日还没签到");
            } else {
                binding.chip.setText("连续签到" + UserSession.currentUser.getSignDays() + "天");
            }
        } else {
            // Logged out: hides the member rows and chip, clears the avatar to a transparent
            // drawable, shows the summary text, and resets iconImage to the arrow with no
            // rotation.
            binding.rowEight.setVisibility(View.GONE);
            binding.iconImage.setRotation(0f);
            binding.rowOne.setVisibility(View.GONE);
            binding.rowThree.setVisibility(View.GONE);
            binding.separator.setVisibility(View.GONE);

            binding.avatar.setImageResource(R.drawable.background_transparent);
            binding.subtitleText.setText("未登录");
            binding.summaryText.setVisibility(View.VISIBLE);

            binding.titleText.setVisibility(View.GONE);
            binding.chip.setVisibility(View.GONE);
            binding.logoImage.setVisibility(View.INVISIBLE);
            binding.iconImage.setBackgroundResource(R.drawable.background_transparent);
            binding.iconImage.setImageResource(R.drawable.ic_toolbar_arrow);
            binding.switchOne.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Ignores transit and nextAnim and always loads the fade-in animation when entering and the
     * fade-out animation when leaving.
     */
    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        // 自定义动画
        return AnimationUtils.loadAnimation(getContext(), enter ? R.anim.activity_fade_in : R.anim.activity_fade_out);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 设置点击外部可关闭
        dialog.setCanceledOnTouchOutside(true);
        // A transparent window background leaves only the inflated layout visible instead of the
        // default dialog background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateView finished, when no
        // receiver was registered.
        if (userReceiver != null) {
            appContext.unregisterReceiver(userReceiver); // 取消注册广播接收器
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        // If the dialog has no window, sizing and positioning are skipped and the defaults stay.
        if (window != null) {
            boolean isTablet = AppUtils.isTablet(appContext);
            int dialogWidth;
            // Tablets get a fixed 500 dp width; phones get the screen width minus 30 dp in total.
            if (isTablet) {
                // 在平板上设置固定宽度，避免过宽
                int maxWidthInDp = 500;
                int maxWidthInPx = AppUtils.dpToPx(appContext, maxWidthInDp);
                dialogWidth = maxWidthInPx;
            } else {
                // 在手机上，增加左右边距以改善体验
                dialogWidth = AppUtils.getScreenSize(getContext())[0] - AppUtils.dpToPx(appContext, 30);
            }
            // Example: a phone 1080 px wide at density 3 gives 30 dp = 90 px, so the width is 990
            // px. Height always wraps the content.
            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            // 设置顶部对齐
            params.gravity = Gravity.TOP;
            // 距离顶部屏幕高度的20%
            params.y = (int) (AppUtils.getScreenSize(getContext())[1] * 0.2);

            // The changed params take effect only once written back. With Gravity.TOP, y is
            // measured from the top edge, e.g. 20% of a 2400 px screen is 480 px.
            window.setAttributes(params);
        }
    }
}
