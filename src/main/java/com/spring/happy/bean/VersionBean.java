/*
 * Carries one payload of three strings, isVerify, version and versionCode. All three stay text,
 * and nothing here parses or compares them.
 */
package com.spring.happy.bean;

public class VersionBean extends CommonBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String isVerify;
        private String version;
        private String versionCode;

        public String getIsVerify() {
            return isVerify;
        }

        public String getVersion() {
            return version;
        }

        public String getVersionCode() {
            return versionCode;
        }
    }
}
