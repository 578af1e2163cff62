package app.share.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 保存 IWXAPI 与 Context，供图片 target 回调使用。
 */
public final class WxShareHolder {
    public Context context;
    public IWXAPI api;

    /**
     * One shared instance; its fields must be set before any target callback reads them.
     */
    public static WxShareHolder instance;
}
