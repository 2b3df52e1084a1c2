/*
 * Holds only the logged-in user's id from the response; Gson skips any other keys in that JSON.
 */
package com.quasanex.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 文件描述：登录用户实体
 */
public class UserEntity implements Serializable {
    @Expose
    private String id; // 用户id

    public String getId() {
        return id;
    }
}
