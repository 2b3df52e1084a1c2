/*
 * Holds one review record as string fields with getters and setters, so Gson can fill it from JSON
 * and it can be passed on as a Serializable object. Besides the review itself (three scores, text,
 * images, visibility flag and the shop's reply with its time), it carries goodsname and shopname
 * next to the ids goodsid and shopid. Every field is a String with @Expose, so a key missing from
 * the JSON simply leaves its field null.
 */
package com.quasanex.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 文件描述：评论列表实体
 */
public class EvaluateEntity implements Serializable {
    /**
     * All ids are strings, so they must be compared with equals, not ==.
     */
    @Expose
    private String id; // 评论id
    @Expose
    private String shopid; // 评论的商铺id
    @Expose
    private String orderid; // 订单id
    @Expose
    private String goodsid; // 商品id
    @Expose
    private String goodsattrid; // 商品属性id
    @Expose
    private String userid; // 评论人id
    /**
     * The three scores are text; any average or star display must parse them and handle null when
     * the server omits a key.
     */
    @Expose
    private String goodsscore; // 商品评分
    @Expose
    private String servicescore; // 服务评分
    @Expose
    private String timescore; // 送货速度评分
    @Expose
    private String content; // 内容
    @Expose
    private String appraisesannex; // 提交图片详情
    /**
     * A string flag, not a boolean; whether a review is shown depends on comparing this text with
     * the value the server uses.
     */
    @Expose
    private String isshow; // 是否显示
    @Expose
    private String createtime; // 评论时间
    /**
     * The underscored name matches the JSON key review_level under Gson's default naming, as
     * review_back and review_back_time do; renaming any of them stops it being filled.
     */
    @Expose
    private String review_level; // 好中差评等级
    @Expose
    private String img; // 评论图片
    @Expose
    private String review_back; // 店铺回复内容
    @Expose
    private String review_back_time; // 店铺回复时间

    /**
     * goodsname and shopname are plain copies set beside the ids; nothing in this class keeps a
     * name in step with its id.
     */
    @Expose
    private String goodsname; // 商品名称
    @Expose
    private String shopname; // 店铺名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodsattrid() {
        return goodsattrid;
    }

    public void setGoodsattrid(String goodsattrid) {
        this.goodsattrid = goodsattrid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getGoodsscore() {
        return goodsscore;
    }

    public void setGoodsscore(String goodsscore) {
        this.goodsscore = goodsscore;
    }

    public String getServicescore() {
        return servicescore;
    }

    public void setServicescore(String servicescore) {
        this.servicescore = servicescore;
    }

    public String getTimescore() {
        return timescore;
    }

    public void setTimescore(String timescore) {
        this.timescore = timescore;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppraisesannex() {
        return appraisesannex;
    }

    public void setAppraisesannex(String appraisesannex) {
        this.appraisesannex = appraisesannex;
    }

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getReview_level() {
        return review_level;
    }

    public void setReview_level(String review_level) {
        this.review_level = review_level;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

}
