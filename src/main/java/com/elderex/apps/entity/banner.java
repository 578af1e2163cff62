package com.elderex.apps.entity;

import java.io.Serializable;

/**
 * A home page banner. type "website" opens url (inside the app when inner is 1), type
 * "application" opens the app whose id is in url.
 */
public class banner implements Serializable {
    private String title;
    private String introduce;
    private String icon;
    //横幅图片
    private String banner;
    //背景颜色，如 #336699
    private String color;
    /**
     * There are no setters; every field has only a getter.
     */
    private String appGroup;
    private String appType;
    private String type;
    private String url;
    /**
     * An int defaults to 0, so a banner without inner never counts as opening inside the app.
     */
    private int inner;

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getIcon() {
        return icon;
    }

    public String getBanner() {
        return banner;
    }

    public String getColor() {
        return color;
    }

    public String getAppGroup() {
        return appGroup;
    }

    public String getAppType() {
        return appType;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getInner() {
        return inner;
    }
}
