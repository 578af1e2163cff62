/*
 * Describes one vote with its title, type, timing, participant count and item list. It is built
 * from the title, type, vote time and items, and later receives its id, creation time and count
 * through setters. Times are kept as primitive longs but returned as Long.
 */
package com.elderex.apps.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class vote implements Serializable {
    private String voteId = "";
    private boolean isHide = false;
    private String title;
    private int type;
    private long createtime;
    private int member;
    private long voteTime;
    private ArrayList<voteItem> itemList;

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setVoteTime(long voteTime) {
        this.voteTime = voteTime;
    }

    /**
     * This overload unboxes its argument, so null throws NullPointerException; a primitive
     * argument selects the long overload instead.
     */
    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public void setVoteTime(Long voteTime) {
        this.voteTime = voteTime;
    }

    /**
     * Keeps the caller's list itself rather than a copy and unboxes voteTime, so a null there
     * throws; voteId stays empty and member and createtime stay 0 until set.
     */
    public vote(String title, int type, Long voteTime, ArrayList<voteItem> itemList) {
        this.title = title;
        this.type = type;
        this.voteTime = voteTime;
        this.itemList = itemList;
    }

    /**
     * Boxed from the primitive field, so it never returns null.
     */
    public Long getCreatetime() {
        return createtime;
    }

    public ArrayList<voteItem> getItemList() {
        return itemList;
    }

    public int getMember() {
        return member;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getVoteId() {
        return voteId;
    }

    public Long getVoteTime() {
        return voteTime;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public void setItemList(ArrayList<voteItem> itemList) {
        this.itemList = itemList;
    }

    public void setMember(int member) {
        this.member = member;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }
}
