package com.quasanex.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 文件描述：店铺详情及商品列表实体
 */
public class GoodsListEntity implements Serializable {
    @Expose
    private String shopid; // 商铺id
    @Expose
    private String shopname; // 商铺名称
    @Expose
    private String shopimg; // 商铺图片
    @Expose
    private String shop_score; // 商铺星级
    @Expose
    private String shop_type; // 商铺类型
    @Expose
    private String servicestarttime; // 服务开始时间
    @Expose
    private String serviceendtime; // 服务结束时间
    @Expose
    private String deliverymoney; // 配送费
    @Expose
    private String deliverystartmoney; // 起送价
    @Expose
    private String isopen; // 店铺状态 0休息 1营业
    @Expose
    private String iscollect; // 是否已收藏 1是
    @Expose
    private List<ShopCatBean> shop_cat; // 商品分类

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

    public String getShopimg() {
        return shopimg;
    }

    public void setShopimg(String shopimg) {
        this.shopimg = shopimg;
    }

    public String getShop_score() {
        return shop_score;
    }

    public void setShop_score(String shop_score) {
        this.shop_score = shop_score;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getServicestarttime() {
        return servicestarttime;
    }

    public void setServicestarttime(String servicestarttime) {
        this.servicestarttime = servicestarttime;
    }

    public String getServiceendtime() {
        return serviceendtime;
    }

    public void setServiceendtime(String serviceendtime) {
        this.serviceendtime = serviceendtime;
    }

    public String getDeliverymoney() {
        return deliverymoney;
    }

    public void setDeliverymoney(String deliverymoney) {
        this.deliverymoney = deliverymoney;
    }

    public String getDeliverystartmoney() {
        return deliverystartmoney;
    }

    public void setDeliverystartmoney(String deliverystartmoney) {
        this.deliverystartmoney = deliverystartmoney;
    }

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public String getIscollect() {
        return iscollect;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }

    public List<ShopCatBean> getShop_cat() {
        return shop_cat;
    }

    public void setShop_cat(List<ShopCatBean> shop_cat) {
        this.shop_cat = shop_cat;
    }

    public static class ShopCatBean implements Serializable {
        @Expose
        private String catid; // 分类id
        @Expose
        private String catname; // 分类名称
        @Expose
        private int buyNum; // 已选数量
        @Expose
        private List<GoodslistBean> goodslist; // 商品

        public String getCatid() {
            return catid;
        }

        public void setCatid(String catid) {
            this.catid = catid;
        }

        public String getCatname() {
            return catname;
        }

        public void setCatname(String catname) {
            this.catname = catname;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public List<GoodslistBean> getGoodslist() {
            return goodslist;
        }

        public void setGoodslist(List<GoodslistBean> goodslist) {
            this.goodslist = goodslist;
        }

        public static class GoodslistBean implements Serializable {
            @Expose
            private int id; // 所属分类位置，由GoodsFragment设置
            @Expose
            private String goodsid; // 商品id
            @Expose
            private String goodsname; // 商品名称
            @Expose
            private String goodsthums; // 商品图片
            @Expose
            private String shopprice; // 单价
            @Expose
            private int selectCounts; // 已选数量

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getGoodsid() {
                return goodsid;
            }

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

            public int getSelectCounts() {
                return selectCounts;
            }

            public void setSelectCounts(int selectCounts) {
                this.selectCounts = selectCounts;
            }

        }
    }
}
