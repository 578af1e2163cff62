/*
 * Holds the editing state for a dynamic or article being composed. It records the target post,
 * dynamic or topic, the visibility and layout flags, the chosen circle and rating collection, and
 * the mentioned topics and users, plus picture bookkeeping for uploads.
 */
package com.elderex.apps.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class draft_dynamic implements Serializable {

    //目标文章
    public post post = null;

    //目标动态
    public dynamic dynamic = null;

    //目标话题
    public topic topic;

    //是否是编辑
    public boolean isEdit = false;

    //是否是公开
    public boolean isPublic = true;


    //九宫格布局
    public boolean isGird = false;

    //圈子
    public String circleID = "";
    public String circleName = "";
    public String circleIcon = "";

    //评分集
    public String ratingCollectionID = "";
    public String ratingCollectionIcon = "";
    public String ratingCollectionName = "";

    //评分对象
    public String ratingObjectID = "";

    //是否有评分对象
    public boolean hasRatingObject = false;

    //是动态还是文章
    public boolean isPic = false;

    /**
     * These public lists are shared by reference with whoever assigns them.
     */
    public ArrayList<TopicModel> topicModels = new ArrayList<>();

    public ArrayList<UserModel> nameList = new ArrayList<>();
    //图片的临时缓存池(图片的名称为key,picture为value)
    public HashMap<String, picture> map_img_cache = new HashMap<>();
    //修改之前的图片集合
    public ArrayList<picture> arrayList_pic = new ArrayList<>();
    //修改之后的图片集合
    public ArrayList<picture> arrayList_pic_upload_success = new ArrayList<>();


    //头图，只有文章才有
    public picture header_picture;

    //话题列表
    public ArrayList<topic> topics;
    //话题id列表
    public HashMap<String, Integer> topicIDs;

    //需要上传的图片总个数
    public int img_all_size = 0;
    //已经上传完成的图片个数
    public int img_size_upload = 0;


    /**
     * topics and topicIDs have no field initializer, so the constructor creates them. post,
     * dynamic, topic and header_picture stay null until a caller assigns them.
     */
    public draft_dynamic() {
        topics = new ArrayList<>();
        topicIDs = new HashMap<>();
    }
}
