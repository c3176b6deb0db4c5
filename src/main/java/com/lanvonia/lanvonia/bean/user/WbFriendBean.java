/*
 * Maps the Weibo friends reply: a list of users, each with an id, a text id, a screen name and an
 * avatar address.
 */
package com.lanvonia.lanvonia.bean.user;

import java.util.List;

/**
 * The Weibo friends list (friendships/friends).
 */
public class WbFriendBean {

    /**
     * Stays null until setUsers is called.
     */
    private List<UsersEntity> users;

    public List<UsersEntity> getUsers() {
        return users;
    }

    public void setUsers(List<UsersEntity> users) {
        this.users = users;
    }

    /**
     * One Weibo friend.
     */
    public static class UsersEntity {

        /**
         * id and idstr carry the same Weibo user id, as a number and as text.
         */
        private long id;
        private String idstr;
        private String name;
        /**
         * profile_image_url is the avatar address as Weibo gives it.
         */
        private String profile_image_url;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getIdstr() {
            return idstr;
        }

        public void setIdstr(String idstr) {
            this.idstr = idstr;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProfile_image_url() {
            return profile_image_url;
        }

        public void setProfile_image_url(String profile_image_url) {
            this.profile_image_url = profile_image_url;
        }
    }
}
