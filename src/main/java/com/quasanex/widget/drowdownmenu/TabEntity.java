/*
 * A serializable pair of display name and type string. DropDownMenu reads only the name, for tab
 * labels and option rows.
 */
package com.quasanex.widget.drowdownmenu;

import java.io.Serializable;

/**
 * 下拉菜单项：显示名称与对应类型值
 */
public class TabEntity implements Serializable {
    private String name;
    private String type;

    public TabEntity() {
    }

    public TabEntity(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
