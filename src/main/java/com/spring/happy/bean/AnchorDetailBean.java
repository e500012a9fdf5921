/*
 * Response with one anchor's profile in datas: text fields such as nickname, age, city and
 * signature, plus lists of photos, mood tags, education entries and videos. There are only getters
 * and no constructor, so values arrive through reflective parsing such as a JSON mapper; anything
 * absent stays null.
 */
package com.spring.happy.bean;

import java.util.List;

public class AnchorDetailBean extends CommonBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        /**
         * This list and the other three list fields stay null rather than empty when missing, so
         * check them before iterating.
         */
        private List<PhotoVOListBean> photoVOList;
        private String photo;
        private List<OnlineMoodVBean> onlineMoodV;
        private String status;
        private String lastOnLineTimeDesc;
        /**
         * Age and height are strings, so numeric use needs parsing and care with null or
         * non-numeric text.
         */
        private String age;
        private String nickname;
        private String id;
        private String city;
        private String height;
        private List<EducationVBean> educationV;
        private String signature;
        /**
         * The voice signature and its duration are separate strings; nothing here ties the
         * duration to a unit or checks that both are set.
         */
        private String voiceSignature;
        private String voiceSignatureDuration;
        private List<VideoDetailVOListBean> videoDetailVOList;
        /**
         * Money is also text, so any sum or comparison must parse it first.
         */
        private String money;

        public List<PhotoVOListBean> getPhotoVOList() {
            return photoVOList;
        }

        public String getPhoto() {
            return photo;
        }

        public List<OnlineMoodVBean> getOnlineMoodV() {
            return onlineMoodV;
        }

        public String getStatus() {
            return status;
        }

        public String getLastOnLineTimeDesc() {
            return lastOnLineTimeDesc;
        }

        public String getAge() {
            return age;
        }

        public String getNickname() {
            return nickname;
        }

        public String getId() {
            return id;
        }

        public String getCity() {
            return city;
        }

        public String getHeight() {
            return height;
        }

        public List<EducationVBean> getEducationV() {
            return educationV;
        }

        public String getSignature() {
            return signature;
        }

        public String getVoiceSignature() {
            return voiceSignature;
        }

        public String getVoiceSignatureDuration() {
            return voiceSignatureDuration;
        }

        public List<VideoDetailVOListBean> getVideoDetailVOList() {
            return videoDetailVOList;
        }

        public String getMoney() {
            return money;
        }

        /**
         * The nested entry types are static, so a parser can create them without an enclosing
         * DatasBean instance.
         */
        public static class PhotoVOListBean {
            private String photoPath;

            public String getPhotoPath() {
                return photoPath;
            }
        }

        public static class OnlineMoodVBean {
            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }

        public static class EducationVBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * Each video entry holds two separate strings, its first-photo URL and its path, either of
         * which may be null.
         */
        public static class VideoDetailVOListBean {
            private String videoFirstPhotoUrl;
            private String videoPath;

            public String getVideoFirstPhotoUrl() {
                return videoFirstPhotoUrl;
            }

            public String getVideoPath() {
                return videoPath;
            }
        }
    }
}
