/*
 * Models a full order parsed from JSON: status and money, the receiver, the courier, one nested
 * ShopdetailBean and a list of GoodsBean lines. Money fields stay Strings, so any sum needs
 * parsing first. Fields missing from the response stay null, including shopdetail and goods, so
 * check them before use. GoodsBean has a setter on every field, so order lines can also be
 * assembled in code, while the outer class is read-only after parsing.
 */
package com.quasanex.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 文件描述：订单详情实体
 */
public class OrderDetailEntity implements Serializable {
    @Expose
    private String orderid; // 订单id
    /**
     * Status is a raw String code, and this class does not interpret its values.
     */
    @Expose
    private String orderstatus; // 订单状态
    @Expose
    private String createtime; // 下单时间
    @Expose
    private String totalmoney; // 总价
    @Expose
    private String deliverymoney; // 配送费
    @Expose
    private String mark; // 备注
    @Expose
    private String username; // 收货人
    @Expose
    private String userphone; // 收货人电话
    @Expose
    private String address; // 收货地址
    @Expose
    private String senderid; // 配送员id
    @Expose
    private String sendername; // 配送员
    @Expose
    private String senderphone; // 配送员电话
    @Expose
    private String senderavatar; // 配送员头像
    /**
     * The courier score is kept as text, like the other numbers here.
     */
    @Expose
    private String sender_score; // 配送员评分
    /**
     * This is a single nested object, not a list; it is null when the response omits it.
     */
    @Expose
    private ShopdetailBean shopdetail; // 商铺
    @Expose
    private List<GoodsBean> goods; // 商品

    public String getOrderid() {
        return orderid;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public String getDeliverymoney() {
        return deliverymoney;
    }

    public String getMark() {
        return mark;
    }

    public String getUsername() {
        return username;
    }

    public String getUserphone() {
        return userphone;
    }

    public String getAddress() {
        return address;
    }

    public String getSenderid() {
        return senderid;
    }

    public String getSendername() {
        return sendername;
    }

    public String getSenderphone() {
        return senderphone;
    }

    public String getSenderavatar() {
        return senderavatar;
    }

    public String getSender_score() {
        return sender_score;
    }

    public ShopdetailBean getShopdetail() {
        return shopdetail;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public static class ShopdetailBean implements Serializable {
        @Expose
        private String shopname; // 商铺名称
        @Expose
        private String shopimg; // 商铺图片
        @Expose
        private String shopTel; // 商铺电话

        public String getShopname() {
            return shopname;
        }

        public String getShopimg() {
            return shopimg;
        }

        public String getShopTel() {
            return shopTel;
        }
    }

    public static class GoodsBean implements Serializable {
        @Expose
        private String goodsid; // 商品id
        @Expose
        private String goodsname; // 商品名称
        @Expose
        private String goodsthums; // 商品图片
        @Expose
        private String shopprice; // 单价
        /**
         * To get a line total, parse both strings, for example toFloat("12.50") * toFloat("2") =
         * 25.0, which formatMoney shows as "25.00".
         */
        @Expose
        private String num; // 数量

        /**
         * goodsid can be set but has no getter here, so it is only read back through Gson
         * serialization.
         */
        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public String getGoodsthums() {
            return goodsthums;
        }

        public void setGoodsthums(String goodsthums) {
            this.goodsthums = goodsthums;
        }

        public String getShopprice() {
            return shopprice;
        }

        public void setShopprice(String shopprice) {
            this.shopprice = shopprice;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
