/*
 * Picture-picker result handler for one shortcut slot. On a non-empty result it copies the first
 * picked item's real path, height and width into the adapter item at position and refreshes only
 * that row. A cancelled pick changes nothing.
 */
package com.elderex.apps.post.app;

import android.annotation.SuppressLint;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * 类 PictureResultListener 实现了 OnResultCallbackListener 接口，用于在图片选择操作完成后处理结果。
 */
public final class PictureResultListener implements OnResultCallbackListener<LocalMedia> {
    public final baseInfoFragment fragment; // 指向baseInfoFragment的引用
    public final int position; // 用于标识当前选择的图片位置

    /**
     * 构造函数，用于初始化 PictureResultListener。
     *
     * @param fragment baseInfoFragment 的引用
     * @param position 当前选择的图片位置
     */
    public PictureResultListener(baseInfoFragment fragment, int position) {
        // position must still be a valid index into fragment.shortcutsAdapter.items when the
        // result arrives, or the get calls fail; picked items after the first are ignored.
        this.fragment = fragment;
        this.position = position;
    }

    /**
     * 当用户选择了一张图片时，此方法将被调用。
     *
     * @param result 一个包含用户选择的图片信息的集合
     */
    @Override
    public final void onResult(ArrayList<LocalMedia> result) {
        // 判断结果列表是否为空，若不为空则进行处理
        if (!result.isEmpty()) {
            // 获取用户选择的图片的路径，并设置给当前位置的图片对象
            fragment.shortcutsAdapter.items.get(position).setUrl(result.get(0).getRealPath());
            // 设置图片的高度
            fragment.shortcutsAdapter.items.get(position).setHeight(result.get(0).getHeight());
            // 设置图片的宽度
            fragment.shortcutsAdapter.items.get(position).setWidget(result.get(0).getWidth());
            // 通知适配器数据已发生变化，更新UI
            fragment.shortcutsAdapter.notifyItemChanged(position);

        }
    }

    /**
     * 当用户取消了图片选择操作时，此方法将被调用。
     * 当前方法体为空，表示当取消选择时，不执行任何操作。
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onCancel() {
        // 当用户取消选择时，不进行任何操作
    }
}
