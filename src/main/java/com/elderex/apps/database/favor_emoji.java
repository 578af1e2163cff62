package com.elderex.apps.database;

import org.litepal.crud.LitePalSupport;

/**
 * Rows keep the emoji's link, the collection timestamp and the pixel size, so a list can be sorted
 * by time and laid out before the image loads.
 */
public class favor_emoji extends LitePalSupport {

  /**
   * 收藏表情的实体类，用于保存用户收藏的表情信息
   */
  private String url; // 表情的链接
  private long createtime; // 收藏的时间戳
  private int height; // 表情的高度
  /**
   * The field is named widget but holds the width; renaming it would change the stored column
   * name.
   */
  private int widget; // 表情的宽度

  /**
   * 获取表情的收藏时间
   *
   * @return 收藏时间（以时间戳的形式）
   */
  public long getCreatetime() {
    return createtime;
  }

  /**
   * 获取表情的高度
   *
   * @return 表情的高度
   */
  public int getHeight() {
    return height;
  }

  /**
   * 获取表情的链接
   *
   * @return 表情的链接
   */
  public String getUrl() {
    return url;
  }

  /**
   * 获取表情的宽度
   *
   * @return 表情的宽度
   */
  public int getWidget() {
    return widget;
  }

  /**
   * 设置表情的收藏时间
   *
   * @param createtime 收藏时间
   */
  public void setCreatetime(long createtime) {
    this.createtime = createtime;
  }

  /**
   * 设置表情的高度
   *
   * @param height 表情的高度
   */
  public void setHeight(int height) {
    this.height = height;
  }

  /**
   * 设置表情的链接
   *
   * @param url 表情的链接
   */
  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * 设置表情的宽度
   *
   * @param widget 表情的宽度
   */
  public void setWidget(int widget) {
    this.widget = widget;
  }
}
