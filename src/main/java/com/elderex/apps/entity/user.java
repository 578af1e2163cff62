/*
 * Holds one user's profile, session and counter values as a Serializable bean, read and written
 * through plain getters and setters plus a few derived checks. Most string fields start as an
 * empty string or a placeholder, so callers see no null until a setter passes one in; only
 * getBirth and getCity turn null back into an empty string. Counters are raised without limit,
 * while the decrement methods and setNotifyNumber pull values below zero back to 0. Several
 * accessor pairs with different spellings read or write the same field, so either name can be
 * used.
 */
package com.elderex.apps.entity;

import java.io.Serializable;

public class user implements Serializable {
    public String userId = "";
    public String token = "";
    public String userName = "";
    private String userEmail = "";
    public String userIcon = "";
    public String signature = "";
    public String header = "";
    public String city = "";
    public String cookie_lanzouyun = "";
    private String cookie_123 = "";
    public int sex = -1;//性别，-1为默认值
    public String birth = "";
    /**
     * Package-private unlike its neighbours, so outside this package it is reachable only through
     * getPhoneNumber and setPhoneNumber.
     */
    String phoneNumber = "";
    public long registerTime = 0;//注册时间
    public long activeTime = 0;
    public long createtime = 0;
    private boolean hasFollow = false;//是否已经关注

    public int level = 0;//等级
    /**
     * Has no initializer, so it starts at 0; addFansNumber and subFansNumber change it by one, and
     * the latter never leaves it below 0.
     */
    private int fansNumber;//粉丝数量
    private int followNumber;//关注的数量
    private int authority = 0;//权限
    private float coinNumber = 0;//硬币数量
    private int notifyNumber = 0;//未读消息数量
    public int signDays = 0;
    private int apkNumber;//安装包总数
    private int apkNumberDays;
    private int viewtype = 0;
    /**
     * Compared with System.currentTimeMillis() in isVip, so it holds epoch milliseconds; the
     * default 0 means not VIP.
     */
    private long vipTime = 0;
    private long banTime;
    /**
     * Read raw through getHasSign and as a boolean through hasSign(), which is true only for
     * exactly 1.
     */
    public int hasSign = 0;//1代表已签到
    /**
     * hasBage treats any non-empty value as owning a badge and calls isEmpty on it directly, so it
     * must not be set to null.
     */
    private String badgeList = "";//拥有的徽章的id
    private String device = "未知";//设备信息
    private String address = "未知";//地址信息
    private int verify = 0;//认证类型，0无认证
    private String verifyName = "";
    private boolean hasBan = false;//是否被封禁
    public user() {
    }

    public user(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    /**
     * Sets only viewtype; every other field keeps its declared default.
     */
    public user(int viewtype) {
        setViewtype(viewtype);
    }

    /**
     * Adds one with no upper check; the matching subFansNumber floors at 0.
     */
    public void addFansNumber() {
        fansNumber++;
    }

    public void addFollowNumber() {
        followNumber++;
    }

    public long getActiveTime() {
        return activeTime;
    }

    /**
     * Reads the same field as getActiveTime; the two spellings are interchangeable.
     */
    public long getActivetime() {
        return activeTime;
    }

    public String getAddress() {
        return address;
    }

    public int getApkNumber() {
        return apkNumber;
    }

    public int getApkNumberDays() {
        return apkNumberDays;
    }

    public int getAuthority() {
        return authority;
    }

    public String getBadgeList() {
        return badgeList;
    }

    public long getBanTime() {
        return banTime;
    }

    /**
     * A null stored through setBirth comes back as an empty string, so callers need no null check.
     */
    public String getBirth() {
        return birth == null ? "" : birth;
    }

    /**
     * Same null-to-empty rule as getBirth; city is public, so it can also be set to null directly
     * and still reads back as empty here.
     */
    public String getCity() {
        if (city == null) {
            return "";
        } else {
            return city;
        }
    }

    public float getCoinNumber() {
        return coinNumber;
    }

    public String getCookie_123() {
        return cookie_123;
    }

    public String getCookie_lanzouyun() {
        return cookie_lanzouyun;
    }

    public long getCreatetime() {
        return createtime;
    }

    /**
     * Alias of getSignDays; setDays and setSignDays both write signDays as well.
     */
    public int getDays() {
        return signDays;
    }

    public String getDevice() {
        return device;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public int getFollowNumber() {
        return followNumber;
    }

    public int getHasSign() {
        return hasSign;
    }

    public String getHeader() {
        return header;
    }

    public int getLevel() {
        return level;
    }

    public int getNotifyNumber() {
        return notifyNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public int getSex() {
        return sex;
    }

    public int getSignDays() {
        return signDays;
    }

    public String getSignature() {
        return signature;
    }

    public String getToken() {
        return token;
    }

    public String getUserEmail() {
        return userEmail;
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

    public int getVerify() {
        return verify;
    }

    public String getVerifyName() {
        return verifyName;
    }

    public int getViewtype() {
        return viewtype;
    }

    public long getVipTime() {
        return vipTime;
    }

    /**
     * A badgeList of "3" gives true and "" gives false; a null list makes isEmpty throw
     * NullPointerException.
     */
    public boolean hasBage() {
        return !badgeList.isEmpty();
    }

    /**
     * True only for the exact value 1; 0 or any other number, e.g. 2, counts as not signed.
     */
    public boolean hasSign() {
        return hasSign == 1;
    }

    public boolean isHasBan() {
        return hasBan;
    }

    public boolean isHasFollow() {
        return hasFollow;
    }

    /**
     * Strict comparison with the current wall-clock milliseconds: a vipTime equal to now already
     * reports false, and the default 0 reports false.
     */
    public boolean isVip() {
        return (vipTime > System.currentTimeMillis());
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    /**
     * Writes the same activeTime field as setActiveTime.
     */
    public void setActivetime(long activetime) {
        this.activeTime = activetime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApkNumber(int apkNumber) {
        this.apkNumber = apkNumber;
    }

    public void setApkNumberDays(int apkNumberDays) {
        this.apkNumberDays = apkNumberDays;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public void setBadgeList(String badgeList) {
        this.badgeList = badgeList;
    }

    public void setBanTime(long banTime) {
        this.banTime = banTime;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCoinNumber(float coinNumber) {
        this.coinNumber = coinNumber;
    }

    public void setCookie_123(String cookie_123) {
        this.cookie_123 = cookie_123;
    }

    public void setCookie_lanzouyun(String cookie_lanzouyun) {
        this.cookie_lanzouyun = cookie_lanzouyun;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    /**
     * Writes signDays, the same as setSignDays.
     */
    public void setDays(int days) {
        this.signDays = days;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    public void setFollowNumber(int followNumber) {
        this.followNumber = followNumber;
    }

    public void setHasBan(boolean hasBan) {
        this.hasBan = hasBan;
    }

    public void setHasFollow(boolean hasFollow) {
        this.hasFollow = hasFollow;
    }

    public void setHasSign(int hasSign) {
        this.hasSign = hasSign;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Stores the value first, then replaces a negative one with 0; e.g. -3 ends as 0 while 5 stays
     * 5.
     */
    public void setNotifyNumber(int notifyNumber) {
        this.notifyNumber = notifyNumber;
        if (notifyNumber < 0) {
            //针对出错时的处理
            this.notifyNumber = 0;
        }
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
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

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public void setVerifyName(String verifyName) {
        this.verifyName = verifyName;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    public void setVipTime(long vipTime) {
        this.vipTime = vipTime;
    }

    /**
     * Decrements, then clamps, so a call at 0 leaves 0 rather than -1; e.g. 1 becomes 0 and a
     * second call keeps 0.
     */
    public void subFansNumber() {
        fansNumber--;
        if (fansNumber < 0) {
            //针对出错时的处理
            fansNumber = 0;
        }
    }

    /**
     * Same floor-at-zero rule as subFansNumber, applied to followNumber.
     */
    public void subFollowNumber() {
        followNumber--;
        if (followNumber < 0) {
            //针对出错时的处理
            followNumber = 0;
        }
    }
}
