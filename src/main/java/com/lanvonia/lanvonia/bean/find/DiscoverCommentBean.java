/*
 * Describes one page of comments: the paging data comes from PageObject, and each row is a
 * ListEntity. A row carries the commenter's id, nickname and icon URL, a second user identified by
 * the userb_ fields, the comment text, and long timestamps and ids.
 */
package com.lanvonia.lanvonia.bean.find;

import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.user.BaseUserBean;

public class DiscoverCommentBean extends PageObject<DiscoverCommentBean.ListEntity>{


    /**
     * Identifiers are long, unlike the int user_id in AddFriendBean, so values beyond the int
     * range are kept intact.
     */
    public static class ListEntity extends BaseUserBean{

        private long id;
        private long user_id;
        private long userb_id;

        private String activity_carousel_detail_comment_content;
        private long activity_carousel_detail_comment_create_at;


        private String nickname;
        private String u_icon_url;
        private String userb_nickname;

        private long activity_carousel_detail_id;
        private long activity_carousel_detail_comment_reply_cmmid;
        private long activity_carousel_detail_comment_update_at;
        private int activity_carousel_detail_comment_reported_type;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public long getUserb_id() {
            return userb_id;
        }

        public void setUserb_id(long userb_id) {
            this.userb_id = userb_id;
        }


        /**
         * The comment content and create time have getters but no setters, so Java code can only
         * set them through reflection-based filling, not through this class's API.
         */
        public String getActivity_carousel_detail_comment_content() {
            return activity_carousel_detail_comment_content;
        }


        public long getActivity_carousel_detail_comment_create_at() {
            return activity_carousel_detail_comment_create_at;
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

        public String getUserb_nickname() {
            return userb_nickname;
        }

        public void setUserb_nickname(String userb_nickname) {
            this.userb_nickname = userb_nickname;
        }
    }
}
