/*
 * Handles the badge share screen: action 0 closes it, and any other value exports the share card.
 * The card is drawn onto a bitmap of its current size and written as a PNG into the cache
 * directory under a fixed name. The file is handed to the activity's share method only if writing
 * succeeded; an I/O failure shows a save-failed toast instead.
 */
package app.badge.click;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.elderex.apps.person.badge.badgeShareActivity;
import app.ui.helper.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Click Handler for badgeShareActivity.
 * Handles Close and Export Button Click.
 */
public final class BadgeShareClickListener implements View.OnClickListener {

    static final int TYPE_CLOSE  = 0;

    public final badgeShareActivity activity;
    /**
     * 0 closes the screen, and every other value exports the card.
     */
    public final int action;

    public BadgeShareClickListener(badgeShareActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case TYPE_CLOSE:
                activity.finish();
                break;
            default:
                // 将分享卡片绘制为Bitmap
                Bitmap bitmap = Bitmap.createBitmap(
                        activity.binding.shareCard.getWidth(),
                        activity.binding.shareCard.getHeight(),
                        Bitmap.Config.ARGB_8888);
                // The bitmap takes the card's laid-out size. createBitmap throws if the width or
                // height is 0, so the card must have been measured before the tap.
                Canvas canvas = new Canvas(bitmap);
                activity.binding.shareCard.draw(canvas);
                try {
                    // 将Bitmap保存到文件
                    File file = new File(activity.getCacheDir(), "shared_image.png");
                    // The fixed file name means each export overwrites the previous image.
                    FileOutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();

                    // 将文件传递给分享方法
                    activity.shareFile(file);
                } catch (IOException e) {
                    e.printStackTrace();
                    // 显示保存失败的消息
                    ToastUtil.showToast(activity.baseActivity,"保存图片失败");
                }
                break;
        }

    }

}
