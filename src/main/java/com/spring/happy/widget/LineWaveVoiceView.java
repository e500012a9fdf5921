/*
 * Draws BARS vertical bars centred on the view's middle line. While running, each draw advances
 * frame and schedules the next redraw 100 ms later, which makes a moving sine pattern. stop clears
 * the flag and the frame, so the next draw is the flat state at 30% height and the redraw loop
 * ends.
 */
package com.spring.happy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of vertical bars that move while a voice plays and lie still otherwise. */
public class LineWaveVoiceView extends View {
    private static final int BARS = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private int frame;

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FEAC00"));
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
        // Resetting frame makes the next start begin from the same pattern.
        frame = 0;
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is split into BARS slots, and each bar is drawn half a slot wide. With width
        // 240, step is 20, the stroke is 10 and the first bar sits at x = 10.
        float step = getWidth() / (float) BARS;
        paint.setStrokeWidth(step / 2);
        for (int i = 0; i < BARS; i++) {
            // Running heights range from 30% to 100% of the view. For i=0, frame=0, sin 0 is 0,
            // giving 0.3. For i=2, frame=1, sin 1.8 is about 0.97, giving about 0.98.
            float level = running ? (float) (0.3 + 0.7 * Math.abs(Math.sin((i + frame) * 0.6))) : 0.3f;
            float half = getHeight() * level / 2;
            float x = step * (i + 0.5f);
            canvas.drawLine(x, getHeight() / 2f - half, x, getHeight() / 2f + half, paint);
        }
        // The next frame is scheduled only while running, so a stopped view draws once and stops
        // redrawing.
        if (running) {
            frame++;
            postInvalidateDelayed(100);
        }
    }
}
