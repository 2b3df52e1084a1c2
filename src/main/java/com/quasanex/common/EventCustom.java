/*
 * EventBus event carrying a tag string and an untyped payload; the payload can only be set.
 */
package com.quasanex.common;

/**
 * EventBus 事件：tag 区分事件（见 EventKey），obj 携带数据
 */
public class EventCustom {
    private String tag;
    private Object obj;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
