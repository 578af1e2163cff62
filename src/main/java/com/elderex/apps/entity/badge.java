/*
 * Serializable record of a badge: a title, an optional link URL, an owned flag and a time value.
 * The constructor chosen sets viewtype, so code reading it can tell title-only entries from
 * entries with a link; setters can change any field afterwards.
 */
package com.elderex.apps.entity;

import java.io.Serializable;

public class badge implements Serializable {
    private String title;

    private String url;

    private boolean hasOwn = false;

    /**
     * Stays 1 only with the title-only constructor; both URL constructors set it to 0.
     */
    private int viewtype = 1;
    private long time;


    public badge(String title) {
        this.title = title;
    }

    public badge(String title, String url) {
        viewtype = 0;
        this.title = title;
        this.url = url;
    }


    /**
     * hasOwn and time are set only by this constructor; the two-argument form leaves them false
     * and 0.
     */
    public badge(String title, String url, boolean hasOwn, long time) {
        viewtype = 0;
        this.title = title;
        this.url = url;
        this.hasOwn = hasOwn;
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getViewtype() {
        return viewtype;
    }

    public boolean isHasOwn() {
        return hasOwn;
    }

    public void setHasOwn(boolean hasOwn) {
        this.hasOwn = hasOwn;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }
}
