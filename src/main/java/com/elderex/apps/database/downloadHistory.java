package com.elderex.apps.database;

import org.litepal.crud.LitePalSupport;

/**
 * Keeps the display name and icon of a downloaded app under its appid, so the download list can
 * show them for files whose download record holds only the appid.
 */
public class downloadHistory extends LitePalSupport {

  /**
   * 下载历史的实体类，用于保存下载应用的名称和图标
   */
  private String appid; // 应用的ID
  private String name; // 应用的名称
  private String icon; // 应用的图标链接

  /**
   * 获取应用的名称
   *
   * @return 应用名称
   */
  public String getName() {
    return name;
  }

  /**
   * 获取应用的图标链接
   *
   * @return 图标链接
   */
  public String getIcon() {
    return icon;
  }

  // Written by downloadService when a download starts.
  public void setAppid(String appid) {
    this.appid = appid;
  }

  /**
   * The label the download list shows for this appid; name and icon stay null until their setters
   * run.
   */
  public void setName(String name) {
    this.name = name;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }
}
