/*
 * Holds one editable row of a vote form, with a title, a view type and group, a mode and number,
 * and a flag for showing a delete control. The title passes through AppUtils.format whenever it is
 * assigned.
 */
package com.elderex.apps.entity;

import java.io.Serializable;

import utils.AppUtils;

public class vote_item implements Serializable {
    /**
     * Starts empty rather than null, so the two shorter constructors leave an empty title.
     */
    private String title = "";
    private boolean showDelete = true;//是否显示删除
    private int viewtype;
    private int group = 0;
    private int mode;
    private int number;

    /**
     * Sets only the view type; group stays 0, showDelete stays true, and mode and number stay 0.
     */
    public vote_item(int viewtype) {
        this.viewtype = viewtype;
    }

    public vote_item(int viewtype,int group){
        this.viewtype = viewtype;
        this.group = group;
    }

    /**
     * Takes title first and group last, an order different from the field declarations, so
     * positional calls must follow it.
     */
    public vote_item(String title, int viewtype, int mode, int number, boolean showDelete, int group) {
        this.title = AppUtils.format(title);
        this.viewtype = viewtype;
        this.mode = mode;
        this.number = number;
        this.showDelete = showDelete;
        this.group = group;
    }

    public int getGroup() {
        return group;
    }

    public int getMode() {
        return mode;
    }

    public int getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public int getViewtype() {
        return viewtype;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public void setTitle(String title) {
        this.title = AppUtils.format(title);
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }
}
