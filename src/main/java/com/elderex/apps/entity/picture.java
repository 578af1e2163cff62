/*
 * Holds one image's url, its pixel width (widget) and height, creation time and header and checked
 * flags. calculate fits the image to a given size and stores the target width and height for later
 * reading, while hasPic and mustUpLoad classify the url.
 */
package com.elderex.apps.entity;

import java.io.Serializable;

import utils.AppUtils;

public class picture implements Serializable {
    private String url;//图片链接
    /**
     * Holds the width; calculate compares it with height to pick the orientation.
     */
    private int widget;//像素尺寸
    private int height;
    private long createtime;//创建时间
    private boolean isHeader = false;//是否为头部

    /**
     * Both target fields stay 0 until calculate or a setter assigns them.
     */
    private int target_width;//目标应该的尺寸
    private int target_height;//目标应该的尺寸
    private boolean isChecked;//是否已被勾选

    public picture() {
    }

    public picture(String url) {
        this.url = url;
    }

    /**
     * Parameter order is height before widget, the reverse of the field order above.
     */
    public picture(String url, int height, int widget) {
        this.url = url;
        this.height = height;
        this.widget = widget;
    }

    /**
     * 根据给定的参数为此图片确定大小
     *
     * @param target 给定参数
     */
    public void calculate(int target) {
        if (getWidget() > getHeight()) {//横图
            target_height = AppUtils.scaleSize(target, getWidget(), getHeight())[1];
            target_width = target;
        } else {//竖图
            target_width = AppUtils.scaleSize(target, getWidget(), getHeight())[0];
            target_height = target;
        }
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getHeight() {
        return height;
    }

    public int getTarget_height() {
        return target_height;
    }

    public int getTarget_width() {
        return target_width;
    }

    public String getUrl() {
        return url;
    }

    public int getWidget() {
        return widget;
    }

    public boolean hasPic() {
        return url != null && !url.isEmpty();
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isHeader() {
        return isHeader;
    }

    /**
     * 检测此图片是否需要上传到服务器
     *
     * @return boolean
     */
    public boolean mustUpLoad() {
        return hasPic() && !getUrl().startsWith("http") && !getUrl().startsWith("host");
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTarget_height(int target_height) {
        this.target_height = target_height;
    }

    public void setTarget_width(int target_width) {
        this.target_width = target_width;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidget(int widget) {
        this.widget = widget;
    }
}
