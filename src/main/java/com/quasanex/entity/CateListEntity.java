/*
 * Serializable Gson model of one shop category, giving its string id and name through getters
 * only.
 */
package com.quasanex.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 文件描述：店铺分类实体
 */
public class CateListEntity implements Serializable {
    @Expose
    private String catid; // 分类id
    @Expose
    private String catname; // 分类名称

    public String getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }
}
