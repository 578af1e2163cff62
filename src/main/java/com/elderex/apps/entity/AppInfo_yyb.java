/*
 * Models one app record from a JSON feed whose snake-case keys are mapped by @SerializedName onto
 * camel-case fields: app id, name, package, developer, icon and download link, size, rating, tags,
 * md5, update time and version name. Gson fills the fields directly, leaving absent keys at 0 or
 * null, and the class adds nothing beyond plain accessors.
 */
package com.elderex.apps.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AppInfo_yyb implements Serializable {

    /**
     * A long, so values beyond the int range still fit.
     */
    @SerializedName("apk_size")
    private long apkSize;
    @SerializedName("app_id")
    private String appId;
    @SerializedName("average_rating")
    private double averageRating;
    @SerializedName("developer")
    private String developer;
    @SerializedName("download_url")
    private String downloadUrl;
    @SerializedName("editor_intro")
    private String editorIntro;
    @SerializedName("icon")
    private String icon;
    /**
     * isCloudGame and isGame are kept as Strings, not booleans, so callers must compare the text
     * themselves; no conversion happens here.
     */
    @SerializedName("is_cloud_game")
    private String isCloudGame;
    @SerializedName("is_game")
    private String isGame;
    /**
     * The wire key is md_5 while the field is md5, so the annotation must keep that exact spelling
     * for the hash to be read.
     */
    @SerializedName("md_5")
    private String md5;
    @SerializedName("name")
    private String name;
    /**
     * The JSON key pkg_name fills packageName.
     */
    @SerializedName("pkg_name")
    private String packageName;
    /**
     * tags is a single String; it is not split into separate tags here.
     */
    @SerializedName("tags")
    private String tags;
    /**
     * Stored as the long that was sent, with no unit or date conversion applied here.
     */
    @SerializedName("update_time")
    private long updateTime;
    @SerializedName("version_name")
    private String versionName;

    public long getApkSize() {
        return apkSize;
    }

    public String getAppId() {
        return appId;
    }

    public double getAverageRating() {
        return averageRating;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getEditorIntro() {
        return editorIntro;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsCloudGame() {
        return isCloudGame;
    }

    public String getIsGame() {
        return isGame;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTags() {
        return tags;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAverageRating(double averageRating) {
        this.averageRating = averageRating;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setEditorIntro(String editorIntro) {
        this.editorIntro = editorIntro;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsCloudGame(String isCloudGame) {
        this.isCloudGame = isCloudGame;
    }

    public void setIsGame(String isGame) {
        this.isGame = isGame;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
