/*
 * Model of one reply under a comment: who wrote it, whom it answers, its text, its pictures and
 * its like state, plus a viewtype that lets a list row stand for loading or empty. After the
 * fields are filled, init must run. It parses content as JSON into a commentBody and collects
 * topic and user names as keywords. When a user is logged in, it also looks in local LitePal
 * records for an earlier like, sizes a single picture, and marks whether the writer and the
 * replied-to user are the post author or the circle creator. The check lookups read the parsed
 * commentBody, so they need init to have run on parsable content first.
 */
package com.elderex.apps.entity;

import util.UrlBuilder;

import com.elderex.apps.database.userRecord;

import java.io.Serializable;
import java.util.ArrayList;

import json.JsonParser;

import app.config.AppConfig;

import app.session.UserSession;

import org.litepal.LitePal;

public class subReply implements Serializable {
    /**
     * The constructor takes one of these values, so a loading or empty row can be built with no
     * other field set.
     */
    public static final int viewtype_normal = 0;// 正常
    public static final int viewtype_loading = 1;// 加载中
    public static final int viewtype_empty = 2;// 无数据

    private String postID; // 帖子id
    // 当前评论id
    private String subCommentId;
    // 当前评论用户id
    private String userId;
    // 当前评论用户名
    private String userName;
    // 当前评论用户头像
    private String userIcon;
    // @用户id
    private String replyUserId;
    // @用户名
    private String replyUserName;
    // @用户头像
    private String replyUserIcon;
    // 当前评论内容
    private String content;
    // 当前评论插图
    private ArrayList<picture> shortcuts = new ArrayList<>();
    private int bigImageWidth;
    private int bigImageHeight;
    // 关键词
    private ArrayList<String> keywords = new ArrayList<>();
    // 创建时间
    private long createtime;
    // 活动时间
    private long activetime;
    // @回复id
    private String replySubCommentID;
    // 评论id
    private String commentId;
    // 点赞数量
    private int likeNumber;
    /**
     * init overwrites hasLike only when a user is logged in; otherwise it keeps its earlier value,
     * which is false by default.
     */
    private boolean hasLike = false;
    /**
     * device and address default to fixed text rather than null, so they can be shown without a
     * null check.
     */
    private String device = "未知";
    private String address = "未知";
    /**
     * authorId and circleCreator must be set before init, because init compares them with userId
     * and replyUserId to set the isOwn flags.
     */
    private int verify = 0;
    private String circleCreator = "";
    private String authorId = "";

    public String getAuthorID() {
        return authorId;
    }

    public void setAuthorID(String authorId) {
        this.authorId = authorId;
    }

    /**
     * init always rewrites isOwn and isOwn_reply, but it writes OwnName and OwnName_reply only
     * when it finds a match.
     */
    private boolean isOwn = false;
    private String OwnName = "";
    private boolean isOwn_reply = false;
    private String OwnName_reply = "";

    public boolean isOwn() {
        return isOwn;
    }

    public void setOwn(boolean isOwn) {
        this.isOwn = isOwn;
    }

    public String getOwnName() {
        return OwnName;
    }

    public void setOwnName(String ownName) {
        OwnName = ownName;
    }

    public boolean isOwn_reply() {
        return isOwn_reply;
    }

    public void setOwn_reply(boolean isOwn_reply) {
        this.isOwn_reply = isOwn_reply;
    }

    public String getOwnName_reply() {
        return OwnName_reply;
    }

    public void setOwnName_reply(String ownName_reply) {
        OwnName_reply = ownName_reply;
    }

    public commentBody getCommentBody() {
        return commentBody;
    }

    public void setCommentBody(com.elderex.apps.entity.commentBody commentBody) {
        this.commentBody = commentBody;
    }

    /**
     * Stays null until init parses content or setCommentBody is called; checkApp,
     * checkRatingObject, checkTopic and checkUser call methods on it, so they throw
     * NullPointerException while it is null.
     */
    private commentBody commentBody = null;

    public int getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        // Negative counts are clamped, so setLikeNumber(-1) stores 0.
        if (likeNumber < 0) likeNumber = 0;
        this.likeNumber = likeNumber;
    }

    // 子评论数
    private int subCommentNumber;
    // 子评论列表
    private String subCommentList;

    public long getActivetime() {
        return activetime;
    }

    public void setActivetime(long activetime) {
        this.activetime = activetime;
    }

    public String getPostID() {
        return postID;
    }

    public void setPostID(String postID) {
        this.postID = postID;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * True only for a non-null, non-empty replyUserId; init uses it to decide whether to add
     * replyUserName to keywords.
     */
    public boolean hasReplyOthers() {
        return replyUserId != null && !replyUserId.isEmpty();
    }

    public ArrayList<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(ArrayList<String> keywords) {
        this.keywords = keywords;
    }

    public ArrayList<picture> getShortcuts() {
        return shortcuts;
    }

    public void setShortcuts(ArrayList<picture> shortcuts) {
        this.shortcuts = shortcuts;
    }

    public String getSubCommentId() {
        return subCommentId;
    }

    public void setSubCommentId(String subCommentId) {
        this.subCommentId = subCommentId;
    }

    // 根据应用名获取应用id
    public String checkApp(String name) {
        // Every @ in the name is removed, not only a leading one, before UrlBuilder.prefixed
        // applies the app prefix. The result must equal a user name in commentBody exactly; the
        // first match wins, and no match returns an empty string.
        name = name.replace("@", "");
        name = UrlBuilder.prefixed("@应用：", name);
        for (UserModel user : getCommentBody().getUserModels()) {
            if (user.getUser_name().equals(name)) {
                return user.getUser_id();
            }
        }
        return "";
    }

    // 根据评分对象名获取id
    public String checkRatingObject(String name) {
        // Same lookup as checkApp but with the rating prefix; the first matching user model's id
        // is returned, or an empty string when none matches.
        name = name.replace("@", "");
        name = UrlBuilder.prefixed("@评分:", name);
        for (UserModel user : getCommentBody().getUserModels()) {
            if (user.getUser_name().equals(name)) {
                return user.getUser_id();
            }
        }
        return "";
    }

    // 根据话题名获取话题id
    public String checkTopic(String name) {
        // A name that already starts with # is used as is; otherwise UrlBuilder.surround wraps it
        // with #. The result is compared exactly with getTopicName, and only the first match's id
        // is returned.
        if (!name.startsWith("#")) {
            name = UrlBuilder.surround("#", name, "#");
        }
        for (TopicModel user : getCommentBody().getTopicModels()) {
            if (user.getTopicName().equals(name)) {
                return user.getTopicID();
            }
        }
        return "";
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    // 根据用户名获取用户id
    public String checkUser(String name) {
        // Adds a leading @ only when it is missing, so "tom" and "@tom" both look up "@tom". Names
        // are compared exactly, case included, and no match gives an empty string.
        if (!name.startsWith("@")) {
            name = "@" + name;
        }
        for (UserModel user : getCommentBody().getUserModels()) {
            if (user.getUser_name().equals(name)) {
                return user.getUser_id();
            }
        }
        return "";
    }

    public int getSubCommentNumber() {
        return subCommentNumber;
    }

    public void setSubCommentNumber(int subCommentNumber) {
        this.subCommentNumber = subCommentNumber;
    }

    public String getSubCommentList() {
        return subCommentList;
    }

    public void setSubCommentList(String subCommentList) {
        this.subCommentList = subCommentList;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    // 加载类型
    private int viewtype;

    public boolean isHasLike() {
        return hasLike;
    }

    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
    }

    /**
     * The only constructor; it sets only viewtype, so every other field stays at its default until
     * setters and init run.
     */
    public subReply(int viewtype) {
        this.viewtype = viewtype;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getReplySubCommentID() {
        return replySubCommentID;
    }

    public void setReplySubCommentID(String replySubCommentID) {
        this.replySubCommentID = replySubCommentID;
    }

    public String getContent() {
        return content;
    }

    public int getVerify() {
        return verify;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public String getCircleCreator() {
        return circleCreator;
    }

    public void setCircleCreator(String circleCreator) {
        this.circleCreator = circleCreator;
    }

    public int getBigImageWidth() {
        return bigImageWidth;
    }

    public void setBigImageWidth(int bigImageWidth) {
        this.bigImageWidth = bigImageWidth;
    }

    public int getBigImageHeight() {
        return bigImageHeight;
    }

    public void setBigImageHeight(int bigImageHeight) {
        this.bigImageHeight = bigImageHeight;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    /**
     * Alias of getReplyUserId over the same field.
     */
    public String getReplyUserID() {
        return replyUserId;
    }

    public void setReplyUserID(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getReplyUserIcon() {
        return replyUserIcon;
    }

    public void setReplyUserIcon(String replyUserIcon) {
        this.replyUserIcon = replyUserIcon;
    }

    public void init(boolean hasImage) {
        // keywords is replaced rather than appended to, so calling init again does not duplicate
        // entries.
        keywords = new ArrayList<>();
        commentBody body = JsonParser.getInstance().parse(commentBody.class, getContent());
        // Any body set earlier with setCommentBody is replaced, by null if parsing fails.
        commentBody = body;
        // When parsing fails, the keyword and picture-text steps are skipped, but the steps after
        // this block still run.
        if (body != null) {
            // 当前评论关键词
            for (TopicModel topicModel : commentBody.getTopicModels()) {
                keywords.add(topicModel.getTopicName());
            }
            // 评论所@用户关键词
            for (UserModel userModel : commentBody.getUserModels()) {
                keywords.add(userModel.getUser_name());
            }
            if (hasImage) {
                if (!getShortcuts().isEmpty()) {
                    // Only the parsed body's text gains the suffix; the content field keeps its
                    // original JSON, so a second init starts again from that JSON.
                    getCommentBody().setContent(getCommentBody().getContent().concat(" a查看图片"));
                }
            }
        }
        // The writer's and target's names get a leading zero-width space, U+200B, so as strings
        // they differ from the same names added from the body's user models.
        keywords.add("\u200b" + userName);
        if (hasReplyOthers()) {
            keywords.add("\u200b" + replyUserName);
        }
        // When logged in, a like counts as present if a local userRecord has createtime equal to
        // this subCommentId and the given type.
        if (UserSession.isLoggedIn()) {
            // 获取是否已经点赞
            hasLike = LitePal.where("createtime=? and type='楼中楼赞'", String.valueOf(getSubCommentId())).findFirst(userRecord.class) != null;
        }
        // 计算宽度
        if (shortcuts.size() == 1) {
            // Only a lone picture gets a fixed size. A portrait picture, with height greater than
            // getWidget, takes the AppConfig.updateState width; others take AppConfig.retryCount.
            // The height keeps the ratio: a width of 300 for a 600x900 picture gives 300/600*900 =
            // 450. A zero getWidget makes the float ratio infinite or NaN, and the int cast then
            // yields Integer.MAX_VALUE or 0.
            picture tupianData = shortcuts.get(0);
            if (tupianData.getHeight() > tupianData.getWidget()) {
                bigImageWidth = AppConfig.updateState;
            } else {
                bigImageWidth = AppConfig.retryCount;
            }
            bigImageHeight = (int) (((float) bigImageWidth / tupianData.getWidget()) * tupianData.getHeight());

            // The computed size is written back onto the picture, so its target width and height
            // match bigImageWidth and bigImageHeight.
            shortcuts.get(0).setTarget_height(bigImageHeight);
            shortcuts.get(0).setTarget_width(bigImageWidth);
        }

        // 检查自己是否为楼主
        if (authorId != null && authorId.equals(userId)) {
            // The post author check comes first, so a user who is both author and circle creator
            // gets 楼主. When neither matches, only isOwn is cleared and OwnName keeps its earlier
            // value.
            isOwn = true;
            OwnName = "楼主";
        } else if (circleCreator != null && circleCreator.equals(userId)) {
            isOwn = true;
            OwnName = "圈主";
        } else {
            isOwn = false;
        }
        // The same order of checks applies to the replied-to user; with no reply target,
        // isOwn_reply is false.
        if (replyUserId != null && !replyUserId.isEmpty()) {
            // 检查被回复者是否为楼主
            if (authorId != null && authorId.equals(replyUserId)) {
                isOwn_reply = true;
                OwnName_reply = "楼主";
            } else if (circleCreator != null && circleCreator.equals(replyUserId)) {
                isOwn_reply = true;
                OwnName_reply = "圈主";
            } else {
                isOwn_reply = false;
            }
        } else {
            isOwn_reply = false;
        }

    }
}
