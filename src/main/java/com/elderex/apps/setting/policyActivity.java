/*
 * Builds the policy consent screen: it inflates the layout, verifies eight required child views in
 * order, and keeps the root, the bottom tips text and the agree and disagree buttons in a
 * MenuBinder. After the content view is set, a fixed notice is written into one bound TextView
 * with its two bracketed document titles turned into links. The two buttons then get click
 * listeners that differ only by index. As with the other screens, missingId tracks the view being
 * checked, so the exception names the first absent ID.
 */
package com.elderex.apps.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;

import app.menu.MenuBinder;

import app.post.spans.LinkifyHelper;

import app.dispatch.CallbackRouter;

import app.settings.listeners.PolicyClickListener;

import app.ui.helper.ToastUtil;

import views.ViewFinder;

import base.BaseActivity;

public class policyActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public MenuBinder binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取布局 View 对象
        View layout = getLayoutInflater().inflate(R.layout.activity_policy, null, false);
        // 校验必需的子 View，缺失时抛出异常
        int missingId = R.id.bottom_tips;
        // The order of these checks decides which ID is reported when several views are missing,
        // and bottom_tips comes first.
        TextView bottomTips = (TextView) ViewFinder.findChildViewById(R.id.bottom_tips, layout);
        if (bottomTips != null) {
            missingId = R.id.button_agree;
            MaterialButton agreeButton = (MaterialButton) ViewFinder.findChildViewById(R.id.button_agree, layout);
            if (agreeButton != null) {
                missingId = R.id.button_disagree;
                MaterialButton disagreeButton = (MaterialButton) ViewFinder.findChildViewById(R.id.button_disagree, layout);
                if (disagreeButton != null) {
                    missingId = R.id.imageView35;
                    // imageView35, introduce, linearLayout6, nestedScrollView2 and textView32 are
                    // only tested for presence and are not stored.
                    if ((ShapeableImageView) ViewFinder.findChildViewById(R.id.imageView35, layout) != null) {
                        missingId = R.id.introduce;
                        if ((TextView) ViewFinder.findChildViewById(R.id.introduce, layout) != null) {
                            missingId = R.id.linearLayout6;
                            if ((LinearLayout) ViewFinder.findChildViewById(R.id.linearLayout6, layout) != null) {
                                missingId = R.id.nestedScrollView2;
                                if ((NestedScrollView) ViewFinder.findChildViewById(R.id.nestedScrollView2, layout) != null) {
                                    missingId = R.id.textView32;
                                    // Once textView32 is found, every check has passed. The
                                    // binding is built and set as the content before linkify runs.
                                    // linkify receives the notice text, the two title phrases, a
                                    // color from ToastUtil.resolveColor given the themeColor
                                    // attribute and Color.WHITE, and a CallbackRouter with index
                                    // 22.
                                    if ((TextView) ViewFinder.findChildViewById(R.id.textView32, layout) != null) {
                                        // 绑定 View 对象
                                        binding = new MenuBinder((ConstraintLayout) layout, bottomTips, agreeButton, disagreeButton);
                                        // 设置界面
                                        setContentView(layout);

                                        // 初始化所有控件
                                        LinkifyHelper.linkify((TextView) binding.handler, "以上权限您可以随时在系统设置中开启或关闭，我们更新完善了《用户协议》与《隐私政策》，进入App前请仔细阅读，如您不同意该协议，您将进入仅浏览模式，该模式下您将无法注册或登录", new String[]{"隐私政策", "用户协议"},
                                                ToastUtil.resolveColor(context, R.attr.themeColor, Color.WHITE), new CallbackRouter(this, 22));
                                        ((MaterialButton) binding.taskManager)
                                                .setOnClickListener(new PolicyClickListener(this, 0));
                                        ((MaterialButton) binding.database)
                                                .setOnClickListener(new PolicyClickListener(this, 1));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check fails, so missingId holds the first ID whose lookup returned
        // null.
        String resourceName = layout.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
