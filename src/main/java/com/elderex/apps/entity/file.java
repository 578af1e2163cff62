/*
 * Describes an attached file by its resource, an optional introduction and whether it is paid.
 */
package com.elderex.apps.entity;

import java.io.Serializable;

public class file implements Serializable {

    private String introduce = "";
    private String resource = "";
    private boolean isPay = false;

    public file() {
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getResource() {
        return resource;
    }

    /**
     * Null and empty introductions both count as absent. The field starts empty, so this returns
     * false until an introduction is set.
     */
    public boolean hasIntroduce() {
        if (introduce == null || introduce.isEmpty()) {
            return false;
        }
        return true;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }
}
