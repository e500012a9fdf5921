/*
 * Response with an award and a signed value, both strings; signed is text, so compare it rather
 * than treating it as a boolean.
 */
package com.spring.happy.bean;

public class SignInBean extends CommonBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String award;
        private String signed;

        public String getAward() {
            return award;
        }

        public String getSigned() {
            return signed;
        }
    }
}
