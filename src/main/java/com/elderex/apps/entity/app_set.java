package com.elderex.apps.entity;

import java.io.Serializable;

/**
 * One app of an app set post; the list is sent as the post content and read back from it.
 */
public class app_set implements Serializable {
    /**
     * Only title and introduce have setters; packetname, icon and id keep their constructor
     * values.
     */
    private String title;
    //包名
    private String packetname;
    private String icon;
    //推荐语
    private String introduce;
    //软件的PACKAGE ID
    private String id;

    /**
     * The order is title, package name, icon, recommendation, package id. All are Strings, so a
     * swap still compiles.
     */
    public app_set(String title, String packetname, String icon, String introduce, String id) {
        this.title = title;
        this.packetname = packetname;
        this.icon = icon;
        this.introduce = introduce;
        this.id = id;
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

    public String getIcon() {
        return icon;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getId() {
        return id;
    }
}
