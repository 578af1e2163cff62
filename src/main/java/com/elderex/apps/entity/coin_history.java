/*
 * Describes one coin transaction and turns its raw fields into display text. The raw values are
 * filled first, then init runs once: it formats createtime as a relative time string, puts a sign
 * in front of coinnum, and for non-system records builds title and content_show. init prepends a
 * sign on every call, so calling it again adds another one.
 */
package com.elderex.apps.entity;

import app.util.date.DateUtils;

public class coin_history {
    private String userId;
    //标题
    private String title;
    //原始文本
    private String content;
    //显示的文本
    private String content_show = "";
    //时间
    private long createtime;
    //对象图标
    private String objectIcon;
    //对象id
    private String objectId;
    //对象名称
    private String objectName;
    //人头像
    private String persionIcon;
    //人id
    private String persionId;
    //人名称
    private String persionName;
    //时间
    private String time;
    //类型
    private String type;
    //金币数量
    private String coinnum;

    public String getCoinnum() {
        return coinnum;
    }

    public String getContent() {
        return content;
    }

    public String getContent_show() {
        return content_show;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getObjectIcon() {
        // Turns a doubled ".png.png" suffix into ".png"; objectIcon must be non-null when this is
        // called.
        return objectIcon.replace(".png.png",".png");
    }

    public String getObjectId() {
        return objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    /**
     * The persion accessors use underscore names but read and write the camelCase fields.
     */
    public String getPersion_icon() {
        return persionIcon;
    }

    public String getPersion_id() {
        return persionId;
    }

    public String getPersion_name() {
        return persionName;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    //1:投币给人  其他:被人投币
    private int actionType;
    //是否是系统的
    private int isSystem;

    /**
     * Reads createtime, isSystem, actionType, persionName, objectName, type and content, so these
     * must hold their final values before the call.
     */
    public void init() {
        //时间
        time = DateUtils.formatRelativeTime(createtime);
        // System records only get a sign: actionType 1 turns "5" into "-5", and any other value
        // turns it into "+5"; title and content_show keep their earlier values.
        if (isSystem == 1) {
            //系统的
            coinnum = (actionType == 1 ? "-" : "+") + coinnum;
        } else {
            //人的
            //标题
            if (actionType == 1) {
                //投币
                coinnum = "-" + coinnum;
                // Outgoing record: the title names the receiving person, and a null name is
                // concatenated as "null".
                title = "投币给" + getPersion_name();
            } else {
                //被投币
                coinnum = "+" + coinnum;
                title = getPersion_name() + "投币给我";
            }
            //文本
            if (objectName != null&&!objectName.isEmpty()) {
                // Uses objectName when it is non-empty and otherwise the raw content; for example,
                // type "评论" with objectName "X" gives "评论：X".
                content_show = type + "：" + objectName;
            } else {
                content_show = type + "：" + content;
            }
        }

    }

    public void setCoinnum(String coinnum) {
        this.coinnum = coinnum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_show(String content_show) {
        this.content_show = content_show;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setObjectIcon(String objectIcon) {
        this.objectIcon = objectIcon;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setPersion_icon(String persion_icon) {
        this.persionIcon = persion_icon;
    }

    public void setPersion_id(String persion_id) {
        this.persionId = persion_id;
    }

    public void setPersion_name(String persion_name) {
        this.persionName = persion_name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
