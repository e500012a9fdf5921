/*
 * Bottom popup with a slider that adjusts the beauty level. Each slider change is passed straight
 * to the beauty manager supplied through its setter. The popup's height is capped at 40 percent of
 * the screen, and the other setters only store values on the instance.
 */
package com.spring.happy.conversation;

import com.lxj.xpopup.core.BottomPopupView;

import com.spring.happy.R;

import android.content.Context;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ScreenUtils;
import com.spring.happy.bean.BeautyConfigBean;
import com.tencent.liteav.beauty.TXBeautyManager;

public final class BottomBeautyDialog extends BottomPopupView {


    @Override
    public int getImplLayoutId() {
        return R.layout.pop_beauty_level;
    }

    @Override
    public int getMaxHeight() {
        // The cast truncates, so on a 2000-pixel-high screen the cap is 800 pixels.
        return (int) (ScreenUtils.getScreenHeight() * .4f);
    }

    @Override
    public void onCreate() {
        SeekBar seekBar = findViewById(R.id.beauty_level_seek);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress changes made before setBeautyManager is called are dropped, so the
                // manager must be set before the slider is used. fromUser is not checked, so
                // progress set from code is forwarded too.
                if (beautyManager != null) {
                    beautyManager.setBeautyLevel(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public BottomBeautyDialog(Context context) {
        super(context);
    }

    public BeautyConfigBean beautyInfo;
    public TXBeautyManager beautyManager;
    public int filterIndex;
    public int selectedTab;

    public void setBeautyInfo(BeautyConfigBean beautyInfo) {
        this.beautyInfo = beautyInfo;
    }

    public void setBeautyManager(TXBeautyManager beautyManager) {
        this.beautyManager = beautyManager;
    }

    public void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

}
