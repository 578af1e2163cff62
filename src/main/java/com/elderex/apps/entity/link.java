/*
 * Describes a link between two objects, each given by type, name, icon and ID, plus a creation
 * time and flags. The flags mark whether the link belongs to the current page's content or to a
 * topic. init(mainID) copies whichever of the two objects is not the page's main object into the
 * object fields. Those fields therefore hold values only after init runs or a caller sets them
 * directly.
 */
package com.elderex.apps.entity;

import java.io.Serializable;

public class link implements Serializable {
    /**
     * Layout type, 0 unless the int constructor or setViewtype sets another value.
     */
    private int viewtype = 0;

    //对象类型
    private String objectType;
    private String objectName;
    private String objectIcon;
    private String objectId;

    //对象1类型
    private String object1Type;
    private String object1Name;
    private String object1Icon;
    private String object1Id;

    //对象2类型
    private String object2Type;
    private String object2Name;
    private String object2Icon;
    private String object2Id;

    /**
     * Creation time as a long; its unit and epoch are whatever the caller stores.
     */
    private long createtime;

    //是否是关联到该页面内容的关联
    private boolean isContain = false;
    //是否是话题内容的关联
    private boolean isLinkTopic = false;


    public long getCreatetime() {
        return createtime;
    }

    public String getObject1Icon() {
        return object1Icon;
    }

    public String getObject1Id() {
        return object1Id;
    }

    public String getObject1Name() {
        return object1Name;
    }

    public String getObject1Type() {
        return object1Type;
    }

    public String getObject2Icon() {
        return object2Icon;
    }

    public String getObject2Id() {
        return object2Id;
    }

    public String getObject2Name() {
        return object2Name;
    }

    public String getObject2Type() {
        return object2Type;
    }

    public String getObjectIcon() {
        return objectIcon;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getObjectType() {
        return objectType;
    }

    public int getViewtype() {
        return viewtype;
    }

    /**
     * mainID must not be null. Only object1Id is compared: if it equals mainID, object 2 is
     * copied, and otherwise object 1 is, even when object1Id is null. Example: with object1Id "A"
     * and object2Id "B", mainID "A" copies object 2, so objectId becomes "B". With mainID "C",
     * object 1 is copied, giving "A".
     */
    public void init(String mainID) {
        if (!mainID.equals(object1Id)) {
            objectName = object1Name;
            objectIcon = object1Icon;
            objectType = object1Type;
            objectId = object1Id;
        } else {
            objectName = object2Name;
            objectIcon = object2Icon;
            objectType = object2Type;
            objectId = object2Id;
        }
    }

    public boolean isContain() {
        return isContain;
    }

    public boolean isLinkTopic() {
        return isLinkTopic;
    }

    public void setContain(boolean contain) {
        isContain = contain;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setLinkTopic(boolean linkTopic) {
        isLinkTopic = linkTopic;
    }

    public void setObject1Icon(String object1Icon) {
        this.object1Icon = object1Icon;
    }

    public void setObject1Id(String object1Id) {
        this.object1Id = object1Id;
    }

    public void setObject1Name(String object1Name) {
        this.object1Name = object1Name;
    }

    public void setObject1Type(String object1Type) {
        this.object1Type = object1Type;
    }

    public void setObject2Icon(String object2Icon) {
        this.object2Icon = object2Icon;
    }

    public void setObject2Id(String object2Id) {
        this.object2Id = object2Id;
    }

    public void setObject2Name(String object2Name) {
        this.object2Name = object2Name;
    }

    public void setObject2Type(String object2Type) {
        this.object2Type = object2Type;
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

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    /**
     * Sets viewtype to 0, the same as the field default.
     */
    public link() {
        this.viewtype = 0;
    }

    public link(int type) {
        this.viewtype = type;
    }
}
