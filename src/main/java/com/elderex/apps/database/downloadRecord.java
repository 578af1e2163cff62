package com.elderex.apps.database;

import org.litepal.crud.LitePalSupport;

/**
 * Each row stores only a post ID, so one record marks one post as downloaded; the class adds no
 * duplicate check of its own.
 */
public class downloadRecord extends LitePalSupport {

  /**
   * 下载记录实体类，用于存储下载过的帖子 ID
   */
  private String postID; // 下载过的帖子 ID

  /**
   * 获取下载过的帖子 ID
   *
   * @return 帖子 ID
   */
  public String getPostID() {
    return postID;
  }

  /**
   * 设置下载过的帖子 ID
   *
   * @param postID 帖子 ID
   */
  public void setPostID(String postID) {
    this.postID = postID;
  }
}
