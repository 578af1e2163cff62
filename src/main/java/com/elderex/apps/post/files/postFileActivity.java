/*
 * A screen for publishing or editing a shared file post attached to a package. onCreate inflates
 * the layout and checks that each required child view exists. It then builds the binding, reads
 * the edit flag, package, APK info and post from the launching Intent, and copies them into the
 * twin fields the listeners read. Next it fills the header through showPackageInfo and, in edit
 * mode, fills the form from JSON stored in the post. Every click, text, chip and result callback
 * is a listener object that gets this activity plus an integer code.
 */
package com.elderex.apps.post.files;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.apps.R;
import com.elderex.apps.browse.filesActivity;
import com.elderex.apps.entity.ApkInfo;
import com.elderex.apps.entity.file;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.post;

import base.BaseActivity;
import app.binding.DetailPageBinding;
import paging.PagingHelper;
import app.imageload.GlideImageLoader;
import json.JsonParser;
import app.post.file.PostFileClickListener;
import app.post.file.PostFileResultListener;
import app.post.file.PostFileTextWatcher;
import app.session.UserSession;
import app.post.spans.LinkifyHelper;
import app.ui.helper.ToastUtil;
import views.ViewFinder;

/**
 * Fields are public because the listener objects hold this activity and read or write its state
 * through them.
 */
public class postFileActivity extends BaseActivity {

    /**
     * MODE below is set from this constant, so both are 0.
     */
    public static final int MAX_PAGE_OR_MODE_PLACEHOLDER = 0;
    /**
     * Created in onCreate with this activity; openFileChooser starts filesActivity for a result
     * through it, so it is null before onCreate runs.
     */
    public PagingHelper pagingHelper;
    public DetailPageBinding binding;
    public ApkInfo apkInfo;
    public boolean editMode = false; // 是否处于编辑模式
    /**
     * Shown in the header by showPackageInfo, which dereferences it, so it must be non-null
     * whenever that method runs.
     */
    public packetage packetage = null;
    public post filePost = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread.
     */
    public final Handler handler = new Handler();
    // The names the listeners in app.post.file use for the same values
    public static final int MODE = MAX_PAGE_OR_MODE_PLACEHOLDER;
    /**
     * The same Handler object as handler, not a second one.
     */
    public final Handler mainHandler = handler;
    /**
     * Set in onCreate to the same PagingHelper as pagingHelper.
     */
    public PagingHelper launcher;
    /**
     * A separate boolean copied from editMode once in onCreate, so later writes to either one do
     * not reach the other.
     */
    public boolean isEditMode = false;
    /**
     * A separate reference from packetage; updateSelectedPackage copies it back into packetage.
     */
    public packetage selectedPackage = null;
    public post editingPost = null;
    // text of the last publish response
    public String responseBody;

    // A new package was picked (selectedPackage): show it in the header.
    public final void updateSelectedPackage() {
        // The copy is needed because showPackageInfo reads packetage, not selectedPackage.
        packetage = selectedPackage;
        showPackageInfo();
    }

    /**
     * Reads activity.context and activity.pagingHelper, so it only works after onCreate. The
     * picked result goes to PostFileResultListener with code 5.
     */
    public static void openFileChooser(postFileActivity activity) {
        Intent intent = new Intent(activity.context, filesActivity.class);
        activity.pagingHelper.startForResult(intent, new PostFileResultListener(activity, 5));

    }

    /**
     * The package title is trimmed. The line under the title joins channel and version name with
     * one space, so channel "release" with version "2.1" gives "release 2.1".
     */
    public final void showPackageInfo() {
        binding.valueF.setText(packetage.getTitle().trim());
        GlideImageLoader.load(context, (ShapeableImageView) binding.sectionA, packetage.getIcon(), R.drawable.placeholder_loading);
        binding.valueA.setText(packetage.getChannel() + " " + packetage.getVersionName());

        // UserSession.currentUser must be non-null here; this is the only place the current user's
        // name and icon are shown.
        binding.valueB.setText(UserSession.currentUser.getUserName());
        GlideImageLoader.load(context, (ShapeableImageView) binding.sectionB, UserSession.currentUser.getUserIcon(), R.drawable.placeholder_loading);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and without attaching; the root becomes the content view only
        // after every check passes.
        View view = getLayoutInflater().inflate(R.layout.activity_post_file, null, false);
        // Holds the ID being checked, so the exception at the end names the view that was not
        // found.
        int id;
        // Every required child view is looked up; a missing one ends in the exception below
        bindViews:
        {
            id = R.id.button;
            MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(R.id.button, view);
            if (button == null) {
                break bindViews;
            }
            id = R.id.chip_free;
            Chip chipFree = (Chip) ViewFinder.findChildViewById(R.id.chip_free, view);
            if (chipFree == null) {
                break bindViews;
            }
            id = R.id.chipGroup;
            ChipGroup chipGroup = (ChipGroup) ViewFinder.findChildViewById(R.id.chipGroup, view);
            if (chipGroup == null) {
                break bindViews;
            }
            id = R.id.chip_pay;
            Chip chipPay = (Chip) ViewFinder.findChildViewById(R.id.chip_pay, view);
            if (chipPay == null) {
                break bindViews;
            }
            id = R.id.icon;
            ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon, view);
            if (icon == null) {
                break bindViews;
            }
            id = R.id.icon2;
            ShapeableImageView icon2 = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon2, view);
            if (icon2 == null) {
                break bindViews;
            }
            id = R.id.imageView8;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.imageView8, view);
            if (imageView == null) {
                break bindViews;
            }
            id = R.id.info;
            TextView info = (TextView) ViewFinder.findChildViewById(R.id.info, view);
            if (info == null) {
                break bindViews;
            }
            id = R.id.introduce;
            TextInputEditText introduce = (TextInputEditText) ViewFinder.findChildViewById(R.id.introduce, view);
            if (introduce == null) {
                break bindViews;
            }
            id = R.id.introduceLayout;
            // Both text-input layouts are only checked for presence; neither one is passed to the
            // binding.
            if ((TextInputLayout) ViewFinder.findChildViewById(R.id.introduceLayout, view) == null) {
                break bindViews;
            }
            id = R.id.name;
            TextView name = (TextView) ViewFinder.findChildViewById(R.id.name, view);
            if (name == null) {
                break bindViews;
            }
            id = R.id.resourceLayout;
            if ((TextInputLayout) ViewFinder.findChildViewById(R.id.resourceLayout, view) == null) {
                break bindViews;
            }
            id = R.id.text;
            TextInputEditText text = (TextInputEditText) ViewFinder.findChildViewById(R.id.text, view);
            if (text == null) {
                break bindViews;
            }
            id = R.id.textNumber;
            TextView textNumber = (TextView) ViewFinder.findChildViewById(R.id.textNumber, view);
            if (textNumber == null) {
                break bindViews;
            }
            id = R.id.textNumber_introduce;
            TextView textNumberIntroduce = (TextView) ViewFinder.findChildViewById(R.id.textNumber_introduce, view);
            if (textNumberIntroduce == null) {
                break bindViews;
            }
            id = R.id.tips;
            TextView tips = (TextView) ViewFinder.findChildViewById(R.id.tips, view);
            if (tips == null) {
                break bindViews;
            }
            id = R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, view);
            if (title == null) {
                break bindViews;
            }
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
            if (toolbar == null) {
                break bindViews;
            }
            // This cast assumes the layout root is a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new DetailPageBinding(root, button, chipFree, chipGroup, chipPay, icon, icon2, imageView,
                    info, introduce, name, text, textNumber, textNumberIntroduce, tips, title, toolbar);
            setContentView(root);
            pagingHelper = new PagingHelper(this);
            launcher = pagingHelper;
            // A missing "edit" extra gives false. A missing serializable extra gives null, and a
            // null "packetage" fails at showPackageInfo.
            this.editMode = getIntent().getBooleanExtra("edit", false);
            packetage = (packetage) getIntent().getSerializableExtra("packetage");
            apkInfo = (ApkInfo) getIntent().getSerializableExtra("apkInfo");
            filePost = (post) getIntent().getSerializableExtra("filePost");
            isEditMode = editMode;
            selectedPackage = packetage;
            editingPost = filePost;

            // Edit mode needs a non-null "filePost" extra, whose JSON extra replaces the apkInfo
            // read from the Intent.
            if (editMode) {
                ((MaterialButton) binding.actionButton).setText("修改");
                apkInfo = JsonParser.getInstance().fromJson(ApkInfo.class, filePost.getExtra());
            } else {
                ((MaterialButton) binding.actionButton).setText("发布");
            }
            showPackageInfo();
            // The tip text is given with the phrase in the array to mark, the theme's titleColor
            // (with Color.BLACK as the fallback argument) and result listener code 3.
            LinkifyHelper.linkify(binding.tipsView, "分享的网盘资源将会被公开展示，用户可下载、安装等。了解详情", new String[]{"了解详情"}, ToastUtil.getThemeColor(context, R.attr.titleColor, Color.BLACK), new PostFileResultListener(this, 3));

            if (editMode) {
                // The post's file data is stored as JSON and parsed into a file object to fill the
                // form.
                file fileInfo = JsonParser.getInstance().fromJson(file.class, filePost.getFile());
                System.out.println("file.getIntroduce() = " + fileInfo.getIntroduce());
                ((TextInputEditText) binding.editField).setText(fileInfo.getResource());
                binding.searchInput.setText(filePost.getContent());
                // Counters show the current length out of 500: a 12-character resource shows
                // "12/500".
                binding.valueC.setText(fileInfo.getResource().length() + "/500");
                binding.valueD.setText(fileInfo.getIntroduce().length() + "/500");

                // A coin value of 0 checks chipOne; any other value, such as 5, checks chipTwo.
                if (filePost.getCoin() == 0) {
                    binding.chipOne.setChecked(true);
                } else {
                    binding.chipTwo.setChecked(true);
                }
            }

            // PostFileClickListener picks its behaviour from the code, 0 to 5 here, with 5 on the
            // action button.
            binding.valueF.setOnClickListener(new PostFileClickListener(this, 0));
            ((ShapeableImageView) binding.sectionA).setOnClickListener(new PostFileClickListener(this, 1));

            binding.valueA.setOnClickListener(new PostFileClickListener(this, 2));
            ((ImageView) binding.sectionC).setOnClickListener(new PostFileClickListener(this, 3));
            ((Toolbar) binding.toolbar).setNavigationOnClickListener(new PostFileClickListener(this, 4));

            ((TextInputEditText) binding.editField).addTextChangedListener(new PostFileTextWatcher(this, 0));
            // Each watcher is given its own code, 0 for editField and 1 for searchInput.
            binding.searchInput.addTextChangedListener(new PostFileTextWatcher(this, 1));
            ((MaterialButton) binding.actionButton).setOnClickListener(new PostFileClickListener(this, 5));
            // The same listener class also serves as the file chooser's result callback (code 5)
            // and the tip link's handler (code 3).
            binding.chipGroup.setOnCheckedStateChangeListener(new PostFileResultListener(this, 2)); // 监听器
            // Returning here skips the throw, which is reached only through a break out of the
            // labelled block.
            return;
        }
        // getResourceName gives the full "package:id/entry" form, so the message names the view
        // that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
