package com.spring.happy.bean;

public class TalkRepositoryBean extends CommonBean {
    public static class DatasBean {
        public static class ContentArrayBean {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
