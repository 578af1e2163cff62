/*
 * Serializable body of a comment: the raw text with mentions, a display version of it, and the
 * lists of mentioned users and topics. The lists stay null until their setters run, and
 * content_show does not follow changes to content until init recomputes it.
 */
package com.elderex.apps.entity;

import java.io.Serializable;
import java.util.ArrayList;

import app.post.spans.TextFormatter;

public class commentBody implements Serializable {
    //带@符号的原文
    private String content;
    //用于显示的文本
    private String content_show;
    //@人的名单
    private ArrayList<UserModel> userModels;
    //话题的名单
    private ArrayList<TopicModel> topicModels;

    public String getContent() {
        return content;
    }

    public String getContent_show() {
        return content_show;
    }

    public ArrayList<TopicModel> getTopicModels() {
        return topicModels;
    }

    public ArrayList<UserModel> getUserModels() {
        return userModels;
    }

    public void init(ArrayList<String> keywords) {
        // Discards any existing content_show and rebuilds it with TextFormatter.truncateWithLinks,
        // passing 500 as the first argument, then the raw content and the given keywords.
        content_show = TextFormatter.truncateWithLinks(500, content, keywords);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_show(String content_show) {
        this.content_show = content_show;
    }

    public void setTopicModels(ArrayList<TopicModel> topicModels) {
        this.topicModels = topicModels;
    }

    public void setUserModels(ArrayList<UserModel> userModels) {
        this.userModels = userModels;
    }

}
