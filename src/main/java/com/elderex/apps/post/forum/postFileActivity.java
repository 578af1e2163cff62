/*
 * A form for sharing or editing a link to a cloud-drive resource, together with an introduction
 * and a free or paid choice. onCreate checks each required view, builds the binding, fills the
 * form from the intent's file in edit mode, wires the listeners and configures a WebView.
 * submitResource rejects text with no "http" and links to three blocked drive hosts. If the
 * introduction is empty, it loads the first URL found into the WebView and stays open. Otherwise
 * it writes the form back into resourceFile and returns that as the activity result. refreshForm
 * simply re-enters submitResource.
 */
package com.elderex.apps.post.forum;

import app.binding.CardBinding;

import app.imageload.GlideImageLoader;
import app.ui.helper.ToastUtil;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.file;

import app.forum.listeners.CloudDiskListener;
import app.forum.listeners.FileActivityClickListener;
import app.forum.listeners.TextCounterWatcher;
import app.listeners.BrowseChromeClient;
import views.ViewFinder;


import base.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class postFileActivity extends BaseActivity {
    /**
     * Mode code given to the listener classes for the toolbar navigation and the resource text
     * watcher; the action button and the introduction watcher get 1.
     */
    public static final int ZERO = 0;
    public CardBinding binding;
    /**
     * Overwritten in onCreate from the "edit" extra, so this initial false never reaches the form.
     */
    public boolean editMode = false;
    /**
     * Read from the "file" extra. submitResource writes the form into it in both modes, so the
     * caller has to pass one either way.
     */
    public file resourceFile;
    private final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every lookup below follows the same pattern: id names the view being checked, and a null
        // result falls through to the exception at the end.
        View view = getLayoutInflater().inflate(R.layout.activity_file, null, false);
        int id = R.id.button;
        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(R.id.button, view);
        if (button != null) {
            id = R.id.chip_free;
            Chip chipFree = (Chip) ViewFinder.findChildViewById(R.id.chip_free, view);
            if (chipFree != null) {
                id = R.id.chipGroup;
                ChipGroup chipGroup = (ChipGroup) ViewFinder.findChildViewById(R.id.chipGroup, view);
                if (chipGroup != null) {
                    id = R.id.chip_pay;
                    Chip chipPay = (Chip) ViewFinder.findChildViewById(R.id.chip_pay, view);
                    if (chipPay != null) {
                        id = R.id.icon2;
                        ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon2, view);
                        if (icon != null) {
                            id = R.id.introduce;
                            TextInputEditText introduce = (TextInputEditText) ViewFinder.findChildViewById(R.id.introduce, view);
                            if (introduce != null) {
                                id = R.id.introduceLayout;
                                // Only the presence of this layout is checked; it is not passed to
                                // the binding.
                                if ((TextInputLayout) ViewFinder.findChildViewById(R.id.introduceLayout, view) != null) {
                                    id = R.id.name;
                                    TextView name = (TextView) ViewFinder.findChildViewById(R.id.name, view);
                                    if (name != null) {
                                        id = R.id.resourceLayout;
                                        TextInputLayout resourceLayout = (TextInputLayout) ViewFinder.findChildViewById(R.id.resourceLayout, view);
                                        if (resourceLayout != null) {
                                            id = R.id.text;
                                            TextInputEditText resourceText = (TextInputEditText) ViewFinder.findChildViewById(R.id.text, view);
                                            if (resourceText != null) {
                                                id = R.id.textNumber;
                                                TextView textNumber = (TextView) ViewFinder.findChildViewById(R.id.textNumber, view);
                                                if (textNumber != null) {
                                                    id = R.id.textNumber_introduce;
                                                    TextView textNumberIntroduce = (TextView) ViewFinder.findChildViewById(R.id.textNumber_introduce, view);
                                                    if (textNumberIntroduce != null) {
                                                        id = R.id.tips;
                                                        TextView tips = (TextView) ViewFinder.findChildViewById(R.id.tips, view);
                                                        if (tips != null) {
                                                            id = R.id.toolbar;
                                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
                                                            if (toolbar != null) {
                                                                id = R.id.webview;
                                                                WebView webView = (WebView) ViewFinder.findChildViewById(R.id.webview, view);
                                                                if (webView != null) {
                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                    // The binding's fields are used below under their
                                                                    // own names (actionButton, contentLayout, coverImage
                                                                    // and so on), each cast to the widget type that the
                                                                    // call needs.
                                                                    binding = new CardBinding(root, button, chipFree, chipGroup,
                                                                            chipPay, icon, introduce, name, resourceLayout, resourceText,
                                                                            textNumber, textNumberIntroduce, tips, toolbar, webView);
                                                                    // The content view is set before any field is
                                                                    // filled, so every later call works on views that
                                                                    // are already attached.
                                                                    setContentView(root);

                                                                    // 初始化编辑模式相关变量
                                                                    editMode = getIntent().getBooleanExtra("edit", true);
                                                                    resourceFile = (file) getIntent().getSerializableExtra("file");

                                                                    // getBooleanExtra defaults to true, so a caller that
                                                                    // leaves out "edit" still gets edit mode and the
                                                                    // form filled from the file extra. The button label
                                                                    // switches between "modify" and "publish".
                                                                    if (editMode) {
                                                                        binding.actionButton.setText("修改");
                                                                    } else {
                                                                        binding.actionButton.setText("发布");
                                                                    }

                                                                    // 初始化用户信息
                                                                    binding.titleText.setText(app.session.UserSession.currentUser.getUserName());
                                                                    // Reads the signed-in user from
                                                                    // UserSession.currentUser, which must be set before
                                                                    // this activity opens.
                                                                    GlideImageLoader.loadImage(context, binding.avatarImage, app.session.UserSession.currentUser.getUserIcon(), R.drawable.placeholder_loading);

                                                                    // 设置提示文本
                                                                    app.post.spans.LinkifyHelper.linkify(
                                                                            binding.infoText,
                                                                            "分享的网盘资源将会被公开展示，用户可下载、安装等。了解详情",
                                                                            new String[]{"了解详情"},
                                                                            ToastUtil.getAttrColor(context, R.attr.titleColor, Color.BLACK),
                                                                            new CloudDiskListener(this)
                                                                    );

                                                                    // 初始化表单数据
                                                                    if (editMode) {
                                                                        ((TextInputEditText) binding.contentLayout).setText(resourceFile.getResource());
                                                                        ((TextInputEditText) binding.coverImage).setText(resourceFile.getIntroduce());
                                                                        // Counters take the form length/500; for example, a
                                                                        // 42-character link shows "42/500".
                                                                        binding.subtitleText.setText(resourceFile.getResource().length() + "/" + 500);
                                                                        binding.ratingText.setText(resourceFile.getIntroduce().length() + "/" + 500);
                                                                        // closeButton is the chip that stands for paid: it
                                                                        // is checked here when isPay is true, and
                                                                        // submitResource later reads it back into setPay.
                                                                        if (resourceFile.isPay()) {
                                                                            ((Chip) binding.closeButton).setChecked(true);
                                                                        } else {
                                                                            ((Chip) binding.backButton).setChecked(true);
                                                                        }
                                                                    }

                                                                    // 设置监听器
                                                                    ((Toolbar) binding.authorText).setNavigationOnClickListener(new FileActivityClickListener(this, ZERO));
                                                                    ((TextInputEditText) binding.contentLayout).addTextChangedListener(new TextCounterWatcher(this, ZERO));
                                                                    ((TextInputEditText) binding.coverImage).addTextChangedListener(new TextCounterWatcher(this, 1));
                                                                    // The same listener class serves the navigation
                                                                    // (ZERO) and the action button (1), and the code
                                                                    // tells the two uses apart.
                                                                    binding.actionButton.setOnClickListener(new FileActivityClickListener(this, 1));
                                                                    ((ChipGroup) binding.chipGroup).setOnCheckedStateChangeListener(new CloudDiskListener(this));

                                                                    //wwebview初始化
                                                                    CookieManager cookieManager = CookieManager.getInstance();
                                                                    // CookieManager is a process-wide singleton, so
                                                                    // accepting cookies here affects every WebView in
                                                                    // the app.
                                                                    cookieManager.setAcceptCookie(true);
                                                                    ((WebView) binding.dateText).getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                                                                    ((WebView) binding.dateText).getSettings().setDomStorageEnabled(true);
                                                                    ((WebView) binding.dateText).getSettings().setDatabaseEnabled(true);
                                                                    ((WebView) binding.dateText).getSettings().setGeolocationEnabled(true);
                                                                    // The geolocation database goes in an app-private
                                                                    // directory named "database", which getDir creates
                                                                    // if it is absent.
                                                                    final String databasePath = getApplicationContext().getDir("database",
                                                                            Context.MODE_PRIVATE).getPath();
                                                                    ((WebView) binding.dateText).getSettings().setGeolocationDatabasePath(databasePath);
                                                                    // 设置WebView属性，能够执行Javascript脚本
                                                                    WebSettings webSettings = ((WebView) binding.dateText).getSettings();
                                                                    //支持缩放
                                                                    webSettings.setBuiltInZoomControls(true);
                                                                    // Zoom stays supported, and the default zoom level
                                                                    // is set to FAR.
                                                                    webSettings.setSupportZoom(true);
                                                                    webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                                                                    // This later false call overrides the earlier true,
                                                                    // so no built-in zoom controls appear, and display
                                                                    // controls are off as well.
                                                                    webSettings.setBuiltInZoomControls(false);
                                                                    webSettings.setDisplayZoomControls(false);
                                                                    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                                                                    // File and content URLs are blocked while JavaScript
                                                                    // stays on, so the loaded page can only reach
                                                                    // network content.
                                                                    webSettings.setAllowFileAccess(false);
                                                                    webSettings.setAllowContentAccess(false);
                                                                    webSettings.setJavaScriptEnabled(true);
                                                                    ((WebView) binding.dateText).setWebChromeClient(new BrowseChromeClient(this, 1));
                                                                    // Returning here skips the exception, which is
                                                                    // reached only when a view lookup failed.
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
                }
            }
        }
        // Names the first missing view by its resource name, which id held when the lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    // The page title has filled the empty introduction; the submission goes on with it.
    public final void refreshForm() {
        // Re-runs every check from the start, so a second pass with a non-empty introduction takes
        // the finishing branch.
        submitResource();
    }

    /**
     * The checks run in order, and the first one that fails sets an error on the resource layout
     * and returns. A passing run does not clear an error set by an earlier run.
     */
    public final void submitResource() {
        // 获取输入的资源内容
        String resource = ((TextInputEditText) binding.contentLayout).getText().toString();

        // 检查是否包含http链接
        if (!resource.contains("http")) {
            ((TextInputLayout) binding.ratingBar).setError("请输入网盘地址");
            // Any text without the substring "http" is refused, including ftp links that the
            // pattern further down would accept.
            return;
        }

        // 检查是否为夸克网盘链接
        if (resource.contains("pan.quark")) {
            ((TextInputLayout) binding.ratingBar).setError("为了保障下载体验，请不要使用夸克网盘");
            // Matching is a plain substring test, so these host checks also fire when the host
            // text appears anywhere else in the input.
            return;
        }

        // 检查是否为UC网盘链接
        if (resource.contains("drive.uc")) {
            ((TextInputLayout) binding.ratingBar).setError("为了保障下载体验，请不要使用UC网盘");
            return;
        }

        // 检查是否为迅雷网盘链接
        if (resource.contains("xunlei")) {
            ((TextInputLayout) binding.ratingBar).setError("为了保障下载体验，请不要使用迅雷网盘");
            // This is the last blocked host; input that gets past this point goes on to the
            // introduction check.
            return;
        }

        // 如果简介为空
        if (((TextInputEditText) binding.coverImage).getText().length() == 0) {
            // 显示加载提示
            DialogManager.getInstance().showSpinner(context, "正在获取信息");

            // 解析TextInputEditText内的链接
            String url = ((TextInputEditText) binding.contentLayout).getText().toString();
            Pattern pattern = Pattern.compile("(https?|ftp)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
            Matcher matcher = pattern.matcher(url);
            // Only the first URL in the text is taken; text with no match gives an empty link.
            String link = matcher.find() ? matcher.group() : "";

            // 加载解析后的链接到WebView
            ((WebView) binding.dateText).loadUrl(link);
        } else {
            // Runs only when the introduction is non-empty, and it updates the passed-in file
            // object in place.
            Intent intent = new Intent();
            resourceFile.setPay(((Chip) binding.closeButton).isChecked());
            resourceFile.setResource(((TextInputEditText) binding.contentLayout).getText().toString());
            resourceFile.setIntroduce(((TextInputEditText) binding.coverImage).getText().toString());
            intent.putExtra("file", resourceFile);
            // The updated file goes back under the same "file" key that onCreate read, with
            // RESULT_OK, and then the activity closes.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
