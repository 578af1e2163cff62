/*
 * Plain holder for one member of a circle: icon, id, name, join time and whether the member is the
 * creator. Nothing is validated; strings stay null, time stays 0 and the creator flag stays false
 * until the setters run.
 */
package com.elderex.apps.entity;

public class circleUser {
    //头像
    private String userIcon;
    //id
    private String userId;
    //用户名
    private String userName;
    //加入时间
    private long time;
    //是否是圈主
    private boolean isCreator;

    public long getTime() {
        return time;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The boolean property is named creator: isCreator reads it and setCreator writes it.
     */
    public boolean isCreator() {
        return isCreator;
    }

    public void setCreator(boolean creator) {
        isCreator = creator;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
