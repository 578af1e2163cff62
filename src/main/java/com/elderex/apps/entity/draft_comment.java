/*
 * Holds the in-progress state of a reply to a comment. It records which post, comment, sub-comment
 * and user the reply answers, along with the text, the media picked for it, and the topics and
 * users it mentions. It also keeps the picture bookkeeping used while images upload. Every field
 * is public and also reachable through getters and setters that return or replace the live objects
 * without copying. It implements Serializable, so LocalMedia, TopicModel, UserModel and picture
 * must be serializable too for a draft to be written out whole.
 */
package com.elderex.apps.entity;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class draft_comment implements Serializable {

    //回复的评论的postid
    public String postID = "";

    //回复的评论是哪个评论commentID
    public String commentID = "";

    //hint
    public String hint = "";

    //目标ID
    public String replyUserID = "";
    //目标icon
    public String replyUserIcon = "";
    //目标name
    public String replyUserName = "";

    //目标回复id
    public String replySubCommentID = "";


    /**
     * Media chosen through the picture-selector library's LocalMedia type. Nothing in this class
     * turns these into the picture objects held in the lists below, so the two kinds are filled
     * separately.
     */
    public ArrayList<LocalMedia> arrayList_pictures = new ArrayList<>();

    public ArrayList<TopicModel> topicModels = new ArrayList<>();

    /**
     * Users mentioned in the reply, kept alongside topicModels as plain lists with no
     * de-duplication here.
     */
    public ArrayList<UserModel> nameList = new ArrayList<>();

    //图片的临时缓存池(图片的名称为key,picture为value)
    public Map<String, picture> map_img_cache = new HashMap<>();

    //修改之前的图片集合
    public ArrayList<picture> arrayList_pic = new ArrayList<>();

    //修改之后的图片集合
    public ArrayList<picture> arrayList_pic_upload_success = new ArrayList<>();

    /**
     * The reply text, stored as given with no trimming or length check here.
     */
    public String content = "";

    //需要上传的图片总个数
    public int img_all_size = 0;

    //已经上传完成的图片个数
    public int  img_size_upload =0;

    /**
     * Like every getter here, this returns the live list rather than a copy, so adding or removing
     * through the result changes this draft directly.
     */
    public ArrayList<picture> getArrayList_pic() {
        return arrayList_pic;
    }

    public ArrayList<picture> getArrayList_pic_upload_success() {
        return arrayList_pic_upload_success;
    }

    public ArrayList<LocalMedia> getArrayList_pictures() {
        return arrayList_pictures;
    }

    public String getCommentID() {
        return commentID;
    }

    public String getHint() {
        return hint;
    }

    public int getImg_all_size() {
        return img_all_size;
    }

    public int getImg_size_upload() {
        return img_size_upload;
    }

    public Map<String, picture> getMap_img_cache() {
        return map_img_cache;
    }

    public ArrayList<UserModel> getNameList() {
        return nameList;
    }

    public String getPostID() {
        return postID;
    }

    public String getReplySubCommentID() {
        return replySubCommentID;
    }

    public String getReplyUserID() {
        return replyUserID;
    }

    public String getReplyUserIcon() {
        return replyUserIcon;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public ArrayList<TopicModel> getTopicModels() {
        return topicModels;
    }

    /**
     * Setters swap in the caller's object, so afterwards the draft and the caller share the same
     * list or map. Pass a non-null value, since the field is then used as is.
     */
    public void setArrayList_pic(ArrayList<picture> arrayList_pic) {
        this.arrayList_pic = arrayList_pic;
    }

    public void setArrayList_pic_upload_success(ArrayList<picture> arrayList_pic_upload_success) {
        this.arrayList_pic_upload_success = arrayList_pic_upload_success;
    }

    public void setArrayList_pictures(ArrayList<LocalMedia> arrayList_pictures) {
        this.arrayList_pictures = arrayList_pictures;
    }

    public void setCommentID(String commentID) {
        this.commentID = commentID;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * The two image counters are plain ints with no range check and no link between them here.
     * Callers set the total and advance the uploaded count themselves.
     */
    public void setImg_all_size(int img_all_size) {
        this.img_all_size = img_all_size;
    }

    public void setImg_size_upload(int img_size_upload) {
        this.img_size_upload = img_size_upload;
    }

    public void setMap_img_cache(Map<String, picture> map_img_cache) {
        this.map_img_cache = map_img_cache;
    }

    public void setNameList(ArrayList<UserModel> nameList) {
        this.nameList = nameList;
    }

    public void setPostID(String postID) {
        this.postID = postID;
    }

    public void setReplySubCommentID(String replySubCommentID) {
        this.replySubCommentID = replySubCommentID;
    }

    public void setReplyUserID(String replyUserID) {
        this.replyUserID = replyUserID;
    }

    public void setReplyUserIcon(String replyUserIcon) {
        this.replyUserIcon = replyUserIcon;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setTopicModels(ArrayList<TopicModel> topicModels) {
        this.topicModels = topicModels;
    }

}
