/*
 * Holds one software package's data for display: identity, version, publishing, author, download,
 * rating and popularity fields, plus an optional nested list of further packetage entries. Several
 * fields have two accessor pairs under different names, such as getBuildIn and getBuild_in or
 * getId and getPackageId, and both pairs read and write the same field. Integer flags are turned
 * into booleans by buildIn, isApp, isGame and isVersion, and the has* methods report whether
 * optional text fields hold a value. init reformats the update and introduction texts in place,
 * and getShortcutsList turns the stored shortcuts string into a list of picture objects.
 */
package com.elderex.apps.entity;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

import utils.AppUtils;
import json.JsonParser;

/**
 * 用于展示的类
 */
public class packetage implements Serializable {
    /**
     * Starts as "" rather than null, so hasPlatform stays false until a non-empty value is set;
     * the other fields given "" here follow the same pattern.
     */
    private String platform = "";//平台
    /**
     * Stored as an int; buildIn() treats only the value 1 as true, and getBuildIn/getBuild_in and
     * setBuildIn/setBuild_in all share this one field.
     */
    private int buildIn;//是否内置软件
    private long passtime;
    private int status;//发布状态
    /**
     * The ID and Id variants of the getter and setter both read and write this field.
     */
    private String lastestPacketageId = "";//最新版本的id
    private int viewtype; //视图类型
    private String author;//作者
    private String extra = "";//额外信息
    private String updateContent = "";//更新内容
    private String introduce = "";//软件介绍
    /**
     * Also read and written through getId and setId, so both accessor pairs see the same value.
     */
    private String packageId = "";// 软件的PACKAGE ID
    private String packageName;
    private int versionCode;// 版本号
    private String versionName = "";//版本名
    private String framework = "";//框架
    private String channel = "";//渠道
    private int minSdk;//最小sdk
    private int targetSdk;//目标sdk
    private String brand = "";//适配品牌
    private String deviceType = "";//设备类型
    private String label = "";//标签
    /**
     * Kept as the raw string; getShortcutsList passes it through AppUtils.toJson and parses the
     * result each time it is called.
     */
    private String shortcuts = "";//快捷功能图片
    private String banner;//广告图
    private String userId;//用户相关
    private String userName;
    private String userIcon;
    private String appType;//软件分类
    private String icon;//图标
    private String md5 = "";//md5
    /**
     * Read and written by both the URL and Url accessor variants; hasCloudDownload is true only
     * when it is non-null and non-empty.
     */
    private String downloadUrl = "";//远端下载地址
    private String password = "";//密码
    private long size;//安装包大小
    private long createtime;//创建时间
    private long activetime;//激活时间
    private int downloadNumber;//下载次数
    private int apkNumber;//版本数
    private int deviceNumber;//设备数
    /**
     * isApp() is true only for 1, while isGame() is true for any other value, so the default 0
     * makes an unset entry count as a game.
     */
    private int isApp;//是否为软件。
    /**
     * isVersion() is true only when this equals 1; any other value, including the default 0, reads
     * as false.
     */
    private int isVersion;//是否升级为版本（默认为0）
    private int hot;
    private int deleteType;
    private String rating;// 软件评分
    private String officialWebsite = "";// 官网
    /**
     * getGroup and setGroup use this same field.
     */
    private String appGroup;
    /**
     * getCoinNumber and setCoinNumber are aliases for this field.
     */
    private int coin;//金币
    private int today_hot;//今日热度
    private String title;
    private int pos;
    private int ratingNumber;
    private int oneStar;
    private int twoStar;
    private int threeStar;
    private int fourStar;
    private int fiveStar;
    /**
     * Stays null until setPacketages is called; the setter keeps the caller's list itself, so
     * later changes made through either reference are seen by both.
     */
    private ArrayList<packetage> packetages;

    /**
     * Leaves the defaults above in place: "" for the initialised strings, null for the other
     * strings and the list, and 0 for the numbers.
     */
    public packetage() {
    }


    /**
     * @param title    标题
     * @param viewtype 视图类型
     */
    public packetage(String title, int viewtype) {
        this.viewtype = viewtype;
        this.title = title;
    }

    /**
     * @param packageId   软件id
     * @param packageName
     * @param title
     * @param icon
     * @param rating
     * @param hot
     * @param apkNumber
     */
    public packetage(String packageId, String packageName, String title, String icon, String rating, int hot, int apkNumber) {
        this.packageId = packageId;
        this.packageName = packageName;
        this.title = title;
        this.icon = icon;
        this.rating = rating;
        this.hot = hot;
        this.apkNumber = apkNumber;
    }

    /**
     * @param packageId   软件id
     * @param packageName
     * @param title
     * @param icon
     * @param rating
     * @param hot
     * @param apkNumber
     * @param appGroup
     */
    public packetage(String packageId, String packageName, String title, String icon, String rating, int hot, int apkNumber, String appGroup, String appType) {
        this.packageId = packageId;
        this.packageName = packageName;
        this.title = title;
        this.icon = icon;
        this.rating = rating;
        this.hot = hot;
        this.apkNumber = apkNumber;
        this.appGroup = appGroup;
        this.appType = appType;
    }

    /**
     * @param packageId   软件id
     * @param packageName
     * @param title
     * @param icon
     * @param rating
     * @param hot
     * @param apkNumber
     * @param appGroup
     * @param banner      顶部图片
     */
    public packetage(String packageId, String packageName, String title, String icon, String rating, int hot, int apkNumber, String appGroup, String appType, String banner) {
        this.packageId = packageId;
        this.packageName = packageName;
        this.title = title;
        this.icon = icon;
        this.rating = rating;
        this.hot = hot;
        this.apkNumber = apkNumber;
        this.appGroup = appGroup;
        this.appType = appType;
        this.banner = banner;
    }


    /**
     * @param title         app名称
     * @param icon          app图标
     * @param updateContent 更新内容
     * @param channel       渠道
     * @param versionName   版本名
     * @param size          文件大小
     */
    public packetage(String title, String icon, String updateContent, String channel, String versionName, long size) {
        this.updateContent = updateContent;
        this.versionName = versionName;
        this.channel = channel;
        this.size = size;
        this.title = title;
        this.icon = icon;
    }


    /**
     * 是否是内置软件
     *
     * @return boolean
     */
    public boolean buildIn() {
        return buildIn == 1;
    }

    public long getActivetime() {
        return activetime;
    }

    public int getApkNumber() {
        return apkNumber;
    }

    public String getAppGroup() {
        return appGroup;
    }

    public String getAppType() {
        return appType;
    }

    public String getAuthor() {
        return author;
    }

    public String getBanner() {
        return banner;
    }

    public String getBrand() {
        return brand;
    }

    public int getBuildIn() {
        return buildIn;
    }

    /**
     * Alias of getBuildIn returning the same field.
     */
    public int getBuild_in() {
        return buildIn;
    }


    /**
     * 获取已发布的更新内容
     * 获取无内容也会返回"没有开发者提供的信息"
     *
     * @return String
     */
    public String getChanges() {
        if (updateContent == null || updateContent.isEmpty()) {
            return "没有开发者提供的信息";
        }
        return updateContent;
    }

    public String getChannel() {
        return channel;
    }

    public int getCoin() {
        return coin;
    }

    /**
     * Returns the same coin field as getCoin.
     */
    public int getCoinNumber() {
        return coin;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getDeleteType() {
        return deleteType;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }


    public String getDeviceType() {
        return deviceType;
    }

    public int getDownloadNumber() {
        return downloadNumber;
    }

    /**
     * Same field as getDownloadUrl.
     */
    public String getDownloadURL() {
        return downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }


    public String getExtra() {
        return extra;
    }

    public int getFiveStar() {
        return fiveStar;
    }

    public int getFourStar() {
        return fourStar;
    }

    public String getFramework() {
        return framework;
    }

    public String getGroup() {
        return appGroup;
    }

    public int getHot() {
        return hot;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Returns packageId, the same value as getPackageId.
     */
    public String getId() {
        return packageId;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIsApp() {
        return isApp;
    }

    public int getIsVersion() {
        return isVersion;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Same field as getLastestPacketageId.
     */
    public String getLastestPacketageID() {
        return lastestPacketageId;
    }

    public String getLastestPacketageId() {
        return lastestPacketageId;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * Same field as getMinSdk; getTargetSDK likewise mirrors getTargetSdk.
     */
    public int getMinSDK() {
        return minSdk;
    }

    public int getMinSdk() {
        return minSdk;
    }

    public String getOfficialWebsite() {
        return officialWebsite;
    }

    public int getOneStar() {
        return oneStar;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public ArrayList<packetage> getPacketages() {
        return packetages;
    }

    public long getPasstime() {
        return passtime;
    }

    public String getPassword() {
        return password;
    }

    public String getPlatform() {
        return platform;
    }

    public int getPos() {
        return pos;
    }

    public String getRating() {
        return rating;
    }

    public int getRatingNumber() {
        return ratingNumber;
    }

    public String getShortcuts() {
        return shortcuts;
    }

    /**
     * Builds the result in three steps: the shortcuts string goes through AppUtils.toJson, the
     * output is parsed into a list of picture, and only entries whose hasPic is true are copied
     * into a new list. For example, three parsed entries with urls "a.png", "" and null yield a
     * one-element list.
     */
    public ArrayList<picture> getShortcutsList() {
        String json = AppUtils.toJson(shortcuts);
        // Prints the JSON text to standard output on every call.
        System.out.println("json = ".concat(json));

        // The anonymous TypeToken subclass keeps the full generic type ArrayList<picture>, so the
        // parser can build picture elements instead of plain objects; the cast to
        // ArrayList<picture> is unchecked.
        ArrayList<picture> list = (ArrayList<picture>) JsonParser.getInstance().fromJson(json, new TypeToken<ArrayList<picture>>() {
        }.getType());


        // A fresh list is returned, so changes to it do not reach the shortcuts string.
        ArrayList<picture> listWrapper = new ArrayList<>();
        for (picture pic : list) {
            if (pic.hasPic()) {
                listWrapper.add(pic);
            }
        }
        return listWrapper;
    }

    public long getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public int getTargetSDK() {
        return targetSdk;
    }

    public int getTargetSdk() {
        return targetSdk;
    }

    public int getThreeStar() {
        return threeStar;
    }

    public String getTitle() {
        return title;
    }

    public int getToday_hot() {
        return today_hot;
    }

    public int getTwoStar() {
        return twoStar;
    }

    /**
     * Returns appType, the same as getAppType.
     */
    public String getType() {
        return appType;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUserID() {
        return userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }


    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getViewtype() {
        return viewtype;
    }

    /**
     * 是否含有作者信息
     *
     * @return
     */
    public boolean hasAuthor() {
        return author != null && !author.replace(" ", "").trim().isEmpty();
    }

    /**
     * Only null and "" count as missing here; a value of " " gives true, unlike hasAuthor.
     */
    public boolean hasBrand() {
        return brand != null && !brand.isEmpty();
    }

    /**
     * Uses the same whitespace rule as hasAuthor, so "  " gives false here while getChanges still
     * returns "  ".
     */
    public boolean hasChanges() {
        return updateContent != null && !updateContent.replace(" ", "").trim().isEmpty();
    }

    public boolean hasCloudDownload() {
        return downloadUrl != null && !downloadUrl.isEmpty();
    }

    public boolean hasDevice() {
        return deviceType != null && !deviceType.isEmpty();
    }


    public boolean hasPassword() {
        return password != null && !password.isEmpty();
    }

    public boolean hasPlatform() {
        return platform != null && !platform.isEmpty();
    }

    public boolean hasWebsite() {
        return officialWebsite != null && !officialWebsite.isEmpty();
    }

    /**
     * 处理更新内容和软件介绍文本
     */
    public void init() {
        // Null fields are skipped rather than passed to AppUtils.formatText, and the formatted
        // result replaces the stored text.
        if (updateContent != null) updateContent = AppUtils.formatText(updateContent);
        if (introduce != null) introduce = AppUtils.formatText(introduce);
        if (updateContent != null) updateContent = AppUtils.formatText(updateContent);
    }

    public boolean isApp() {
        return isApp == 1;
    }

    /**
     * Exact negation of isApp, so every entry is exactly one of app or game.
     */
    public boolean isGame() {
        return isApp != 1;
    }

    public boolean isVersion() {
        return isVersion == 1;
    }

    public void setActivetime(long activetime) {
        this.activetime = activetime;
    }

    public void setApkNumber(int apkNumber) {
        this.apkNumber = apkNumber;
    }

    public void setAppGroup(String appGroup) {
        this.appGroup = appGroup;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBuildIn(int buildIn) {
        this.buildIn = buildIn;
    }

    /**
     * Writes the same field as setBuildIn.
     */
    public void setBuild_in(int buildIn) {
        this.buildIn = buildIn;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    /**
     * Writes the same field as setCoin.
     */
    public void setCoinNumber(int coin) {
        this.coin = coin;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setDeleteType(int deleteType) {
        this.deleteType = deleteType;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDownloadNumber(int downloadNumber) {
        this.downloadNumber = downloadNumber;
    }

    /**
     * Writes the same field as setDownloadUrl.
     */
    public void setDownloadURL(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }


    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFiveStar(int fiveStar) {
        this.fiveStar = fiveStar;
    }

    public void setFourStar(int fourStar) {
        this.fourStar = fourStar;
    }

    public void setFramework(String framework) {
        this.framework = framework;
    }

    /**
     * Writes appGroup, the same as setAppGroup.
     */
    public void setGroup(String appGroup) {
        this.appGroup = appGroup;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Writes packageId, the same as setPackageId.
     */
    public void setId(String packageId) {
        this.packageId = packageId;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIsApp(int isApp) {
        this.isApp = isApp;
    }

    public void setIsVersion(int isVersion) {
        this.isVersion = isVersion;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLastestPacketageID(String lastestPacketageId) {
        this.lastestPacketageId = lastestPacketageId;
    }

    public void setLastestPacketageId(String lastestPacketageId) {
        this.lastestPacketageId = lastestPacketageId;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMinSDK(int minSdk) {
        this.minSdk = minSdk;
    }

    public void setMinSdk(int minSdk) {
        this.minSdk = minSdk;
    }

    public void setOfficialWebsite(String officialWebsite) {
        this.officialWebsite = officialWebsite;
    }

    public void setOneStar(int oneStar) {
        this.oneStar = oneStar;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Stores the given reference directly; passing null makes getPacketages return null.
     */
    public void setPacketages(ArrayList<packetage> packetages) {
        this.packetages = packetages;
    }

    public void setPasstime(long passtime) {
        this.passtime = passtime;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRatingNumber(int ratingNumber) {
        this.ratingNumber = ratingNumber;
    }

    public void setShortcuts(String shortcuts) {
        this.shortcuts = shortcuts;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTargetSDK(int targetSdk) {
        this.targetSdk = targetSdk;
    }

    public void setTargetSdk(int targetSdk) {
        this.targetSdk = targetSdk;
    }

    public void setThreeStar(int threeStar) {
        this.threeStar = threeStar;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToday_hot(int today_hot) {
        this.today_hot = today_hot;
    }

    public void setTwoStar(int twoStar) {
        this.twoStar = twoStar;
    }

    /**
     * Writes appType, the same as setAppType.
     */
    public void setType(String appType) {
        this.appType = appType;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    /**
     * Writes the same field as setUserId.
     */
    public void setUserID(String userId) {
        this.userId = userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }
}
