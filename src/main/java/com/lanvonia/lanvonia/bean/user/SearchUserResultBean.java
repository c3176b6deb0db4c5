/*
 * Paged user search result read from JSON with Gson: objectFromData parses a string into this
 * class, and Gson fills the private fields directly, including each ListEntity in list. Paging
 * counts and the list are also reachable through plain getters and setters. Keys absent from the
 * JSON leave ints at 0 and references at null, so with "list" missing getList returns null, not an
 * empty list.
 */
package com.lanvonia.lanvonia.bean.user;

import com.google.gson.Gson;

import java.util.List;

public class SearchUserResultBean {
    /**
     * pages : 0
     * current : 1
     * size : 10
     * total : 0
     * list : []
     */

    private int pages;
    /**
     * pages, current, size and total are not kept consistent with each other or with list; each
     * holds what the JSON or a setter gave.
     */
    private int current;
    private int size;
    private int total;
    /**
     * The ListEntity element type tells Gson how to build each entry of the JSON array.
     */
    private List<ListEntity> list;

    /**
     * Creates a new Gson per call. Input such as {"pages":2,"current":1,"size":10,"total":15}
     * gives getPages 2 and getList null. Malformed JSON throws JsonSyntaxException, and a null
     * string yields null.
     */
    public static SearchUserResultBean objectFromData(String str) {

        return new Gson().fromJson(str, SearchUserResultBean.class);
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public int getCurrent() {
        return current;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Static nested so Gson can create it without an outer SearchUserResultBean instance.
     */
    public static class ListEntity {

        private int id;
        /**
         * Field name kept as uuuid; the JSON key must match it exactly for Gson to fill it.
         */
        private String uuuid;
        private String nickname;
        private String u_name;
        private String u_signature;
        private String u_icon_url;
        private String u_background_url;
        private int sex;
        private String birthday;
        private String u_security_key;
        private int fans_type;
        private String u_area;
        private int coach_v_status;

        /**
         * Parses a single entry on its own, under the same Gson rules as the outer objectFromData.
         */
        public static ListEntity objectFromData(String str) {

            return new Gson().fromJson(str, ListEntity.class);
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUuuid(String uuuid) {
            this.uuuid = uuuid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setU_name(String u_name) {
            this.u_name = u_name;
        }

        public void setU_signature(String u_signature) {
            this.u_signature = u_signature;
        }

        public void setU_icon_url(String u_icon_url) {
            this.u_icon_url = u_icon_url;
        }

        public void setU_background_url(String u_background_url) {
            this.u_background_url = u_background_url;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setU_security_key(String u_security_key) {
            this.u_security_key = u_security_key;
        }

        public void setFans_type(int fans_type) {
            this.fans_type = fans_type;
        }

        public void setU_area(String u_area) {
            this.u_area = u_area;
        }

        public void setCoach_v_status(int coach_v_status) {
            this.coach_v_status = coach_v_status;
        }

        public int getId() {
            return id;
        }

        public String getUuuid() {
            return uuuid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getU_name() {
            return u_name;
        }

        public String getU_signature() {
            return u_signature;
        }

        public String getU_icon_url() {
            return u_icon_url;
        }

        public String getU_background_url() {
            return u_background_url;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getU_security_key() {
            return u_security_key;
        }

        public int getFans_type() {
            return fans_type;
        }

        public String getU_area() {
            return u_area;
        }

        public int getCoach_v_status() {
            return coach_v_status;
        }
    }
}
