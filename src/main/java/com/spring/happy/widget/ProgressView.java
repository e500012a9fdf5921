package com.spring.happy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A thin bar filled from the left by the share of the longest recording already taken. */
public class ProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF4081);
    }

    public void setProgress(float progress) {
        this.progress = Math.min(1f, progress);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFEEEEEE);
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
    }
}
