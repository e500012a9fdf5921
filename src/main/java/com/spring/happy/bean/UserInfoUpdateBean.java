package com.spring.happy.bean;

import java.io.Serializable;

public class UserInfoUpdateBean extends CommonBean {
    public static class DatasBean implements Serializable {
    }
}
