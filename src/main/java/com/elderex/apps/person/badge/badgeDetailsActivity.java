/*
 * Shows the detail screen for one badge. onCreate inflates the layout, checks that each required
 * child view exists, wraps them in a binding, styles the system bars, then fills the views from a
 * badge object passed in the launching intent. A badge the user has not earned is drawn
 * half-transparent and desaturated, while an earned one shows its formatted earning date. The
 * requirement text comes from a title-keyed map filled during onCreate, and an isMine intent flag
 * decides the primary button's label. Click and touch handling is delegated to listener objects
 * that receive this activity.
 */
package com.elderex.apps.person.badge;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.apps.R;
import com.elderex.apps.entity.badge;

import java.util.HashMap;

import app.imageload.GlideImageLoader;
import base.BaseActivity;
import app.binding.AppListBinding;
import app.badge.click.BadgeDetailsClickListener;
import app.badge.click.ScaleTouchListener;
import app.util.date.DateUtils;
import app.dispatch.CallbackRouter;
import views.ViewFinder;

public class badgeDetailsActivity extends BaseActivity {
    public AppListBinding binding;
    /**
     * Read from the "isMine" intent extra in onCreate and stays false when the extra is absent;
     * false causes the button to be relabelled near the end of setup.
     */
    public boolean isMine = false;
    public badge currentBadge;
    /**
     * Raw map from badge title to requirement text, rebuilt on each onCreate; lookups use the
     * badge's exact title string, so a title not listed here returns null.
     */
    public final HashMap badgeDescriptions = new HashMap<>();
    public static final int DEFAULT_INT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_badge_details, null, false);
        // 记录当前查找的控件，缺失时用于报错
        int missingId = R.id.button;
        // Each lookup is nested so the first null stops the chain, and control falls through to
        // the throw at the end with missingId still naming that view. Example: if the info view is
        // absent, missingId was just set to R.id.info, so the message names it.
        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(R.id.button, root);
        if (button != null) {
            missingId = R.id.button_continue;
            MaterialButton continueButton = (MaterialButton) ViewFinder.findChildViewById(R.id.button_continue, root);
            if (continueButton != null) {
                missingId = R.id.icon;
                ImageView icon = (ImageView) ViewFinder.findChildViewById(R.id.icon, root);
                if (icon != null) {
                    missingId = R.id.info;
                    TextView info = (TextView) ViewFinder.findChildViewById(R.id.info, root);
                    if (info != null) {
                        missingId = R.id.time;
                        TextView time = (TextView) ViewFinder.findChildViewById(R.id.time, root);
                        if (time != null) {
                            missingId = R.id.title;
                            TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, root);
                            if (title != null) {
                                missingId = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, root);
                                if (toolbar != null) {
                                    // The inflated root must itself be a ConstraintLayout, or this
                                    // cast throws ClassCastException.
                                    ConstraintLayout layout = (ConstraintLayout) root;
                                    binding = new AppListBinding(layout, button, continueButton, icon, info, time,
                                            title, toolbar);
                                    setContentView(layout);
                                    // Bar colors and icon tints are set on the builder first and
                                    // only take effect when init() runs, so init() must stay last.
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    immersionBar.getBarParams().navigationBarColor = Color.BLACK;
                                    immersionBar.statusBarDarkFont(!isNightMode, 0.2f);
                                    immersionBar.getBarParams().statusBarColor = Color.BLACK;
                                    immersionBar.navigationBarDarkIcon(true, 0.2f);
                                    immersionBar.init();
                                    isMine = getIntent().getBooleanExtra("isMine", false);

                                    // 勋章介绍
                                    badgeDescriptions.put("初出茅庐", "上传优质应用累积达到10个");
                                    badgeDescriptions.put("崭露头角", "上传优质应用累积达到50个");
                                    badgeDescriptions.put("小有名气", "上传优质应用累积达到90个");
                                    badgeDescriptions.put("大作家", "上传优质应用累积达到100个");
                                    badgeDescriptions.put("非凡大师", "上传优质应用累积达到300个");
                                    badgeDescriptions.put("创作皇帝", "上传优质应用累积达到1000个");

                                    badgeDescriptions.put("签到选手", "累积签到10天");
                                    badgeDescriptions.put("签到冠军", "获得过当天签到冠军");
                                    badgeDescriptions.put("连签达人", "连续签到达到100天");

                                    badgeDescriptions.put("评易近人", "发表评论达到30条");
                                    badgeDescriptions.put("评步青云", "发表评论达到300条");

                                    badgeDescriptions.put("广受好评", "创作的帖子获赞100个");
                                    badgeDescriptions.put("赞到不行", "创作的帖子获赞1000个");
                                    badgeDescriptions.put("斗赞胜佛", "创作的帖子获赞10000个");

                                    badgeDescriptions.put("小有财气", "账户硬币达到100枚");
                                    badgeDescriptions.put("多财多亿", "账户硬币达到1000枚");

                                    // The intent must carry a serializable "badge" extra, because
                                    // every later line dereferences currentBadge; the description
                                    // map is already filled here, before its lookup further down.
                                    currentBadge = (badge) getIntent().getSerializableExtra("badge");

                                    GlideImageLoader.loadImage(context, (ImageView) binding.chip, currentBadge.getUrl(), R.drawable.placeholder_badge);
                                    ((Toolbar) binding.toolbar).setOnMenuItemClickListener(new CallbackRouter(this, 8));
                                    ((Toolbar) binding.toolbar).setNavigationOnClickListener(new BadgeDetailsClickListener(this, 0));
                                    ((MaterialButton) binding.button).setOnClickListener(new BadgeDetailsClickListener(this, 1));
                                    ((MaterialButton) binding.linearLayout).setOnClickListener(new BadgeDetailsClickListener(this, 2));
                                    ((ImageView) binding.chip).setOnTouchListener(new ScaleTouchListener());

                                    ((TextView) binding.layout2).setText(currentBadge.getTitle());
                                    // An earned badge shows the date from getTime(), formatted
                                    // with the Chinese date pattern plus a suffix, at full
                                    // opacity. An unearned one gets a fixed label and half opacity
                                    // on both its text and its image.
                                    if (currentBadge.isHasOwn()) {
                                        ((TextView) binding.layout1).setText(DateUtils.formatDate(currentBadge.getTime(), DateUtils.chineseDateFormat) + " 获得");
                                        ((TextView) binding.layout1).setAlpha(1f);
                                    } else {
                                        ((TextView) binding.layout1).setText("暂未获得");
                                        ((TextView) binding.layout1).setAlpha(0.5f);
                                        ((ImageView) binding.chip).setAlpha(0.5f);
                                        // 未获得的勋章显示为灰色
                                        ColorMatrix matrix = new ColorMatrix();
                                        // Saturation 0 maps each pixel's color to its luminance,
                                        // so the badge image renders in gray; together with alpha
                                        // 0.5 it is also drawn at half strength.
                                        matrix.setSaturation(0);
                                        ColorMatrixColorFilter grayscaleFilter = new ColorMatrixColorFilter(matrix);
                                        ((ImageView) binding.chip).setColorFilter(grayscaleFilter);
                                    }

                                    ((TextView) binding.chipGroup).setText((CharSequence) badgeDescriptions.get(currentBadge.getTitle()));


                                    // The button label is replaced only when the screen is not
                                    // showing the user's own badges; otherwise the layout's own
                                    // text remains.
                                    if (!isMine) {
                                        ((MaterialButton) binding.button).setText("浏览我的");
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns the recorded ID
        // into its package:type/name form for the message.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

}
