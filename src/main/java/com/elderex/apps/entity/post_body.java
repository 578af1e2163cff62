/*
 * Mutable holder for the data of one post while it is composed or edited: text fields, flags
 * stored as ints, details of an app package, and lists of topics, users to notify and pictures
 * grouped by section. It has no logic beyond getters and setters, so any rule about which fields
 * belong together lives in the code that fills it. Every list starts as an empty ArrayList, and
 * cloudName and extra start as empty strings. The other String fields start as null and the
 * numeric fields as 0 until a setter runs. Setters store the given reference itself, so a list
 * passed in or read from a getter stays shared with this object.
 */
package com.elderex.apps.entity;

import java.util.ArrayList;

public class post_body {
    private String postID;//帖子id
    private String content;// 内容
    private int up;// 是否置顶
    private String title;// 标题
    /**
     * Holds the topic objects, while topicIdList holds their ids; nothing here keeps the two lists
     * in step, so code that adds or removes a topic must update both.
     */
    private ArrayList<TopicModel> topicList = new ArrayList<>();// 已经添加的话题
    private ArrayList<String> topicIdList = new ArrayList<>();// 已经添加的话题id
    /**
     * Defaults to 1, unlike the other int flags, which default to 0; getIs_public/setIs_public and
     * getIsPublic/setIsPublic all read and write this one field.
     */
    private int isPublic = 1;//是否公开
    private int isGird;//网格布局
    private ArrayList<String> notifyUserList = new ArrayList<>();// 需要通知的人
    private int star;// 星级
    private String vote;// 选项
    private String votes;// 投票结果
    private String brand;
    private int coin;//硬币
    private String summary;// 总结
    private String content_show;// 内容摘要
    private String packageName;// 应用包名
    private String packageTitle;// 应用名称
    private String packageIcon;// 应用图标
    /**
     * A numeric version kept apart from packageVersionName; nothing here derives one from the
     * other, so callers set both.
     */
    private int packageVersion;// 版本
    private String packageVersionName;// 版本名称
    private String chanel;
    private String packetageChanel;
    private int type;
    private String file;
    private String advantage;
    private String disadvantage;
    private String tag;
    private String packageId;//应用id
    /**
     * Pictures are kept in one list per section: header, advantage, disadvantage, summary and
     * shortcuts. A getter returns a non-null list unless a setter was given null.
     */
    private ArrayList<picture> header_picture = new ArrayList<>();
    private ArrayList<picture> advantageImage = new ArrayList<>();
    private ArrayList<picture> disadvantageImage = new ArrayList<>();
    private ArrayList<picture> summaryImage = new ArrayList<>();
    private ArrayList<picture> shortcuts = new ArrayList<>();
    private boolean isEdit = false;
    /**
     * cloudName and extra start as empty strings rather than null, so callers can read them before
     * any setter runs.
     */
    private String cloudName = "";
    private String extra = "";

    public String getDisadvantage() {
        return disadvantage;
    }
    /**
     * Returns the same field as getIsPublic; the two names always give identical values.
     */
    public int getIs_public() {
        return isPublic;
    }
    /**
     * Writes the same field as setIsPublic, so a later call to either one replaces the value set
     * by the other.
     */
    public void setIs_public(int isPublic) {
        this.isPublic = isPublic;
    }

    /**
     * Returns the live list, not a copy, so adding a picture to it changes this post directly.
     */
    public ArrayList<picture> getShortcuts() {
        return shortcuts;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here; passing null makes getShortcuts return null.
     */
    public void setShortcuts(ArrayList<picture> shortcuts) {
        this.shortcuts = shortcuts;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getCloudName() {
        return cloudName;
    }

    public void setCloudName(String cloudName) {
        this.cloudName = cloudName;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setDisadvantage(String disadvantage) {
        this.disadvantage = disadvantage;
    }

    public String getPostID() {
        return postID;
    }

    public void setPostID(String postID) {
        this.postID = postID;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ArrayList<picture> getAdvantageImage() {
        return advantageImage;
    }

    public void setAdvantageImage(ArrayList<picture> advantageImage) {
        this.advantageImage = advantageImage;
    }

    public ArrayList<picture> getDisadvantageImage() {
        return disadvantageImage;
    }

    public void setDisadvantageImage(ArrayList<picture> disadvantageImage) {
        this.disadvantageImage = disadvantageImage;
    }

    public ArrayList<picture> getSummaryImage() {
        return summaryImage;
    }

    public void setSummaryImage(ArrayList<picture> summaryImage) {
        this.summaryImage = summaryImage;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getPacketageChanel() {
        return packetageChanel;
    }

    public void setPacketageChanel(String packetageChanel) {
        this.packetageChanel = packetageChanel;
    }

    public String getChanel() {
        return chanel;
    }

    public void setChanel(String chanel) {
        this.chanel = chanel;
    }

    public String getPackageVersionName() {
        return packageVersionName;
    }

    public void setPackageVersionName(String packageVersionName) {
        this.packageVersionName = packageVersionName;
    }

    public String getContent_show() {
        return content_show;
    }

    public void setContent_show(String content_show) {
        this.content_show = content_show;
    }

    public ArrayList<picture> getHeader_picture() {
        return header_picture;
    }

    public void setHeader_picture(ArrayList<picture> header_picture) {
        this.header_picture = header_picture;
    }


    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }

    public String getPackageIcon() {
        return packageIcon;
    }

    public void setPackageIcon(String packageIcon) {
        this.packageIcon = packageIcon;
    }

    public int getPackageVersion() {
        return packageVersion;
    }

    public void setPackageVersion(int packageVersion) {
        this.packageVersion = packageVersion;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsGird() {
        return isGird;
    }

    public void setIsGird(int isGird) {
        this.isGird = isGird;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    /**
     * Returns the live list, so callers can add user ids in place without calling the setter.
     */
    public ArrayList<String> getNotifyUserList() {
        return notifyUserList;
    }

    public void setNotifyUserList(ArrayList<String> notifyUserList) {
        this.notifyUserList = notifyUserList;
    }

    public ArrayList<TopicModel> getTopicList() {
        return topicList;
    }

    public void setTopicList(ArrayList<TopicModel> topicList) {
        this.topicList = topicList;
    }

    public ArrayList<String> getTopicIdList() {
        return topicIdList;
    }

    /**
     * Despite its parameter name, this replaces topicIdList and leaves topicList untouched.
     */
    public void setTopicIdList(ArrayList<String> topicList) {
        this.topicIdList = topicList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUp() {
        return up;
    }

    public void setUp(int up) {
        this.up = up;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
