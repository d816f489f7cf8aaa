package com.sy.mobile.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sy.mobile.analytical.ScreenTools;

/**
 * 自动换行布局：子 View 从左到右排列，放不下时换到下一行，横竖间距各 10dp
 */
public class AutoLinefeedLayout extends ViewGroup {
    /**
     * Used both between children on a line and between lines.
     */
    private final int space;

    public AutoLinefeedLayout(Context context) {
        this(context, null);
    }

    public AutoLinefeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = ScreenTools.instance(context).dip2px(10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width means no limit, so every child stays on one line.
        int max = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Passing the parent's specs measures each child against this layout's size less its
            // padding.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // x > 0 lets a child wider than the line sit alone on its line instead of leaving an
            // empty line above it. Example with a 300 px width, children 120 px wide and a 30 px
            // gap: the second child starts at x=150 and ends at 270, which fits; the third starts
            // at x=300 and would end at 420, so it wraps.
            if (x > 0 && x + w > max) {
                y += lineHeight + space;
                x = 0;
                lineHeight = 0;
            }
            // Measured before the gap is added, so the trailing gap never widens the layout.
            width = Math.max(width, x + w);
            x += w + space;
            lineHeight = Math.max(lineHeight, h);
        }
        // Height is the top of the last line plus that line's tallest child, so there is no
        // trailing gap below it.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width actually given in layout, which can differ from the width measured.
        int max = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > max) {
                y += lineHeight + space;
                x = 0;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + space;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
