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

import qqauth.QQToken;

import qqshare.ShareParams;
import qqshare.QqShareHelper;

import qqresult.ShareResult;

import qqutils.AppState;
import qqutils.ShareUtils;
import qqutils.VersionUtils;

import sdk.log.LogManager;

import qqconnect.AppStorage;
import qqconnect.ShareLauncher;
import qqconnect.ShareManager;

import qqopen.StartupHelper;
import qqopen.IUiListener;
import qqopen.UiError;

import qqcheck.AppUtils;

import qqdialog.QqDownloadDialog;

import toast.ToastUtil;

import org.json.JSONObject;

/**
 * 透明的分享页，发起分享后立即finish
 */
public class TransparentShareActivity extends Activity {
    public String shareType;
    public UiShareListener shareListener;
    public StartupHelper tencent;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The helper is set up before any share type is handled. Every branch below uses this one
        // instance.
        StartupHelper.init();
        this.tencent = StartupHelper.create(getApplicationContext(), "YOUR_QQ_APP_ID");
        Intent intent = getIntent();
        // A missing or unknown "shareType" matches no branch, and the activity just finishes.
        this.shareType = intent.getStringExtra("shareType");
        // One listener instance is shared by whichever share is started, and it shows toasts for
        // cancel and error.
        this.shareListener = new UiShareListener();


        if ("image".equals(this.shareType)) {

            StartupHelper startupHelper = this.tencent;
            UiShareListener uiShareListener = this.shareListener;
            Bundle bundle2 = new Bundle();
            bundle2.putInt("req_type", 5);
            bundle2.putInt("cflag", 1);
            // The image request carries only a type and cflag, with no image path.
            startupHelper.doShare(this, bundle2, uiShareListener);
        }
        else if ("audio".equals(this.shareType)) {
            StartupHelper startupHelper = this.tencent;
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
            startupHelper.doShare(this, bundle2, uiShareListener);

        }
        else if ("text_image".equals(this.shareType)) {
            String title = intent.getStringExtra("title");
            String des = intent.getStringExtra("des");
            String image = intent.getStringExtra("image");
            String url = intent.getStringExtra("url");
            StartupHelper startupHelper = this.tencent;
            UiShareListener uiShareListener = this.shareListener;
            Bundle bundle2 = new Bundle();
            bundle2.putInt("req_type", 1);
            bundle2.putString("title", title);
            bundle2.putString("summary", des);
            bundle2.putString("targetUrl", url);
            bundle2.putString("imageUrl", image);
            // cflag is put here as a string, while the other branches store it as an int.
            bundle2.putString("cflag", "其它附加功能");
            startupHelper.doShare(this, bundle2, uiShareListener);
        }
        else if ("qzone".equals(this.shareType)) {
            String title = intent.getStringExtra("title");
            String des = intent.getStringExtra("des");
            String url = intent.getStringExtra("url");
            String image = intent.getStringExtra("image");

            StartupHelper startupHelper = this.tencent;
            UiShareListener uiShareListener = this.shareListener;
            Bundle bundle2 = new Bundle();
            bundle2.putInt("req_type", 1);
            bundle2.putString("title", title);
            bundle2.putString("summary", des);
            // The "image" extra is stored as the target URL, and the "url" extra becomes the only
            // entry in the image list.
            bundle2.putString("targetUrl", image);
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(url);
            bundle2.putStringArrayList("imageUrl", arrayList);
            LogManager.info("openSDK_LOG.Tencent", "shareToQzone()");
            StartupHelper.report("shareToQzone");
            QQToken qqToken = startupHelper.session.qqToken;
            ShareParams shareParams = new ShareParams(qqToken);
            shareParams.needTargetUrl = true;
            shareParams.qzoneType = "";
            shareParams.titleRequired = false;
            LogManager.info("openSDK_LOG.QzoneShare", "shareToQzone() -- start");
            // The rest of the Qzone flow runs only when this check returns false.
            if (!AppUtils.checkAvailable("openSDK_LOG.QzoneShare", uiShareListener)) {

                String str = "";
                String string = bundle2.getString("title");
                String string2 = bundle2.getString("summary");
                String string3 = bundle2.getString("targetUrl");
                String string4 = bundle2.getString("mini_program_appid");
                String string5 = bundle2.getString("mini_program_path");
                ArrayList<String> stringArrayList = bundle2.getStringArrayList("imageUrl");
                CharSequence applicationLabel = getPackageManager().getApplicationLabel(getApplicationInfo());
                String str2 = null;
                if (applicationLabel != null) {
                    str2 = applicationLabel.toString();
                }
                // Falls back to the bundle's "appName" only when the package manager gives no
                // label.
                if (str2 == null) {
                    str2 = bundle2.getString("appName");
                }
                else if (str2.length() > 20) {
                    str2 = str2.substring(0, 20) + "...";
                }
                int i2 = bundle2.getInt("req_type");
                LogManager.error("openSDK_LOG.QzoneShare", "shareToQzone() get SHARE_TO_QZONE_KEY_TYPE: " + i2);
                // Maps the request type to the Qzone type sent later: 5 gives "2", and 1 or any
                // other value gives "1". For example, req_type 7 yields "1".
                shareParams.qzoneType = i2 != 1 ? i2 != 5 ? "1" : "2" : "1";
                // every failed check leaves this block and ends the share
                checks:
                {
                    if (i2 == 1) {
                        shareParams.titleRequired = true;
                        shareParams.needTargetUrl = true;
                        LogManager.error("openSDK_LOG.QzoneShare", "-->shareToQzone, SHARE_TO_QZONE_TYPE_IMAGE_TEXT needTitle = true");
                    }
                    else if (i2 == 5) {
                        String d3 = "分享出错：" + "请选择支持的分享类型";
                        ToastUtil.show(this, d3);
                        LogManager.error("openSDK_LOG.QzoneShare", "shareToQzone() error--end请选择支持的分享类型");
                        ShareResult.create();
                        break checks;
                    }
                    else if (i2 == 7) {
                        // Missing mini program fields only show a toast here. The share is not
                        // stopped, and the title and target URL checks are switched off for this
                        // type.
                        if (TextUtils.isEmpty(string4) || TextUtils.isEmpty(string5)) {
                            String d4 = "分享出错：" + "传入参数有误!";
                            ToastUtil.show(this, d4);
                        }
                        shareParams.titleRequired = false;
                        shareParams.needTargetUrl = false;
                    }
                    else {
                        // When title and summary are both blank, images make the target URL
                        // optional. Without images, a title is made from the app label, for
                        // example "来自" + label + "的分享", so the title check below passes.
                        if (ShareUtils.isBlank(string) && ShareUtils.isBlank(string2)) {
                            if (stringArrayList != null && stringArrayList.size() != 0) {
                                shareParams.needTargetUrl = false;
                            }
                            else {
                                shareParams.needTargetUrl = true;
                                string = new StringBuilder().append("来自").append(str2).append("的分享").toString();
                            }
                        }
                        else {
                            shareParams.needTargetUrl = true;
                        }
                        LogManager.error("openSDK_LOG.QzoneShare", "-->shareToQzone, default needTitle = true, shareType = " + i2);
                        shareParams.titleRequired = true;
                    }
                    // This runs after the type branches, so the 4.5.0 check can end the share for
                    // any type that reached this point.
                    if (!ShareUtils.isSdCardAvailable() && ShareUtils.isQqAtLeast(this, "4.5.0")) {
                        String d5 = "分享出错：" + "分享图片失败，检测不到SD卡!";
                        ToastUtil.show(this, d5);
                        LogManager.error("openSDK_LOG.QzoneShare", "shareToQzone() sdcard is null--end");
                        ShareResult.create();
                        break checks;
                    }
                    if (shareParams.needTargetUrl) {
                        if (TextUtils.isEmpty(string3)) {
                            String d6 = "分享出错：" + "targetUrl为必填项，请补充后分享";
                            ToastUtil.show(this, d6);
                            LogManager.error("openSDK_LOG.QzoneShare", "shareToQzone() targetUrl null error--end");
                            ShareResult.create();
                            break checks;
                        }
                        else if (!ShareUtils.isUrl(string3)) {
                            String d7 = "分享出错：" + "targetUrl有误";
                            ToastUtil.show(this, d7);
                            LogManager.error("openSDK_LOG.QzoneShare", "shareToQzone() targetUrl error--end");
                            ShareResult.create();
                            break checks;
                        }
                    }
                    // The title is read from the local copy, which may be the generated default,
                    // not from the bundle.
                    if (shareParams.titleRequired && ShareUtils.isBlank(string)) {
                        String d8 = "分享出错：" + "title不能为空!";
                        ToastUtil.show(this, d8);
                        LogManager.error("openSDK_LOG.QzoneShare", "shareToQzone() title is null--end");
                        ShareResult.create();
                    }
                    else {
                        // Titles are capped at 200 characters and summaries at 600. Values at or
                        // under the limit are left as they are, and blank ones are never
                        // truncated.
                        if (!ShareUtils.isBlank(string) && string.length() > 200) {
                            bundle2.putString("title", ShareUtils.truncate(200, string));
                        }
                        if (!ShareUtils.isBlank(string2) && string2.length() > 600) {
                            bundle2.putString("summary", ShareUtils.truncate(600, string2));
                        }
                        // The app label, or the "appName" extra when there is no label, is written
                        // back. Labels over 20 characters were cut to 20 plus "...", so this is at
                        // most 23 characters.
                        if (!TextUtils.isEmpty(str2)) {
                            bundle2.putString("appName", str2);
                        }
                        // Removes image entries that are neither URLs nor existing files. The
                        // index is stepped back after each removal so the next element, which
                        // shifts into the same slot, is not skipped.
                        if (stringArrayList != null && stringArrayList.size() != 0) {

                            for (int i3 = 0; i3 < stringArrayList.size(); i3++) {
                                String str4 = stringArrayList.get(i3);
                                if (!ShareUtils.isUrl(str4) && (str4 == null || !new File(str4).exists())) {
                                    stringArrayList.remove(i3);
                                    i3--;
                                }
                            }
                            // If every image entry was invalid, the share is rejected rather than
                            // sent with no image.
                            if (stringArrayList.size() == 0) {
                                String d9 = "分享出错：" + "非法的图片地址!";
                                ToastUtil.show(this, d9);
                                LogManager.error("openSDK_LOG.QzoneShare", "shareToQzone() MSG_PARAM_IMAGE_URL_FORMAT_ERROR--end");
                                ShareResult.create();
                                break checks;
                            }
                            bundle2.putStringArrayList("imageUrl", stringArrayList);
                        }
                        if (!ShareUtils.isQqAtLeast(this, "4.6.0")) {
                            LogManager.info("openSDK_LOG.QzoneShare", "shareToQzone() qqver greater than 4.6.0");
                            LogManager.info("openSDK_LOG.QzoneShare", "doshareToQzone() --start");
                            // Builds the native share URI. Most values are Base64 encoded with
                            // flag 2 (NO_WRAP), so no line breaks get into the query string.
                            // share_id is appended raw.
                            StringBuffer stringBuffer = new StringBuffer("mqqapi://share/to_qzone?src_type=app&version=1&file_type=news");
                            ArrayList<String> stringArrayList2 = bundle2.getStringArrayList("imageUrl");
                            String string6 = bundle2.getString("title");
                            String string7 = bundle2.getString("summary");
                            String string8 = bundle2.getString("targetUrl");
                            String string9 = bundle2.getString("audio_url");
                            // Defaults to 1 when the bundle has no "req_type", and cflag defaults
                            // to 0.
                            int i4 = bundle2.getInt("req_type", 1);
                            String string10 = bundle2.getString("appName");
                            String string11 = bundle2.getString("mini_program_appid");
                            String string12 = bundle2.getString("mini_program_path");
                            String string13 = bundle2.getString("mini_program_type");
                            int i5 = bundle2.getInt("cflag", 0);
                            String string14 = bundle2.getString("share_qq_ext_str");

                            // Turns an optional "extMap" bundle into a JSON string. An empty map
                            // leaves str as "". A parse failure is only logged, and the share goes
                            // on without the extension field.
                            try {
                                Bundle bundle3 = bundle2.getBundle("extMap");

                                if (bundle3 != null) {
                                    Set<String> keySet = bundle3.keySet();
                                    JSONObject jSONObject = new JSONObject();
                                    for (String str5 : keySet) {
                                        jSONObject.put(str5, bundle3.get(str5));
                                    }
                                    if (keySet.size() > 0) {
                                        str = jSONObject.toString();
                                    }
                                }
                            } catch (Exception e2) {
                                LogManager.errorWithException("openSDK_LOG.QzoneShare", "ShareToQzone()  --error parse extmap", e2);
                            }
                            String str6 = qqToken.appId;
                            String openId = qqToken.getOpenId();
                            LogManager.verbose("openSDK_LOG.QzoneShare", "openId:" + openId);
                            // Only the first image is sent. It is URL encoded and then Base64
                            // encoded as image_url. A local path also gets an image_uri below if a
                            // media URI can be made for it.
                            if (stringArrayList2 != null && stringArrayList2.size() > 0) {
                                String str7 = stringArrayList2.get(0);
                                String uri = null;
                                stringBuffer.append("&image_url=" + Base64.encodeToString(ShareUtils.toBytes(URLEncoder.encode(str7)), 2));
                                if (!ShareUtils.isUrl(str7)) {
                                    try {
                                        boolean appSpecificDir = ShareUtils.isAppSpecificDir(str7);
                                        LogManager.info("openSDK_LOG.Util", "doPublishMood() check file: isAppSpecificDir=" + appSpecificDir);
                                        // images outside the app's own dirs are first copied into a shareable dir
                                        String absolutePath2 = null;

                                        // For a file outside the app's own storage, the first
                                        // external "Images" dir is tried, then the cache dir. If
                                        // neither is found, absolutePath2 stays null and no
                                        // image_uri is added.
                                        if (!appSpecificDir) {
                                            File file = null;
                                            File[] externalFilesDirs = null;
                                            try {
                                                Context context = AppState.context;
                                                // AppState.context may be null. In that case no
                                                // external dirs are looked up and the cache dir
                                                // branch is taken.
                                                if (context == null) {
                                                    context = null;
                                                }
                                                if (context != null) {
                                                    externalFilesDirs = context.getExternalFilesDirs("Images");
                                                }
                                            } catch (Throwable th) {
                                                LogManager.errorWithException("openSDK_LOG.Util", "getExternalFilesDirs exception", th);
                                            }
                                            if (externalFilesDirs != null && externalFilesDirs.length > 0) {
                                                file = externalFilesDirs[0];
                                            }

                                            if (file != null) {
                                                absolutePath2 = file.getAbsolutePath() + File.separator + AppStorage.DIR_NAME;
                                            }
                                            else {
                                                Context context2 = AppState.context;
                                                // Both sides of this conditional give the same
                                                // value, so a null AppState.context reaches
                                                // getCacheDir() as is. Any exception here is caught
                                                // by the outer handler, and image_uri is skipped.
                                                File cacheDir = (context2 == null ? null : context2).getCacheDir();
                                                if (cacheDir == null) {
                                                    LogManager.error("openSDK_LOG.Util", "getMediaFileUri error, cacheDir is null");
                                                }
                                                else {
                                                    absolutePath2 = cacheDir.getAbsolutePath() + File.separator + AppStorage.DIR_NAME;
                                                }
                                            }

                                            if (absolutePath2 != null) {
                                                File file2 = new File(str7);
                                                String absolutePath3 = file2.getAbsolutePath();

                                                String name = file2.getName();
                                                // The copy keeps the source file name inside the
                                                // share dir. If the copy fails, str7 becomes null
                                                // before the media URI is requested.
                                                String str9 = absolutePath2 + File.separator + name;
                                                if (ShareUtils.copyFile(absolutePath3, str9)) {
                                                    str7 = str9;
                                                }
                                                else {
                                                    str7 = null;
                                                }
                                            }

                                        }


                                        // A media URI is requested only for files already in app
                                        // storage or files that had a target dir.
                                        if (appSpecificDir || absolutePath2 != null) {
                                            Uri mediaFileUri = ShareUtils.getMediaFileUri(this, str6, str7);

                                            if (mediaFileUri != null) {
                                                uri = mediaFileUri.toString();
                                            }
                                        }


                                    } catch (Exception e4) {
                                        LogManager.errorWithException("openSDK_LOG.Util", "getMediaFileUri error", e4);
                                    }
                                    if (!TextUtils.isEmpty(uri)) {
                                        stringBuffer.append("&image_uri=" + Base64.encodeToString(ShareUtils.toBytes(URLEncoder.encode(uri)), 2));
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(string6)) {
                                stringBuffer.append("&title=" + Base64.encodeToString(ShareUtils.toBytes(string6), 2));
                            }
                            if (!TextUtils.isEmpty(string7)) {
                                stringBuffer.append("&description=" + Base64.encodeToString(ShareUtils.toBytes(string7), 2));
                            }
                            if (!TextUtils.isEmpty(str6)) {
                                stringBuffer.append("&share_id=" + str6);
                            }
                            if (!TextUtils.isEmpty(string8)) {
                                stringBuffer.append("&url=" + Base64.encodeToString(ShareUtils.toBytes(string8), 2));
                            }
                            if (!TextUtils.isEmpty(string10)) {
                                stringBuffer.append("&app_name=" + Base64.encodeToString(ShareUtils.toBytes(string10), 2));
                            }
                            if (!ShareUtils.isBlank(openId)) {
                                stringBuffer.append("&open_id=" + Base64.encodeToString(ShareUtils.toBytes(openId), 2));
                            }
                            if (!ShareUtils.isBlank(string9)) {
                                stringBuffer.append("&audioUrl=" + Base64.encodeToString(ShareUtils.toBytes(string9), 2));
                            }
                            // req_type is always appended, even when the bundle had no value,
                            // because of the default of 1.
                            stringBuffer.append("&req_type=" + Base64.encodeToString(ShareUtils.toBytes(String.valueOf(i4)), 2));
                            if (!TextUtils.isEmpty(string11)) {
                                stringBuffer.append("&mini_program_appid=" + Base64.encodeToString(ShareUtils.toBytes(String.valueOf(string11)), 2));
                            }
                            if (!TextUtils.isEmpty(string12)) {
                                stringBuffer.append("&mini_program_path=" + Base64.encodeToString(ShareUtils.toBytes(String.valueOf(string12)), 2));
                            }
                            if (!TextUtils.isEmpty(string13)) {
                                stringBuffer.append("&mini_program_type=" + Base64.encodeToString(ShareUtils.toBytes(String.valueOf(string13)), 2));
                            }
                            if (!ShareUtils.isBlank(string14)) {
                                stringBuffer.append("&share_qq_ext_str=" + Base64.encodeToString(ShareUtils.toBytes(string14), 2));
                            }
                            if (!TextUtils.isEmpty(str)) {
                                stringBuffer.append("&share_qzone_ext_str=" + Base64.encodeToString(ShareUtils.toBytes(str), 2));
                            }
                            // cflag is always appended last, as the Base64 form of its integer
                            // value.
                            stringBuffer.append("&cflag=" + Base64.encodeToString(ShareUtils.toBytes(String.valueOf(i5)), 2));
                            LogManager.verbose("openSDK_LOG.QzoneShare", "doshareToQzone, url: " + stringBuffer.toString());
                            Context context3 = AppState.context;
                            // The token is saved under "shareToNativeQQ" before QQ is launched, so
                            // it is already stored when QQ calls back.
                            AppUtils.saveToken(context3 == null ? null : context3, qqToken, "shareToNativeQQ");
                            Intent intent2 = new Intent("android.intent.action.VIEW");
                            intent2.setData(Uri.parse(stringBuffer.toString()));
                            intent2.putExtra("pkg_name", getPackageName());
                            // The Qzone type worked out above is passed as one of the SDK
                            // parameters alongside the app id and access token.
                            Bundle buildSdkParams = ShareUtils.buildSdkParams(qqToken.accessToken, "11", "3", "ANDROIDQQ.SHARETOQZ.XX", qqToken.appId, shareParams.qzoneType, "", "", "0", "1", "0");
                            intent2.putExtra(AppStorage.EXTRA_PARAMS, buildSdkParams);

                            // Request code 11104 is tied to the listener registered just before
                            // launch. The other path uses request code 10104 without registering
                            // one.
                            if (ShareUtils.isQqAtLeast(this, "4.6.0")) {
                                ShareManager.getInstance().setListener(11104, uiShareListener);
                                ShareLauncher.launch(this, intent2, 11104);

                                LogManager.info("openSDK_LOG.QzoneShare", "doShareToQzone() -- QQ Version is < 4.6.0");
                            }
                            else {
                                LogManager.info("openSDK_LOG.QzoneShare", "doShareToQzone() -- QQ Version is > 4.6.0");
                                if (ShareManager.getInstance().findListener("shareToQzone", uiShareListener) != null) {
                                    LogManager.info("openSDK_LOG.QzoneShare", "doShareToQzone() -- do listener onCancel()");
                                }
                                ShareLauncher.launchForRequest(this, 10104, intent2, false);
                            }
                            LogManager.info("openSDK_LOG", "doShareToQzone() --end");
                        }

                        else if (VersionUtils.compareVersion(this, "4.2.0") < 0 || VersionUtils.compareVersion(this, "4.6.0") >= 0) {
                            LogManager.warn("openSDK_LOG.QzoneShare", "shareToQzone() qqver below 4.2.0, will show download dialog");
                            new QqDownloadDialog(this, shareParams.getQzoneType(), null, shareParams.qqToken).show();
                        }
                        else {
                            LogManager.warn("openSDK_LOG.QzoneShare", "shareToQzone() qqver between 4.2.0 and 4.6.0, will use qqshare");
                            QqShareHelper qqShareHelper = new QqShareHelper(qqToken);
                            // In this version range, the first image is passed as "imageLocalUrl".
                            // Type 5 needs an existing local file here.
                            if (stringArrayList != null && stringArrayList.size() > 0) {
                                String str8 = stringArrayList.get(0);
                                if (i2 == 5 && (str8 == null || !new File(str8).exists())) {
                                    String d10 = "分享出错：" + "手Q版本过低，纯图分享不支持网路图片";
                                    ToastUtil.show(this, d10);
                                    LogManager.error("openSDK_LOG.QzoneShare", "shareToQzone()手Q版本过低，纯图分享不支持网路图片");
                                    ShareResult.create();
                                    break checks;
                                }
                                bundle2.putString("imageLocalUrl", str8);
                            }
                            // Forces cflag to 1 for QQ versions below 4.5.0, overriding the value
                            // from the intent.
                            if (!ShareUtils.isQqAtLeast(this, "4.5.0")) {
                                bundle2.putInt("cflag", 1);
                            }
                            qqShareHelper.share(this, bundle2, uiShareListener);
                        }

                        LogManager.info("openSDK_LOG.QzoneShare", "shareToQzone() --end");
                        // Successful hand-offs finish the activity and return here, so the failure
                        // tail below runs only after a break.
                        finish();
                        return;
                    }
                }
                // a failed share ends here; its result is built but not reported
                String appId = qqToken.appId;
                // The results of these calls are not kept.
                String.valueOf(4);
                SystemClock.elapsedRealtime();
            }
        }
        // Reached for the image, audio and text_image types, for unknown or null types, and for a
        // failed Qzone share. The activity never stays on screen.
        finish();

    }


    /**
     * Receives the share outcome. Cancel and error show toasts, and completion and warning do
     * nothing.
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
            // The SDK's error message is added to the same prefix used for local validation
            // errors.
            ToastUtil.show(TransparentShareActivity.this, "分享出错：" + uiError.errorMessage);
        }

        @Override
        public final void onWarning() {

        }
    }
}
