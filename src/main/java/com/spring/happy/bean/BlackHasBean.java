/*
 * Response whose datas is an untyped Object, so callers must check its runtime type.
 */
package com.spring.happy.bean;

public class BlackHasBean extends CommonBean {
    private Object datas;

    public Object getDatas() {
        return datas;
    }
}
