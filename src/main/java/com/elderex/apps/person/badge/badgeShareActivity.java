/*
 * Builds a shareable badge card. onCreate inflates the layout, verifies every required child view,
 * binds them, styles the system bars, then fills the card with the logged-in user's avatar and
 * name and with the badge and description text passed in the launching intent. The toolbar and the
 * button hand their clicks to listener objects given this activity. shareFile sends an existing
 * file to other apps through the system chooser as a PNG, using a content URI on newer Android
 * versions and a file URI before them, and reports a missing file or any failure with a toast.
 */
package com.elderex.apps.person.badge;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.apps.R;
import com.elderex.apps.entity.badge;

import java.io.File;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bumptech.glide.request.RequestOptions;

import app.badge.click.BadgeShareClickListener;

import viewbinding.AccountBinding;

import app.session.UserSession;

import app.imageload.GlideImageLoader;
import base.BaseActivity;
import app.util.date.DateUtils;
import app.ui.helper.ToastUtil;
import views.ViewFinder;

public class badgeShareActivity extends BaseActivity {
    public AccountBinding binding;
    /**
     * Set from the "badge" intent extra in onCreate and null until then.
     */
    public badge currentBadge;
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_badge_share, null, false);
        // 记录当前查找的控件，缺失时用于报错
        int missingId = R.id.button;
        // Lookups are chained so the first missing view stops setup and leaves missingId pointing
        // at it for the message thrown at the end. For example, a missing userName view yields a
        // message naming R.id.userName.
        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(R.id.button, root);
        if (button != null) {
            missingId = R.id.content;
            CardView content = (CardView) ViewFinder.findChildViewById(R.id.content, root);
            if (content != null) {
                missingId = R.id.icon;
                ImageView icon = (ImageView) ViewFinder.findChildViewById(R.id.icon, root);
                if (icon != null) {
                    missingId = R.id.icon_user;
                    ImageView iconUser = (ImageView) ViewFinder.findChildViewById(R.id.icon_user, root);
                    if (iconUser != null) {
                        missingId = R.id.imageView38;
                        // imageView38, textView28 and view10 are only required to exist; they are
                        // not passed into the binding.
                        if ((ImageView) ViewFinder.findChildViewById(R.id.imageView38, root) != null) {
                            missingId = R.id.info;
                            TextView info = (TextView) ViewFinder.findChildViewById(R.id.info, root);
                            if (info != null) {
                                missingId = R.id.textView28;
                                if ((TextView) ViewFinder.findChildViewById(R.id.textView28, root) != null) {
                                    missingId = R.id.time;
                                    TextView time = (TextView) ViewFinder.findChildViewById(R.id.time, root);
                                    if (time != null) {
                                        missingId = R.id.title;
                                        TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, root);
                                        if (title != null) {
                                            missingId = R.id.toolbar;
                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, root);
                                            if (toolbar != null) {
                                                missingId = R.id.userName;
                                                TextView userName = (TextView) ViewFinder.findChildViewById(R.id.userName, root);
                                                if (userName != null) {
                                                    missingId = R.id.view10;
                                                    if (ViewFinder.findChildViewById(R.id.view10, root) != null) {
                                                        // The inflated root must itself be a
                                                        // ConstraintLayout for this cast to succeed.
                                                        ConstraintLayout layout = (ConstraintLayout) root;
                                                        binding = new AccountBinding(layout, button, content, icon,
                                                                iconUser, info, time, title, toolbar, userName);
                                                        setContentView(layout);
                                                        // All bar parameters must be set before init(),
                                                        // which applies them in one step.
                                                        ImmersionBar immersionBar = ImmersionBar.with(this);
                                                        immersionBar.getBarParams().navigationBarColor = Color.BLACK;
                                                        immersionBar.statusBarDarkFont(!isNightMode, 0.2f);
                                                        immersionBar.getBarParams().statusBarColor = Color.BLACK;
                                                        immersionBar.navigationBarDarkIcon(true, 0.2f);
                                                        immersionBar.init();

                                                        binding.toolbar.setNavigationOnClickListener(new BadgeShareClickListener(this, 0));
                                                        // This reads UserSession.currentUser without a null
                                                        // check, so a user must be logged in before this
                                                        // screen opens. CircleCrop is applied to the
                                                        // avatar before it is shown.
                                                        Glide.with(this)
                                                                .load(GlideImageLoader.resolveUrl(UserSession.currentUser.getUserIcon()))
                                                                .apply(new RequestOptions().transform(new CircleCrop()))
                                                                .into(binding.iconUser);
                                                        // The user name is followed by a fixed achievement
                                                        // suffix.
                                                        binding.userName.setText(UserSession.currentUser.getUserName() + " 已达成");
                                                        // The intent must carry a serializable "badge"
                                                        // extra, because the following lines dereference it.
                                                        // Unlike the details screen, the earned-date line is
                                                        // always shown at full opacity, whatever isHasOwn
                                                        // returns.
                                                        currentBadge = (badge) getIntent().getSerializableExtra("badge");

                                                        GlideImageLoader.loadImage(context, binding.icon, currentBadge.getUrl(), R.drawable.placeholder_badge);
                                                        binding.title.setText(currentBadge.getTitle());
                                                        binding.time.setText(DateUtils.formatDate(currentBadge.getTime(), DateUtils.chineseDateFormat) + " 获得");
                                                        binding.time.setAlpha(1f);
                                                        // The description comes from the caller's "info"
                                                        // extra rather than a local table; getStringExtra
                                                        // returns null when that extra is absent.
                                                        binding.info.setText(getIntent().getStringExtra("info"));
                                                        binding.button.setOnClickListener(new BadgeShareClickListener(this, 1));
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
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }


    /**
     * Shares the given file as a PNG through the chooser. Its existence is checked first, so a
     * missing path shows a toast instead of sending an intent.
     */
    public final void shareFile(File file) {
        try {
            if (file.exists()) {
                Intent share = new Intent(Intent.ACTION_SEND); // 启动分享发送的属性

                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, "com.elderex.apps.fileProvider", file);
                } else {
                    // Before API 24, receiving apps accept a plain file URI.
                    uri = Uri.fromFile(file);
                }

                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setType("image/png");
                // setFlags replaces any existing flags, so read permission is added afterwards
                // with addFlags; NEW_TASK allows startActivity from a context that is not an
                // activity.
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Grants the receiving app temporary read access to the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(share, "分享给"));

            } else {
                ToastUtil.show(context, "文件不存在");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(context, "分享出错");
        }
    }
}
