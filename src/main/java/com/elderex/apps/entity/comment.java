/*
 * Holds one comment row for a list view, with its viewtype, poster, parsed body, pictures,
 * sub-replies and rating-collection details. init turns the raw fields into display data. When no
 * body is set, it first parses the encoded content into a commentBody. It then builds the keyword
 * list, decodes and formats the text, reads the local like record, sizes a lone picture,
 * initializes the sub-replies, and labels the poster as thread author or circle creator. The check
 * methods look up ids among the body's mentioned users and topics, so they need the non-null
 * commentBody that init or setCommentBody supplies.
 */
package com.elderex.apps.entity;

import com.elderex.apps.database.userRecord;

import java.io.Serializable;
import java.util.ArrayList;

import utils.AppUtils;

import app.config.AppConfig;

import app.session.UserSession;

import json.JsonParser;

import org.litepal.LitePal;

/**
 * Serializable, so any non-null post, editor, commentBody, picture and subReply objects must also
 * be serializable for Java serialization to succeed.
 */
public class comment implements Serializable {
    //    id
    private String commentId;
    //    楼主的主题
    private post post = null;
    //    全部子回复集合
    private ArrayList<subReply> subCommentList = new ArrayList<>();
    //全部子回复数量
    private int subCommentNumber;
    //    帖子id
    private String postId;
    //    评论者id
    private String posterId;
    //    评论者的名字
    private String posterName;
    //    评论者的头像
    private String posterIcon;
    //    ----------------评论的内容部分------------------
    //    文字内容
    private String content;
    /**
     * Null until init parses content or setCommentBody supplies a body; init takes its first
     * branch only when this is set.
     */
    private commentBody commentBody = null;
    //    图片内容
    private ArrayList<picture> shortcuts = new ArrayList<>();
    //关键词
    private ArrayList<String> keywords = new ArrayList<>();

    //点赞人数
    private int likeNumber;
    //是否点赞
    private boolean hasLike = false;

    //    ----------------杂项内容------------------
    //是否已被删除
    private boolean isDelete = false;
    private long activetime;

    //    评论时间戳
    private long createtime;


    //    评论来源：设备
    private String device = "未知";
    //    评论来源：地点
    private String address = "未知";
    //验证
    private int verify = 0;

    //是否是楼主发言
    private boolean isOwn = false;

    //楼主认证
    private String OwnName = "";

    /*
     * 0:评论
     * 1:加载中
     * 2:空白
     * 3:结尾
     * 4:评分
     * 5:讨论区
     * 6:评论内容
     * 7:显示大图
     * 8:头部*/
    private int viewtype;
    //图片大小
    private int bigImageWidth;
    /**
     * Together with bigImageWidth, filled by init only when there is exactly one picture and its
     * width is positive.
     */
    private int bigImageHeight;

    //收藏集相关
    //楼主评论的板块的编辑者
    private editor editor = null;
    //收藏集id
    private String ratingCollectionId = "";
    //收藏集图标
    private String ratingCollectionIcon = "";
    //收藏集名字
    private String ratingCollectionName = "";
    //分评论评论对象id
    private String ratingObjectId = "";
    //分评论评论对象图标
    private String ratingObjectIcon = "";
    //分评论评论对象名字
    private String ratingObjectName = "";

    //是否是置顶回复
    private boolean isTop = false;

    //圈主id
    private String circleCreator = "";
    //作者Id
    private String authorId = "";
    //排列顺序
    private int sort = 0;
    private int star = 0;
    /**
     * Named values for viewtype, matching the numbered list in the field comment above.
     */
    public static final int viewtype_normal = 0;
    public static final int viewtype_loading = 1;
    public static final int viewtype_empty = 2;
    public static final int viewtype_end = 3;
    public static final int viewtype_rate = 4;
    public static final int viewtype_discuss = 5;
    public static final int viewtype_content = 6;
    public static final int viewtype_pic = 7;
    public static final int viewtype_header = 8;

    public String checkApp(String app) {
        String realName = "@应用：" + app.replace("@", "");
        String isOKFound = "";
        for (UserModel user : this.commentBody.getUserModels()
        ) {
            if (user.getUser_name().equals(realName)) {
                isOKFound = user.getUser_id();
                break;
            }
        }
        return isOKFound;
    }

    public String checkRatingObject(String app) {
        String realName = "@评分:" + app.replace("@", "");
        String isOKFound = "";
        for (UserModel user : this.commentBody.getUserModels()
        ) {
            if (user.getUser_name().equals(realName)) {
                isOKFound = user.getUser_id();
                break;
            }
        }
        return isOKFound;
    }

    /**
     * Wraps the topic in # only when it lacks a leading one, so "abc" becomes "#abc#" while "#abc"
     * is searched as is. Returns the first matching topic id, or an empty string.
     */
    public String checkTopic(String topic) {
        String real = topic;
        if (!topic.startsWith("#")) real = "#" + real + "#";
        String isOKFound = "";
        for (TopicModel topic1 : this.commentBody.getTopicModels()
        ) {
            if (topic1.getTopicName().equals(real)) {
                isOKFound = topic1.getTopicID();
                break;
            }
        }
        return isOKFound;
    }

    public String checkUser(String user) {
        String real = user;
        if (!user.startsWith("@")) real = "@" + real;
        String isOKFound = "";
        for (UserModel user1 : this.commentBody.getUserModels()
        ) {
            if (user1.getUser_name().equals(real)) {
                isOKFound = user1.getUser_id();
                break;
            }
        }
        return isOKFound;
    }

    /**
     * The only constructor; every other field keeps its declared default until setters or init
     * change it.
     */
    public comment(int viewtype) {
        this.viewtype = viewtype;
    }

    public long getActivetime() {
        return activetime;
    }

    public String getAddress() {
        return address;
    }

    /**
     * getAuthorID and getAuthorId read the same field; the other ID/Id accessor pairs below,
     * including the setters, also share one field each.
     */
    public String getAuthorID() {
        return authorId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public int getBigImageHeight() {
        return bigImageHeight;
    }

    public int getBigImageWidth() {
        return bigImageWidth;
    }

    public String getCircleCreator() {
        return circleCreator;
    }

    public commentBody getCommentBody() {
        return commentBody;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getDevice() {
        return device;
    }

    public editor getEditor() {
        return editor;
    }

    /**
     * Returns the live list; init with a body replaces it with a new list, so a reference taken
     * earlier no longer reflects later runs.
     */
    public ArrayList<String> getKeywords() {
        return keywords;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public String getOwnName() {
        return OwnName;
    }

    public post getPost() {
        return post;
    }

    public String getPostID() {
        return postId;
    }

    public String getPostId() {
        return postId;
    }

    public String getPosterID() {
        return posterId;
    }

    public String getPosterIcon() {
        return posterIcon;
    }

    public String getPosterId() {
        return posterId;
    }

    public String getPosterName() {
        return posterName;
    }

    public String getRatingCollectionID() {
        return ratingCollectionId;
    }

    public String getRatingCollectionIcon() {
        return ratingCollectionIcon;
    }

    public String getRatingCollectionId() {
        return ratingCollectionId;
    }

    public String getRatingCollectionName() {
        return ratingCollectionName;
    }

    public String getRatingObjectID() {
        return ratingObjectId;
    }

    public String getRatingObjectIcon() {
        return ratingObjectIcon;
    }

    public String getRatingObjectId() {
        return ratingObjectId;
    }

    public String getRatingObjectName() {
        return ratingObjectName;
    }

    /**
     * Returns the live list; init reads only its first entry, and only when the list holds exactly
     * one picture.
     */
    public ArrayList<picture> getShortcuts() {
        return shortcuts;
    }

    public int getSort() {
        return sort;
    }

    public int getStar() {
        return star;
    }

    /**
     * Returns the live list; its entries may be null, and init skips those.
     */
    public ArrayList<subReply> getSubCommentList() {
        return subCommentList;
    }

    public int getSubCommentNumber() {
        return subCommentNumber;
    }

    public int getVerify() {
        return verify;
    }

    public int getViewtype() {
        return viewtype;
    }

    /**
     * Returns the same flag as isDelete.
     */
    public boolean hasDelete() {
        return isDelete;
    }

    /**
     * Reads authorId, circleCreator, posterId, subCommentNumber and shortcuts, so those must be
     * set before the call.
     */
    public void init() {
        if (commentBody != null) {
            //重组关键词
            keywords = new ArrayList<>();
            // Topic names are added first, then user names; both lists must be non-null here
            // because the loops iterate over them directly.
            for (TopicModel item : commentBody.getTopicModels()
            ) {
                keywords.add(item.getTopicName());
            }
            for (UserModel item : commentBody.getUserModels()
            ) {
                keywords.add(item.getUser_name());
            }
            //文本解码
            commentBody.setContent(AppUtils.decodeText(commentBody.getContent()));
            commentBody.setContent_show(AppUtils.decodeText(commentBody.getContent_show()));
            // Replaces content_show with a result built from the content and the keyword list just
            // assembled.
            commentBody.init(keywords);

            //是否点赞
            if (UserSession.isLoggedIn()) {
                // Looks up a local LitePal userRecord whose createtime column equals this
                // comment's id and whose type is "评论赞"; any match means liked. When the user is
                // logged out, hasLike keeps its current value.
                userRecord row = LitePal.where("createtime=? and type=?", String.valueOf(getCommentId()), "评论赞").findFirst(userRecord.class);
                // Sets hasLike both ways, so a true value left by an earlier call is cleared when
                // no record exists.
                if (row != null) {
                    //已点赞
                    hasLike = true;
                } else {
                    //未点赞
                    hasLike = false;
                }
            }

            //图片处理
            if (shortcuts.size() == 1 && shortcuts.get(0).getWidget() > 0) {
                //单张图要按照图片原宽度做计算
                int maxWidget = AppConfig.updateState;
                // The target width comes from AppConfig.updateState, or from AppConfig.retryCount
                // when the picture is taller than it is wide.
                if (shortcuts.get(0).getHeight() > shortcuts.get(0).getWidget()) {
                    //如果高度大于宽度，换用另一个宽度来做计算
                    maxWidget = AppConfig.retryCount;
                }
                // The width is set before the height because the height is derived from it.
                bigImageWidth = maxWidget;
                // Height keeps the aspect ratio, e.g. width 600 for a 1200x800 image gives 400; a
                // source width of 0 leaves the image unsized.
                bigImageHeight = (int) ((float) bigImageWidth / shortcuts.get(0).getWidget() * shortcuts.get(0).getHeight());
                // Stores the computed size on the picture itself as well as on this comment.
                shortcuts.get(0).setTarget_height(bigImageHeight);
                shortcuts.get(0).setTarget_width(bigImageWidth);
            }
            // A zero count skips sub-reply setup even if the list has entries; null entries in the
            // list are skipped.
            if (subCommentNumber != 0) {
                //计算子评论
                for (subReply subReply_item : subCommentList
                ) {
                    if (subReply_item == null) continue;
                    subReply_item.init(true);
                }
            }
            //是否是楼主或圈主
            if (authorId != null && authorId.equals(posterId)) {
                isOwn = true;
                OwnName = "楼主";
            } else {
                if (circleCreator != null && circleCreator.equals(posterId)) {
                    isOwn = true;
                    OwnName = "圈主";
                } else isOwn = false;
            }
        } else {
            //从json解析内容
            if (getContent() == null || getContent().isEmpty()) return;
            // Recurses once; the parsed body is non-null only if parsing succeeds, otherwise it
            // returns without recursing.
            commentBody = JsonParser.getInstance().fromJson(commentBody.class, AppUtils.decodeContent(getContent()));
            if (commentBody != null) init();
        }
    }


    public boolean isDelete() {
        return isDelete;
    }

    public boolean isHasLike() {
        return hasLike;
    }

    public boolean isOwn() {
        return isOwn;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setActivetime(long activetime) {
        this.activetime = activetime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthorID(String authorID) {
        this.authorId = authorID;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setBigImageHeight(int bigImageHeight) {
        this.bigImageHeight = bigImageHeight;
    }

    public void setBigImageWidth(int bigImageWidth) {
        this.bigImageWidth = bigImageWidth;
    }

    public void setCircleCreator(String circleCreator) {
        this.circleCreator = circleCreator;
    }

    /**
     * Setting a body makes init skip JSON parsing and use this object directly.
     */
    public void setCommentBody(commentBody commentBody) {
        this.commentBody = commentBody;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    /**
     * Backs both hasDelete and isDelete.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEditor(editor editor) {
        this.editor = editor;
    }

    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
    }

    public void setKeywords(ArrayList<String> keywords) {
        // A list set here is discarded by the next init that has a commentBody, because init
        // builds a fresh list.
        this.keywords = keywords;
    }

    public void setLikeNumber(int likeNumber) {
        // Negative counts are clamped, so -3 is stored as 0.
        if (likeNumber < 0) likeNumber = 0;
        this.likeNumber = likeNumber;
    }

    public void setOwn(boolean own) {
        isOwn = own;
    }

    /**
     * init overwrites this with "楼主" or "圈主" when the poster matches, and otherwise leaves it
     * unchanged.
     */
    public void setOwnName(String ownName) {
        OwnName = ownName;
    }

    public void setPost(post post) {
        this.post = post;
    }

    public void setPostID(String postID) {
        this.postId = postID;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPosterID(String posterID) {
        this.posterId = posterID;
    }

    public void setPosterIcon(String posterIcon) {
        this.posterIcon = posterIcon;
    }

    public void setPosterId(String posterId) {
        this.posterId = posterId;
    }

    public void setPosterName(String posterName) {
        this.posterName = posterName;
    }

    public void setRatingCollectionID(String ratingCollectionID) {
        this.ratingCollectionId = ratingCollectionID;
    }

    public void setRatingCollectionIcon(String ratingCollectionIcon) {
        this.ratingCollectionIcon = ratingCollectionIcon;
    }

    public void setRatingCollectionId(String ratingCollectionId) {
        this.ratingCollectionId = ratingCollectionId;
    }

    public void setRatingCollectionName(String ratingCollectionName) {
        this.ratingCollectionName = ratingCollectionName;
    }

    public void setRatingObjectID(String ratingObjectID) {
        this.ratingObjectId = ratingObjectID;
    }

    public void setRatingObjectIcon(String ratingObjectIcon) {
        this.ratingObjectIcon = ratingObjectIcon;
    }

    public void setRatingObjectId(String ratingObjectId) {
        this.ratingObjectId = ratingObjectId;
    }

    public void setRatingObjectName(String ratingObjectName) {
        this.ratingObjectName = ratingObjectName;
    }

    public void setShortcuts(ArrayList<picture> shortcuts) {
        this.shortcuts = shortcuts;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStar(int score) {
        this.star = score;
    }

    public void setSubCommentList(ArrayList<subReply> subCommentList) {
        this.subCommentList = subCommentList;
    }

    public void setSubCommentNumber(int subCommentNumber) {
        this.subCommentNumber = subCommentNumber;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }
}
