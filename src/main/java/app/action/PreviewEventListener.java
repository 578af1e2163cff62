/*
 * Handles the picture library's external preview events. Deleting in the preview removes that
 * entry from the adapter's shared pictures list and redraws the whole list. A long-press download
 * is declined by returning false.
 */
package app.action;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

/**
 * 预览事件监听器
 * 处理图片预览时的删除事件
 */
public final class PreviewEventListener implements OnExternalPreviewEventListener {

    public final PictureAdapter adapter;

    public PreviewEventListener(PictureAdapter adapter) {
        this.adapter = adapter;
    }

    // 删除预览图片的事件
    @Override
    public void onPreviewDelete(int position) {
        // remove(int) throws IndexOutOfBoundsException when position is outside the current list.
        adapter.pictures.remove(position);
        adapter.notifyDataSetChanged();
    }

    // 预览时长按图片的事件
    @Override
    public boolean onLongPressDownload(Context context, LocalMedia media) {
        return false;
    }
}
