/*
 * Reads the "shareType" extra on creation and, for each of four known values, fills a Bundle from
 * the other extras (or from fixed values for audio) and passes it to the Tencent QQ SDK through
 * shareToQQ or shareToQzone. The same UiShareListener instance is passed to whichever call runs,
 * and it reports cancellations and errors as toasts. The activity finishes right after issuing the
 * request, whether or not any branch matched.
 */
package com.elderex.apps.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Set;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.ui.helper.ToastUtil;

import org.json.JSONObject;

/**
 * 透明的分享页，发起分享后立即finish
 */
public class TransparentShareActivity extends Activity {
    /**
     * Set from the intent in onCreate and compared against "image", "audio", "text_image" and
     * "qzone". Any other value, including null, starts no share.
     */
    public String shareType;
    /**
     * Created once in onCreate and handed to whichever share call runs.
     */
    public UiShareListener shareListener;
    public Tencent tencent;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The permission flag is set before createInstance, so it is already in place when the SDK
        // instance is built.
        Tencent.setIsPermissionGranted(true);
        this.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        Intent intent = getIntent();
        this.shareType = intent.getStringExtra("shareType");
        this.shareListener = new UiShareListener();


        // Calling equals on the string constant means a missing extra does not throw; null simply
        // falls through every branch.
        if ("image".equals(this.shareType)) {

            Tencent startupHelper = this.tencent;
            UiShareListener uiShareListener = this.shareListener;
            Bundle bundle2 = new Bundle();
            bundle2.putInt("req_type", 5);
            bundle2.putInt("cflag", 1);
            // The "image" extra is passed on unchanged as a local path, and nothing checks that
            // the file exists.
            bundle2.putString("imageLocalUrl", intent.getStringExtra("image"));
            startupHelper.shareToQQ(this, bundle2, uiShareListener);
        }
        else if ("audio".equals(this.shareType)) {
            // Unlike the other branches, this one reads no extras besides the type, so every field
            // it sends is a fixed value.
            Tencent startupHelper = this.tencent;
            UiShareListener uiShareListener = this.shareListener;
            Bundle bundle2 = new Bundle();
            bundle2.putInt("req_type", 2);
            bundle2.putString("title", "要分享的标题");
            bundle2.putString("summary", "要分享的摘要");
            bundle2.putString("targetUrl", "http://www.baidu.com");
            bundle2.putString("imageUrl", "http://gaopin-img.bj.bcebos.com/chinacity.jpg");
            bundle2.putString("audio_url", "音乐链接");
            bundle2.putString("appName", "测试应用222222");
            bundle2.putInt("cflag", 1);
            startupHelper.shareToQQ(this, bundle2, uiShareListener);

        }
        else if ("text_image".equals(this.shareType)) {
            String title = intent.getStringExtra("title");
            String des = intent.getStringExtra("des");
            String image = intent.getStringExtra("image");
            String url = intent.getStringExtra("url");
            Tencent startupHelper = this.tencent;
            UiShareListener uiShareListener = this.shareListener;
            Bundle bundle2 = new Bundle();
            bundle2.putInt("req_type", 1);
            bundle2.putString("title", title);
            bundle2.putString("summary", des);
            bundle2.putString("targetUrl", url);
            bundle2.putString("imageUrl", image);
            bundle2.putString("cflag", "其它附加功能");
            startupHelper.shareToQQ(this, bundle2, uiShareListener);
        }
        else if ("qzone".equals(this.shareType)) {
            String title = intent.getStringExtra("title");
            String des = intent.getStringExtra("des");
            String url = intent.getStringExtra("url");
            String image = intent.getStringExtra("image");

            Tencent startupHelper = this.tencent;
            UiShareListener uiShareListener = this.shareListener;
            Bundle bundle2 = new Bundle();
            bundle2.putInt("req_type", 1);
            bundle2.putString("title", title);
            bundle2.putString("summary", des);
            // The "url" extra is stored as the target URL, and the "image" extra becomes the only
            // entry in the image list.
            bundle2.putString("targetUrl", url);
            // If the "image" extra is absent, the list still gets one entry, and that entry is
            // null.
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(image);
            bundle2.putStringArrayList("imageUrl", arrayList);
            // Tencent.shareToQzone checks the type, title, target URL and images and hands the
            // share to QQ; problems reach the listener as errors.
            startupHelper.shareToQzone(this, bundle2, uiShareListener);
        }
        // Runs right after the share call returns, for every type and also when no branch matched.
        finish();

    }


    /**
     * onComplete and onWarning are empty, so a successful share shows nothing. Only a cancel or an
     * error reaches the user.
     */
    public final class UiShareListener implements IUiListener {
        @Override
        public final void onCancel() {
            ToastUtil.show(TransparentShareActivity.this, "取消分享");
        }

        @Override
        public final void onComplete(Object obj) {
        }

        @Override
        public final void onError(UiError uiError) {
            // If errorMessage is null, string concatenation appends the text "null".
            ToastUtil.show(TransparentShareActivity.this, "分享出错：" + uiError.errorMessage);
        }

        @Override
        public final void onWarning(int code) {

        }
    }
}
