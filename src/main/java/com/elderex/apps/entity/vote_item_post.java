/*
 * Pairs a vote id with a chosen item id; the constructor takes the vote id first, then the item
 * id, and setters can replace either.
 */
package com.elderex.apps.entity;

public class vote_item_post {

    private String itemID;
    private String voteID;

    public vote_item_post(String voteID,String itemID) {
        this.voteID = voteID;
        this.itemID = itemID;
    }

    public String getItemID() {
        return itemID;
    }

    public String getVoteID() {
        return voteID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public void setVoteID(String voteID) {
        this.voteID = voteID;
    }

}
