/*
 * Holds the server addresses the app calls, each computed once when the class is first loaded. Two
 * hosts come from the MMKV default store: "host" for API calls and "host_img" for images. Each
 * falls back to a built-in default when its key is absent. Most endpoints are UrlBuilder.concat of
 * the API host and a path, and many paths end in "name=", so callers append the first query value
 * themselves. The fields are static final and filled during class initialization, so MMKV must be
 * usable before any code first touches this class, and later changes to the stored hosts take
 * effect only after the process restarts.
 */
package app.api;

import util.UrlBuilder;

import com.tencent.mmkv.MMKV;

/**
 * Every member is a static final String, so callers read addresses directly with no instance and
 * nothing here changes after class initialization.
 */
public final class ApiUrls {
    /**
     * Read from its own key, separate from the API host, so images and API calls can point at
     * different servers; MMKV returns the given default only when "host_img" is missing. No
     * endpoint in this class is built from it.
     */
    public static final String imageHost =
            MMKV.defaultMMKV().getString("host_img", "https://cdn.store.example");

    /**
     * A fixed literal rather than one built from the stored hosts, so changing "host" or
     * "host_img" does not move share links.
     */
    public static final String shareUrl = "https://www.store.example/app/share";

    /**
     * Must stay declared above every field that uses it: Java runs static initializers in textual
     * order and rejects a read by simple name before the declaration. With no "host" key stored,
     * loginUrl is built from the default shown here plus "/user/login?phoneNumber=".
     */
    private static final String baseUrl =
            MMKV.defaultMMKV().getString("host", "https://www.store.example/api3");

    /** 登录接口 */
    public static final String loginUrl = UrlBuilder.concat(baseUrl, "/user/login?phoneNumber=");

    /** 发送验证码接口 */
    public static final String sendCodeUrl =
            UrlBuilder.concat(baseUrl, "/user/sendCode?phoneNumber=");

    /** 校验验证码接口 */
    public static final String verifyCodeUrl =
            UrlBuilder.concat(baseUrl, "/user/verifyCode?phoneNumber=");

    /** 注册接口 */
    public static final String registerUrl = UrlBuilder.concat(baseUrl, "/user/register");

    /** 获取用户信息接口 */
    public static final String getPersonMessageUrl =
            UrlBuilder.concat(baseUrl, "/user/getPersonMessage?userID=");

    /** 收藏/取消收藏帖子接口 */
    public static final String collectPostUrl =
            UrlBuilder.concat(baseUrl, "/posts/collectPost?postID=");

    /** 获取用户信息和帖子信息 */
    public static final String getUserAndPostUrl =
            UrlBuilder.concat(baseUrl, "/posts/getUserAndPost?postID=");

    /** 发表评论接口 */
    public static final String postCommentUrl =
            UrlBuilder.concat(baseUrl, "/post/comment/postComment");

    /** 获取评论列表接口 */
    public static final String getCommentsListUrl =
            UrlBuilder.concat(baseUrl, "/post/comment/getCommentsList?postID=");

    /** 点赞/取消点赞评论接口 */
    public static final String likeCommentUrl =
            UrlBuilder.concat(baseUrl, "/post/comment/likeComment?commentID=");

    /** 回复评论接口 */
    public static final String postSubReplyUrl =
            UrlBuilder.concat(baseUrl, "/post/comment/postSubReply");

    /** 点赞/取消点赞回复接口 */
    public static final String likeSubReplyUrl =
            UrlBuilder.concat(baseUrl, "/post/comment/likeSubReply?subReplyID=");

    /** 获取回复列表接口 */
    public static final String getSubCommentsListUrl =
            UrlBuilder.concat(baseUrl, "/post/comment/getSubCommentsList?subCommentID=");

    /** 删除评论接口 */
    public static final String deleteCommentUrl =
            UrlBuilder.concat(baseUrl, "/post/comment/deleteComment?commentID=");

    /** 删除回复接口 */
    public static final String deleteSubReplyUrl =
            UrlBuilder.concat(baseUrl, "/post/comment/deleteSubReply?subReplyID=");

    /** 创建话题接口 */
    public static final String createTopicUrl = UrlBuilder.concat(baseUrl, "/topic/createTopic");

    /** 获取话题列表接口 */
    public static final String getTopicListUrl =
            UrlBuilder.concat(baseUrl, "/topic/getTopicList?label=");

    /** 搜索话题接口 */
    public static final String searchTopicUrl =
            UrlBuilder.concat(baseUrl, "/topic/searchTopic?keyword=");

    /** 帖子列表接口 */
    public static final String getPostListUrl =
            UrlBuilder.concat(baseUrl, "/posts/getPostList?topicID=");

    /** 话题信息接口 */
    public static final String getTopicInfoUrl =
            UrlBuilder.concat(baseUrl, "/topic/getTopicInfo?topicID=");

    /** 获取话题帖子 */
    public static final String getTopicPostListUrl =
            UrlBuilder.concat(baseUrl, "/posts/getTopicPostList?topicID=");

    /** 删除话题 */
    public static final String deleteTopicUrl =
            UrlBuilder.concat(baseUrl, "/topic/deleteTopic?topicID=");

    /** 修改话题信息 */
    public static final String modifyTopicInfoUrl =
            UrlBuilder.concat(baseUrl, "/topic/modifyTopicInfo");

    /** 修改个人信息接口 */
    public static final String changeIconUrl = UrlBuilder.concat(baseUrl, "/user/changeIcon");

    /**
     * Ends at the path with no "?", unlike changeSexUrl below, so a caller that adds a query
     * parameter here must supply the "?" itself.
     */
    public static final String changeNameUrl = UrlBuilder.concat(baseUrl, "/user/changeName");

    public static final String changeSignatureUrl =
            UrlBuilder.concat(baseUrl, "/user/changeSignature");

    public static final String changeHeaderUrl = UrlBuilder.concat(baseUrl, "/user/changeHeader");

    /**
     * The sex value goes directly after "sex="; any further parameter must be joined with "&",
     * because the "?" is already present.
     */
    public static final String changeSexUrl = UrlBuilder.concat(baseUrl, "/user/changeSex?sex=");

    public static final String changeBirthUrl =
            UrlBuilder.concat(baseUrl, "/user/changeBirth?birth=");

    /**
     * The city text is appended raw after "city=", so a value holding "&", "#" or spaces must be
     * URL-encoded first, or it would split or cut off the query.
     */
    public static final String changeCityUrl = UrlBuilder.concat(baseUrl, "/user/changeCity?city=");

    /** 获取用户帖子列表接口和关注/取关 */
    public static final String getUserPostListUrl =
            UrlBuilder.concat(baseUrl, "/posts/getUserPostList?userID=");

    /**
     * Shares the doc comment above with getUserPostListUrl; the caller appends the ID of the user
     * to follow or unfollow.
     */
    public static final String concernUserUrl =
            UrlBuilder.concat(baseUrl, "/user/concernUser?userID=");

    /** 关注列表和粉丝列表 */
    public static final String getConcernListUrl =
            UrlBuilder.concat(baseUrl, "/user/getConcernList?userID=");

    /**
     * Same form as getConcernListUrl; the appended userID names the user whose fans are listed.
     */
    public static final String getFansListUrl = UrlBuilder.concat(baseUrl, "/user/getFansList?userID=");

    /**
     * 关注/取关话题 searchUserUrl 搜索用户
     */
    public static final String followTopicUrl =
            UrlBuilder.concat(baseUrl, "/topic/followTopic?topicID=");
    /**
     * The page is fixed at 1 and keyword comes last, so callers append only the search text; any
     * other page needs a different URL, because "page=1" is built in.
     */
    public static final String searchUserUrl =
            UrlBuilder.concat(baseUrl, "/user/searchUser?page=1&keyword=");
    // 获取圈子成员列表
    public static final String getCircleMembersListUrl =
            UrlBuilder.concat(baseUrl, "/circles/getCircleMembersList?circleID=");

    /**
     * getTopicMembersListUrl 获取话题成员 getPostDetailUrl 获取帖子详情
     * getFollowRatingObjectUserListUrl 获取评分关注用户列表
     * getFollowRatingSetUserListUrl 获取评分集关注列表
     */
    public static final String getTopicMembersListUrl =
            UrlBuilder.concat(baseUrl, "/topic/getTopicMembersList?topicID=");
    /**
     * The caller appends the post ID; getUserAndPostUrl and collectPostUrl above take the same
     * kind of value under the same query name.
     */
    public static final String getPostDetailUrl =
            UrlBuilder.concat(baseUrl, "/posts/getPostDetail?postID=");
    /**
     * Lives under /rating/objects, apart from the /posts and /user groups; the caller appends the
     * rating object's ID.
     */
    public static final String getFollowRatingObjectUserListUrl =
            UrlBuilder.concat(
                    baseUrl,"/rating/objects/getFollowRatingObjectUserList?ratingObjectID=");
    /**
     * The collection counterpart of the field above, under /rating/collections, keyed by
     * ratingCollectionID.
     */
    public static final String getFollowRatingSetUserListUrl =
            UrlBuilder.concat(
                    baseUrl,"/rating/collections/getFollowRatingSetUserList?ratingCollectionID=");

    /**
     * getNotificationUrl 获取通知列表
     * readNotificationUrl 已读一条通知
     * getCommentUrl 获取一条评论信息
     * clearNotificationUrl 已读该标签全部消息
     * deleteOneNotificationUrl 删除一条消息
     */
    public static final String getNotificationUrl =
            UrlBuilder.concat(baseUrl, "/notification/getNotification?page=");

    /**
     * Deletes notifications by type; deleteOneNotificationUrl below deletes a single one by
     * notifyId instead.
     */
    public static final String deleteNotificationUrl =
            UrlBuilder.concat(baseUrl, "/notification/deleteNotification?type=");

    /**
     * Carries no query part, so the call applies without an ID or type in the URL.
     */
    public static final String allIsReadUrl =
            UrlBuilder.concat(baseUrl, "/notification/allIsRead");

    /**
     * Query names differ in case across fields (notifyId here, postID and userId elsewhere), so
     * copy each name exactly as written.
     */
    public static final String readNotificationUrl =
            UrlBuilder.concat(baseUrl, "/notification/readNotification?notifyId=");

    public static final String getCommentUrl =
            UrlBuilder.concat(baseUrl, "/post/comment/getComment?commentID=");

    /**
     * Takes the same type= value as deleteNotificationUrl, but marks that tab as read instead of
     * deleting it.
     */
    public static final String clearNotificationUrl =
            UrlBuilder.concat(baseUrl, "/notification/clearNotification?type=");

    public static final String deleteOneNotificationUrl =
            UrlBuilder.concat(baseUrl, "/notification/deleteOneNotification?notifyId=");

    /**
     * getUserMessageList 获取用户私信列表
     * sendMessage 发送私信
     * getMessageList 获取私信信息列表
     * readUserMessage 已读一个用户的全部私信
     * hideUserMessage 隐藏一个对话
     */
    public static final String getUserMessageListUrl =
            UrlBuilder.concat(baseUrl, "/notification/getUserMessageList?page=");

    /**
     * No query part, unlike the list calls around it, so the call carries no parameters in the
     * URL.
     */
    public static final String sendMessageUrl =
            UrlBuilder.concat(baseUrl, "/notification/sendMessage");

    /**
     * page is the first parameter, so any further filter a caller adds must start with "&".
     */
    public static final String getMessageListUrl =
            UrlBuilder.concat(baseUrl, "/notification/getMessageList?page=");

    public static final String readUserMessageUrl =
            UrlBuilder.concat(baseUrl, "/notification/readUserMessage?userID=");

    /**
     * Takes the same userID as readUserMessageUrl above; one marks a conversation read, this one
     * hides it.
     */
    public static final String hideUserMessageUrl =
            UrlBuilder.concat(baseUrl, "/notification/hideUserMessage?userID=");

    /**
     * searchPostUrl 搜索帖子 getUserCollectListUrl 获取用户收藏帖子信息
     * topicRankUrl 话题榜
     * changeBanRecordUrl 创建/更新封禁记录 searchBanRecordUrl 搜索封禁状态
     * uuidLoginUrl 游客登录
     * bindUuidUrl 绑定uuid
     * getAppUuidUrl 获取uuid
     * unbindUrl 取消绑定
     */
    public static final String giveCoinUrl =
            UrlBuilder.concat(baseUrl, "/coin/api/giveCoin?coin=");

    /**
     * The first field under the doc comment above; giveCoinUrl sits just before it under the same
     * comment and takes an amount after "coin=".
     */
    public static final String searchPostUrl =
            UrlBuilder.concat(baseUrl, "/posts/searchPost?keyword=");

    public static final String getUserCollectListUrl =
            UrlBuilder.concat(baseUrl, "/posts/getUserCollectList?page=");

    public static final String topicRankUrl =
            UrlBuilder.concat(baseUrl, "/rank/api/topicRank?page=");

    /**
     * Uses userId with a lowercase d, unlike the userID fields above; the query name must match
     * the one written here.
     */
    public static final String changeBanRecordUrl =
            UrlBuilder.concat(baseUrl, "/user/changeBanRecord?userId=");

    public static final String searchBanRecordUrl =
            UrlBuilder.concat(baseUrl, "/user/searchBanRecord?userId=");

    /**
     * This and the next two fields carry no query part, so they differ from the rest only by path.
     */
    public static final String uuidLoginUrl =
            UrlBuilder.concat(baseUrl, "/user/uuidLogin");

    public static final String bindUuidUrl =
            UrlBuilder.concat(baseUrl, "/user/binduuid");

    public static final String getAppUuidUrl =
            UrlBuilder.concat(baseUrl, "/user/getAppUuid");

    /**
     * The caller appends a value after "uuid_type=", not the uuid itself.
     */
    public static final String unbindUrl =
            UrlBuilder.concat(baseUrl, "/user/unbind?uuid_type=");

    /**
     * getUserBadgeUrl 获取用户徽章 refreshBadgeUrl 刷新徽章
     * getPostByCircleTypeUrl 根据板块信息获取帖子
     * getComplaintMyListUrl 获取社区申诉列表
     * getMyComplaintListUrl 获取普通用户申诉列表
     * reComplaintUrl 复议
     * appealUrl 申诉一个申诉
     * deleteComplaintUrl 删除一个申诉（给用户用）
     */
    public static final String getUserBadgeUrl =
            UrlBuilder.concat(baseUrl, "/user/getUserBadge?userID=");

    /**
     * No query part, unlike getUserBadgeUrl above, which needs a userID appended.
     */
    public static final String refreshBadgeUrl =
            UrlBuilder.concat(baseUrl, "/user/refreshBadge");

    public static final String getPostByCircleTypeUrl =
            UrlBuilder.concat(baseUrl, "/posts/getPostByCircleType?page=");

    /**
     * getComplaintMyListUrl and getMyComplaintListUrl below differ only in word order, and both
     * take a page.
     */
    public static final String getComplaintMyListUrl =
            UrlBuilder.concat(baseUrl, "/complaint/api/getComplaintMyList?page=");

    public static final String getMyComplaintListUrl =
            UrlBuilder.concat(baseUrl, "/complaint/api/getMyComplaintList?page=");

    public static final String reComplaintUrl =
            UrlBuilder.concat(baseUrl, "/complaint/api/reComplaint");

    public static final String appealUrl = UrlBuilder.concat(baseUrl, "/complaint/api/appeal");

    /**
     * Identifies the complaint by the value after "createtime=" rather than by an ID.
     */
    public static final String deleteComplaintUrl =
            UrlBuilder.concat(baseUrl, "/complaint/api/deleteComplaint?createtime=");

    /**
     * logoffUrl 注销用户
     * setTopCommentUrl 设置一个评论为置顶
     * setTopPostUrl 设置一个帖子为置顶
     * setUserPasswordUrl 设置用户密码
     */
    public static final String logoffUrl = UrlBuilder.concat(baseUrl, "/user/logoff");

    /**
     * The caller appends a comment ID; setTopPostUrl below does the same for a post.
     */
    public static final String setTopCommentUrl =
            UrlBuilder.concat(baseUrl, "/post/comment/setTopComment?commentID=");

    public static final String setTopPostUrl =
            UrlBuilder.concat(baseUrl, "/posts/setTopPost?postID=");

    /**
     * The path segment is setUserPasswords, plural, and the field name does not change it.
     */
    public static final String setUserPasswordUrl =
            UrlBuilder.concat(baseUrl, "/user/setUserPasswords?newPassword=");

    /**
     * savePictureUrl 保存一张图片
     * getUserPictureUrl 获取用户的全部图片
     * movePictureUrl 移动一张图片
     * dynamicCardUrl 动态卡片接口
     * getCoinRecordListUrl 获取用户金币历史记录
     * ipQueryUrl 获取ip地址
     */
    public static final String savePictureUrl =
            UrlBuilder.concat(baseUrl, "/picture/api/savePicture");

    /**
     * This and movePictureUrl take no query part; the double space in the call has no effect on
     * the result.
     */
    public static final String getUserPictureUrl =
            UrlBuilder.concat(baseUrl,  "/picture/api/getUserPicture");

    public static final String movePictureUrl =
            UrlBuilder.concat(baseUrl,  "/picture/api/movePicture");

    /**
     * A fixed literal on another host with an explicit port 443, so the stored "host" setting
     * never redirects it.
     */
    public static final String dynamicCardUrl = "https://yybadaccess.3g.qq.com:443/v2/dynamicard3";

    public static final String getCoinRecordListUrl =
            UrlBuilder.concat(baseUrl,  "/coin/api/getCoinRecordList?page=");

    /**
     * A fixed third-party literal that already holds its key and full=1, so it is not built from
     * baseUrl and the "host" setting does not affect it.
     */
    public static final String ipQueryUrl =
            "https://apis.tianapi.com/ipquery/index?key=YOUR_TIANAPI_KEY&full=1";

    /**
     * 校验md5/创建apk/获取我的应用列表/删除apk/根据ID查询apk
     * 获取作者联想词
     * 根据包名查询apk
     * 获取推荐列表
     * 获取游戏推荐列表
     * 获取最新应用列表
     */
    public static final String checkMd5Url =
            UrlBuilder.concat(baseUrl, "/application/api/checkMd5?md5=");

    /**
     * No query part; the related fields around it take md5, page, packageId or id after "=".
     */
    public static final String createAppUrl =
            UrlBuilder.concat(baseUrl, "/application/api/createApp");

    public static final String getMyAppListUrl =
            UrlBuilder.concat(baseUrl, "/application/api/getMyAppList?page=");

    /**
     * Takes packageId, while deleteAppUrl further down uses the same query name on a different
     * path.
     */
    public static final String deleteAppByIdUrl =
            UrlBuilder.concat(baseUrl, "/application/api/deleteAppById?packageId=");

    public static final String getAppByIdUrl =
            UrlBuilder.concat(baseUrl, "/application/api/getAppById?id=");

    public static final String getAuthorWordUrl =
            UrlBuilder.concat(baseUrl, "/application/api/getAuthorWord?keyword=");

    /**
     * The caller appends a package name; getPacketVersionUrl and getAllPackageUrl use the same
     * query name.
     */
    public static final String getAppByPackageNameUrl =
            UrlBuilder.concat(baseUrl, "/application/api/getAppByPackageName?packageName=");

    public static final String homeRecommendUrl =
            UrlBuilder.concat(baseUrl, "/home/api/homeRecommend");

    public static final String gameRecommendUrl =
            UrlBuilder.concat(baseUrl, "/home/api/gameRecommend");

    public static final String getNewAppListUrl =
            UrlBuilder.concat(baseUrl, "/application/api/getNewAppList?page=");

    /**
     * 获取应用排行信息
     * 获取用户排行信息
     * 获取随机应用列表
     * 获取随机游戏列表
     * 获取最新分区列表
     * 根据品牌获取应用列表
     * 获取搜索推荐列表
     * 获取搜索联想词
     * 根据搜索词获取列表信息
     * 创建帖子
     * 获取帖子对应应用信息接口
     * 点赞帖子
     * 删除帖子
     * 取消点赞帖子
     * 获取应用对应的帖子
     */
    public static final String getAppPacketRankUrl =
            UrlBuilder.concat(baseUrl, "/application/api/getAppPacketRank?page=");

    public static final String userRankUrl =
            UrlBuilder.concat(baseUrl,  "/rank/api/userRank?page=");

    /**
     * count is fixed at 30, so callers append only the brand; any other count needs a different
     * URL.
     */
    public static final String getRandAppUrl =
            UrlBuilder.concat(baseUrl, "/application/api/getRandApp?count=30&brand=");

    /**
     * Also fixed at 30 items, with the device value appended last.
     */
    public static final String getRandGameUrl =
            UrlBuilder.concat(baseUrl, "/application/api/getRandGame?count=30&device=");

    public static final String getNewAppPacketListUrl =
            UrlBuilder.concat(baseUrl, "/application/api/getNewAppPacketList?page=");

    public static final String getAppByBrandUrl =
            UrlBuilder.concat(baseUrl,  "/home/api/getAppByBrand?brand=");

    public static final String searchHotAppUrl =
            UrlBuilder.concat(baseUrl, "/application/api/searchHotApp");

    public static final String getWordUrl =
            UrlBuilder.concat(baseUrl, "/application/api/getWord?keyword=");

    public static final String searchApplicationUrl =
            UrlBuilder.concat(baseUrl, "/application/api/searchApplication?keyword=");

    /**
     * Takes no query, so post content is not carried in the URL.
     */
    public static final String postPostUrl = UrlBuilder.concat(baseUrl, "/posts/post");

    public static final String getPostAndAppUrl =
            UrlBuilder.concat(baseUrl, "/posts/getPostAndApp?id=");

    public static final String likePostUrl =
            UrlBuilder.concat(baseUrl,  "/posts/likePost?postID=");

    public static final String deletePostUrl =
            UrlBuilder.concat(baseUrl, "/posts/deletePost?postID=");

    public static final String unlikePostUrl =
            UrlBuilder.concat(baseUrl,  "/posts/unlikePost?postID=");

    /**
     * The query name is spelled packetageID, as in getPostIdListUrl; it must be sent exactly as
     * written.
     */
    public static final String getAppPostUrl =
            UrlBuilder.concat(baseUrl,  "/posts/getAppPost?packetageID=");

    /**
     * 获取渠道包列表
     * 根据包名获取postID
     * 判断帖子是否购买
     * 购买帖子
     * 获取包名对应帖子的列表
     * 获取更新信息
     * 更新App版本信息
     * 获取用户应用列表
     * 获取用户评分的post列表
     * 收藏应用接口
     * 获取用户收藏列表
     * 获取用户购买列表
     * 更新图标
     * 根据ID更新图标
     * 根据作者获取包列表
     * 根据机型名字判断系统
     * 删除App
     * 获取所有APP列表
     * 审核拒绝
     * 审核过审
     * 举报接口
     * 封禁App
     * 上传应用信息
     * 获取app统计信息
     * 获取应用版本列表
     * 更新应用版本
     * 获取link字符串
     * link更新
     */
    public static final String getChannelAppListUrl =
            UrlBuilder.concat(baseUrl, "/application/api/getChannelAppList?page=");

    public static final String getPostIdListUrl =
            UrlBuilder.concat(baseUrl, "/posts/getPostIdList?packetageID=");

    public static final String checkPostPayUrl =
            UrlBuilder.concat(baseUrl, "/posts/checkPostPay?postID=");

    /**
     * Takes the same postID as checkPostPayUrl; one checks the purchase, the other makes it.
     */
    public static final String payPostUrl = UrlBuilder.concat(baseUrl, "/posts/payPost?postID=");

    /**
     * Its query name is all lowercase packetname, unlike the packetName fields below.
     */
    public static final String getPostNameListUrl =
            UrlBuilder.concat(baseUrl,  "/posts/getPostNameList?packetname=");

    public static final String getPacketVersionUrl =
            UrlBuilder.concat(baseUrl,  "/application/api/getPacketVersion?packageName=");

    public static final String updateApplicationUrl =
            UrlBuilder.concat(baseUrl, "/application/api/updateApplication");

    public static final String getUserAppVersionUrl =
            UrlBuilder.concat(baseUrl,  "/application/api/getUserAppVersion?userID=");

    public static final String getUserRatingPostUrl =
            UrlBuilder.concat(baseUrl, "/posts/getUserRatingPost?userID=");

    public static final String collectAppUrl =
            UrlBuilder.concat(baseUrl, "/application/api/collectApp?id=");

    public static final String getMyCollectAppUrl =
            UrlBuilder.concat(baseUrl,  "/application/api/getMyCollectApp?page=");

    public static final String getMyPayPostUrl =
            UrlBuilder.concat(baseUrl,  "/posts/getMyPayPost?page=");

    public static final String updateAppIconUrl =
            UrlBuilder.concat(baseUrl, "/application/api/updateAppIcon");

    public static final String updateIconByIdUrl =
            UrlBuilder.concat(baseUrl, "/application/api/updateIconById");

    public static final String getAllPackagesUrl =
            UrlBuilder.concat(baseUrl,  "/application/api/getAllPackages?author=");

    /**
     * The only endpoint under /system/api; the caller appends a device model name.
     */
    public static final String modelNameUrl =
            UrlBuilder.concat(baseUrl,  "/system/api/getModelName?model=");

    public static final String deleteAppUrl =
            UrlBuilder.concat(baseUrl, "/application/api/deleteApp?packageId=");

    public static final String getAllAppListUrl =
            UrlBuilder.concat(baseUrl, "/application/api/getAllAppList");

    /**
     * rejectAppUrl and passAppUrl take the same id; passAppsUrl further down has no query part.
     */
    public static final String rejectAppUrl =
            UrlBuilder.concat(baseUrl, "/application/api/rejectApp?id=");

    public static final String passAppUrl =
            UrlBuilder.concat(baseUrl, "/application/api/passApp?id=");

    public static final String complaintUrl =
            UrlBuilder.concat(baseUrl, "/complaint/api/complaint");

    public static final String banAppUrl =
            UrlBuilder.concat(baseUrl, "/application/api/banApp?packetName=");

    /**
     * No query part, so the call carries no parameters in the URL.
     */
    public static final String setLanzouyunCookieUrl =
            UrlBuilder.concat(baseUrl, "/user/setLanzouyunCookie");

    public static final String getGameByDeviceUrl =
            UrlBuilder.concat(baseUrl, "/home/api/getGameByDevice?device=");

    /**
     * The caller appends the application's id, the same key used by getAppByIdUrl.
     */
    public static final String downloadApplicationUrl =
            UrlBuilder.concat(baseUrl, "/application/api/downloadApplication?id=");

    public static final String getAllPackageUrl =
            UrlBuilder.concat(baseUrl, "/application/api/getAllPackage?packageName=");

    public static final String getPostRankUrl =
            UrlBuilder.concat(baseUrl, "/rank/api/postRank?page=");

    public static final String getPostByTypeUrl =
            UrlBuilder.concat(baseUrl, "/posts/getPostByType?page=");

    public static final String getUserCollectAppSetListUrl =
            UrlBuilder.concat(baseUrl, "/posts/getUserCollectAppSetList?page=");

    public static final String searchAppSetUrl =
            UrlBuilder.concat(baseUrl, "/posts/searchAppSet?keyword=");

    public static final String getGameSetListUrl =
            UrlBuilder.concat(baseUrl, "/posts/getGameSetList?page=");

    /**
     * Keyed by the value after "uuid=" rather than a package name.
     */
    public static final String uploadAppInformationUrl =
            UrlBuilder.concat(baseUrl, "/application/api/uploadAppInformation?uuid=");

    public static final String getAppStatisListUrl =
            UrlBuilder.concat(baseUrl, "/application/api/getAppStatisList?packetName=");

    public static final String getAppVersionListUrl =
            UrlBuilder.concat(baseUrl, "/application/api/getAppVersionList?packetName=");

    public static final String updateAppVersionUrl =
            UrlBuilder.concat(baseUrl, "/application/api/updateAppVersion");

    public static final String getLinkWordUrl =
            UrlBuilder.concat(baseUrl, "/application/api/getLinkWord?packetName=");

    public static final String updateLinkWordUrl =
            UrlBuilder.concat(baseUrl, "/application/api/updateLinkWord?packetName=");

    /**
     * This and the next field take packetName, like the statistics, version and link fields above.
     */
    public static final String removeAllAppUrl =
            UrlBuilder.concat(baseUrl, "/application/api/removeAllApp?packetName=");

    public static final String searchVersionAppUrl =
            UrlBuilder.concat(baseUrl, "/application/api/searchVersionApp?packetName=");

    /**
     * The bulk form of passAppUrl; with no query part it takes no id in the URL.
     */
    public static final String passAppsUrl =
            UrlBuilder.concat(baseUrl, "/application/api/passApps");

    /**
     * The last field in the class, also built from baseUrl; the caller appends the page number.
     */
    public static final String getConcernMessageUrl =
            UrlBuilder.concat(baseUrl, "/posts/getConcernMessage?page=");

}
