/*
 * Pairs a version name with an int number. Both are set in the constructor and can be replaced
 * later through setters, with no checks on either.
 */
package com.elderex.apps.entity;

public class appVersion {
    private  String versionName;
    private int number;

    public appVersion(String versionName, int number) {
        this.versionName = versionName;
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
