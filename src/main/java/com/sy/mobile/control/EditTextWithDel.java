/*
 * EditText that shows a clear icon as its right compound drawable only while it is focused and not
 * empty, and clears the text when a touch ends over that icon. showDel runs from the constructor,
 * on every text change and on every focus change. It rewrites only the right drawable and keeps
 * the left, top and bottom ones.
 */
package com.sy.mobile.control;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点击清空
 */
public class EditTextWithDel extends EditText {
    private Drawable del;

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A right drawable set in XML becomes the icon; otherwise a platform icon is used.
        del = getCompoundDrawables()[2];
        if (del == null) {
            del = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // Sized to 1.2 times the text size, so 16 px text gives a 19 px square;
        // setCompoundDrawables draws only drawables that have bounds set.
        int size = (int) (getTextSize() * 1.2f);
        del.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showDel();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        showDel();
    }

    private void showDel() {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], isFocused() && length() > 0 ? del : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        showDel();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checking the current right drawable means a tap near the right edge is handled normally
        // while the icon is hidden. The hit area runs from the icon's left edge, found inward from
        // the right padding, to the view's right edge.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - del.getBounds().width()) {
            setText("");
            // Returning true uses up the release, so the normal EditText handling does not run for
            // it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
