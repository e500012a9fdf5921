/*
 * Response with three flags: authenticate, personalInfo and mobile. Their getters use get rather
 * than is, and an absent flag reads false.
 */
package com.spring.happy.bean;

public class CheckApplyFaceVerifyBean extends CommonBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private boolean authenticate;
        private boolean personalInfo;
        private boolean mobile;

        public boolean getAuthenticate() {
            return authenticate;
        }

        public boolean getPersonalInfo() {
            return personalInfo;
        }

        public boolean getMobile() {
            return mobile;
        }
    }
}
