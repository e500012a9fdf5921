package com.spring.happy.bean;

import java.util.List;

/**
 * A list of beauty tabs, each with the index of its selected filter; it does not extend
 * CommonBean, so it has no code or message.
 */
public class BeautyConfigBean {
    private List<BeautyTabListBean> beautyTabList;

    public List<BeautyTabListBean> getBeautyTabList() {
        return beautyTabList;
    }

    public static class BeautyTabListBean {
        private int currentSelectFilterIndex;

        public int getCurrentSelectFilterIndex() {
            return currentSelectFilterIndex;
        }
    }
}
