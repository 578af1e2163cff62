/*
 * Holds a platform name with a count and a progress value; progress starts at 0 and changes only
 * through setProgress.
 */
package com.elderex.apps.entity;

public class platform {
    private String platform;
    private int number;
    /**
     * Not set by the constructor, so it reads 0 until assigned.
     */
    private int progress;//进度

    public platform(String platform, int number) {
        this.platform = platform;
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public String getPlatform() {
        return platform;
    }

    public int getProgress() {
        return progress;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
