/*
 * Response holding one face-verification status string; an absent datas makes getDatas return
 * null.
 */
package com.spring.happy.bean;

public class FaceAuthStatusBean extends CommonBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
