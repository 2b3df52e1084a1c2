/*
 * Tracks one picture through upload. imgurl holds the local path or address, and imgurlNet holds
 * the address returned after upload. Only imgurl has a getter. The other fields are set in code
 * and are reachable through Gson serialization, since all four are @Expose.
 */
package com.quasanex.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 文件描述：图片实体
 */
public class PhotosEntity implements Serializable {
    @Expose
    private String id; // 图片id
    @Expose
    private String appname; // 名称
    @Expose
    private String imgurl; // 本地路径或地址
    @Expose
    private String imgurlNet; // 上传后的地址

    public void setId(String id) {
        this.id = id;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setImgurlNet(String imgurlNet) {
        this.imgurlNet = imgurlNet;
    }
}
