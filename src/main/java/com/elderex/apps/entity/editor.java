/*
 * One block of an editor, either text or image according to viewtype. It carries its content or
 * picture, an optional description, a position, an editing flag, and the topics and users it
 * mentions. Each block gets a numeric id on construction. The check methods turn mention text into
 * IDs as in the other entities, returning an empty string when nothing matches.
 */
package com.elderex.apps.entity;

import util.UrlBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public class editor implements Serializable {
    //文本类型
    public static final int viewtype_text = 0;
    //图片类型
    public static final int viewtype_image = 1;

    /**
     * Defaults to viewtype_text. The int constructor and setViewtype accept any value with no
     * check against the two constants.
     */
    private int viewtype = viewtype_text;
    private ArrayList<TopicModel> topicModels = new ArrayList<>();

    private ArrayList<UserModel> userModels = new ArrayList<>();

    private ArrayList<String> keywords = new ArrayList<>();
    private boolean isEditing;
    private String content = "";
    private picture picture;
    private long id;

    private String des = "";

    private int pos;

    public String checkApp(String name) {
        String name_app = UrlBuilder.concat("@应用：", name.replace("@", ""));
        for (UserModel userModel : getUserModels()) {
            if (userModel.getUser_name().equals(name_app)) {
                return userModel.getUser_id();
            }
        }
        return "";

    }

    public String checkRatingObject(String name) {
        // The rating prefix ends in an ASCII colon, unlike the full-width colon in checkApp, so
        // stored names must match that exactly.
        String name_app = UrlBuilder.concat("@评分:", name.replace("@", ""));
        for (UserModel userModel : getUserModels()) {
            if (userModel.getUser_name().equals(name_app)) {
                return userModel.getUser_id();
            }
        }
        return "";

    }

    public String checkTopic(String name) {
        if (!name.startsWith("#")) {
            name = UrlBuilder.wrap("#", name, "#");
        }
        for (TopicModel topicModel : getTopicModels()) {
            if (topicModel.getTopicName().equals(name)) {
                return topicModel.getTopicID();
            }
        }
        return "";

    }

    public String checkUser(String name) {
        if (!name.startsWith("@")) {
            name = "@" + name;
        }
        for (UserModel userModel : getUserModels()) {
            if (userModel.getUser_name().equals(name)) {
                return userModel.getUser_id();
            }
        }
        return "";

    }

    public editor() {
        // id is System.nanoTime() plus a random offset from 0 to 9999. This spreads the ids of
        // blocks made in quick succession, but nothing compares it with other ids, and setId can
        // replace it.
        id = System.nanoTime() + new Random().nextInt(10000);
    }

    public editor(int type) {
        this.viewtype = type;
        id = System.nanoTime() + new Random().nextInt(10000);
    }

    public String getContent() {
        return content;
    }

    public String getDes() {
        return des;
    }

    public long getId() {
        return id;
    }

    public ArrayList<String> getKeywords() {
        return keywords;
    }

    public com.elderex.apps.entity.picture getPicture() {
        return picture;
    }

    public int getPos() {
        return pos;
    }

    public ArrayList<TopicModel> getTopicModels() {
        return topicModels;
    }

    public ArrayList<UserModel> getUserModels() {
        return userModels;
    }

    public int getViewtype() {
        return viewtype;
    }

    /**
     * Null and empty descriptions both count as absent.
     */
    public boolean hasDes() {
        if (des == null || des.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Unlike dynamic.init, this appends without clearing keywords, so each call adds the user and
     * topic names again. User names come first here.
     */
    public void init() {
        for (UserModel userModel : userModels) {
            keywords.add(userModel.getUser_name());
        }
        for (TopicModel topicModel : topicModels) {
            keywords.add(topicModel.getTopicName());
        }
    }

    public boolean isEditing() {
        return isEditing;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKeywords(ArrayList<String> keywords) {
        this.keywords = keywords;
    }

    public void setPicture(com.elderex.apps.entity.picture picture) {
        this.picture = picture;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }


    public void setTopicModels(ArrayList<TopicModel> topicModels) {
        // Copies into the existing list instead of keeping the caller's list. Passing the list
        // from getTopicModels() clears it before the copy and leaves it empty, and passing null
        // makes addAll throw.
        this.topicModels.clear();
        this.topicModels.addAll(topicModels);
    }

    /**
     * Same copy semantics as setTopicModels, including the same-list and null cases.
     */
    public void setUserModels(ArrayList<UserModel> userModels) {
        this.userModels.clear();
        this.userModels.addAll(userModels);
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }
}
