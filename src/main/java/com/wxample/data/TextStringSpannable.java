/*
 * Styles part of the text a TextView already shows: the text is copied into a SpannableString, one
 * span is added, and the result is set back on the view.
 */
package com.wxample.data;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.lin.mobile.entity.SpannableContentSize;

/**
 * 给 TextView 当前文字的一段加样式（先 setText 再调用）
 */
public class TextStringSpannable {

    /**
     * 按比例改变一段文字大小
     */
    public static void setUpSize(TextView tv, SpannableContentSize size) {
        setSpan(tv, new RelativeSizeSpan(size.getProportion()), size.getStart(), size.getEnd());
    }

    /**
     * 改变 [start, end) 文字颜色
     *
     * @param color 颜色值
     */
    public static void setForegroundColor(TextView tv, int color, int start, int end) {
        setSpan(tv, new ForegroundColorSpan(color), start, end);
    }

    private static void setSpan(TextView tv, Object span, int start, int end) {
        // Copying the current text keeps the spans from earlier calls, so a size and a color can
        // be stacked on one range.
        SpannableString ss = new SpannableString(tv.getText());
        // Clamps end to the text length, so on "abc" an end of 10 becomes 3; start is not clamped
        // and must not be negative.
        end = Math.min(end, ss.length());
        // An empty or reversed range adds no span, but the text is still set back.
        if (start < end) {
            // With EXCLUSIVE_EXCLUSIVE, text inserted later at either edge of the range is left
            // unstyled.
            ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(ss);
    }
}
