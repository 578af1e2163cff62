package com.elderex.apps.post.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.elderex.apps.R;
import com.elderex.apps.dialog.DialogManager;

import base.BaseActivity;
import paging.PagingHelper;
import app.ui.helper.ToastUtil;

/**
 * Receives an APK shared from another app (ACTION_SEND stream or ACTION_VIEW data) and starts the
 * upload flow: Md5Thread copies and checks it, then detailsActivity opens with the parsed package.
 */
public class FileShareActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public static final int count = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PagingHelper dialogHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_share);
        dialogHelper = new PagingHelper(this);
        Intent intent = getIntent();
        // ACTION_SEND carries the file in EXTRA_STREAM; any other action, such as ACTION_VIEW,
        // carries it in the intent data.
        Uri uri = Intent.ACTION_SEND.equals(intent.getAction())
                ? (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM) : intent.getData();
        // Without a URI there is nothing to copy, so the screen closes before any spinner is
        // shown.
        if (uri == null) {
            ToastUtil.showToast(context, "未获取到文件");
            finish();
            return;
        }
        // The spinner goes up before the thread starts, so it covers the copy and the server
        // check.
        DialogManager.getInstance().showSpinner(context, "正在解析");
        new Md5Thread(this, uri).start();
    }
}
