package com.elderex.apps.entity;

import java.io.Serializable;

/**
 * One rule of a topic. type 0 is a text rule, type 2 a link rule; the content is kept in url for
 * every type.
 */
public class rule implements Serializable {
    private String title;
    //高亮文字
    private String highLight;
    //内容或链接
    private String url;
    /**
     * This defaults to 0, a text rule, when never set.
     */
    private int type = 0;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHighLight() {
        return highLight;
    }

    public void setHighLight(String highLight) {
        this.highLight = highLight;
    }

    /**
     * For a text rule this holds the text itself, not a link.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
