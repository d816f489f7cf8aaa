package com.velrizo.foodsafetyshunde.data;

/**
 * 全局数据
 */
public class Data {
    /**
     * 服务器根地址; 系统属性 foodsafety.server 可指向别的服务器 (如本机的后台替身)
     */
    public static String server = System.getProperty("foodsafety.server", "http://203.0.113.10:8080/");
    /**
     * 当前用户id
     */
    public static String uId = "";
    /**
     * 当前科目id
     */
    public static String subjectId = "";
}
