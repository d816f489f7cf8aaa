/*
 * Turns JSON text into plain Java collections, or into a given class through Gson. Both public
 * methods catch every exception and return null instead. Parsing recurses through toValue and
 * toMap, so nested objects and arrays keep their structure. Example: {"a":[1,{"b":null}]} gives a
 * Map whose "a" is a List holding "1" and a Map with "b" set to null.
 */
package com.sy.moblie.json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON 解析：对象转 HashMap，数组转 ArrayList，数字、布尔等一律转为原文 String，JSON null 为 null
 */
public class JsonAnalytical {

    /**
     * 解析 JSON 对象文本；null、""、非 JSON 或不是对象时返回 null，不抛异常
     */
    public Map<String, Object> parseMap(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            // A top-level array or primitive, such as "[1]" or "5", also returns null.
            return e.isJsonObject() ? toMap(e.getAsJsonObject()) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 用 Gson 映射为 c 的实例，失败返回 null
     */
    public Object fromJson(String json, Class<?> c) {
        try {
            return new Gson().fromJson(json, c);
        } catch (Exception e) {
            return null;
        }
    }

    private Map<String, Object> toMap(JsonObject o) {
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
            map.put(entry.getKey(), toValue(entry.getValue()));
        }
        return map;
    }

    private Object toValue(JsonElement e) {
        if (e.isJsonObject()) {
            return toMap(e.getAsJsonObject());
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) e) {
                list.add(toValue(item));
            }
            return list;
        }
        // Any other primitive, such as a number or boolean, becomes a string: true becomes "true".
        return e.isJsonNull() ? null : e.getAsString();
    }
}
