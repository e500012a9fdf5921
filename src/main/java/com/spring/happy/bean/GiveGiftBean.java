package com.spring.happy.bean;

public class GiveGiftBean extends CommonBean {
    /** The sender's balance after the gift. */
    private String datas;

    public String getDatas() {
        return datas;
    }
}
