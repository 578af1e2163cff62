/*
 * Carries one complaint record for display: who complained, whose content was reported, the target
 * object, the evidence, the appeal and the reviewer's handling. It has no logic, and every value
 * is read and written through accessors. Several values have two accessor names, one camelCase and
 * one with underscores, that reach the same field. Strings start null, the two picture lists start
 * empty, and times start at 0 until set.
 */
package com.elderex.apps.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so the picture elements in both lists must also be serializable for Java
 * serialization of a complain to succeed.
 */
public class complain implements Serializable {

    //对象类型
    private String objectType;
    //添加时间
    private long createtime;

    //审核人信息
    private String auditorIcon;
    private String auditorId;
    private String auditorName;

    //用户的id
    private String userId;
    //用户的图标
    private String userIcon;
    //用户的名字
    private String userName;
    //投诉人的id
    private String complainantId;
    //投诉人的图标
    private String complainantIcon;
    //投诉人的名字
    private String complainantName;
    //类型
    private String type;
    //申诉信息
    private String reasonAppeal;
    //申诉截图
    private ArrayList<picture> shortcutsAppeal = new ArrayList<>();
    //投诉目标的头像
    private String objectIcon;
    //投诉信息
    private String reason;
    //投诉审计信息
    private String reasonAudit;
    //投诉图片
    private ArrayList<picture> shortcuts = new ArrayList<>();
    //投诉目标的Id
    private String objectId;
    //额外的Id
    private String objectId2;
    //投诉目标的name
    private String objectName;
    //活跃时间
    private long activetime;
    //当前状态
    private String status;

    /**
     * activetime and createtime are separate values, and nothing here keeps them in any order.
     */
    public long getActivetime() {
        return activetime;
    }

    public String getAuditorIcon() {
        return auditorIcon;
    }

    public String getAuditorId() {
        return auditorId;
    }

    public String getAuditorName() {
        return auditorName;
    }

    //审计人处理结果
    private String auditorReasonAppeal;

    /**
     * Reads auditorReasonAppeal, a field distinct from reasonAppeal, so the appeal text and the
     * reviewer's answer are stored apart.
     */
    public String getAuditorReasonAppeal() {
        return auditorReasonAppeal;
    }

    public String getComplainantIcon() {
        return complainantIcon;
    }

    public String getComplainantId() {
        return complainantId;
    }

    public String getComplainantName() {
        return complainantName;
    }

    public long getCreatetime() {
        return createtime;
    }

    /**
     * objectIcon, objectId and objectName describe the complaint target, while the user fields and
     * the complainant fields describe two separate people.
     */
    public String getObjectIcon() {
        return objectIcon;
    }

    public String getObjectId() {
        return objectId;
    }

    /**
     * objectId2 is a second id, and no rule here ties it to objectId.
     */
    public String getObjectId2() {
        return objectId2;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getReason() {
        return reason;
    }

    /**
     * getReasonAppeal and getReason_appeal return the same field, so either name sees what either
     * setter wrote.
     */
    public String getReasonAppeal() {
        return reasonAppeal;
    }

    /**
     * reasonAudit is a field separate from auditorReasonAppeal.
     */
    public String getReasonAudit() {
        return reasonAudit;
    }

    public String getReason_appeal() {
        return reasonAppeal;
    }

    /**
     * Returns the live list, so a caller's changes alter this record; this list holds the
     * complaint's own evidence, separate from shortcutsAppeal.
     */
    public ArrayList<picture> getShortcuts() {
        return shortcuts;
    }

    /**
     * getShortcutsAppeal and getShortcuts_appeal both return the same appeal list.
     */
    public ArrayList<picture> getShortcutsAppeal() {
        return shortcutsAppeal;
    }

    public ArrayList<picture> getShortcuts_appeal() {
        return shortcutsAppeal;
    }

    /**
     * status is a free-form string; no values are checked or enforced here.
     */
    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setActivetime(long activetime) {
        this.activetime = activetime;
    }

    public void setAuditorIcon(String auditorIcon) {
        this.auditorIcon = auditorIcon;
    }

    public void setAuditorId(String auditorId) {
        this.auditorId = auditorId;
    }

    public void setAuditorName(String auditorName) {
        this.auditorName = auditorName;
    }

    public void setAuditorReasonAppeal(String auditorReasonAppeal) {
        this.auditorReasonAppeal = auditorReasonAppeal;
    }

    public void setComplainantIcon(String complainantIcon) {
        this.complainantIcon = complainantIcon;
    }

    public void setComplainantId(String complainantId) {
        this.complainantId = complainantId;
    }

    public void setComplainantName(String complainantName) {
        this.complainantName = complainantName;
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

    public void setObjectId2(String objectId2) {
        this.objectId2 = objectId2;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * setReasonAppeal and setReason_appeal write the same field, and the later call wins.
     */
    public void setReasonAppeal(String reasonAppeal) {
        this.reasonAppeal = reasonAppeal;
    }

    public void setReasonAudit(String reasonAudit) {
        this.reasonAudit = reasonAudit;
    }

    public void setReason_appeal(String reason_appeal) {
        this.reasonAppeal = reason_appeal;
    }

    /**
     * Replaces the list reference; passing null makes getShortcuts return null instead of an empty
     * list.
     */
    public void setShortcuts(ArrayList<picture> shortcuts) {
        this.shortcuts = shortcuts;
    }

    /**
     * The two appeal setters replace the same list, and the later call wins.
     */
    public void setShortcutsAppeal(ArrayList<picture> shortcutsAppeal) {
        this.shortcutsAppeal = shortcutsAppeal;
    }

    public void setShortcuts_appeal(ArrayList<picture> shortcuts_appeal) {
        this.shortcutsAppeal = shortcuts_appeal;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
