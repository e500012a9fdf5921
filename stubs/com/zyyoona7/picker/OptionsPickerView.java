// Stand-in for zyyoona7 WheelPicker's OptionsPickerView (com.zyyoona7.picker): one wheel, or two linked wheels, of
// options (plain NumberPickers, no curved drawing) that keep and report the selection.
package com.zyyoona7.picker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

/**
 * Shows options on plain NumberPicker wheels; moving the first wheel refills the second from the
 * linked list at that position, then reports both picks, with -1 and null for a third.
 */
public class OptionsPickerView<T> extends LinearLayout {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private List<T> data1 = Collections.emptyList();
    private List<List<T>> linkageData;
    private OnOptionsSelectedListener<T> listener;

    public OptionsPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        wheel2.setVisibility(GONE);
        addView(wheel1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(wheel2, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        wheel1.setOnValueChangedListener((picker, oldValue, newValue) -> {
            fill(wheel2, linkedData());
            notifySelected();
        });
        wheel2.setOnValueChangedListener((picker, oldValue, newValue) -> notifySelected());
    }

    public void setData(List<T> data) {
        setLinkageData(data, null);
    }

    public void setLinkageData(List<T> data, List<List<T>> linkageData) {
        this.data1 = data == null ? Collections.<T>emptyList() : data;
        this.linkageData = linkageData;
        fill(wheel1, data1);
        wheel2.setVisibility(linkageData == null ? GONE : VISIBLE);
        fill(wheel2, linkedData());
    }

    public void setOpt1SelectedPosition(int position) {
        wheel1.setValue(Math.max(0, Math.min(position, wheel1.getMaxValue())));
        fill(wheel2, linkedData());
    }

    public int getOpt1SelectedPosition() {
        return wheel1.getValue();
    }

    public T getOpt1SelectedData() {
        return item(data1, wheel1.getValue());
    }

    public T getOpt2SelectedData() {
        return item(linkedData(), wheel2.getValue());
    }

    public void setOnOptionsSelectedListener(OnOptionsSelectedListener<T> listener) {
        this.listener = listener;
    }

    public void setTextSize(float textSize, boolean isSp) {
        float px = isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                getResources().getDisplayMetrics()) : textSize;
        // Only API 29 and later get the size here, unlike the library's wheels, which take it on
        // any version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel1.setTextSize(px);
            wheel2.setTextSize(px);
        }
    }

    /**
     * Ignored in this stub; the library sets how many rows the wheel shows.
     */
    public void setVisibleItems(int visibleItems) {
    }

    public void setCurvedArcDirection(int direction) {
    }

    public void setCurvedArcDirectionFactor(float factor) {
    }

    private List<T> linkedData() {
        if (linkageData == null || wheel1.getValue() >= linkageData.size()) {
            return Collections.emptyList();
        }
        return linkageData.get(wheel1.getValue());
    }

    private T item(List<T> list, int position) {
        return position < list.size() ? list.get(position) : null;
    }

    private void notifySelected() {
        if (listener != null) {
            listener.onOptionsSelected(wheel1.getValue(), getOpt1SelectedData(),
                    linkageData == null ? -1 : wheel2.getValue(), getOpt2SelectedData(), -1, null);
        }
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        String[] texts = new String[Math.max(1, items.size())];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = i < items.size() ? String.valueOf(items.get(i)) : "";
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(false);
    }

    public interface OnOptionsSelectedListener<T> {
        void onOptionsSelected(int opt1Pos, T opt1Data, int opt2Pos, T opt2Data, int opt3Pos, T opt3Data);
    }
}
