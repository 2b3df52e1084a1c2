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

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public String getAreaid1() {
        return areaid1;
    }

    public void setAreaid1(String areaid1) {
        this.areaid1 = areaid1;
    }

    public String getAreaid2() {
        return areaid2;
    }

    public void setAreaid2(String areaid2) {
        this.areaid2 = areaid2;
    }

    public String getAreaid3() {
        return areaid3;
    }

    public void setAreaid3(String areaid3) {
        this.areaid3 = areaid3;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public String getSender_sex() {
        return sender_sex;
    }

    public void setSender_sex(String sender_sex) {
        this.sender_sex = sender_sex;
    }

}
