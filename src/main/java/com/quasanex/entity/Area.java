/*
 * Serializable region record with a string id, name, parent id and level, filled through setters,
 * with no Gson annotations.
 */
package com.quasanex.entity;

import java.io.Serializable;

/**
 * 文件描述：地区，读自本地地区库
 */
public class Area implements Serializable {
    private String _id; // 地区id
    private String name; // 名称
    private String parent; // 上级id
    private String type; // 级别 0省 1市 2区

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
