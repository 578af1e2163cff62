/*
 * Carries one release description: a version name and numeric code, a package name, an id string
 * and a platform, all supplied together by the only constructor and changed afterwards through
 * setters.
 */
package com.elderex.apps.entity;

public class version {
    String packetName;
    String platform;
    int versionCode;
    String versionName;
    String uuid;

    /**
     * Parameters come in a different order from the field declarations (name, code, package, uuid,
     * platform), so positional calls must follow this order.
     */
    public version(String versionName, int versionCode, String packetName, String uuid, String platform) {

        this.versionName = versionName;
        this.versionCode = versionCode;
        this.packetName = packetName;
        this.uuid = uuid;
        this.platform = platform;
    }

    public String getPacketName() {
        return packetName;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
