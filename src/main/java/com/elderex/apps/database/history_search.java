package com.elderex.apps.database;

import org.litepal.crud.LitePalSupport;

/**
 * Each row keeps one search keyword and when it was searched; the class does not prevent the same
 * keyword from being stored twice.
 */
public class history_search extends LitePalSupport {

  /**
   * 搜索历史记录的实体类，用于存储用户的搜索词及搜索时间
   */
  private String keyword; // 搜索的关键词
  private long time; // 搜索的时间戳

  /**
   * 默认构造函数，初始化关键词为空字符串
   */
  public history_search() {
    // The no-argument constructor starts keyword as an empty string rather than null, so code
    // reading a row built this way does not get null; time stays 0.
    keyword = "";
  }

  /**
   * 构造函数，用于创建一个带有关键词和时间的搜索历史记录
   *
   * @param keyword 搜索的关键词
   * @param time    搜索的时间
   */
  public history_search(String keyword, long time) {
    this.keyword = keyword;
    this.time = time;
  }

  /**
   * 获取搜索的关键词
   *
   * @return 关键词
   */
  public String getKeyword() {
    return keyword;
  }

  /**
   * 获取搜索的时间
   *
   * @return 搜索时间，以时间戳的形式
   */
  public long getTime() {
    return time;
  }

  /**
   * 设置搜索的关键词
   *
   * @param keyword 搜索的关键词
   */
  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  /**
   * 设置搜索的时间
   *
   * @param time 搜索的时间戳
   */
  public void setTime(long time) {
    this.time = time;
  }
}
