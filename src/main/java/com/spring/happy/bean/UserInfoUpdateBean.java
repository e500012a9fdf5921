/*
 * Wraps a single payload object, a nested DatasBean that declares no fields but is Serializable.
 */
package com.spring.happy.bean;

import java.io.Serializable;

public class UserInfoUpdateBean extends CommonBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean implements Serializable {
    }
}
