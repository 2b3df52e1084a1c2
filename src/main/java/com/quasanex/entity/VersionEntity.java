/*
 * Describes the latest app release from the server: display name, version number, change notes and
 * download address. app_no is a String, so it must be parsed to an int before comparing it with
 * DeviceUtils.getAppVersion.
 */
package com.quasanex.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 文件描述：版本实体
 */
public class VersionEntity implements Serializable {
    @Expose
    private String app_v; // 版本名
    @Expose
    private String app_no; // 版本号
    @Expose
    private String content; // 更新内容
    @Expose
    private String url; // 下载地址

    public String getApp_v() {
        return app_v;
    }

    public String getApp_no() {
        return app_no;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
