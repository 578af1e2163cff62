/*
 * Holds a highlighted comment's text, its keywords, and the topics and users it mentions. It
 * offers the same name-to-ID lookups used in the other entities.
 */
package com.elderex.apps.entity;

import util.UrlBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public class mostNiceComment implements Serializable {


    private String content;
    /**
     * None of these fields has a default, so each stays null until set. userModels and topicModels
     * must be set before any check method runs, since those loops iterate them directly.
     */
    private ArrayList<String> keywords_nice;

    private ArrayList<TopicModel> topicModels;

    private ArrayList<UserModel> userModels;

    /**
     * Strips every '@', adds the app prefix, and returns the ID of the first exact user-name
     * match, or an empty string.
     */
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
        String name_app = UrlBuilder.concat("@评分:", name.replace("@", ""));
        for (UserModel userModel : getUserModels()) {
            if (userModel.getUser_name().equals(name_app)) {
                return userModel.getUser_id();
            }
        }
        return "";

    }

    public String checkTopic(String name) {
        // Names without a leading '#' are wrapped on both sides before comparing with topic names.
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
        // Adds '@' when it is missing, so "abc" and "@abc" look up the same user.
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

    public ArrayList<String> getKeywords_nice() {
        return keywords_nice;
    }

    public ArrayList<TopicModel> getTopicModels() {
        return topicModels;
    }

    public ArrayList<UserModel> getUserModels() {
        return userModels;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setKeywords_nice(ArrayList<String> keywords_nice) {
        this.keywords_nice = keywords_nice;
    }

    public void setTopicModels(ArrayList<TopicModel> topicModels) {
        this.topicModels = topicModels;
    }

    public void setUserModels(ArrayList<UserModel> userModels) {
        this.userModels = userModels;
    }
}
