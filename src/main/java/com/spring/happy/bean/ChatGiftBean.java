package com.spring.happy.bean;

public class ChatGiftBean extends CommonBean {
    public static class Data {
        private String id;
        private String imagePath;
        private String effects;
        private String name;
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

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
