/*
 * Holds one comment on a life entry, with author fields and reply-target fields, plus two checks
 * that turn integer status codes into booleans.
 */
package com.lanvonia.lanvonia.bean;

public class LifeModelComment {
    public long id;
    public int is_vip;
    public String nickname;
    public String u_icon_url;
    public long life_id;
    public long user_id;
    public String life_comment_content;
    public long life_comment_create_at;
    public long life_comment_reply_cmmid;
    public String userb_nickname;
    public long userb_id;
    public int coach_authentication_status;

    public int coach_v_status;    // 教练认证状态  0：未认证 1：认证完成

    /**
     * Only the exact value 1 counts as VIP, so 0, 2 or -1 give false.
     */
    public boolean isVip() {
        return is_vip==1;
    }
    public boolean isV() { //教练认证状态——图标是否显示
        return coach_v_status == 1;
    }
}
