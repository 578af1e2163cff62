/*
 * Builds the About screen by inflating its layout, checking that each required child view exists,
 * and then wiring the version label and two click handlers. The checks run in a fixed order, and
 * missingId always holds the ID being checked. So when a lookup returns null, the thrown exception
 * names that first missing view. Only the root, website button, toolbar and version view go into
 * the MenuBinder; the other views only have to exist.
 */
package com.elderex.apps.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;

import app.menu.MenuBinder;

import app.settings.listeners.AboutClickListener;

import views.ViewFinder;

import base.BaseActivity;

public class aboutActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public MenuBinder binding;

    /**
     * Stays null when the package lookup below fails.
     */
    public PackageInfo packageInfo = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取布局 View 对象
        View layout = getLayoutInflater().inflate(R.layout.activity_about, null, false);
        // 校验必需的子 View，缺失时抛出异常
        int missingId = R.id.button_website;
        // Each lookup result is cast to its expected widget type, so a view of another type under
        // that ID fails with a ClassCastException rather than the missing-view exception.
        MaterialButton websiteButton = (MaterialButton) ViewFinder.findChildViewById(R.id.button_website, layout);
        if (websiteButton != null) {
            missingId = R.id.icon;
            if ((ShapeableImageView) ViewFinder.findChildViewById(R.id.icon, layout) != null) {
                missingId = R.id.name;
                if ((TextView) ViewFinder.findChildViewById(R.id.name, layout) != null) {
                    missingId = R.id.textView12;
                    if ((TextView) ViewFinder.findChildViewById(R.id.textView12, layout) != null) {
                        missingId = R.id.textView13;
                        if ((TextView) ViewFinder.findChildViewById(R.id.textView13, layout) != null) {
                            missingId = R.id.textView16;
                            if ((TextView) ViewFinder.findChildViewById(R.id.textView16, layout) != null) {
                                missingId = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, layout);
                                if (toolbar != null) {
                                    missingId = R.id.version;
                                    TextView versionView = (TextView) ViewFinder.findChildViewById(R.id.version, layout);
                                    if (versionView != null) {
                                        // 绑定 View 对象
                                        binding = new MenuBinder((ConstraintLayout) layout, websiteButton, toolbar, versionView);
                                        // 设置界面
                                        setContentView(layout);

                                        // 初始化所有控件
                                        PackageManager packageManager = getPackageManager();
                                        try {
                                            // Flag 0 asks for no optional package details, and
                                            // versionName and versionCode are filled regardless.
                                            // For versionName "2.1" and versionCode 15, the label
                                            // reads "2.1（15）" with full-width parentheses.
                                            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                                            ((TextView) binding.taskManager).setText(packageInfo.versionName + "（" + packageInfo.versionCode + "）");
                                        } catch (PackageManager.NameNotFoundException e) {
                                            // On failure the version label keeps its layout text,
                                            // but the click handlers below are still attached.
                                            e.printStackTrace();
                                        }
                                        ((Toolbar) binding.database)
                                                .setNavigationOnClickListener(new AboutClickListener(this, 0));
                                        ((MaterialButton) binding.handler)
                                                .setOnClickListener(new AboutClickListener(this, 1));
                                        // Returning here skips the throw below, which is reached
                                        // only when some check fails.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = layout.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
