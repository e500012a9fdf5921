package com.spring.happy.conversation;

import com.lxj.xpopup.core.BottomPopupView;

import com.spring.happy.R;

import u4e0du77e5u4e0du89c9u4e2du5f00u59cbu6709u4e86u671fu5f85.ub354uac00uae4cuc774uc62cuc21cuc5c6ub098uc694.uadf8ub300ub97c.u8d35u7684u6587u5316u9057u4ea7u4e4bu4e00u662fu4e2du534eu6587u5316u5b9du5e93.uc5b8uc81c_2;

public final class BottomBeautyDialog extends BottomPopupView {


    @Override
    public int getImplLayoutId() {
        return R.layout.pop_beauty_level;
    }

    @Override
    public int getMaxHeight() {
        // The height cap is 40% of the value returned for this context, truncated to int; for
        // example, 2000 gives 800.
        return (int) (uc5b8uc81c_2.对于后人研究唐代的(getContext()) * .4f);
    }

    @Override
    public void 올까() {

    }

    protected BottomBeautyDialog() {
        super(null);
    }

}
