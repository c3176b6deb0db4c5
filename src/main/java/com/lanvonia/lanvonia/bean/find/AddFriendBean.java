/*
 * Holds a response listing users, each with a few of their published pictures, plus a total count.
 * Each of the three nested levels has its own objectFromData factory, so a caller can parse the
 * whole response, one user, or one publish entry from a JSON string. Gson fills the fields by
 * reflection and matches JSON keys to these snake_case field names exactly, so renaming a field
 * changes which key it reads.
 */
package com.lanvonia.lanvonia.bean.find;

import com.google.gson.Gson;

import java.util.List;

public class AddFriendBean {

    /**
     * Taken as given from the JSON and never computed from list, so nothing keeps it equal to
     * list.size().
     */
    private int total;
    private List<ListEntity> list;

    /**
     * Builds a new Gson on every call. Keys missing from str leave total at 0 and list at null, so
     * callers must null-check getList(). Malformed JSON makes Gson throw a JsonSyntaxException.
     */
    public static AddFriendBean objectFromData(String str) {

        return new Gson().fromJson(str, AddFriendBean.class);
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity {

        private int fans_type;
        private String nickname;
        private int user_id;
        private String u_signature;
        private int coach_v_status;
        private String u_icon_url;
        /**
         * Null when the user's JSON entry has no publishes key. Each PublishesEntity pairs a
         * publish id with its picture URL.
         */
        private List<PublishesEntity> publishes;

        public static ListEntity objectFromData(String str) {

            return new Gson().fromJson(str, ListEntity.class);
        }

        public int getFans_type() {
            return fans_type;
        }

        public void setFans_type(int fans_type) {
            this.fans_type = fans_type;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getU_signature() {
            return u_signature;
        }

        public void setU_signature(String u_signature) {
            this.u_signature = u_signature;
        }

        public int getCoach_v_status() {
            return coach_v_status;
        }

        public void setCoach_v_status(int coach_v_status) {
            this.coach_v_status = coach_v_status;
        }

        public String getU_icon_url() {
            return u_icon_url;
        }

        public void setU_icon_url(String u_icon_url) {
            this.u_icon_url = u_icon_url;
        }

        public List<PublishesEntity> getPublishes() {
            return publishes;
        }

        public void setPublishes(List<PublishesEntity> publishes) {
            this.publishes = publishes;
        }

        /**
         * Both fields are Strings, so Gson reads a numeric publish_id in the JSON as its text
         * form.
         */
        public static class PublishesEntity {

            private String publish_id;
            private String publish_pic_url;

            public static PublishesEntity objectFromData(String str) {

                return new Gson().fromJson(str, PublishesEntity.class);
            }

            public String getPublish_pic_url() {
                return publish_pic_url;
            }

            public void setPublish_pic_url(String publish_pic_url) {
                this.publish_pic_url = publish_pic_url;
            }

            public String getPublish_id() {
                return publish_id;
            }

            public void setPublish_id(String publish_id) {
                this.publish_id = publish_id;
            }
        }
    }
}
