/*
 * Shows a bottom sheet with a two-level linked wheel picker, where each entry of items has its own
 * list of second-column choices in linkageItems, and hands both selected strings to the callback
 * when the user confirms. The constructor replaces the default empty lists with the caller's
 * lists. The popup library calls onCreate after inflating the shared bottom-dialog layout, and
 * onCreate binds the views and loads the data into the wheel. Confirm reads the current first- and
 * second-column values, calls the callback if one is set and dismisses the sheet, while cancel
 * only dismisses it.
 */
package com.spring.happy.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.spring.happy.R;
import com.zyyoona7.picker.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import ChatHelper.info.ConfigUtils.model.GsonTypeTokenE;
import ChatHelper.listener.ConfigUtils.image.ConfigUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class UserInfoLocationDialog extends BottomPopupView {

    public TextView confirmButton;
    public OptionsPickerView picker;
    public TextView cancelButton;

    public List<String> items = new ArrayList<>();
    /**
     * Passed to setLinkageData together with items, so it is meant to line up with items by index,
     * one inner list per first-column entry.
     */
    public List<List<String>> linkageItems = new ArrayList<>();;
    public GsonTypeTokenE callback;


    public UserInfoLocationDialog(Context context, List<String> items, List<List<String>> linkageItems, GsonTypeTokenE callback) {
        super(context);
        this.callback = callback;
        this.items = items;
        this.linkageItems = linkageItems;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_bottom_dialog;
    }

    @Override
    public int getMaxHeight() {
        return (int) (ScreenUtils.getScreenHeight() * 0.5f);
    }

    @Override
    public void onCreate() {
        confirmButton = findViewById(R.id.custom_bottom_confirm_btn);
        cancelButton = findViewById(R.id.custom_bottom_cancel_btn);
        picker = findViewById(R.id.pickerView);
        picker.setTextSize(20f, true);
        picker.setCurvedArcDirection(1);
        picker.setCurvedArcDirectionFactor(0);
        // Both lists must be assigned before this runs, which the constructor guarantees because
        // onCreate only runs later from the popup library.
        picker.setLinkageData(items, linkageItems);
        picker.setVisibleItems(8);
        // Preselects index 20 in the first column, so that entry is what confirm reports if the
        // user never scrolls.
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
                // The callback receives the first-column text and the second-column text, not an
                // index. For example, a first-column entry "A" with linked entry "B" arrives as
                // onSelected("A", "B").
                String select_result_province = (String) picker.getOpt1SelectedData();
                int position_province = picker.getOpt1SelectedPosition();
                String select_result_city = (String) picker.getOpt2SelectedData();

                if (callback != null) {
                    callback.onSelected(select_result_province,select_result_city);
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
