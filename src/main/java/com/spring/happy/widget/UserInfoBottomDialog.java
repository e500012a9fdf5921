/*
 * Shows a bottom sheet with a single-column wheel picker over a list of strings, and reports the
 * chosen index and text through the callback when the user confirms. The constructor stores the
 * items and the callback. The popup library later calls getImplLayoutId to inflate the layout and
 * onCreate to bind the views, so the items must already be set when onCreate runs. Confirm reads
 * the wheel's current selection, calls the callback if one is set and dismisses the sheet, while
 * cancel only dismisses it.
 */
package com.spring.happy.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.spring.happy.R;
import com.zyyoona7.picker.OptionsPickerView;

import java.util.List;

import ChatHelper.info.ConfigUtils.model.GsonTypeTokenE;
import ChatHelper.listener.ConfigUtils.image.ConfigUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class UserInfoBottomDialog extends BottomPopupView {

    public TextView confirmButton;
    public OptionsPickerView picker;
    public TextView cancelButton;
    public GsonTypeTokenE callback;
    public List<String> items;


    public UserInfoBottomDialog(Context context, List<String> items,  GsonTypeTokenE callback) {
        super(context);
        this.callback = callback;
        this.items = items;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_bottom_dialog;
    }

    @Override
    public int getMaxHeight() {
        // Caps the sheet at half the screen height, truncated to an int: a 2400 px screen gives
        // 1200.
        return (int) (ScreenUtils.getScreenHeight() * 0.5f);
    }

    @Override
    public void onCreate() {
        confirmButton = findViewById(R.id.custom_bottom_confirm_btn);
        cancelButton = findViewById(R.id.custom_bottom_cancel_btn);
        picker = findViewById(R.id.pickerView);
        picker.setTextSize(24f, true);
        picker.setCurvedArcDirection(1);
        picker.setCurvedArcDirectionFactor(0.3f);
        picker.setData(items);
        picker.setVisibleItems(7);
        // Preselects index 20 of the only column, so confirming without scrolling reports position
        // 20 and the item at that index.
        picker.setOpt1SelectedPosition(20);
        picker.setOnOptionsSelectedListener(new ConfigUtils() {
            @Override
            public void onOptionsSelected(int options1, Object op1Item, int options2, Object op2Item, int options3, Object op3Item) {
                String item1 = (String) op1Item;
                String item2 = (String) op2Item;
                String item3 = (String) op3Item;

                if (callback != null){
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are read from the wheel at click time rather than taken from the
                // selection listener. The position is sent as text, so index 5 arrives as "5" in
                // the first argument and the item string in the second.
                String select_result = (String) picker.getOpt1SelectedData();
                int position = picker.getOpt1SelectedPosition();

                if (callback != null) {
                    callback.onSelected(String.valueOf(position),select_result);
                }
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
