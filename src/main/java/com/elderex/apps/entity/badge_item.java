/*
 * Serializable tree node for badges: a leaf holds a title and a URL, while a group holds a title
 * and a list of child items. Both constructors leave viewtype at 0 and hasOwn false, and the
 * accessors expose the fields directly.
 */
package com.elderex.apps.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class badge_item implements Serializable {
    private String title;

    private String url;

    private boolean hasOwn = false;

    private int viewtype = 0;

    private ArrayList<badge_item> arrayList = new ArrayList<>();

    public badge_item(String title, String url) {
        this.title = title;
        this.url = url;
    }


    public badge_item(String title, badge_item[] items) {
        this.title = title;
        // Copies the array's element references into this item's own list; a null array throws
        // NullPointerException, and null elements are kept as they are.
        arrayList.addAll(Arrays.asList(items));
    }

    public ArrayList<badge_item> getArrayList() {
        return arrayList;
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


    /**
     * Replaces the list reference, so later getArrayList calls return the caller's list itself.
     */
    public void setArrayList(ArrayList<badge_item> arrayList) {
        this.arrayList = arrayList;
    }

    public void setHasOwn(boolean hasOwn) {
        this.hasOwn = hasOwn;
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
