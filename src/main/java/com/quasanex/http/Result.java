/*
 * Turns an upload reply such as {"flag":…,"tip":…} into two Strings: flag becomes success and tip
 * becomes msg. Text that is not a JSON object throws JsonParseException instead of returning a
 * Result. A missing or JSON-null key gives null, and a number or boolean is read as its text, so
 * flag 1 gives "1".
 */
package com.quasanex.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.quasanex.utils.JsonUtil;

/**
 * 上传接口的返回：{"flag":…, "tip":"…"}
 */
public class Result {
    private String success;
    private String msg;

    public static Result parse(String json) {
        JsonObject object = JsonUtil.toJsonObject(json);
        if (object == null) {
            throw new JsonParseException("not a json object: " + json);
        }
        Result result = new Result();
        result.success = text(object.get("flag"));
        result.msg = text(object.get("tip"));
        return result;
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
