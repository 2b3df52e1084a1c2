/*
 * Profile data parsed from JSON: avatar path, nickname and birthday, each a String. Turn the
 * avatar into a loadable address with StringUtils.getImgUrl.
 */
package com.quasanex.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 文件描述：用户资料实体
 */
public class UserInfoEntity implements Serializable {
    @Expose
    private String avatar; // 头像
    @Expose
    private String user_nicename; // 昵称
    @Expose
    private String birthday; // 生日

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getBirthday() {
        return birthday;
    }
}
