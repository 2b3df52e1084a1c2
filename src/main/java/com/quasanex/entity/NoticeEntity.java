/*
 * Carries one notice parsed from JSON: a title, a link and a creation time, all Strings.
 * createtime can be formatted for display with StringUtils.convertDateWithMin.
 */
package com.quasanex.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 文件描述：公告实体
 */
public class NoticeEntity implements Serializable {
    @Expose
    private String title; // 标题
    @Expose
    private String url; // 链接
    @Expose
    private String createtime; // 发布时间

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getCreatetime() {
        return createtime;
    }
}
