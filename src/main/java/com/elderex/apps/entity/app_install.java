/*
 * Holds an app entry's title, packetname, icon, size, version name and version code. The
 * constructor overloads fill progressively more of these fields, and any field not passed keeps 0
 * or null.
 */
package com.elderex.apps.entity;

public class app_install {




    /**
     * icon, packetname and title have package access, so classes in this package can set them
     * directly, bypassing the setters.
     */
    String icon;
    String packetname;
    private long size;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    private String versionName;
    /**
     * No constructor sets versionCode, so it stays 0 until setVersionCode is called.
     */
    private int versionCode;
    String title;
    public String getIcon() {
        return icon;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getPacketname() {
        return packetname;
    }
    public void setPacketname(String packetname) {
        this.packetname = packetname;
    }
    public app_install() {
    }

    public app_install(String title, String packetname, String icon) {
        this.title = title;
        this.packetname = packetname;
        this.icon = icon;
    }

    public app_install(String title, String packetname, String icon, long size) {
        this.title = title;
        this.packetname = packetname;
        this.icon = icon;
        this.size = size;
    }
    /**
     * The widest overload fills every field except versionCode.
     */
    public app_install(String title, String packetname, String icon, long size, String versionName) {
        this.title = title;
        this.packetname = packetname;
        this.icon = icon;
        this.size = size;
        this.versionName = versionName;
    }
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }


}
