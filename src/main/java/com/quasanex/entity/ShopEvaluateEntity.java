package com.quasanex.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 文件描述：店铺评论实体
 */
public class ShopEvaluateEntity implements Serializable {
    @Expose
    private String id; // 评论id
    @Expose
    private String userName; // 评论人
    @Expose
    private String goodsscore; // 评分
    @Expose
    private String content; // 内容
    @Expose
    private String createtime; // 评论时间
    @Expose
    private String review_back; // 店铺回复内容
    @Expose
    private String review_back_time; // 店铺回复时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGoodsscore() {
        return goodsscore;
    }

    public void setGoodsscore(String goodsscore) {
        this.goodsscore = goodsscore;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getReview_back() {
        return review_back;
    }

    public void setReview_back(String review_back) {
        this.review_back = review_back;
    }

    public String getReview_back_time() {
        return review_back_time;
    }

    public void setReview_back_time(String review_back_time) {
        this.review_back_time = review_back_time;
    }

}
