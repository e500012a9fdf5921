/*
 * Response listing gifts offered in chat, each with id, image path, effects, name and price as
 * strings.
 */
package com.spring.happy.bean;

import java.util.List;

public class ChatGiftBean extends CommonBean {
    private List<Data> datas;

    public List<Data> getDatas() {
        return datas;
    }

    public static class Data {
        private String id;
        private String imagePath;
        private String effects;
        private String name;
        private String price;
        /**
         * checked is the only field with a setter, for marking a selection after loading; when a
         * response leaves it out, it stays false.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getEffects() {
            return effects;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
