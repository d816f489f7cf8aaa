/*
 * ImageView that clips its drawing to a circle centred in the view, with a radius of half the
 * shorter side, and sets CENTER_CROP so the image fills that circle.
 */
package com.sy.mobile.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（头像），按最短边裁成圆，图片居中裁剪
 */
public class NewCircleImageView extends ImageView {
    private final Path path = new Path();

    public NewCircleImageView(Context context) {
        this(context, null);
    }

    public NewCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // Rebuilt on each draw so size changes are picked up; a 100×80 view gives a circle of
        // radius 40 centred at (50, 40).
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore keep the clip to this draw, so later drawing on the canvas is not
        // clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
