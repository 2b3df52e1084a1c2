/*
 * Holds one shop's header data and its goods grouped by category, as Gson fills it from a
 * response. Only @Expose fields take part, because JsonUtil's Gson excludes the rest. Every amount
 * and flag stays a String as received, so callers parse them, for example with
 * StringUtils.toFloat. shop_cat nests ShopCatBean, and each ShopCatBean holds a list of
 * GoodslistBean. The only setters are for the collect flag, the per-category buyNum, and each
 * item's id and selectCounts, so these are the values meant to be changed after parsing.
 */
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

    public String getShopname() {
        return shopname;
    }

    public String getShopimg() {
        return shopimg;
    }

    public String getDeliverymoney() {
        return deliverymoney;
    }

    public String getDeliverystartmoney() {
        return deliverystartmoney;
    }

    public String getIsopen() {
        return isopen;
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

    public static class ShopCatBean implements Serializable {
        @Expose
        private String catname; // 分类名称
        @Expose
        private int buyNum; // 已选数量
        @Expose
        private List<GoodslistBean> goodslist; // 商品

        public String getCatname() {
            return catname;
        }

        public int getBuyNum() {
            return buyNum;
        }

        /**
         * Nothing here recomputes buyNum from the goods list, so whoever changes an item's
         * selectCounts must keep this total in step. For example, two items at 1 and 2 give 3.
         */
        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public List<GoodslistBean> getGoodslist() {
            return goodslist;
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
            /**
             * An int field missing from the response stays 0. Because it is exposed, the current
             * count is also written out by JsonUtil.toJsonString.
             */
            @Expose
            private int selectCounts; // 已选数量

            public int getId() {
                return id;
            }

            /**
             * id is exposed, so a value present in the response is read as well; setId replaces
             * it.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getGoodsid() {
                return goodsid;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public String getGoodsthums() {
                return goodsthums;
            }

            public String getShopprice() {
                return shopprice;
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
