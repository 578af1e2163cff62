/*
 * Holds one feed post as received from the server and prepares it for display. Callers fill fields
 * through setters or deserialization, attach a dynamic or article, then call init(). init() builds
 * highlight keywords, decodes text, picks viewtype, parses the app-set, nice-comment and file
 * JSON, reads local like and collect records, sizes the first image and fills the display strings.
 * checkUser and the other lookup methods need dynamic or mostNiceComment in place first.
 * initForGrid() reads title, contentShow and keywords, so it belongs after init().
 */
package com.elderex.apps.entity;

import util.UrlBuilder;

import com.google.gson.reflect.TypeToken;
import com.elderex.apps.database.userRecord;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import app.config.AppConfig;
import json.JsonParser;
import utils.AppUtils;
import app.post.spans.TextFormatter;
import app.util.date.DateUtils;
import app.session.UserSession;

import org.litepal.LitePal;

/**
 * 发布实体
 */
public class post implements Serializable {

    /**
     * Codes for the type field. init() switches on normal, article, vote, rating, pic, markdown,
     * appset and gameset, and copies some of them into viewtype.
     */
    public static final int type_normal = 0;
    public static final int type_article = 1;
    public static final int type_vote = 2;
    public static final int type_rating = 3;
    public static final int type_rating_article = 5;
    public static final int type_ratingObject_rate = 12;
    public static final int type_empty = -1;
    public static final int type_appset = 23;
    public static final int type_gameset = 24;
    public static final int type_pic = 10;
    public static final int type_markdown = 13;


    /**
     * Layout selector. The constructor sets it, and init() overwrites it for normal, vote, pic,
     * markdown and article posts; other types keep the value given here.
     */
    public int viewtype = 0;

    private String postId;
    private String circleId;
    private String posterId;
    private String posterName;
    private String title;
    private ArrayList<TopicModel> topicList = new ArrayList<>();
    private ArrayList<String> topicIdList = new ArrayList<>();
    private int coin;
    private String tag;
    private String summary;
    private String posterIcon;
    private int voteMember = 0;
    private int likeNumber;
    private int unlikeNumber; // 点踩数
    private int commentNumber;
    private int collectNumber;
    private boolean isTop = false;
    private ArrayList<picture> headerPicture = new ArrayList<>();
    /**
     * Raw body text. For appset and gameset posts init() parses it as a JSON list into appSets,
     * and initX() parses it as a dynamic for types 0 and 10.
     */
    private String content = "";
    /**
     * Display text. init() runs it through AppUtils.decodeText for every type; for rating posts
     * that happens twice per call.
     */
    private String contentShow;
    private ArrayList<picture> shortcuts = new ArrayList<>();
    private ArrayList<vote> vote;
    private String advantage;
    private String disadvantage;
    private int up;
    /**
     * JSON of the nice comment. init() parses it into mostNiceComment only when mostNiceCommentId
     * is non-empty.
     */
    private String mostNiceCommentContent;
    private String mostNiceCommentId;
    private String mostNiceCommentUserId;
    private String mostNiceCommentUserName;
    private int mostNiceLikeNumber;
    private ArrayList<picture> mostNiceCommentShortcuts = new ArrayList<>();
    private int type;
    private long createtime;
    private long activetime;
    private int payMembers;
    private int isPublic;
    private int isGird = 0;
    /**
     * Both flags are recomputed on each init() call from local userRecord rows, and forced to
     * false when no user is logged in.
     */
    private boolean hasCollected = false;
    private boolean hasLike = false;
    private boolean hasFollow = false;
    private boolean isHeadLine = false;
    private boolean isDelete = false;
    /**
     * The four display strings are overwritten by refreshText(), so their setters only last until
     * the next refresh.
     */
    private String show_info = "";
    private String show_number_like = "";
    private String show_number_comment = "";
    private String show_number_collect = "";


    private dynamic dynamic;
    private article article = null;
    private int packageVersion;


    /**
     * Single-line grid title built by initForGrid() from title or contentShow.
     */
    private String title_grid = "";
    /**
     * Topic and user names to highlight. Null until init() runs for a post that has a dynamic
     * (normal, vote, pic, markdown) or an article.
     */
    private ArrayList<String> keywords;

    private int coinNumber = 0;
    private String device = "未知";
    private String address = "未知";
    private int verify = 0;
    private int views = 0;
    private String circleCreator = "";
    /**
     * Set true by init() when circleCreator equals posterId. OwnName is only assigned on that
     * branch, so a false result leaves its earlier value.
     */
    private boolean isOwn = false;
    private String OwnName = "";
    /**
     * JSON string of the attached file. hasFile() treats it as present only if it contains "http";
     * initFile() parses it into fileInfo.
     */
    private String file = "";
    private String cloudName = ""; //云文件名
    private file fileInfo = null; //文件对象
    /**
     * Feedback summary text computed in initFile() from likeNumber and unlikeNumber.
     */
    private String percent = "";
    private String chanel = "";
    /**
     * JSON parsed into apkInfo by initFile(); an unparseable value yields an empty ApkInfo rather
     * than null.
     */
    private String extra = "";
    private String packageTitle = "";
    private String packageVersionName = "";
    private String packageId = "";
    private String packageIcon = "";
    private String packageName = "";
    private String packetageChanel = "";
    private int likeStatus = 0; // 点赞状态0=无 1=已点赞 -1=已点踩
    private ApkInfo apkInfo;
    private ArrayList<app_set> appSets = new ArrayList<>();
    private mostNiceComment mostNiceComment; // 神评
    /**
     * Target size for the first shortcut image, written by init() or initForGrid() and copied onto
     * that picture.
     */
    private int bigImageWidth;
    private int bigImageHeight;
    private int star; // 星星数
    private int fileIcon; // 显示文件图标

    /**
     * Only sets the starting layout. Every other field keeps its default until setters or init()
     * fill it.
     */
    public post(int viewtype) {
        this.viewtype = viewtype;
    }

    public String checkUser(String text){
        if (!text.startsWith("@")){
            text="@"+text;
        }
        for (UserModel userModel:dynamic.getUserModels()){
            if (userModel.getUser_name().equals(text)){
                return userModel.getUser_id();
            }
        }
        return "";
    }

    /**
     * Matches the nice comment's author name directly. For any other name the nice comment's own
     * user lookup result is returned.
     */
    public String checkUserForMostNiceComment(String text){
        // A direct match on the author name returns the id stored on the post. Every other name
        // goes to mostNiceComment, which must be non-null then; init() only builds it when a nice
        // comment id exists.
        if (text.equals(mostNiceCommentUserName)){
            return getMostNiceCommentUserID();
        }
        return mostNiceComment.checkUser(text);
    }
    /**
     * Removes every "@", joins the rating prefix with the remaining text through
     * UrlBuilder.concat, and looks the result up among the user models, not among topics. The
     * prefix uses an ASCII colon, so names must match it exactly.
     */
    public String checkRatingObject(String text){
        text=text.replace("@","");
        text= UrlBuilder.concat("@评分:",text);
        for (UserModel userModel:dynamic.getUserModels()){
            if (userModel.getUser_name().equals(text)){
                return userModel.getUser_id();
            }
        }
        return "";
    }
    /**
     * Delegates entirely to the parsed nice comment, so it needs mostNiceComment to be non-null.
     */
    public String checkRatingObjectForMostNiceComment(String text){
        return mostNiceComment.checkRatingObject(text);
    }
    /**
     * Same lookup as checkRatingObject but with the app prefix, which ends in a full-width colon.
     * The returned id comes from the matching user model, and "" means no match.
     */
    public String checkApp(String text){
        text=text.replace("@","");
        text= UrlBuilder.concat("@应用：",text);
        for (UserModel userModel:dynamic.getUserModels()){
            if (userModel.getUser_name().equals(text)){
                return userModel.getUser_id();
            }
        }
        return "";
    }

    /**
     * Delegates to the parsed nice comment, so it needs mostNiceComment to be non-null.
     */
    public String checkAppForMostNiceComment(String text){
        return mostNiceComment.checkApp(text);
    }

    /**
     * Wraps text in "#...#" only when it lacks a leading "#". Text that starts with "#" but has no
     * closing one is compared as it is. It returns the matching topic id or "".
     */
    public String checkTopic(String text){
        if (!text.startsWith("#")){
            text= UrlBuilder.concatThree("#",text,"#");
        }
        for (TopicModel topicModel:dynamic.getTopicModels()){
            if (topicModel.getTopicName().equals(text)){
                return topicModel.getTopicID();
            }
        }
        return "";
    }

    /**
     * Post-processes the fields after loading. Per-type work runs first, then the steps shared by
     * all types: title decoding, nice comment, like and collect state, image size, display
     * strings, ownership and file data. Each call repeats the decoding on values that earlier
     * calls already decoded.
     */
    public void init() {
        // Types without a case here, such as 5, 12 or -1, skip straight to the shared steps and
        // keep the viewtype passed to the constructor.
        switch (type) {
            case type_normal:
            case type_vote:
            case type_pic:
            case type_markdown:
                // Without a dynamic, keywords keeps its previous value, which may still be null.
                if (dynamic != null) {
                    keywords = new ArrayList<>();
                    for (TopicModel topicModel : dynamic.getTopicModels()) {
                        keywords.add(topicModel.getTopicName());
                    }
                    for (UserModel userModel : dynamic.getUserModels()) {
                        keywords.add(userModel.getUser_name());
                    }
                    // 特殊处理对于markdown
                    if (type==type_markdown){
                        // Replaces the dynamic's content in place, so each further init() call
                        // decodes the already decoded text again.
                        dynamic.setContent(AppUtils.decodeText(dynamic.getContent()));
                    }
                }
                // Picks the layout: vote gives 2, markdown gives 13, and both normal (0) and pic
                // (10) give 0, so picture posts use the normal layout.
                if (type == type_vote) {
                    viewtype = type_vote;
                } else if (type == type_markdown) {
                    viewtype = type_markdown;
                } else {
                    viewtype = type_normal;
                }
                // 处理投票标题及选项
                if (vote != null && !vote.isEmpty()) {
                    // Only the first vote is decoded, its title and each item title; any later
                    // vote entries stay as received.
                    vote firstVote = vote.get(0);
                    firstVote.setTitle(AppUtils.decodeText(firstVote.getTitle()));
                    for (voteItem item : firstVote.getItemList()) {
                        item.setTitle(AppUtils.decodeText(item.getTitle()));
                    }
                }
                break;
            // Article posts take keywords from the article's topics and users and initialize each
            // editor block, whether or not the article is null afterwards viewtype becomes 1.
            case type_article:
                if (article != null) {
                    keywords = new ArrayList<>();
                    for (TopicModel topicModel : article.getTopicModels()) {
                        keywords.add(topicModel.getTopicName());
                    }
                    for (UserModel userModel : article.getUserModels()) {
                        keywords.add(userModel.getUser_name());
                    }
                    for (editor editor : article.getEditorArrayList()) {
                        editor.init();
                    }
                }
                viewtype=type_article;
                break;
            // Rating posts decode both texts here; contentShow is decoded once more by the shared
            // step below.
            case type_rating:
                contentShow = AppUtils.decodeText(contentShow);
                content = AppUtils.decodeText(content);
                break;
            case type_gameset:
            case type_appset:
                // The anonymous TypeToken subclass keeps the generic ArrayList<app_set> type at
                // runtime, so the parser can build a typed list.
                Type typeApps = new TypeToken<ArrayList<app_set>>() {
                }.getType();
                // A null parse result becomes an empty list, so getAppSets() is non-null after
                // init() for these two types.
                appSets= JsonParser.getInstance().parseType(AppUtils.cleanJson(getContent()),typeApps);
                if (appSets==null){
                    appSets=new ArrayList<>();
                }else {
                    for (app_set app_set:appSets){
                        app_set.setIntroduce(AppUtils.decodeText(app_set.getIntroduce()));
                        app_set.setTitle(AppUtils.decodeText(app_set.getTitle()));
                    }
                }
                break;
        }
        // Shared for every type, including those without a case above.
        title = AppUtils.decodeText(title);
        contentShow = AppUtils.decodeText(contentShow);
        // Builds the nice comment's keywords as "#topic#", "@user" and the author name. It
        // prefixes the author name and a full-width colon to the content, then passes it with
        // limit 80 and those keywords to TextFormatter.truncate. A fixed marker is appended when
        // the nice comment has pictures.
        if (hasNiceReply()){
            // A failed parse stores null, which replaces any mostNiceComment set earlier and makes
            // the block below skip.
            mostNiceComment=JsonParser.getInstance().parse(com.elderex.apps.entity.mostNiceComment.class,mostNiceCommentContent);
            if (mostNiceComment!=null){
                mostNiceComment.setKeywords_nice(new ArrayList<>());
                for (TopicModel topicModel : mostNiceComment.getTopicModels()) {
                    mostNiceComment.getKeywords_nice().add("#"+topicModel.getTopicName()+"#");
                }
                for (UserModel userModel : mostNiceComment.getUserModels()) {
                    mostNiceComment.getKeywords_nice().add("@"+userModel.getUser_name());
                }
                mostNiceComment.getKeywords_nice().add(mostNiceCommentUserName);
                mostNiceComment.setContent(mostNiceCommentUserName+"："+mostNiceComment.getContent());
                mostNiceComment.setContent(TextFormatter.truncate(80,mostNiceComment.getContent(),mostNiceComment.getKeywords_nice()));
                if (mostNiceCommentShortcuts!=null&&!mostNiceCommentShortcuts.isEmpty()){
                    mostNiceComment.setContent(mostNiceComment.getContent().concat("a查看图片"));
                }
            }
        }

        // 判断是否被点赞
        if (UserSession.isLoggedIn()) {
            // Looks for a local userRecord whose createtime column equals this post's id, with
            // type '赞' for like and '收藏' for collect. Finding any row sets the flag.
            hasLike = LitePal.where("createtime=? and type='赞'", String.valueOf(getPostId())).findFirst(userRecord.class) != null;
            hasCollected = LitePal.where("createtime=? and type='收藏'", String.valueOf(getPostId())).findFirst(userRecord.class) != null;
        } else {
            hasLike = false;
            hasCollected = false;
        }


        // 计算大图加载时的imageview的大小
        if (!shortcuts.isEmpty()) {
            // Portrait images (height greater than width, read via getWidget) get the
            // AppConfig.updateState width, others the lastVersionCode width. Height keeps the
            // aspect ratio: with width 600 and a 1000x500 picture, 600/1000*500 = 300. A 0x0
            // picture from initPics yields 0. A zero width with positive height gives Infinity,
            // which casts to Integer.MAX_VALUE.
            if (shortcuts.get(0).getHeight() > shortcuts.get(0).getWidget()) {
                bigImageWidth = AppConfig.updateState;
            } else {
                bigImageWidth = AppConfig.lastVersionCode;
            }
            bigImageHeight = (int) ((float) bigImageWidth / shortcuts.get(0).getWidget() * shortcuts.get(0).getHeight());
            shortcuts.get(0).setTarget_width(bigImageWidth);
            shortcuts.get(0).setTarget_height(bigImageHeight);
        }
        // Runs after the counts and createtime are final so the display strings match them.
        refreshText();

        if (circleCreator != null && circleCreator.equals(posterId)) {
            isOwn = true;
            OwnName = "圈主";
        } else {
            isOwn = false;
        }
        // Last step; it returns at once when there is no file URL.
        initFile();


    }

    /**
     * Parses the file JSON, decodes its introduce and resource text, and derives fileIcon and
     * cloudName from the raw string. Then it builds percent and apkInfo. The parse result is used
     * without a null check, so file must hold valid JSON whenever hasFile() is true.
     */
    public void initFile() {
        if (!hasFile()) {
            return;
        }
        fileInfo = JsonParser.getInstance().parse(com.elderex.apps.entity.file.class, file);
        fileInfo.setIntroduce(AppUtils.decodeFileText(fileInfo.getIntroduce()));
        fileInfo.setResource(AppUtils.decodeFileText(fileInfo.getResource()));
        fileIcon = AppUtils.getFileIcon(file);
        cloudName = AppUtils.getCloudName(file);

        // Four cases. No votes gives "". With both sides positive, the larger share is shown: 3
        // likes and 1 unlike give round(3/4*100) = 75 with the "useful (3)" text. A tie such as 2
        // and 2 takes the else branch and shows 50% "not useful (2)". With one side zero, only
        // that side's count is shown.
        if (getLikeNumber() == 0 && getUnlikeNumber() == 0) {
            percent = "";
        } else if (getLikeNumber() > 0 && getUnlikeNumber() > 0) {
            if (getLikeNumber() > getUnlikeNumber()) {
                percent = Math.round((float) getLikeNumber() / (float) (getLikeNumber() + getUnlikeNumber()) * 100) + "%用户认为该资源有用(" + getLikeNumber() + "人)";
            } else {
                percent = Math.round((float) getUnlikeNumber() / (float) (getLikeNumber() + getUnlikeNumber()) * 100) + "%用户认为该资源无用(" + getUnlikeNumber() + "人)";
            }
        } else {
            if (getLikeNumber() > 0) {
                percent = getLikeNumber() + "人认为该资源有用";
            } else {
                percent = getUnlikeNumber() + "人认为该资源无用";
            }

        }
        // extra may be empty or malformed; a null parse falls back to a default ApkInfo so
        // getApkInfo() is non-null after initFile() gets this far.
        apkInfo = JsonParser.getInstance().parse(ApkInfo.class, extra);
        if (apkInfo == null) {
            apkInfo = new ApkInfo();
        }
    }

    // 判断是否有文件
    public boolean hasFile() {
        // Any string containing "http" anywhere counts, not only one that starts with it.
        return file != null && !file.isEmpty() && file.contains("http");
    }
    // 刷新文本显示

    public void refreshText() {
        // Rebuilds the relative "posted" time and the formatted counts. Setters such as
        // setLikeNumber do not call this, so call it after changing counts.
        show_info = "发布于" + DateUtils.formatRelativeTime(getCreatetime());
        show_number_like = AppUtils.formatCount(getLikeNumber());
        show_number_comment = AppUtils.formatCount(getCommentNumber());
        show_number_collect = AppUtils.formatCount(getCollectNumber());


    }

    /**
     * Same field as getMostNiceCommentID; the two spellings are interchangeable.
     */
    public String getMostNiceCommentId() {
        return mostNiceCommentId;
    }
    public void setMostNiceCommentId(String mostNiceCommentId) {
        this.mostNiceCommentId = mostNiceCommentId;
    }

    public void setContentShow(String contentShow) {
        this.contentShow = contentShow;
    }
    public void setAppSets(ArrayList<app_set> appSets) {
        this.appSets = appSets;
    }

    public ArrayList<app_set> getAppSets() {
        return appSets;
    }

    /**
     * Same field as getMostNiceCommentUserID.
     */
    public String getMostNiceCommentUserId() {
        return mostNiceCommentUserId;
    }

    public void setMostNiceCommentUserId(String mostNiceCommentUserId) {
        this.mostNiceCommentUserId = mostNiceCommentUserId;
    }

    public mostNiceComment getMostNiceComment() {
        return mostNiceComment;
    }

    public void setMostNiceComment(mostNiceComment mostNiceComment) {
        this.mostNiceComment = mostNiceComment;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }

    public String getPackageVersionName() {
        return packageVersionName;
    }

    public void setPackageVersionName(String packageVersionName) {
        this.packageVersionName = packageVersionName;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageIcon() {
        return packageIcon;
    }

    public void setPackageIcon(String packageIcon) {
        this.packageIcon = packageIcon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPacketageChanel() {
        return packetageChanel;
    }

    public void setPacketageChanel(String packetageChanel) {
        this.packetageChanel = packetageChanel;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    /**
     * Reads likeStatus (1 liked, -1 disliked). This is separate from hasLike, which init() derives
     * from local records.
     */
    public boolean isLike() {
        return likeStatus == 1;
    }

    public boolean isUnLike() {
        return likeStatus == -1;
    }

    public ApkInfo getApkInfo() {
        return apkInfo;
    }

    public void setApkInfo(ApkInfo ApkInfo) {
        this.apkInfo = ApkInfo;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getPackageVersion() {
        return packageVersion;
    }

    public void setPackageVersion(int packageVersion) {
        this.packageVersion = packageVersion;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getChanel() {
        return chanel;
    }

    public void setChanel(String chanel) {
        this.chanel = chanel;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }

    public String getCloudName() {
        return cloudName;
    }

    public void setCloudName(String cloudName) {
        this.cloudName = cloudName;
    }

    public file getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(file fileInfo) {
        this.fileInfo = fileInfo;
    }

    public String getOwnName() {
        return OwnName;
    }

    public void setOwnName(String OwnName) {
        this.OwnName = OwnName;
    }

    public boolean isOwn() {
        return isOwn;
    }

    public void setOwn(boolean own) {
        isOwn = own;
    }

    public String getCircleCreator() {
        return circleCreator;
    }

    public void setCircleCreator(String circleCreator) {
        this.circleCreator = circleCreator;
    }

    public String getDevice() {
        return device;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public int getVerify() {
        return verify;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getCoinNumber() {
        return coinNumber;
    }

    public void setCoinNumber(int coinNumber) {
        this.coinNumber = coinNumber;
    }

    public ArrayList<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(ArrayList<String> keywords) {
        this.keywords = keywords;
    }

    public String getTitle_grid() {
        return title_grid;
    }

    public void setTitle_grid(String title_grid) {
        this.title_grid = title_grid;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public int getIsGird() {
        return isGird;
    }

    public void setIsGird(int isGird) {
        this.isGird = isGird;
    }

    /**
     * True for any non-null, non-empty circle id.
     */
    public boolean hasCircle() {
        return circleId != null && !circleId.isEmpty();
    }

    /**
     * Grid layout variant. Every first image gets the AppConfig.loadState width regardless of
     * orientation, with height scaled the same way as in init().
     */
    public void initForGrid() { // 进行grid形式专用的初始化
        if (!shortcuts.isEmpty()) {
            bigImageWidth = AppConfig.loadState;
            bigImageHeight = (int) ((float) bigImageWidth / shortcuts.get(0).getWidget() * shortcuts.get(0).getHeight());
            shortcuts.get(0).setTarget_width(bigImageWidth);
            shortcuts.get(0).setTarget_height(bigImageHeight);
        }

        // 标题显示
        if (hasTitle()) {
            // With no title, newlines become spaces and every keyword is removed: contentShow
            // "hello\nworld" with keyword "world" becomes "hello ", then "hello" after the trim.
            // This branch needs contentShow and keywords to be non-null.
            title_grid = title;
        } else {
            title_grid = contentShow.replace("\n", " ");
            for (String s : keywords) {
                title_grid = title_grid.replace(s, "");
            }
        }
        title_grid = title_grid.trim();
    }

    public void setShow_number_collect(String show_number_collect) {
        this.show_number_collect = show_number_collect;
    }

    /**
     * Appends one picture per URL with size 0x0 and keeps existing shortcuts. A later init() then
     * computes a 0 height for the first image.
     */
    public void initPics(String[] picList) {
        for (String s : picList) {
            picture picture = new picture(s, 0, 0);
            shortcuts.add(picture);
        }
    }

    /**
     * Only normal (0) and pic (10) posts are processed; other types are left untouched and init()
     * is not called. The parsed dynamic replaces the current one even when parsing returns null.
     */
    public void initX() {
        if (getType() == 0 || getType() == 10) {
            setDynamic(JsonParser.getInstance().parse(com.elderex.apps.entity.dynamic.class, getContent()));
            init();
        }
    }

    public ArrayList<picture> getMostNiceCommentShortcuts() {
        return mostNiceCommentShortcuts;
    }

    public void setMostNiceCommentShortcuts(ArrayList<picture> mostNiceCommentShortcuts) {
        this.mostNiceCommentShortcuts = mostNiceCommentShortcuts;
    }

    public String getMostNiceCommentUserName() {
        return mostNiceCommentUserName;
    }

    public void setMostNiceCommentUserName(String mostNiceCommentUserName) {
        this.mostNiceCommentUserName = mostNiceCommentUserName;
    }

    public String getMostNiceCommentContent() {
        return mostNiceCommentContent;
    }

    public void setMostNiceCommentContent(String mostNiceCommentContent) {
        this.mostNiceCommentContent = mostNiceCommentContent;
    }

    public int getMostNiceLikeNumber() {
        return mostNiceLikeNumber;
    }

    public void setMostNiceLikeNumber(int mostNiceLikeNumber) {
        this.mostNiceLikeNumber = mostNiceLikeNumber;
    }

    public long getActivetime() {
        return activetime;
    }

    public void setActivetime(long activetime) {
        this.activetime = activetime;
    }

    public int getUp() {
        return up;
    }

    public void setUp(int up) {
        this.up = up;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public int getPayMembers() {
        return payMembers;
    }

    public void setPayMembers(int payMembers) {
        this.payMembers = payMembers;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int price) {
        this.coin = price;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public String getDisadvantage() {
        return disadvantage;
    }

    public void setDisadvantage(String disadvantage) {
        this.disadvantage = disadvantage;
    }

    public ArrayList<vote> getVote() {
        return vote;
    }

    public void setVote(ArrayList<vote> vote) {
        this.vote = vote;
    }

    public int getVoteMember() {
        return voteMember;
    }

    public void setVoteMember(int voteMember) {
        this.voteMember = voteMember;
    }

    public ArrayList<TopicModel> getTopicList() {
        return topicList;
    }

    public void setTopicList(ArrayList<TopicModel> topicList) {
        this.topicList = topicList;
    }

    public ArrayList<String> getTopicIdList() {
        return topicIdList;
    }

    public void setTopicIdList(ArrayList<String> topicList) {
        this.topicIdList = topicList;
    }

    public String getPosterIcon() {
        return posterIcon;
    }

    public void setPosterIcon(String posterIcon) {
        this.posterIcon = posterIcon;
    }

    public String getMostNiceCommentID() {
        return mostNiceCommentId;
    }

    public void setMostNiceCommentID(String mostNiceCommentId) {
        this.mostNiceCommentId = mostNiceCommentId;
    }

    public String getMostNiceCommentUserID() {
        return mostNiceCommentUserId;
    }

    public void setMostNiceCommentUserID(String mostNiceCommentUserId) {
        this.mostNiceCommentUserId = mostNiceCommentUserId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getPosterId() {
        return posterId;
    }

    public void setPosterId(String pushman) {
        this.posterId = pushman;
    }

    public String getPosterName() {
        return posterName;
    }

    public void setPosterName(String pushmanName) {
        this.posterName = pushmanName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    /**
     * Negative values are clamped to 0; setUnlikeNumber applies no such clamp.
     */
    public void setLikeNumber(int like) {
        if (like < 0) {
            like = 0;
        }
        this.likeNumber = like;
    }

    public int getUnlikeNumber() {
        return unlikeNumber;
    }

    public void setUnlikeNumber(int unlike) {
        this.unlikeNumber = unlike;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int comment) {
        this.commentNumber = comment;
    }

    public int getCollectNumber() {
        return collectNumber;
    }

    public void setCollectNumber(int collect) {
        this.collectNumber = collect;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public ArrayList<picture> getHeaderPicture() {
        return headerPicture;
    }

    public void setHeaderPicture(ArrayList<picture> header_picture) {
        this.headerPicture = header_picture;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentShow() {
        return contentShow;
    }

    public ArrayList<picture> getShortcuts() {
        return shortcuts;
    }

    public void setShortcuts(ArrayList<picture> shortcuts) {
        this.shortcuts = shortcuts;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public boolean hasTitle() {
        return title != null && !title.isEmpty();
    }

    public boolean hasHeader() {
        return headerPicture != null && !headerPicture.isEmpty();
    }

    public boolean hasPictrue() {
        return !shortcuts.isEmpty();
    }

    public boolean hasNiceReply() {
        return mostNiceCommentId != null && !mostNiceCommentId.isEmpty();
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

    public String getShow_number_like() {
        return show_number_like;
    }

    public void setShow_number_like(String show_number_like) {
        this.show_number_like = show_number_like;
    }

    public void setShow_info(String show_info) {
        this.show_info = show_info;
    }

    public String getShow_info() {
        return show_info;
    }

    public String getShow_number_comment() {
        return show_number_comment;
    }

    public void setShow_number_comment(String show_number_comment) {
        this.show_number_comment = show_number_comment;
    }

    public String getShow_number_collect() {
        return show_number_collect;
    }

    /**
     * Calls title.isEmpty() directly, so title must be non-null; unlike hasTitle(), a null title
     * is not handled. An empty title falls back to contentShow.
     */
    public String getTitle_show() {
        if (title.isEmpty()) {
            return contentShow;
        } else {
            return title;
        }
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public boolean isHasLike() {
        return hasLike;
    }

    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
    }

    public article getArticle() {
        return article;
    }

    public void setArticle(article article) {
        this.article = article;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    public boolean isHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(boolean hasFollow) {
        this.hasFollow = hasFollow;
    }

    public boolean isHeadLine() {
        return isHeadLine;
    }

    public void setHeadLine(boolean headLine) {
        isHeadLine = headLine;
    }

    /**
     * Alias for isPublic, same as getIsPublic.
     */
    public int getIs_public() {
        return isPublic;
    }

    public void setIs_public(int is_public) {
        this.isPublic = is_public;
    }

    public int getFileIcon() {
        return fileIcon;
    }

    public void setFileIcon(int fileIcon) {
        this.fileIcon = fileIcon;
    }

    /**
     * Alias for headerPicture, same as getHeaderPicture.
     */
    public ArrayList<picture> getHeader_picture() {
        return headerPicture;
    }

    public void setHeader_picture(ArrayList<picture> header_picture) {
        this.headerPicture = header_picture;
    }

    /**
     * Alias for contentShow, same as getContentShow.
     */
    public String getContent_show() {
        return contentShow;
    }

    public void setContent_show(String content_show) {
        this.contentShow = content_show;
    }

    public dynamic getDynamic() {
        return dynamic;
    }

    /**
     * Must be set before checkUser, checkRatingObject, checkApp and checkTopic, which iterate its
     * user and topic models, and before init() for keywords to be built.
     */
    public void setDynamic(dynamic dynamic) {
        this.dynamic = dynamic;
    }
}
