/*
 * Receives a cover image loaded by Glide and shares a web page link to WeChat with that image as a
 * thumbnail. When the bitmap is ready, it builds a WXWebpageObject for the url and attaches the
 * title, description and a 60×60 PNG thumbnail. It then sends a SendMessageToWX request to the
 * given scene through the IWXAPI held by WxShareHolder. Every outcome (ready, cleared or failed)
 * dismisses the progress dialog, and a failed load or a failed send shows a toast.
 */
package app.share.wechat;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.elderex.apps.dialog.DialogManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.ui.helper.ToastUtil;

public final class ShareImageTarget extends CustomTarget<Bitmap> {
    public final WxShareHolder holder;
    public final String url;
    public final String title;
    public final String description;
    public final int scene;

    public ShareImageTarget(WxShareHolder holder, String url, String title, String description, int scene) {
        this.holder = holder;
        this.url = url;
        this.title = title;
        this.description = description;
        this.scene = scene;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        DialogManager.getInstance().dismissProgress();
    }

    @Override
    public final void onResourceReady(Bitmap cover, Transition<? super Bitmap> transition) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = this.url;
        // The cover is scaled with filtering to exactly 60 by 60 pixels, whatever its aspect
        // ratio. The source bitmap is then recycled because only the thumbnail is used afterward.
        Bitmap thumb = Bitmap.createScaledBitmap(cover, 60, 60, true);
        cover.recycle();

        WXMediaMessage message = new WXMediaMessage(webpage);
        String text = this.title;
        // A null title or description leaves the message's own default in place instead of setting
        // null.
        if (text != null) {
            message.title = text;
        }

        text = this.description;
        if (text != null) {
            message.description = text;
        }

        if (thumb != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.PNG, 100, stream);
            thumb.recycle();
            byte[] thumbData = stream.toByteArray();

            try {
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            message.thumbData = thumbData;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = this.scene;
        WxShareHolder shareHolder = this.holder;
        boolean result = shareHolder.api.sendReq(req);
        DialogManager.getInstance().dismissProgress();
        if (!result) {
            ToastUtil.show(shareHolder.context, "分享失败");
        }
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        DialogManager.getInstance().dismissProgress();
        ToastUtil.show(this.holder.context, "获取封面失败，请重试");
    }
}
