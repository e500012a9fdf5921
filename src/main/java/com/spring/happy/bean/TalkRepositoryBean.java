/*
 * Response listing groups, each holding a list of content strings, so reaching one text takes two
 * levels, datas and then contentArray, either of which may be null.
 */
package com.spring.happy.bean;

public class TalkRepositoryBean extends CommonBean {
    private java.util.List<DatasBean> datas;

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private java.util.List<ContentArrayBean> contentArray;

        public java.util.List<ContentArrayBean> getContentArray() {
            return contentArray;
        }

        public static class ContentArrayBean {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
