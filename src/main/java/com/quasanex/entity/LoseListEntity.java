/*
 * Holds one campus post parsed from JSON, with its contact channels and poster details all as
 * Strings. imgs packs several image paths into one String, so split it on ';'; for example
 * "a.jpg;b.jpg" gives two paths.
 */
package com.quasanex.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 文件描述：校园之家帖子实体
 */
public class LoseListEntity implements Serializable {
    /**
     * The field and its getter are spelled titile, and the JSON key must use this spelling for
     * Gson to fill it.
     */
    @Expose
    private String titile; // 标题
    @Expose
    private String content; // 内容
    @Expose
    private String phone; // 电话
    @Expose
    private String qq; // QQ
    @Expose
    private String weixin; // 微信
    @Expose
    private String imgs; // 图片，分号分隔
    @Expose
    private String create_time; // 发布时间
    @Expose
    private String userName; // 发布人
    @Expose
    private String useravatar; // 发布人头像

    public String getTitile() {
        return titile;
    }

    public String getContent() {
        return content;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getImgs() {
        return imgs;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUserName() {
        return userName;
    }

    public String getUseravatar() {
        return useravatar;
    }
}
