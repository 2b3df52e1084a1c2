/*
 * Converts between JSON text and objects with one shared Gson that reads and writes only @Expose
 * fields, so every entity field needs that annotation to take part. toJsonObject is a lenient
 * probe that returns null instead of throwing. The typed methods let Gson's exceptions pass to the
 * caller.
 */
package com.quasanex.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * gson 转换，只读写 @Expose 标注的字段
 */
public class JsonUtil {
    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    /**
     * 不是 json 对象的文字返回 null
     */
    public static JsonObject toJsonObject(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T fromJsonString(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        // TypeToken builds List<clazz> at runtime, so the elements come out as clazz rather than
        // as generic maps.
        return (List<T>) GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static String toJsonString(Object obj) {
        return GSON.toJson(obj);
    }
}
