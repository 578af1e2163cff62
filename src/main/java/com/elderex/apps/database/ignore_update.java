package com.elderex.apps.database;

import org.litepal.crud.LitePalSupport;

/**
 * A row means either skip every update of a package (type "all") or skip only one versionCode
 * (type "this"). Readers must check type before trusting versionCode.
 */
public class ignore_update extends LitePalSupport {

  /**
   * 忽略更新的实体类，用于保存不需要更新的应用信息
   */
  private String packetname; // 应用的包名
  private int versionCode; // 应用的版本号
  private String type; // 忽略类型，可以是 "all" 或 "this"

  /**
   * 默认构造函数
   */
  public ignore_update() {
  }

  /**
   * 构造函数，创建一个忽略更新的记录，适用于某个特定版本的忽略更新
   *
   * @param packetname 应用的包名
   * @param versionCode 应用的版本号
   */
  public ignore_update(String packetname, int versionCode) {
    this.packetname = packetname;
    this.versionCode = versionCode;
    // Type "this" ties the ignore rule to this exact versionCode, so a newer version code is not
    // covered by this row.
    this.type = "this";
  }

  /**
   * 构造函数，创建一个忽略所有更新的记录
   *
   * @param packetname 应用的包名
   */
  public ignore_update(String packetname) {
    this.packetname = packetname;
    // Type "all" leaves versionCode at 0; that value has no meaning for this kind of row and
    // should not be compared.
    this.type = "all";
  }

  /**
   * 获取应用的包名
   *
   * @return 应用的包名
   */
  public String getPacketname() {
    return packetname;
  }

  /**
   * 获取忽略更新的类型
   *
   * @return 忽略更新类型 ("all" 或 "this")
   */
  public String getType() {
    return type;
  }

  /**
   * 获取应用的版本号
   *
   * @return 应用的版本号
   */
  public int getVersionCode() {
    return versionCode;
  }

  /**
   * 设置应用的包名
   *
   * @param packetname 应用的包名
   */
  public void setPacketname(String packetname) {
    this.packetname = packetname;
  }

  /**
   * 设置忽略更新的类型
   *
   * @param type 忽略更新类型 ("all" 或 "this")
   */
  public void setType(String type) {
    this.type = type;
  }

  /**
   * 设置应用的版本号
   *
   * @param versionCode 应用的版本号
   */
  public void setVersionCode(int versionCode) {
    this.versionCode = versionCode;
  }
}
