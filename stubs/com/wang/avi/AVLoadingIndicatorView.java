/*
 * Stand-in for AVLoadingIndicatorView (com.wang.avi, not served here): a plain busy indicator of
 * three pulsing dots, drawn in the accent colour of the theme.
 */
package com.wang.avi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three dots that grow and shrink in turn; it redraws itself while it is shown.
 */
public class AVLoadingIndicatorView extends View {

    private static final long PERIOD_MS = 900;
    private static final long FRAME_MS = 50;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the theme's accent colour is read; the layout's own attributes, such as the
        // library's indicator colour and name, are ignored, unlike AVLoadingIndicatorView, which
        // reads them.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        paint.setColor(a.getColor(0, Color.DKGRAY));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float step = width / 3;
        float maxRadius = Math.min(step, height) / 2 * 0.8f;
        float centreY = getPaddingTop() + height / 2;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            double phase = 2 * Math.PI * ((now + i * PERIOD_MS / 3) % PERIOD_MS) / PERIOD_MS;
            float scale = 0.6f + 0.4f * (float) Math.abs(Math.sin(phase));
            canvas.drawCircle(getPaddingLeft() + step * (i + 0.5f), centreY, maxRadius * scale, paint);
        }
        if (isShown()) {
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
