package com.spring.happy.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** An on/off switch; with delayChecked a tap leaves it as it is, and the screen sets it once the server answered. */
public class ToggleView extends SwitchCompat {
    private boolean delayChecked;

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelayChecked(boolean delayChecked) {
        this.delayChecked = delayChecked;
    }

    @Override
    public void toggle() {
        if (!delayChecked) {
            super.toggle();
        }
    }
}
