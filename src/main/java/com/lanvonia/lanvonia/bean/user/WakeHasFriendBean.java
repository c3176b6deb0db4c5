/*
 * Wraps the list of app users matched from the phone contacts or Weibo friends; each ListEntity
 * carries one user's profile fields and follow state. Most of these are read through getters; the
 * Weibo id is a public field.
 */
package com.lanvonia.lanvonia.bean.user;

import java.util.List;

/**
 * The users of the app found among the phone contacts or Weibo friends.
 */
public class WakeHasFriendBean {

    /**
     * Stays null until setList is called.
     */
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * One found user. fans_type 0 or 1 means already followed. _3rdpart_identify_id is the
     * Weibo id the user signed in with.
     */
    public static class ListEntity {

        /**
         * user_id is the app's own user id, a long, separate from the Weibo id in
         * _3rdpart_identify_id.
         */
        private long user_id;
        private String nickname;
        private String u_icon_url;
        private String u_signature;
        /**
         * mobile_number is kept as text; nothing here formats or checks it.
         */
        private String mobile_number;
        private int fans_type;
        /**
         * coach_v_status 1 means certified, as in BaseUserBean; this class does not extend
         * BaseUserBean, so callers compare the int themselves.
         */
        private int coach_v_status;
        /**
         * This id is a public field with no accessor, so it is read and written directly.
         */
        public String _3rdpart_identify_id;

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getU_icon_url() {
            return u_icon_url;
        }

        public void setU_icon_url(String u_icon_url) {
            this.u_icon_url = u_icon_url;
        }

        public String getU_signature() {
            return u_signature;
        }

        public void setU_signature(String u_signature) {
            this.u_signature = u_signature;
        }

        public String getMobile_number() {
            return mobile_number;
        }

        public void setMobile_number(String mobile_number) {
            this.mobile_number = mobile_number;
        }

        public int getFans_type() {
            return fans_type;
        }

        public void setFans_type(int fans_type) {
            this.fans_type = fans_type;
        }

        public int getCoach_v_status() {
            return coach_v_status;
        }

        public void setCoach_v_status(int coach_v_status) {
            this.coach_v_status = coach_v_status;
        }
    }
}
