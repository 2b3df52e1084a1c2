/*
 * Holds one shop's listing data as string fields with getters and setters, so Gson can read it
 * from JSON and Java serialization can carry it between components. Its fields are the shop part
 * of CollectShopEntity, without the user and target ids. The accessors are listed in a different
 * order from the fields, but each one only reads or writes its own field.
 */
package com.quasanex.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 文件描述：店铺实体
 */
public class ShopEntity implements Serializable {
    @Expose
    private String shopname; // 商铺名称
    @Expose
    private String shopid; // 商铺id
    /**
     * The underscore matches the JSON key shop_type under Gson's default naming; renaming the
     * field would leave it null after parsing.
     */
    @Expose
    private String shop_type; // 商铺类型
    @Expose
    private String shop_score; // 商铺星级
    @Expose
    private String catname; // 分类名称
    @Expose
    private String shopimg; // 商铺图片
    @Expose
    private String serviceendtime; // 服务结束时间
    @Expose
    private String servicestarttime; // 服务开始时间
    @Expose
    private String shopaddress; // 商铺地址
    @Expose
    private String shoptel; // 商铺电话
    /**
     * Money kept as text; parse it before adding it to prices, and expect null when the key is
     * missing.
     */
    @Expose
    private String deliverymoney; // 配送费
    /**
     * Also text, with no unit or format fixed by this class.
     */
    @Expose
    private String distance; // 距离
    @Expose
    private String isopen; // 店铺状态

    public String getShop_score() {
        return shop_score;
    }

    public void setShop_score(String shop_score) {
        this.shop_score = shop_score;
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

    public String getDeliverymoney() {
        return deliverymoney;
    }

    public void setDeliverymoney(String deliverymoney) {
        this.deliverymoney = deliverymoney;
    }

    public String getShopaddress() {
        return shopaddress;
    }

    public void setShopaddress(String shopaddress) {
        this.shopaddress = shopaddress;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getShoptel() {
        return shoptel;
    }

    public void setShoptel(String shoptel) {
        this.shoptel = shoptel;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

}
