/*
 * Models a JSON record for one app listing: an outer wrapper with activeType, integral, key and
 * searchDownload values, and an AppInfoBto holding the app's name, package, version, sizes, sign
 * strings, md5, download link, stars and categories, together with a list of Apk entries and a
 * ThirdLevelCategory. Gson fills the private fields directly by reflection, using the key in each
 * @SerializedName annotation, so the wire key decides what is read, not the Java field name. Keys
 * missing from the JSON leave a field at 0, false or null. Every type here implements
 * Serializable, so a whole object graph can be written with Java serialization.
 */
package com.elderex.apps.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class AppInfo_ry implements Serializable {

    /**
     * activeType, integral and searchDownload are plain ints with no range checks. A missing key
     * reads as 0, which cannot be told apart from a 0 that was actually sent.
     */
    @SerializedName("activeType")
    private int activeType;
    /**
     * Null when the JSON carries no appInfoBto object, so callers must check getAppInfoBto before
     * reading nested fields.
     */
    @SerializedName("appInfoBto")
    private AppInfoBto appInfoBto;
    @SerializedName("integral")
    private int integral;
    @SerializedName("key")
    private String key;
    @SerializedName("searchDownload")
    private int searchDownload;

    public int getActiveType() {
        return activeType;
    }

    public AppInfoBto getAppInfoBto() {
        return appInfoBto;
    }

    public int getIntegral() {
        return integral;
    }

    public String getKey() {
        return key;
    }

    public int getSearchDownload() {
        return searchDownload;
    }

    public void setActiveType(int activeType) {
        this.activeType = activeType;
    }

    public void setAppInfoBto(AppInfoBto appInfoBto) {
        this.appInfoBto = appInfoBto;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSearchDownload(int searchDownload) {
        this.searchDownload = searchDownload;
    }


    /**
     * Declared static so Gson can create it without an enclosing AppInfo_ry instance. A non-static
     * inner class would need one.
     */
    public static class AppInfoBto implements Serializable {
        /**
         * The JSON key is snake case while the field is camel case, and the annotation bridges the
         * two. Renaming the field keeps the mapping, but editing the string changes which key is
         * read.
         */
        @SerializedName("age_limit")
        private int ageLimit;
        @SerializedName("apkIdentifier")
        private String apkIdentifier;
        @SerializedName("apkSign")
        private String apkSign;
        /**
         * apkSign and apkSignMultiple are both kept as raw strings. No parsing or splitting
         * happens here.
         */
        @SerializedName("apkSignMultiple")
        private String apkSignMultiple;
        /**
         * Holds one entry per element of the apks array. It is null, not empty, when the key is
         * absent, and getApks returns the list itself, so edits to it are kept.
         */
        @SerializedName("apks")
        private ArrayList<Apk> apks;
        @SerializedName("appType")
        private int appType;
        @SerializedName("brief")
        private String brief;
        @SerializedName("companyType")
        private int companyType;
        @SerializedName("description")
        private String description;
        /**
         * downTm is a long and verUptTime is a String. Neither is converted to a date here, so
         * callers must interpret them.
         */
        @SerializedName("downTm")
        private long downTm;
        @SerializedName("downUrl")
        private String downUrl;
        @SerializedName("enableInstaller")
        private boolean enableInstaller;
        /**
         * This is the record-level size. Each Apk also carries its own fileSize, and nothing here
         * relates the two.
         */
        @SerializedName("fileSize")
        private long fileSize;
        @SerializedName("id")
        private int id;
        @SerializedName("imgUrl")
        private String imgUrl;
        /**
         * The field keeps the "is" prefix, so its accessors are isAdRecommend and setAdRecommend,
         * while the JSON key keeps the full isAdRecommend name.
         */
        @SerializedName("isAdRecommend")
        private boolean isAdRecommend;
        /**
         * isBusiness is an int, not a boolean, unlike isAdRecommend, kidsForbidden and
         * enableInstaller, so callers compare its number themselves.
         */
        @SerializedName("isBusiness")
        private int isBusiness;
        @SerializedName("kidsForbidden")
        private boolean kidsForbidden;
        @SerializedName("lang")
        private String lang;
        @SerializedName("md5")
        private String md5;
        @SerializedName("name")
        private String name;
        /**
         * The accessors for pName are getpName and setpName, keeping the lower-case p after get
         * and set.
         */
        @SerializedName("pName")
        private String pName;
        @SerializedName("pkgChannel")
        private int pkgChannel;
        @SerializedName("proType")
        private int proType;
        @SerializedName("secondCategoryName")
        private String secondCategoryName;
        /**
         * A double, so fractional values from the JSON survive.
         */
        @SerializedName("stars")
        private double stars;
        @SerializedName("subChannel")
        private String subChannel;
        /**
         * Null when the thirdLevelCategory key is missing.
         */
        @SerializedName("thirdLevelCategory")
        private ThirdLevelCategory thirdLevelCategory;
        @SerializedName("verCode")
        private int verCode;
        @SerializedName("verName")
        private String verName;
        @SerializedName("verUptDes")
        private String verUptDes;
        @SerializedName("verUptTime")
        private String verUptTime;

        public int getAgeLimit() {
            return ageLimit;
        }

        public String getApkIdentifier() {
            return apkIdentifier;
        }

        public String getApkSign() {
            return apkSign;
        }

        public String getApkSignMultiple() {
            return apkSignMultiple;
        }

        public ArrayList<Apk> getApks() {
            return apks;
        }

        public int getAppType() {
            return appType;
        }

        public String getBrief() {
            return brief;
        }

        public int getCompanyType() {
            return companyType;
        }

        public String getDescription() {
            return description;
        }

        public long getDownTm() {
            return downTm;
        }

        public String getDownUrl() {
            return downUrl;
        }

        public long getFileSize() {
            return fileSize;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsBusiness() {
            return isBusiness;
        }

        public String getLang() {
            return lang;
        }

        public String getMd5() {
            return md5;
        }

        public String getName() {
            return name;
        }

        public int getPkgChannel() {
            return pkgChannel;
        }

        public int getProType() {
            return proType;
        }

        public String getSecondCategoryName() {
            return secondCategoryName;
        }

        public double getStars() {
            return stars;
        }

        public String getSubChannel() {
            return subChannel;
        }

        public ThirdLevelCategory getThirdLevelCategory() {
            return thirdLevelCategory;
        }

        public int getVerCode() {
            return verCode;
        }

        public String getVerName() {
            return verName;
        }

        public String getVerUptDes() {
            return verUptDes;
        }

        public String getVerUptTime() {
            return verUptTime;
        }

        public String getpName() {
            return pName;
        }

        public boolean isAdRecommend() {
            return isAdRecommend;
        }

        public boolean isEnableInstaller() {
            return enableInstaller;
        }

        public boolean isKidsForbidden() {
            return kidsForbidden;
        }

        public void setAdRecommend(boolean adRecommend) {
            isAdRecommend = adRecommend;
        }

        public void setAgeLimit(int ageLimit) {
            this.ageLimit = ageLimit;
        }

        public void setApkIdentifier(String apkIdentifier) {
            this.apkIdentifier = apkIdentifier;
        }

        public void setApkSign(String apkSign) {
            this.apkSign = apkSign;
        }

        public void setApkSignMultiple(String apkSignMultiple) {
            this.apkSignMultiple = apkSignMultiple;
        }

        public void setApks(ArrayList<Apk> apks) {
            this.apks = apks;
        }

        public void setAppType(int appType) {
            this.appType = appType;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setCompanyType(int companyType) {
            this.companyType = companyType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDownTm(long downTm) {
            this.downTm = downTm;
        }

        public void setDownUrl(String downUrl) {
            this.downUrl = downUrl;
        }

        public void setEnableInstaller(boolean enableInstaller) {
            this.enableInstaller = enableInstaller;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsBusiness(int isBusiness) {
            this.isBusiness = isBusiness;
        }

        public void setKidsForbidden(boolean kidsForbidden) {
            this.kidsForbidden = kidsForbidden;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPkgChannel(int pkgChannel) {
            this.pkgChannel = pkgChannel;
        }

        public void setProType(int proType) {
            this.proType = proType;
        }

        public void setSecondCategoryName(String secondCategoryName) {
            this.secondCategoryName = secondCategoryName;
        }

        public void setStars(double stars) {
            this.stars = stars;
        }

        public void setSubChannel(String subChannel) {
            this.subChannel = subChannel;
        }

        public void setThirdLevelCategory(ThirdLevelCategory thirdLevelCategory) {
            this.thirdLevelCategory = thirdLevelCategory;
        }

        public void setVerCode(int verCode) {
            this.verCode = verCode;
        }

        public void setVerName(String verName) {
            this.verName = verName;
        }

        public void setVerUptDes(String verUptDes) {
            this.verUptDes = verUptDes;
        }

        public void setVerUptTime(String verUptTime) {
            this.verUptTime = verUptTime;
        }

        public void setpName(String pName) {
            this.pName = pName;
        }

        /**
         * Holds a category id and its classifyName. It is static and Serializable so it can nest
         * inside AppInfoBto for both Gson and Java serialization.
         */
        public static class ThirdLevelCategory implements Serializable {
            @SerializedName("classifyName")
            private String classifyName;
            @SerializedName("id")
            private int id;

            public String getClassifyName() {
                return classifyName;
            }

            public int getId() {
                return id;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * Describes one downloadable file: its bundle_type text, link, SHA-256 string and size.
         * The hash is kept as the string that was sent; nothing here computes or checks it.
         */
        public static class Apk implements Serializable {
            /**
             * The only snake-case key in this class; the other three fields match their JSON keys
             * directly.
             */
            @SerializedName("bundle_type")
            private String bundleType;
            @SerializedName("downUrl")
            private String downUrl;
            @SerializedName("fileSha256")
            private String fileSha256;
            @SerializedName("fileSize")
            private long fileSize;

            public String getBundleType() {
                return bundleType;
            }

            public String getDownUrl() {
                return downUrl;
            }

            public String getFileSha256() {
                return fileSha256;
            }

            public long getFileSize() {
                return fileSize;
            }

            public void setBundleType(String bundleType) {
                this.bundleType = bundleType;
            }

            public void setDownUrl(String downUrl) {
                this.downUrl = downUrl;
            }

            public void setFileSha256(String fileSha256) {
                this.fileSha256 = fileSha256;
            }

            public void setFileSize(long fileSize) {
                this.fileSize = fileSize;
            }
        }
    }
}
