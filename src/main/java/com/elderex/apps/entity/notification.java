/*
 * Holds one notification and prepares it for display. Setters fill the raw fields, then
 * initMessage compares userId with UserSession.currentUser to pick a left or right text or picture
 * view type, parses a picture for "pic" items, passes the text fields through AppUtils.trimText
 * and fills the *_show fields. The display getters then read those prepared fields. initMessage
 * must run after the setters, because it reads them, and it dereferences UserSession.currentUser,
 * so that user must already be set.
 */
package com.elderex.apps.entity;

import java.io.Serializable;

import app.session.UserSession;
import json.JsonParser;
import utils.AppUtils;

/**
 * Most string fields start as empty strings, so their getters return "" rather than null until
 * set. picture, comment and subReply start as null.
 */
public class notification implements Serializable{

    private String type = "";
    private String objectContent = "";
    private String url = "";
    private String userId = "";
    private String content = "";
    private long createtime = 0;//创建时间
    private String objectIcon = "";
    private String objectId = "";
    private String objectTitle = "";
    private String objectType = "";
    private String subObjectId = "";
    private String target = "";
    private String targetUserIcon = "";
    private String targetUserId = "";
    private int targetUserVerify = 0;
    private int userVerify = 0;
    private String title = "";
    private String notifyId = "";
    private com.elderex.apps.entity.picture picture = null;
    /**
     * Codes 0 to 10 share one int range with viewtype. initMessage assigns only 5, 6, 8 or 9, and
     * any other code reaches viewtype only through a constructor or setViewtype.
     */
    public static final int reply = 0;//回复
    public static final int follow = 1;//关注
    public static final int at = 2;//艾特
    public static final int like = 3;//赞
    public static final int system = 4;//系统通知
    public static final int text_left=5;//评论左边
    public static final int text_right=6;//评论右边
    public static final int time=7;//时间
    public static final int pic_right=8;//图片右边
    public static final int pic_left=9;//图片左边
    public static final int progress=10;//进度条

    /**
     * Any objectType other than "text" or "pic", including the empty default, leaves viewtype
     * unchanged.
     */
    public void initMessage(){
        switch (objectType){
            case "text":
                // If userId matches the logged-in user's id, the result is text_right (6);
                // otherwise it is text_left (5).
                viewtype=userId.equals(UserSession.currentUser.getUserId())?text_right:text_left;
                break;
            case "pic":
                viewtype=userId.equals(UserSession.currentUser.getUserId())?pic_right:pic_left;
                picture=JsonParser.getInstance().fromJson(picture.class,AppUtils.getImageJson(getContent()));
                break;
        }


        // Each displayed text field is replaced by AppUtils.trimText's result. Calling initMessage
        // again applies trimText to the already processed values.
        content=AppUtils.trimText(content);
        objectContent=AppUtils.trimText(objectContent);
        title=AppUtils.trimText(title);
        target=AppUtils.trimText(target);
        objectTitle=AppUtils.trimText(objectTitle);

        //处理显示的信息，这种信息是不同的通知显示的不同的值

        if (userId.equals(UserSession.currentUser.getUserId())){
            //这个通知是自己的
            icon_show=getTargetUserIcon();
            // getTargetUserName returns target, so the name shown is the value trimmed a few lines
            // above.
            name_show=getTargetUserName();
            id_show=getTargetUserId();
            verify_show=getTargetUserVerify();
        }else {
            //这个通知是别人的
            icon_show=myIcon;
            // myIcon and myName come only from setMyIcon and setMyName. If they are not set before
            // initMessage, empty strings are shown.
            name_show=myName;
            id_show=userId;
            verify_show=getUserVerify();

        }



    }

    /**
     * Supplied by the caller for the "someone else's notification" branch of initMessage.
     */
    private String myIcon="";

    private String myName="";

    /**
     * The *_show fields are computed by initMessage. Their setters can overwrite them, and a later
     * initMessage call replaces them again.
     */
    private String name_show="";

    private String  icon_show="";

    private String id_show="";
    private int verify_show=0;

    public int getVerify_show() {
        return verify_show;
    }



    /**
     * Attached only through setComment. initMessage does not read it.
     */
    private comment comment=null;


    /**
     *
     * @return 用户id
     */
    public String getId_show() {
        return id_show;
    }

    /**
     *
     * @return 用户昵称
     */
    public String getName_show() {
        return name_show;
    }

    public String getIcon_show() {
        return icon_show;
    }

    public String getMyName() {
        return myName;
    }

    public String getMyIcon() {
        return myIcon;
    }

    /**
     * 显示的内容：有标题时显示标题，否则显示对象的内容
     * @return 要显示的内容
     */
    public String getContentShow() {
        // A null or empty objectTitle falls back to objectContent. For example, with title "" and
        // content "hi", the method returns "hi".
        if (objectTitle!=null&&!objectTitle.isEmpty()){
            return objectTitle;
        }else {
            return objectContent;
        }
    }

    /**
     * Sets only the view type. All other fields keep their defaults until set, and initMessage may
     * still overwrite viewtype for "text" or "pic" items.
     */
    public notification(int viewtype){

        this.viewtype=viewtype;

    }
    /**
     * Leaves viewtype at 0, which equals the reply code.
     */
    public notification(){


    }

    public com.elderex.apps.entity.comment getComment() {
        return comment;
    }

    public void setComment(com.elderex.apps.entity.comment comment) {
        this.comment = comment;
    }

    /**
     * @return 显示的viewtype
     */
    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    /**
     * Declared after the constructors but initialized before their bodies run, so the constructor
     * argument wins over this 0.
     */
    private int viewtype=0;

    public com.elderex.apps.entity.picture getPicture() {
        return picture;
    }

    public void setPicture(com.elderex.apps.entity.picture picture) {
        this.picture = picture;
    }

    /**
     * Both flags default to false and change only through their setters.
     */
    private boolean isReaded;
    private boolean isNew;



    /**
     * Sets both time and view type, for example notification(time, ts) for an item that carries
     * only a timestamp.
     */
    public notification( int viewtype,long createtime){
        this.createtime=createtime;
        this.viewtype=viewtype;

    }

    public boolean isReaded() {
        return isReaded;
    }

    public void setReaded(boolean readed) {
        isReaded = readed;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    /**
     * Stored and returned as given. No other method here reads it.
     */
    private float coin;

    public float getCoin() {
        return coin;
    }

    public void setCoin(float coin) {
        this.coin = coin;
    }

    private subReply subReply;

    public subReply getSubReply() {
        return subReply;
    }

    public void setSubReply(subReply subReply) {
        this.subReply = subReply;
    }

    public String getSubObjectId() {
        return subObjectId;
    }

    public void setSubObjectId(String subObjectId) {
        this.subObjectId = subObjectId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public int getTargetUserVerify() {
        return targetUserVerify;
    }

    public void setTargetUserVerify(int targetUserVerify) {
        this.targetUserVerify = targetUserVerify;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserVerify() {
        return userVerify;
    }

    public void setUserVerify(int userVerify) {
        this.userVerify = userVerify;
    }

    public String getTargetUserIcon() {
        return targetUserIcon;
    }

    public void setTargetUserIcon(String targetUserIcon) {
        this.targetUserIcon = targetUserIcon;
    }

    /**
     * There is no separate name field. The target user's name is the target field itself.
     */
    public String getTargetUserName() {
        return target;
    }

    public String getObjectIcon() {
        return objectIcon;
    }

    public void setObjectIcon(String objectIcon) {
        this.objectIcon = objectIcon;
    }

    public String getObjectContent() {
        return objectContent;
    }

    public void setObjectContent(String objectContent) {
        this.objectContent = objectContent;
    }

    public String getObjectTitle() {
        return objectTitle;
    }

    public void setObjectTitle(String objectTitle) {
        this.objectTitle = objectTitle;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public void setMyIcon(String myIcon) {
        this.myIcon = myIcon;
    }

    /**
     * Overrides the value initMessage computed, until initMessage runs again.
     */
    public void setName_show(String name_show) {
        this.name_show = name_show;
    }

    public void setIcon_show(String icon_show) {
        this.icon_show = icon_show;
    }

    public void setId_show(String id_show) {
        this.id_show = id_show;
    }

    public void setVerify_show(int verify_show) {
        this.verify_show = verify_show;
    }
}
