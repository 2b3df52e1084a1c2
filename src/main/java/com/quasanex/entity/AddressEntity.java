/*
 * Serializable Gson model of a delivery address, read through getters only. The @Expose marks
 * matter when Gson is set to skip fields without them. Ids and flags are strings, so callers
 * compare text, for example isdefault against "1".
 */
package com.quasanex.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 文件描述：收货地址实体
 */
public class AddressEntity implements Serializable {
    @Expose
    private String addressid; // 地址id
    @Expose
    private String username; // 收货人
    @Expose
    private String userphone; // 收货人电话
    @Expose
    private String areaid1; // 省id
    @Expose
    private String areaid2; // 市id
    @Expose
    private String areaid3; // 区id
    @Expose
    private String address; // 详细地址
    @Expose
    private String isdefault; // 是否默认 1是
    @Expose
    private String sender_sex; // 1男 2女 3教室

    public String getAddressid() {
        return addressid;
    }

    public String getUsername() {
        return username;
    }

    public String getUserphone() {
        return userphone;
    }

    public String getAreaid1() {
        return areaid1;
    }

    public String getAreaid2() {
        return areaid2;
    }

    public String getAreaid3() {
        return areaid3;
    }

    public String getAddress() {
        return address;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public String getSender_sex() {
        return sender_sex;
    }
}
