package com.lanvonia.lanvonia.bean.find;

import com.lanvonia.lanvonia.bean.user.BaseUserBean;
import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

/**
 * One page of the users who liked a post, with paging fields from PageResponse.
 */
public class ClikeListBean extends PageResponse {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * One user who liked the post. fans_type 0 or 1 means already followed. The membership and
     * coach fields come from BaseUserBean.
     */
    public static class ListEntity extends BaseUserBean {

        private long user_id;
        private String nickname;
        private String u_icon_url;
        private String u_signature;
        private int fans_type;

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

        public int getFans_type() {
            return fans_type;
        }

        public void setFans_type(int fans_type) {
            this.fans_type = fans_type;
        }
    }
}
