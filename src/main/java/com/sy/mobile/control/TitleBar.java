/*
 * Title bar that inflates a fixed layout into itself and offers setters for the left and right
 * click areas, their images, the title text and colour, and the visibility of the right area and
 * the bottom divider. Each setter writes straight to a view found once in the constructor.
 */
package com.sy.mobile.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.tools.R;

/**
 * 标题栏：左侧返回区（id left_layout）、居中标题、右侧按钮区（默认隐藏）、底部分割线
 */
public class TitleBar extends RelativeLayout {
    private View leftLayout, rightLayout, bottomView;
    private ImageView leftImage, rightImage;
    private TextView titleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root puts the layout's views directly under this RelativeLayout,
        // so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.tools_title_bar, this);
        // Each lookup needs its id in tools_title_bar; a missing id leaves the field null, and its
        // setter then throws NullPointerException.
        leftLayout = findViewById(R.id.left_layout);
        leftImage = findViewById(R.id.tools_title_left_image);
        titleView = findViewById(R.id.tools_title_text);
        rightLayout = findViewById(R.id.tools_title_right_layout);
        rightImage = findViewById(R.id.tools_title_right_image);
        bottomView = findViewById(R.id.tools_title_bottom);
    }

    public void setLeftLayoutClickListener(OnClickListener l) {
        leftLayout.setOnClickListener(l);
    }

    public void setRightLayoutClickListener(OnClickListener l) {
        rightLayout.setOnClickListener(l);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    /**
     * Takes a drawable resource id; the image replaces whatever the layout set.
     */
    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setBottomViewVisibility(int visibility) {
        bottomView.setVisibility(visibility);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * @param color 颜色值，不是资源 id
     */
    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }
}
