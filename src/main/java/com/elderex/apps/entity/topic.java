/*
 * Serializable model of a topic. It holds the topic's identity, name and alias, introduction and
 * rules, creator details, heat, member and post counters per day, week, month and year, and
 * whether the viewer follows it. Beyond getters and setters, init passes the introduction through
 * AppUtils.normalize, and getLinkTopicListName prefers the alias to the name when one is set. A
 * viewtype field lets the same class stand for a different kind of list row. One constructor
 * builds a normal row from a name and icon; the other sets only the view type.
 */
package com.elderex.apps.entity;

import java.io.Serializable;

import utils.AppUtils;

/**
 * 话题
 */
public class topic implements Serializable {
    /**
     * Neither constructor sets it, so it stays null until setTopicId.
     */
    private String topicId;
    /**
     * 话题名称
     */
    private String topicName;
    /**
     * 代称
     */
    private String alias = "";
    /**
     * 简介
     */
    private String introduce;
    /**
     * 话题图标
     */
    private String topicIcon;
    /**
     * 话题规定
     */
    private String rules = "";
    /**
     * 话题热度
     */
    private int hot;
    /**
     * 话题成员数量
     */
    private int membersNumber;
    /**
     * 今日热度
     */
    private int todayHot;
    /**
     * 话题创建者
     */
    private String creatorId;
    /**
     * creatorIcon has two getter/setter pairs, getCreatorUserIcon/setCreatorUserIcon and
     * getCreatorIcon/setCreatorIcon, which both read and write this one field.
     */
    private String creatorName;
    private String creatorIcon;
    private long createtime;
    /**
     * 话题发帖数量
     */
    private int postNumbers;
    /**
     * 话题标签
     */
    private String tag;
    /**
     * 话题标签
     */
    private String label;
    /**
     * 用户头像列表
     */
    private String userIconList = "";
    /**
     * 是否已经关注
     */
    private boolean hasFollow;
    /**
     * 设备
     */
    private String device = "未知";
    /**
     * device and address default to fixed text rather than null, like the same fields in the reply
     * model.
     */
    private String address = "未知";
    /**
     * 加载类型
     */
    int viewtype;
    /**
     * 月度热度
     */
    private int month_hot;
    /**
     * Each period, month, week, year and today, has its own hot, member and post-number counters,
     * and nothing here derives one from another.
     */
    private int month_member;
    private int month_postNumber;
    /**
     * 周度热度
     */
    private int week_hot;
    private int week_member;
    private int week_postNumber;
    /**
     * 年度热度
     */
    private int year_hot;
    private int year_member;
    private int year_postNumber;
    /**
     * 今日热度
     */
    private int today_hot;
    /**
     * today_hot is a separate field from todayHot, which getTodayHot reads; setting one leaves the
     * other unchanged.
     */
    private int today_member;
    private int today_postNumber;

    /**
     * Builds a normal row, viewtype 0, from a name and icon only. alias, rules and userIconList
     * start empty, device and address take their default text, and every other field is null, 0 or
     * false.
     */
    public topic(String topicName, String topicIcon) {
        this.viewtype = 0;
        this.topicName = topicName;
        this.topicIcon = topicIcon;
    }

    /**
     * Sets only the view type; all data fields keep their defaults until setters fill them.
     */
    public topic(int viewtype) {
        this.viewtype = viewtype;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    public String getUserIconList() {
        return userIconList;
    }

    public void setUserIconList(String userIconList) {
        this.userIconList = userIconList;
    }

    public boolean isHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(boolean hasFollow) {
        this.hasFollow = hasFollow;
    }

    /**
     * Returns the same field as getCreatorIcon.
     */
    public String getCreatorUserIcon() {
        return creatorIcon;
    }

    /**
     * Writes creatorIcon, so it and setCreatorIcon overwrite each other.
     */
    public void setCreatorUserIcon(String creatorUserIcon) {
        this.creatorIcon = creatorUserIcon;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getWeek_hot() {
        return week_hot;
    }

    public void setWeek_hot(int week_hot) {
        this.week_hot = week_hot;
    }

    public int getMonth_hot() {
        return month_hot;
    }

    public void setMonth_hot(int month_hot) {
        this.month_hot = month_hot;
    }

    public int getMonth_member() {
        return month_member;
    }

    public void setMonth_member(int month_member) {
        this.month_member = month_member;
    }

    public int getMonth_postNumber() {
        return month_postNumber;
    }

    public void setMonth_postNumber(int month_postNumber) {
        this.month_postNumber = month_postNumber;
    }

    public int getYear_hot() {
        return year_hot;
    }

    public void setYear_hot(int year_hot) {
        this.year_hot = year_hot;
    }

    public int getYear_member() {
        return year_member;
    }

    public void setYear_member(int year_member) {
        this.year_member = year_member;
    }

    public int getYear_postNumber() {
        return year_postNumber;
    }

    public void setYear_postNumber(int year_postNumber) {
        this.year_postNumber = year_postNumber;
    }

    public int getWeek_member() {
        return week_member;
    }

    public void setWeek_member(int week_member) {
        this.week_member = week_member;
    }

    public int getWeek_postNumber() {
        return week_postNumber;
    }

    public void setWeek_postNumber(int week_postNumber) {
        this.week_postNumber = week_postNumber;
    }

    public int getToday_hot() {
        return today_hot;
    }

    public void setToday_hot(int today_hot) {
        this.today_hot = today_hot;
    }

    public int getToday_member() {
        return today_member;
    }

    public void setToday_member(int today_member) {
        this.today_member = today_member;
    }

    public int getToday_postNumber() {
        return today_postNumber;
    }

    public void setToday_postNumber(int today_postNumber) {
        this.today_postNumber = today_postNumber;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreatorIcon() {
        return creatorIcon;
    }

    public void setCreatorIcon(String creatorIcon) {
        this.creatorIcon = creatorIcon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public int getMembersNumber() {
        return membersNumber;
    }

    public void setMembersNumber(int membersNumber) {
        this.membersNumber = membersNumber;
    }

    public int getTodayHot() {
        return todayHot;
    }

    public void setTodayHot(int todayHot) {
        this.todayHot = todayHot;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }


    public int getPostNumbers() {
        return postNumbers;
    }

    public void setPostNumbers(int postNumbers) {
        this.postNumbers = postNumbers;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * Replaces introduce with AppUtils.normalize(introduce). Run it after the introduction is
     * filled, since a later setIntroduce stores a value that has not been normalized.
     */
    public void init() {
        introduce = AppUtils.normalize(introduce);
    }

    /**
     * Returns alias when it is non-null and non-empty, otherwise topicName. With alias "" and
     * topicName "news" it gives "news"; with alias "N" it gives "N". It returns null if alias is
     * empty and topicName was never set.
     */
    public String getLinkTopicListName() {
        if (alias != null && !alias.isEmpty()) {
            return alias;
        }
        return topicName;
    }

    public String getTopicIcon() {
        return topicIcon;
    }

    public void setTopicIcon(String topicIcon) {
        this.topicIcon = topicIcon;
    }

}
