/*
 * Pairs a title with a url and an int viewtype; the two-argument constructor leaves viewtype at 0,
 * and no constructor takes no arguments.
 */
package com.elderex.apps.entity;

import java.io.Serializable;

public class pic implements Serializable {
    String title;
    String url;
    /**
     * Package-private like title and url, so classes in this package can read them without the
     * getters.
     */
    int viewtype;

    public pic(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public pic(String title, String url, int viewtype) {
        this.title = title;
        this.url = url;
        this.viewtype = viewtype;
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
