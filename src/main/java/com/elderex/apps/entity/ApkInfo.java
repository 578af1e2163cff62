/*
 * Holds metadata about one APK, such as package identity, version numbers, SDK bounds, size,
 * label, icon, hashes and the names of its declared components, as public fields that can also be
 * reached through getters and setters. Native library details arrive as one encoded string in
 * nativeLibraries. initLib passes that string through AppUtils.decodeString and parses the result
 * as JSON, through the shared Gson instance, into the libs list. Callers must set nativeLibraries
 * and then call initLib before getLibs reflects it, because nothing else in the class fills libs
 * apart from setLibs.
 */
package com.elderex.apps.entity;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import utils.AppUtils;
import json.JsonParser;

public class ApkInfo implements Serializable {

    public String packageName;
    public String versionName;
    public int versionCode;
    public String icon;
    public long size;
    public int targetSdkVersion;
    public int minSdkVersion;
    public String label;
    public ArrayList<String> permissions;
    public ArrayList<String> activities;
    public ArrayList<String> services;
    public ArrayList<String> receivers;
    public ArrayList<String> providers;
    /**
     * framework, md5 and nativeLibraries start as empty strings, not null, so callers read ""
     * until a setter or a direct write replaces them.
     */
    public String framework = "";

    public String md5 = "";

    public String nativeLibraries = "";
    private String apkPath = "";

    public String getFramework() {
        return framework;
    }

    /**
     * Starts empty and is replaced whole by initLib or setLibs. getLibs returns this same list, so
     * changes made to it are kept.
     */
    private ArrayList<lib> libs = new ArrayList<>();

    public void setFramework(String framework) {
        this.framework = framework;
    }

    /**
     * When activities is null, a fresh empty list is returned but not stored, so adding to it does
     * not change this object; use setActivities to attach entries. The permissions, providers,
     * receivers and services getters behave the same way.
     */
    public ArrayList<String> getActivities() {
        if (activities == null) return new ArrayList<>();
        return activities;
    }


    public String getApkPath() {
        return apkPath;
    }

    public String getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public ArrayList<lib> getLibs() {
        return this.libs;
    }

    public String getMd5() {
        return md5;
    }

    public int getMinSdkVersion() {
        return minSdkVersion;
    }

    public String getNativeLibraries() {
        return nativeLibraries;
    }

    public String getPackageName() {
        return packageName;
    }

    public ArrayList<String> getPermissions() {
        if (permissions == null) return new ArrayList<>();
        return permissions;
    }

    public ArrayList<String> getProviders() {
        if (providers == null) return new ArrayList<>();
        return providers;
    }

    public ArrayList<String> getReceivers() {
        if (receivers == null) return new ArrayList<>();
        return receivers;
    }

    public ArrayList<String> getServices() {
        if (services == null) return new ArrayList<>();
        return services;
    }

    public long getSize() {
        return size;
    }

    public int getTargetSdkVersion() {
        return targetSdkVersion;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Returns without touching libs when nativeLibraries is null or empty, so an earlier libs list
     * survives. Otherwise the decoded text is read as a JSON array of lib objects and replaces
     * libs entirely. The anonymous TypeToken subclass keeps the element type that erasure would
     * otherwise drop, which Gson needs in order to build lib elements.
     */
    public void initLib() {
        if (this.nativeLibraries == null || this.nativeLibraries.isEmpty()) return;
        String temp = AppUtils.decodeString(this.nativeLibraries);
        Type lib = new TypeToken<ArrayList<lib>>() {
        }.getType();
        this.libs = JsonParser.getGson().fromJson(temp, lib);
    }

    public void setActivities(ArrayList<String> activities) {
        this.activities = activities;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLibs(ArrayList<lib> libs) {
        this.libs = libs;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMinSdkVersion(int minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
    }

    public void setNativeLibraries(String nativeLibraries) {
        this.nativeLibraries = nativeLibraries;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPermissions(ArrayList<String> permissions) {
        this.permissions = permissions;
    }

    public void setProviders(ArrayList<String> providers) {
        this.providers = providers;
    }

    public void setReceivers(ArrayList<String> receivers) {
        this.receivers = receivers;
    }

    public void setServices(ArrayList<String> services) {
        this.services = services;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTargetSdkVersion(int targetSdkVersion) {
        this.targetSdkVersion = targetSdkVersion;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Lists the package, version, icon, size, SDK, label and component fields, plus
     * nativeLibraries in its raw encoded form. framework, md5, apkPath and the parsed libs are
     * left out.
     */
    @Override
    public String toString() {
        return "ApkInfo{" +
                "packageName='" + packageName + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                ", icon='" + icon + '\'' +
                ", size=" + size +
                ", targetSdkVersion=" + targetSdkVersion +
                ", minSdkVersion=" + minSdkVersion +
                ", label='" + label + '\'' +
                ", permissions=" + permissions +
                ", activities=" + activities +
                ", services=" + services +
                ", receivers=" + receivers +
                ", providers=" + providers +
                ", nativeLibraries=" + nativeLibraries +
                '}';
    }
}
