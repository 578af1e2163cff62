package com.elderex.apps.browse;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;

import com.elderex.apps.R;
import com.elderex.apps.apps.analysis.CallbackDispatcher;
import com.elderex.apps.dialog.DialogManager;
import com.ixuea.android.downloader.DownloadService;
import com.ixuea.android.downloader.domain.DownloadInfo;

import java.io.File;
import java.util.ArrayList;

import app.binding.UrlBrowseBinding;
import app.config.AppConfig;
import app.listeners.ApkInstallCallback;
import app.listeners.BatchDownloadCallback;
import app.listeners.BrowseChromeClient;
import app.listeners.BrowseWebViewClient;
import app.listeners.UrlBrowseClickListener;
import app.listeners.UrlDownloadListener;
import app.ui.helper.ToastUtil;
import base.BaseActivity;
import jsbridge.JsBridge;
import permission.PermissionRequest;

/**
 * The in-app browser: shows the page of the "url" extra under the "title" extra, and downloads
 * files the page offers.
 */
public class urlBrowseActivity extends BaseActivity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public UrlBrowseBinding binding;
    // The page first opened; copy and open fall back to it when the WebView has no URL.
    public String defaultUrl;
    // The last link the page navigated to.
    public String currentUrl;
    // The page the WebView is showing, set as each load starts; read by the bridge's thread.
    public volatile String pageUrl;
    // The last URL the page offered as a download.
    public String downloadUrl;
    public String copyText;
    public String userAgent;
    public String mimeType = "application/vnd.android.package-archive";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UrlBrowseBinding.bind(LayoutInflater.from(this).inflate(R.layout.activity_url_browse, null, false));
        setContentView(binding.rootView);
        defaultUrl = getIntent().getStringExtra("url");
        currentUrl = defaultUrl;
        copyText = defaultUrl;
        binding.toolbar.setTitle(getIntent().getStringExtra("title"));
        binding.toolbar.setNavigationOnClickListener(new UrlBrowseClickListener(this, 0));
        // Tapping the title copies the link.
        binding.toolbar.setOnClickListener(new UrlBrowseClickListener(this, 1));
        binding.toolbar.inflateMenu(R.menu.menu_url_browse);
        binding.toolbar.setOnMenuItemClickListener(new CallbackDispatcher(this, 1));
        binding.retryButton.setOnClickListener(new UrlBrowseClickListener(this, 2));

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        userAgent = settings.getUserAgentString();
        binding.webView.addJavascriptInterface(new JsBridge(this), "Android");
        binding.webView.setWebViewClient(new BrowseWebViewClient(this));
        binding.webView.setWebChromeClient(new BrowseChromeClient(this, 0));
        binding.webView.setDownloadListener(new UrlDownloadListener(this));
        binding.webView.loadUrl(defaultUrl);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history before it closes the screen.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        binding.webView.destroy();
        super.onDestroy();
    }

    // 内置下载: an APK already downloaded is offered for install; otherwise storage access is
    // asked for before the download starts.
    public static void handleDownload(urlBrowseActivity activity, String url, String fileName) {
        String path = AppConfig.apkDownloadDir + "/" + fileName;
        if (new File(path).exists()) {
            DialogManager.showAlert(activity.context, new ApkInstallCallback(activity, path, fileName, url), "文件已存在",
                    "该文件已下载：" + path, "安装", "重新下载", "取消", true);
            return;
        }
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        if (PermissionRequest.isGranted(activity.context, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
            download(activity, fileName, url);
        } else {
            DialogManager.showAlert(activity.context, new BatchDownloadCallback(activity, permissions, fileName, url), "存储权限",
                    "内置下载需要存储权限，用于保存下载的文件", "授权", "取消", "", true);
        }
    }

    public static void download(urlBrowseActivity activity, String fileName, String url) {
        activity.downloadFile(fileName, url, activity.userAgent, activity.mimeType);
    }

    // Queues the file in the download manager, saved under the APK download folder.
    public void downloadFile(String fileName, String url, String userAgent, String mimeType) {
        File dir = new File(AppConfig.apkDownloadDir);
        dir.mkdirs();
        DownloadInfo info = new DownloadInfo.Builder().setUrl(url).setPath(new File(dir, fileName).getPath()).build();
        DownloadService.getDownloadManager(getApplicationContext()).download(info);
        ToastUtil.show(context, "开始下载：" + fileName);
    }
}
