/*
 * One row of the order list parsed from JSON: id, status, shop name and image, time, total and
 * courier avatar, each a String. It is a lighter summary than OrderDetailEntity, which carries the
 * same orderid plus the goods and contacts.
 */
package com.quasanex.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 文件描述：订单列表实体
 */
public class OrderListEntity implements Serializable {
    @Expose
    private String orderid; // 订单id
    @Expose
    private String orderstatus; // 订单状态
    @Expose
    private String shopname; // 商铺名称
    /**
     * shopimg may be a relative path; pass it through StringUtils.getImgUrl before loading.
     */
    @Expose
    private String shopimg; // 商铺图片
    @Expose
    private String createtime; // 下单时间
    @Expose
    private String totalmoney; // 总价
    @Expose
    private String senderavatar; // 配送员头像

    public String getOrderid() {
        return orderid;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public String getShopname() {
        return shopname;
    }

    public String getShopimg() {
        return shopimg;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public String getSenderavatar() {
        return senderavatar;
    }
}
