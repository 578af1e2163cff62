/*
 * Keeps the editor, topic and user lists attached to an article and looks up ids by display name.
 * Each check method first rewrites its key into the form the models' getters produce, then scans
 * the matching list in order. It returns the id of the first exact match, or "" when none matches.
 */
package com.elderex.apps.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class article implements Serializable {


    private ArrayList<editor> editorArrayList = new ArrayList<>();

    private ArrayList<TopicModel> topicModels = new ArrayList<>();
    private ArrayList<UserModel> userModels = new ArrayList<>();

    public String checkApp(String key) {
        String key2 = "@应用：" + key.replace("@", "");

        for (UserModel userModel : getUserModels()) {

            if (userModel.getUser_name().equals(key2)) {
                return userModel.getUser_id();
            }
        }
        return "";
    }

    public String checkRatingObject(String key) {
        String key2 = "@评分:" + key.replace("@", "");

        for (UserModel userModel : getUserModels()) {
            if (userModel.getUser_name().equals(key2)) {
                return userModel.getUser_id();
            }
        }
        return "";
    }

    /**
     * "news" becomes "#news#" and is compared with getTopicName. A key that already starts with
     * '#' is used as given.
     */
    public String checkTopic(String key) {
        if (!key.startsWith("#")) {
            key = "#" + key + "#";
        }
        for (TopicModel topicModel : getTopicModels()) {
            if (topicModel.getTopicName().equals(key)) {
                return topicModel.getTopicID();
            }
        }
        return "";
    }

    public String checkUser(String key) {
        if (!key.startsWith("@")) {
            key = "@" + key;
        }
        for (UserModel userModel : getUserModels()) {
            if (userModel.getUser_name().equals(key)) {
                return userModel.getUser_id();
            }
        }
        return "";
    }

    public ArrayList<editor> getEditorArrayList() {
        return editorArrayList;
    }

    public ArrayList<TopicModel> getTopicModels() {
        return topicModels;
    }

    public ArrayList<UserModel> getUserModels() {
        return userModels;
    }

    public void setEditorArrayList(ArrayList<editor> editorArrayList) {
        this.editorArrayList = editorArrayList;
    }

    public void setTopicModels(ArrayList<TopicModel> topicModels) {
        this.topicModels = topicModels;
    }

    public void setUserModels(ArrayList<UserModel> userModels) {
        this.userModels = userModels;
    }

}
