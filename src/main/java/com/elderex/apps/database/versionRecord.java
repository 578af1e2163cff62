package com.elderex.apps.database;

import org.litepal.crud.LitePalSupport;

/**
 * Each row stores a package name with a numeric version code and a display version name. The
 * no-argument constructor leaves all fields at their defaults, null or 0, until the setters fill
 * them.
 */
public class versionRecord extends LitePalSupport {

  /**
   * 版本记录实体类，用于存储与版本相关的信息
   */
  private String packetName; // 应用的包名
  private int versionCode; // 应用的版本号
  private String versionName; // 应用的版本名称

  /**
   * 构造函数
   */
  public versionRecord() {
  }

  /**
   * 构造函数，用于创建一个带有包名、版本号和版本名称的版本记录
   *
   * @param packetName  应用的包名
   * @param versionCode 应用的版本号
   * @param versionName 应用的版本名称
   */
  public versionRecord(String packetName, int versionCode, String versionName) {
    // The constructor stores the given values as they are, without checking them, so a null name
    // or version name can be saved.
    this.packetName = packetName;
    this.versionCode = versionCode;
    this.versionName = versionName;
  }

  /**
   * 获取应用的包名
   *
   * @return 包名
   */
  public String getPacketName() {
    return packetName;
  }

  /**
   * 获取应用的版本号
   *
   * @return 版本号
   */
  public int getVersionCode() {
    return versionCode;
  }

  /**
   * 获取应用的版本名称
   *
   * @return 版本名称
   */
  public String getVersionName() {
    return versionName;
  }

  /**
   * 设置应用的包名
   *
   * @param packetName 应用的包名
   */
  public void setPacketName(String packetName) {
    this.packetName = packetName;
  }

  /**
   * 设置应用的版本号
   *
   * @param versionCode 应用的版本号
   */
  public void setVersionCode(int versionCode) {
    this.versionCode = versionCode;
  }

  /**
   * 设置应用的版本名称
   *
   * @param versionName 应用的版本名称
   */
  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }
}
