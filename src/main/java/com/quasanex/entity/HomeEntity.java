/*
 * Models the home screen payload as four independent lists: notices, colleges, categories and
 * recommended shops, each filled by Gson from the @Expose fields. The nested beans mirror the JSON
 * objects one to one, and every value, including ids, scores, times and money, is kept as a
 * String. A list absent from the response stays null, so check it first; StringUtils.isEmpty(List)
 * treats null and empty alike. Only CatslistBean has setters, so a category can also be built or
 * edited in code, while the other beans are read-only after parsing.
 */
package com.quasanex.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 文件描述：首页实体
 */
public class HomeEntity implements Serializable {
    @Expose
    private List<NoticelistBean> noticelist; // 轮播公告
    @Expose
    private List<CollegelistBean> collegelist; // 学校
    @Expose
    private List<CatslistBean> catslist; // 分类
    @Expose
    private List<GoodslistBean> goodslist; // 推荐店铺

    public List<NoticelistBean> getNoticelist() {
        return noticelist;
    }

    public List<CollegelistBean> getCollegelist() {
        return collegelist;
    }

    public List<CatslistBean> getCatslist() {
        return catslist;
    }

    public List<GoodslistBean> getGoodslist() {
        return goodslist;
    }

    public static class CatslistBean implements Serializable {
        @Expose
        private String catid; // 分类id
        @Expose
        private String catname; // 分类名称
        @Expose
        private String img; // 分类图片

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * The id here is a String, unlike the int id of the goods item in GoodsListEntity.
     */
    public static class CollegelistBean implements Serializable {
        @Expose
        private String id; // 学校id
        @Expose
        private String college_name; // 学校名称

        public String getId() {
            return id;
        }

        public String getCollege_name() {
            return college_name;
        }
    }

    /**
     * This recommended-shop summary shares the name GoodslistBean with the goods item in
     * GoodsListEntity, but it is a separate type with shop fields. Imports must pick the right
     * one.
     */
    public static class GoodslistBean implements Serializable {
        @Expose
        private String shopid; // 商铺id
        @Expose
        private String shopname; // 商铺名称
        @Expose
        private String shopimg; // 商铺图片
        @Expose
        private String shop_type; // 商铺类型
        @Expose
        private String shop_score; // 商铺星级
        @Expose
        private String catname; // 分类名称
        /**
         * Service hours are plain strings, and nothing in this class compares them with the clock.
         */
        @Expose
        private String servicestarttime; // 服务开始时间
        @Expose
        private String serviceendtime; // 服务结束时间
        @Expose
        private String shopaddress; // 商铺地址
        @Expose
        private String shopTel; // 商铺电话
        @Expose
        private String deliverymoney; // 配送费
        /**
         * Distance arrives as text, and no unit or format is applied here.
         */
        @Expose
        private String distance; // 距离

        public String getShopid() {
            return shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShopimg() {
            return shopimg;
        }

        public String getShop_type() {
            return shop_type;
        }

        public String getShop_score() {
            return shop_score;
        }

        public String getCatname() {
            return catname;
        }

        public String getServicestarttime() {
            return servicestarttime;
        }

        public String getServiceendtime() {
            return serviceendtime;
        }

        public String getShopaddress() {
            return shopaddress;
        }

        public String getShopTel() {
            return shopTel;
        }

        public String getDeliverymoney() {
            return deliverymoney;
        }

        public String getDistance() {
            return distance;
        }
    }

    /**
     * A notice keeps both a url and a shopid; choosing which one to follow is left to the caller.
     */
    public static class NoticelistBean implements Serializable {
        @Expose
        private String id; // 公告id
        @Expose
        private String title; // 标题
        @Expose
        private String img; // 图片
        @Expose
        private String url; // 链接
        @Expose
        private String shopid; // 商铺id

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public String getShopid() {
            return shopid;
        }
    }
}
