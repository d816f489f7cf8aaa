package com.velrizo.foodsafetyshunde.data;

import com.velrizo.foodsafetyshunde.R;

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

    /**
     * 性别代码转文字: "0" 男, "1" 女, "2" 保密 (与 GenderSelection 一致), 其他为 ""
     */
    public static String getSexString(String sexCode) {
        if ("0".equals(sexCode)) return "男";
        if ("1".equals(sexCode)) return "女";
        if ("2".equals(sexCode)) return "保密";
        return "";
    }

    /**
     * 做题记录类型的图标: 0 真题, 1 模拟题, 2 错题练习
     */
    public static int getTypeIcon(int recordType) {
        switch (recordType) {
            case 0:
                return R.mipmap.true_question;
            case 2:
                return R.mipmap.lost_topic;
            default:
                return R.mipmap.simulation;
        }
    }
}
