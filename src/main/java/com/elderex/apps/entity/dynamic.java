/*
 * Represents a dynamic post with its title, text, display text and pictures, and the topics and
 * users it mentions. It also resolves a mention's text to an ID. The check methods scan
 * topicModels or userModels for an exact name match and return the first ID, or an empty string
 * when none matches. init() belongs after the lists and text are filled, since it rebuilds
 * keywords from them and normalizes the text fields.
 */
package com.elderex.apps.entity;

import util.UrlBuilder;

import java.io.Serializable;
import java.util.ArrayList;

import utils.AppUtils;

public class dynamic implements Serializable {

    private ArrayList<TopicModel> topicModels = new ArrayList<>();
    private ArrayList<UserModel> userModels = new ArrayList<>();


    /**
     * Fixed label returned by getType(); no setter changes it.
     */
    private final String type = "动态";

    private String title;
    //内容
    private String content = "";
    //内容
    private String content_show;
    //图片列表
    private ArrayList<picture> pictures = new ArrayList<>();
    //是否有内容
    private boolean hasContent = false;
    //关键词
    private ArrayList<String> keywords = new ArrayList<>();

    public String checkApp(String name) {
        // Every '@' is removed and the rest is joined to the app prefix with UrlBuilder.concat, so
        // callers may pass the name with or without '@'. The comparison is exact and
        // case-sensitive.
        String name_app = UrlBuilder.concat("@应用：", name.replace("@", ""));
        for (UserModel userModel : getUserModels()) {
            if (userModel.getUser_name().equals(name_app)) {
                return userModel.getUser_id();
            }
        }
        return "";

    }

    public String checkRatingObject(String name) {
        // Same lookup as checkApp, but this prefix ends in an ASCII colon where the app prefix has
        // a full-width one, so stored names must carry the matching colon.
        String name_app = UrlBuilder.concat("@评分:", name.replace("@", ""));
        for (UserModel userModel : getUserModels()) {
            if (userModel.getUser_name().equals(name_app)) {
                return userModel.getUser_id();
            }
        }
        return "";

    }

    public String checkTopic(String name) {
        // Bare names are wrapped in '#' on both sides before comparing. A name already starting
        // with '#' is used as is, even without a closing '#'.
        if (!name.startsWith("#")) {
            name = UrlBuilder.wrap("#", name, "#");
        }
        //查看内容中是否包含话题
        for (TopicModel topicModel : getTopicModels()) {
            if (topicModel.getTopicName().equals(name)) {
                return topicModel.getTopicID();
            }
        }
        return "";

    }

    public String checkUser(String name) {
        // Example: "abc" becomes "@abc" and matches only a user named exactly "@abc".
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

    public String getContent() {
        return content;
    }

    public String getContent_show() {
        return content_show;
    }

    public ArrayList<String> getKeywords() {
        return keywords;
    }

    public ArrayList<picture> getPictures() {
        return pictures;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<TopicModel> getTopicModels() {
        return topicModels;
    }

    public String getType() {
        return type;
    }

    public ArrayList<UserModel> getUserModels() {
        return userModels;
    }

    /**
     * keywords is cleared first, so repeated calls rebuild the list rather than grow it, with
     * topic names before user names. title and content_show start null and go to normalize as they
     * are. hasContent is not recomputed here.
     */
    public void init() {
        keywords.clear();
        for (TopicModel topicModel : topicModels) {
            keywords.add(topicModel.getTopicName());
        }
        for (UserModel userModel : userModels) {
            keywords.add(userModel.getUser_name());
        }
        content_show = AppUtils.normalize(content_show);

        title = AppUtils.normalize(title);
        content = AppUtils.normalize(content);
    }

    public boolean isHasContent() {
        return hasContent;
    }

    public dynamic() {
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_show(String content_show) {
        this.content_show = content_show;
        // content_show must not be null here. An empty string sets hasContent false; anything else
        // sets it true.
        this.hasContent = content_show.isEmpty() ? false : true;
    }


    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }

    public void setKeywords(ArrayList<String> keywords) {
        this.keywords = keywords;
    }

    public void setPictures(ArrayList<picture> pictures) {
        this.pictures = pictures;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicModels(ArrayList<TopicModel> topicModels) {
        this.topicModels = topicModels;
    }

    public void setUserModels(ArrayList<UserModel> userModels) {
        this.userModels = userModels;
    }
}
