/*
 * Holds one shop record paired with a user id and a target id, all as plain string fields with
 * getters and setters, so Gson can fill or write it from JSON and Java serialization can pass it
 * between components. It carries the same shop fields as ShopEntity plus userid and targetid. Each
 * field is marked @Expose, which matters only to a Gson instance built to skip unmarked fields;
 * under such a setup a new field left without the annotation would be silently dropped.
 */
package com.quasanex.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 文件描述：收藏店铺实体
 */
public class CollectShopEntity implements Serializable {
    /**
     * Every field is a String, numeric ones included, so callers parse values themselves, and a
     * key absent from the JSON leaves its field null.
     */
    @Expose
    private String userid; // 用户id
    @Expose
    private String targetid;//目标id
    @Expose
    private String shopname; // 商铺名称
    @Expose
    private String shopid; // 商铺id
    /**
     * The underscore is kept so that, under Gson's default field naming, the field matches the
     * JSON key shop_type; renaming it would leave it null after parsing.
     */
    @Expose
    private String shop_type; // 商铺类型
    /**
     * Kept as text; turning it into a star count is up to the reader, which has to cope with null
     * or non-numeric values.
     */
    @Expose
    private String shop_score; // 商铺星级
    @Expose
    private String catname; // 分类名称
    @Expose
    private String shopimg; // 商铺图片
    /**
     * No time format is enforced here, so comparing this with servicestarttime to judge opening
     * hours is left to the reader.
     */
    @Expose
    private String serviceendtime; // 服务结束时间
    @Expose
    private String servicestarttime; // 服务开始时间
    @Expose
    private String shopaddress; // 商铺地址
    @Expose
    private String shoptel; // 商铺电话
    @Expose
    private String deliverymoney; // 配送费
    @Expose
    private String distance; // 距离
    /**
     * A string rather than a boolean, so its values are whatever the server sends and must be
     * compared as text with equals.
     */
    @Expose
    private String isopen; // 店铺状态

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTargetid() {
        return targetid;
    }

    public void setTargetid(String targetid) {
        this.targetid = targetid;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getShop_score() {
        return shop_score;
    }

    public void setShop_score(String shop_score) {
        this.shop_score = shop_score;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getShopimg() {
        return shopimg;
    }

    public void setShopimg(String shopimg) {
        this.shopimg = shopimg;
    }

    public String getServiceendtime() {
        return serviceendtime;
    }

    public void setServiceendtime(String serviceendtime) {
        this.serviceendtime = serviceendtime;
    }

    public String getServicestarttime() {
        return servicestarttime;
    }

    public void setServicestarttime(String servicestarttime) {
        this.servicestarttime = servicestarttime;
    }

    public String getShopaddress() {
        return shopaddress;
    }

    public void setShopaddress(String shopaddress) {
        this.shopaddress = shopaddress;
    }

    public String getShoptel() {
        return shoptel;
    }

    public void setShoptel(String shoptel) {
        this.shoptel = shoptel;
    }

    public String getDeliverymoney() {
        return deliverymoney;
    }

    public void setDeliverymoney(String deliverymoney) {
        this.deliverymoney = deliverymoney;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

}
