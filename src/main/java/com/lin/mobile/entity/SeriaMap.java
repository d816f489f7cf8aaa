/*
 * Serializable wrapper that carries one String map and two lists of maps in an Intent extra. Java
 * serialization writes these fields as they are, so every map, list and value inside must itself
 * be serializable.
 */
package com.lin.mobile.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 用 Intent 传递 Map 和 List 的包装（内容须为 HashMap、ArrayList 等可序列化对象）
 */
public class SeriaMap implements Serializable {
    private Map<String, String> map;
    private List<Map<String, String>> listMap;
    private List<Map<String, Object>> listMapobj;

    public Map<String, String> getMap() {
        return map;
    }

    /**
     * 接受 Map&lt;String,String&gt; 和 Map&lt;String,Object&gt;（值须为 String）
     */
    @SuppressWarnings("unchecked")
    public void setMap(Map map) {
        // The raw Map parameter lets a Map<String,Object> be stored without a check; a value that
        // is not a String only fails, with ClassCastException, when a caller reads it through
        // getMap as a String.
        this.map = map;
    }

    public List<Map<String, String>> getListMap() {
        return listMap;
    }

    public void setListMap(List<Map<String, String>> listMap) {
        this.listMap = listMap;
    }

    public List<Map<String, Object>> getListMapobj() {
        return listMapobj;
    }

    public void setListMapobj(List<Map<String, Object>> listMapobj) {
        this.listMapobj = listMapobj;
    }
}
