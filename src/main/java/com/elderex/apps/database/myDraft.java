package com.elderex.apps.database;

import com.elderex.apps.entity.draft_dynamic;

import java.io.Serializable;

import json.JsonParser;

import org.litepal.crud.LitePalSupport;

/**
 * A draft stores its raw content plus an optional parsed draft_dynamic object. init must run
 * before getDraft_dynamic returns anything for the "动态" and "markdown" types.
 */
public class myDraft extends LitePalSupport implements Serializable {

  /**
   * 草稿数据库模型，用于存储草稿相关信息
   */
  private draft_dynamic draft_dynamic = null; // 动态草稿对象
  private String title = null; // 标题
  private String content_show = null; // 用于展示的内容
  /**
   * pic starts as an empty string, not null, while title and content_show start as null.
   */
  private String pic = ""; // 图片或附件路径
  private String content; // 草稿内容
  private long time; // 草稿创建或修改时间
  private String type; // 草稿类型

  /**
   * 获取草稿内容
   *
   * @return 草稿内容
   */
  public String getContent() {
    return content;
  }

  /**
   * 获取草稿的展示内容
   *
   * @return 展示内容
   */
  public String getContent_show() {
    return content_show;
  }

  /**
   * 获取动态草稿对象
   *
   * @return 动态草稿对象
   */
  public draft_dynamic getDraft_dynamic() {
    return draft_dynamic;
  }

  /**
   * 获取草稿中的图片或附件路径
   *
   * @return 图片或附件路径
   */
  public String getPic() {
    return pic;
  }

  /**
   * 获取草稿的创建或修改时间
   *
   * @return 时间戳
   */
  public long getTime() {
    return time;
  }

  /**
   * 获取草稿的标题
   *
   * @return 标题
   */
  public String getTitle() {
    return title;
  }

  /**
   * 获取草稿的展示标题，优先返回有效的标题或展示内容
   *
   * @return 展示的标题
   */
  public String getTitleShow() {
    // The stored title wins; if it is null or empty, the display content is used, and if both are
    // missing the result is "" and never null.
    if (title != null && !title.isEmpty()) {
      return title;
    }
    if (content_show != null && !content_show.isEmpty()) {
      return content_show;
    }
    return "";
  }

  /**
   * 获取草稿的类型
   *
   * @return 草稿类型
   */
  public String getType() {
    return type;
  }

  /**
   * 初始化草稿，解析草稿内容并设置动态草稿对象
   */
  public void init() {
    // A switch on a String throws NullPointerException if type is null, so type must be set before
    // init is called. Types not listed here leave draft_dynamic unchanged.
    switch (type) {
      case "动态":
      case "markdown":
        // content is parsed as JSON into a draft_dynamic object, so for these two types content
        // must hold that JSON shape.
        draft_dynamic = JsonParser.getInstance().fromJson(draft_dynamic.class, content);
        break;
    }
  }

  /**
   * 设置草稿内容
   *
   * @param content 草稿内容
   */
  public void setContent(String content) {
    this.content = content;
  }

  /**
   * 设置草稿的展示内容
   *
   * @param content_show 展示内容
   */
  public void setContent_show(String content_show) {
    this.content_show = content_show;
  }

  /**
   * 设置动态草稿对象
   *
   * @param draft_dynamic 动态草稿对象
   */
  public void setDraft_dynamic(draft_dynamic draft_dynamic) {
    this.draft_dynamic = draft_dynamic;
  }

  /**
   * 设置草稿中的图片或附件路径
   *
   * @param pic 图片或附件路径
   */
  public void setPic(String pic) {
    this.pic = pic;
  }

  /**
   * 设置草稿的创建或修改时间
   *
   * @param time 时间戳
   */
  public void setTime(long time) {
    this.time = time;
  }

  /**
   * 设置草稿的标题
   *
   * @param title 标题
   */
  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * 设置草稿类型
   *
   * @param type 草稿类型
   */
  public void setType(String type) {
    this.type = type;
  }
}
