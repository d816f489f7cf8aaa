/*
 * Converts density-independent pixels to pixels for a Context; instance makes a new object on each
 * call.
 */
package com.sy.mobile.analytical;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenTools {
    private Context context;

    private ScreenTools(Context context) {
        this.context = context;
    }

    public static ScreenTools instance(Context context) {
        return new ScreenTools(context);
    }

    /**
     * dp 转 px（四舍五入）
     */
    public int dip2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // plus 0.5 gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
