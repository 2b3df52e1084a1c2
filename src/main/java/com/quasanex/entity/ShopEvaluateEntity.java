/*
 * One review of a shop parsed from JSON: the reviewer, score, text and time, plus the shop's reply
 * and reply time. All fields are Strings. The reply fields may be null, so test them with
 * StringUtils.isEmpty before showing a reply.
 */
package com.quasanex.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 文件描述：店铺评论实体
 */
public class ShopEvaluateEntity implements Serializable {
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

    public String getUserName() {
        return userName;
    }

    public String getGoodsscore() {
        return goodsscore;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getReview_back() {
        return review_back;
    }

    public String getReview_back_time() {
        return review_back_time;
    }
}
