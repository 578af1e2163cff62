package com.elderex.apps.database;

import org.litepal.crud.LitePalSupport;

/**
 * One row per viewed object. The constructor stamps the current time and sets the count to 1, so a
 * first visit needs no extra setup.
 */
public class history_visit extends LitePalSupport {

  /**
   * 浏览历史记录的实体类，用于记录用户浏览过的内容及相关信息
   */
  private String title; // 浏览的标题
  private String objectID; // 浏览的对象ID
  private String type; // 浏览的类型
  private String icon; // 浏览对象的图标
  private String info; // 浏览对象的简介信息
  private long time; // 浏览的时间戳
  /**
   * The view count starts at 1 in the constructor; raising it on a repeat visit is left to the
   * caller through setTimes.
   */
  private int times; // 浏览的次数

  /**
   * 构造函数，用于创建一个浏览历史记录
   *
   * @param title    浏览的标题
   * @param type     浏览的类型
   * @param icon     浏览对象的图标
   * @param info     浏览对象的简介信息
   * @param objectID 浏览的对象ID
   */
  public history_visit(String title, String type, String icon, String info, String objectID) {
    this.title = title;
    this.objectID = objectID;
    this.type = type;
    this.icon = icon;
    this.info = info;
    // The visit time is taken when the object is built, not when it is saved, so a delayed save
    // keeps the earlier time.
    this.time = System.currentTimeMillis();
    this.times = 1;
  }

  /**
   * 获取浏览对象的图标
   *
   * @return 图标链接
   */
  public String getIcon() {
    return icon;
  }

  /**
   * 获取浏览对象的简介信息
   *
   * @return 简介信息
   */
  public String getInfo() {
    return info;
  }

  /**
   * 获取浏览的对象ID
   *
   * @return 对象ID
   */
  public String getObjectID() {
    return objectID;
  }

  /**
   * 获取浏览的时间
   *
   * @return 浏览时间
   */
  public long getTime() {
    return time;
  }

  /**
   * 获取浏览的次数
   *
   * @return 浏览次数
   */
  public int getTimes() {
    return times;
  }

  /**
   * 获取浏览的标题
   *
   * @return 浏览标题
   */
  public String getTitle() {
    return title;
  }

  /**
   * 获取浏览的类型
   *
   * @return 浏览类型
   */
  public String getType() {
    return type;
  }

  /**
   * 设置浏览对象的图标
   *
   * @param icon 图标链接
   */
  public void setIcon(String icon) {
    this.icon = icon;
  }

  /**
   * 设置浏览对象的简介信息
   *
   * @param info 简介信息
   */
  public void setInfo(String info) {
    this.info = info;
  }

  /**
   * 设置浏览的对象ID
   *
   * @param objectID 浏览的对象ID
   */
  public void setObjectID(String objectID) {
    this.objectID = objectID;
  }

  /**
   * 设置浏览的时间
   *
   * @param time 浏览的时间戳
   */
  public void setTime(long time) {
    this.time = time;
  }

  /**
   * 设置浏览的次数
   *
   * @param times 浏览次数
   */
  public void setTimes(int times) {
    this.times = times;
  }

  /**
   * 设置浏览的标题
   *
   * @param title 浏览的标题
   */
  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * 设置浏览的类型
   *
   * @param type 浏览的类型
   */
  public void setType(String type) {
    this.type = type;
  }
}
