/*
 * Response listing received gifts with a name, image path and count per entry; the count is a
 * String, which GiftReceivedAdapter shows with an "x" prefix.
 */
package com.spring.happy.bean;

public class AnchorGiftReceivedBean extends CommonBean {
    private java.util.List<DatasBean> datas;

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String name;
        private String imagePath;
        private String number;

        public String getName() {
            return name;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getNumber() {
            return number;
        }
    }
}
