/*
 * Static checks and conversions that give empty text, false or zero for null input instead of
 * failing.
 */
package com.wxample.data;

import android.content.Context;
import android.widget.EditText;

import com.sy.mobile.control.MyDialog;

/**
 * 常用数据判断与转换
 */
public class MyData {

    /**
     * 注意：字符串有内容（非 null 且非空）时返回 true
     */
    public static boolean hasText(String s) {
        return s != null && s.length() > 0;
    }

    /**
     * 所有输入框（null 项跳过）都已填写时返回 true，否则提示"请填写完整信息"并返回 false
     */
    public static boolean allFilled(Context context, EditText[] editTexts) {
        for (EditText et : editTexts) {
            // Stops at the first empty field, so only one toast shows; an empty array returns
            // true.
            if (et != null && et.getText().length() == 0) {
                MyDialog.showTextToast("请填写完整信息", context);
                return false;
            }
        }
        return true;
    }

    /**
     * 按字符串值比较，两者都为 null 时相等
     */
    public static boolean equals(Object a, Object b) {
        // Compares the toString forms, so Integer 3 and "3" are equal; null equals only null.
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }

    /**
     * null 返回 ""
     */
    public static String mToString(Object o) {
        return o == null ? "" : o.toString();
    }

    /**
     * 转为 int（"3"、"3.0" 都为 3），null 或无法解析返回 0
     */
    public static int mToInt(Object o) {
        try {
            // Parses as a double and then truncates toward zero: " 3.9 " gives 3 and "-2.9" gives
            // -2. Out-of-range values clamp, so "1e10" gives Integer.MAX_VALUE. Null becomes "",
            // which fails to parse and returns 0.
            return (int) Double.parseDouble(mToString(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
