package com.elderex.apps.database;

import org.litepal.crud.LitePalSupport;

/**
 * One row per viewed object in the history list. HistorySaveThread deletes the older rows of the
 * same objectID and type before saving a new one, so the newest visit is the last row.
 */
public class history extends LitePalSupport {

  /**
   * 浏览历史的实体类，用于保存浏览过的内容
   */
  private String title; // 浏览的标题
  private String objectID; // 浏览的对象ID
  private String type; // 浏览的类型
  private String icon; // 浏览对象的图标
  private String info; // 浏览对象的简介信息

  /**
   * 构造函数，用于创建一条浏览历史
   *
   * @param title    浏览的标题
   * @param type     浏览的类型
   * @param icon     浏览对象的图标
   * @param info     浏览对象的简介信息
   * @param objectID 浏览的对象ID
   */
  public history(String title, String type, String icon, String info, String objectID) {
    // objectID is the last parameter but the second field; HistorySaveThread matches older rows on
    // objectID and type, so callers must keep the order right.
    this.title = title;
    this.objectID = objectID;
    this.type = type;
    this.icon = icon;
    this.info = info;
  }
}
