package com.elderex.apps.database;

import org.litepal.crud.LitePalSupport;

/**
 * Each row pairs an operation type with its creation time, stored as a string rather than a
 * timestamp, so ordering rows by time depends on the string format.
 */
public class userRecord extends LitePalSupport {

  /**
   * 用户记录实体类，用于存储用户的操作记录
   */
  private String createtime; // 记录创建的时间字符串
  private String type; // 记录的操作类型

  /**
   * 构造函数，创建用户记录实例
   *
   * @param createtime 记录创建的时间字符串
   * @param type       操作的类型
   */
  public userRecord(String createtime, String type) {
    this.createtime = createtime;
    this.type = type;
  }

  /**
   * 获取记录创建的时间字符串
   *
   * @return 创建时间字符串
   */
  public String getCreatetime() {
    return createtime;
  }

  /**
   * 获取操作类型
   *
   * @return 操作类型
   */
  public String getType() {
    return type;
  }

  /**
   * 设置记录创建的时间字符串
   *
   * @param createtime 创建时间字符串
   */
  public void setCreatetime(String createtime) {
    this.createtime = createtime;
  }

  /**
   * 设置操作类型
   *
   * @param type 操作类型
   */
  public void setType(String type) {
    this.type = type;
  }
}
