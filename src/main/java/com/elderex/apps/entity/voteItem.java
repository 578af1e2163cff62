/*
 * Represents one item of a vote, linking an item id to its vote id and holding its title and a
 * member count. The title passes through AppUtils.format whenever it is assigned.
 */
package com.elderex.apps.entity;

import java.io.Serializable;

import utils.AppUtils;

public class voteItem implements Serializable {
    private String title;
    private String voteId;//需与vote对应
    private String itemId;//投票选项ID

    private int member;

    /**
     * Leaves every field unset: title, voteId and itemId stay null and member stays 0.
     */
    public voteItem() {
    }

    public voteItem(String title) {
        this.title = AppUtils.format(title);
    }

    public voteItem(String itemId, String voteId) {
        this.itemId = itemId;
        this.voteId = voteId;
    }

    /**
     * The ID and Id spellings of the item and vote accessors read or write the same two fields, so
     * either naming works.
     */
    public String getItemID() {
        return itemId;
    }

    public String getItemId() {
        return itemId;
    }

    public int getMember() {
        return member;
    }

    public String getTitle() {
        return title;
    }

    public String getVoteID() {
        return voteId;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setItemID(String itemID) {
        this.itemId = itemID;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setMember(int member) {
        this.member = member;
    }

    public void setTitle(String title) {
        this.title = AppUtils.format(title);
    }

    public void setVoteID(String voteID) {
        this.voteId = voteID;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }
}
