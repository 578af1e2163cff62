/*
 * Builds the form for writing or editing a rating. onCreate inflates the layout, checks that each
 * required child view exists, and wraps the views in an ActivityPostRateBinding before it reads
 * any intent data. The "edit" extra chooses the mode: in edit mode the form is filled from an
 * existing post, otherwise only the star count comes from "star". The header shows the packet's
 * title and icon and the UserSession user's name and icon. Clicks, text edits and rating changes
 * go to RateClickListener, EditTextWatcher and RateChangeListener, which each get this activity so
 * they can read its public fields.
 */
package com.elderex.apps.post.rate;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.apps.dialog.EditTextWatcher;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.post;

import base.BaseActivity;
import databinding.ActivityPostRateBinding;
import app.imageload.GlideImageLoader;
import app.post.spans.LinkifyHelper;
import per.wsj.library.AndRatingBar;
import app.post.rate.RateChangeListener;
import app.post.rate.RateClickListener;
import app.session.UserSession;
import app.ui.helper.ToastUtil;
import views.ViewFinder;

public class postRateActivity extends BaseActivity {
    /**
     * Assigned 0 in the static block rather than at the declaration, so it is not a compile-time
     * constant and is not inlined into callers.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Set only after every lookup in onCreate succeeds, so it stays null if the layout lacks a
     * required view.
     */
    public ActivityPostRateBinding binding;
    /**
     * Read from the "edit" extra and false when absent. When true, the text and stars come from
     * rating and the button gets the second label.
     */
    public boolean isEdit = false;
    /**
     * From the "packetage" extra. It must be non-null, because onCreate calls getTitle and getIcon
     * on it unconditionally.
     */
    public packetage packet = null;
    /**
     * From the "rating" extra. It is read only when isEdit is true, and then it must be non-null
     * for getContent and getStar.
     */
    public post rating = null;
    // text of the last publish response
    public String responseText;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity.
     */
    public final android.os.Handler handler = new android.os.Handler();

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false. setContentView below attaches it once
        // all lookups have passed.
        View view = getLayoutInflater().inflate(com.elderex.apps.R.layout.activity_post_rate, null, false);
        // id of the view being looked up, reported when it is missing from the layout
        int missingId = com.elderex.apps.R.id.button;
        // Each lookup runs only if the previous view was found, and missingId moves forward before
        // each one, so on failure it names the first absent id. For example, if icon2 is missing,
        // button and icon passed and missingId holds icon2.
        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(com.elderex.apps.R.id.button, view);
        if (button != null) {
            missingId = com.elderex.apps.R.id.icon;
            ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(com.elderex.apps.R.id.icon, view);
            if (icon != null) {
                missingId = com.elderex.apps.R.id.icon2;
                ShapeableImageView icon2 = (ShapeableImageView) ViewFinder.findChildViewById(com.elderex.apps.R.id.icon2, view);
                if (icon2 != null) {
                    missingId = com.elderex.apps.R.id.introduceLayout;
                    // introduceLayout and linearLayout4 are only checked for presence. They are
                    // not passed to the binding.
                    if ((TextInputLayout) ViewFinder.findChildViewById(com.elderex.apps.R.id.introduceLayout, view) != null) {
                        missingId = com.elderex.apps.R.id.linearLayout4;
                        if ((LinearLayout) ViewFinder.findChildViewById(com.elderex.apps.R.id.linearLayout4, view) != null) {
                            missingId = com.elderex.apps.R.id.name;
                            TextView name = (TextView) ViewFinder.findChildViewById(com.elderex.apps.R.id.name, view);
                            if (name != null) {
                                missingId = com.elderex.apps.R.id.ratingBar;
                                AndRatingBar ratingBar = (AndRatingBar) ViewFinder.findChildViewById(com.elderex.apps.R.id.ratingBar, view);
                                if (ratingBar != null) {
                                    missingId = com.elderex.apps.R.id.text;
                                    TextInputEditText text = (TextInputEditText) ViewFinder.findChildViewById(com.elderex.apps.R.id.text, view);
                                    if (text != null) {
                                        missingId = com.elderex.apps.R.id.textNumber;
                                        TextView textNumber = (TextView) ViewFinder.findChildViewById(com.elderex.apps.R.id.textNumber, view);
                                        if (textNumber != null) {
                                            missingId = com.elderex.apps.R.id.tips;
                                            TextView tips = (TextView) ViewFinder.findChildViewById(com.elderex.apps.R.id.tips, view);
                                            if (tips != null) {
                                                missingId = com.elderex.apps.R.id.title;
                                                TextView title = (TextView) ViewFinder.findChildViewById(com.elderex.apps.R.id.title, view);
                                                if (title != null) {
                                                    missingId = com.elderex.apps.R.id.toolbar;
                                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(com.elderex.apps.R.id.toolbar, view);
                                                    if (toolbar != null) {
                                                        // The layout's root must be a ConstraintLayout, or
                                                        // this cast throws ClassCastException.
                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                        binding = new ActivityPostRateBinding(root, button, icon, icon2,
                                                                name, ratingBar, text, textNumber, tips, title, toolbar);
                                                        setContentView(root);
                                                        // Extras are read only after the content view is
                                                        // set. A missing "edit" extra yields false, so the
                                                        // screen opens as a new rating.
                                                        isEdit = getIntent().getBooleanExtra("edit", false);
                                                        packet = (packetage) getIntent().getSerializableExtra("packetage");
                                                        rating = (post) getIntent().getSerializableExtra("rating");
                                                        // Only the button label depends on the mode here.
                                                        // The form contents are set separately further down.
                                                        if (!isEdit) {
                                                            binding.button.setText("发布");
                                                        } else {
                                                            binding.button.setText("修改");
                                                        }
                                                        binding.title.setText(packet.getTitle());
                                                        GlideImageLoader.load(context, binding.icon, packet.getIcon(), com.elderex.apps.R.drawable.placeholder_loading);
                                                        binding.name.setText(UserSession.currentUser.getUserName());
                                                        GlideImageLoader.load(context, binding.icon2, UserSession.currentUser.getUserIcon(), com.elderex.apps.R.drawable.placeholder_loading);
                                                        // Only the phrase given in the array becomes a link,
                                                        // coloured with the theme's titleColor attribute and
                                                        // 0xFF000000 passed as the fallback. Clicks on it go
                                                        // to a RateChangeListener.
                                                        LinkifyHelper.linkify(binding.tips, "评价会公开显示，并且包含您的账号与设备信息。了解详情", new String[]{"了解详情"}, ToastUtil.getAttrColor(context, com.elderex.apps.R.attr.titleColor, 0xFF000000), new RateChangeListener(this));

                                                        // In edit mode both the text and the stars come from
                                                        // the existing rating. Otherwise the stars come from
                                                        // the "star" extra, default 0, and the text stays
                                                        // empty.
                                                        if (isEdit) {
                                                            binding.text.setText(rating.getContent());
                                                            binding.ratingBar.setRating(rating.getStar());
                                                        } else {
                                                            binding.ratingBar.setRating(getIntent().getIntExtra("star", 0));
                                                        }
                                                        // The listeners are attached after the initial
                                                        // setText and setRating calls, so filling the form
                                                        // does not fire the watcher or the rating listener.
                                                        binding.toolbar.setNavigationOnClickListener(new RateClickListener(this, 0));
                                                        binding.text.addTextChangedListener(new EditTextWatcher(this, 4));
                                                        binding.ratingBar.setOnRatingChangeListener(new RateChangeListener(this));
                                                        // The same class serves both clicks and branches on
                                                        // its int: mode 0 is the toolbar navigation and mode
                                                        // 1 is this button.
                                                        binding.button.setOnClickListener(new RateClickListener(this, 1));
                                                        // Returning here skips the exception below, which is
                                                        // reached only when a lookup failed.
                                                        return;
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
        // getResourceName gives the full package:type/entry name of the id that was not found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
