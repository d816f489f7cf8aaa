/*
 * Immutable description of a relative text-size span: characters from start up to but not
 * including end are drawn at proportion times the normal size, for example 1.5f for half again as
 * large.
 */
package com.lin.mobile.entity;

/**
 * 文字 [start, end) 按 proportion 倍大小显示
 */
public class SpannableContentSize {
    private int start;
    private int end;
    private float proportion;

    public SpannableContentSize(int start, int end, float proportion) {
        this.start = start;
        this.end = end;
        this.proportion = proportion;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public float getProportion() {
        return proportion;
    }
}
