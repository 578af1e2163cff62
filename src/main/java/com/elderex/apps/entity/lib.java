package com.elderex.apps.entity;

import java.io.Serializable;

/**
 * One native library inside an APK: its file name and size in bytes.
 */
public class lib implements Serializable {
    private String title;
    private long size;

    /**
     * A lib made with this constructor has a null title and a size of 0.
     */
    public lib() {
    }

    public lib(String title, long size) {
        this.title = title;
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public long getSize() {
        return size;
    }
}
