/*
 * Comment on a life entry, with membership fields inherited from BaseUserBean. transform copies it
 * into a new CommonComment so that generic comment code can handle it. isMe compares the author
 * with the current session user.
 */
package com.lanvonia.lanvonia.bean.chair;

import com.lanvonia.lanvonia.bean.user.BaseUserBean;
import com.lanvonia.lanvonia.bean.vo.Mapper;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.comment.entity.CommonComment;

import java.io.Serializable;

public class LifeModelComment extends BaseUserBean implements Mapper<CommonComment>, Serializable {

  public long id;
  public long life_id;
  public String life_comment_content;
  public long life_comment_create_at;
  public long user_id;
  /**
   * 回复评论id
   */
  public long life_comment_reply_cmmid;
  public long userb_id;
  public String userb_nickname;
  public String nickname;
  public String u_icon_url;

  /**
   * Reads the session user id on every call, so the result follows whoever is logged in at that
   * moment.
   */
  public boolean isMe() {
    return user_id == UserSession.getInstance().getUserId();
  }

  /**
   * Renames while copying: life_id becomes targetId, id becomes commentId and
   * life_comment_reply_cmmid becomes reply_comment_id. is_svip, has_been_svip, u_svip_expire_at
   * and coach_v_status come from BaseUserBean.
   */
  @Override
  public CommonComment transform() {
    CommonComment commonComment = new CommonComment();
    commonComment.targetId = life_id;
    commonComment.commentId = id;
    commonComment.comment_content = life_comment_content;
    commonComment.create_at = life_comment_create_at;
    commonComment.user_id = user_id;
    commonComment.nickname = nickname;
    commonComment.u_icon_url = u_icon_url;
    commonComment.is_svip = is_svip;
    commonComment.has_been_svip = has_been_svip;
    commonComment.u_svip_expire_at = u_svip_expire_at;
    commonComment.coach_v_status = coach_v_status;
    commonComment.userb_id = userb_id;
    commonComment.userb_nickname = userb_nickname;
    commonComment.reply_comment_id = life_comment_reply_cmmid;
    return commonComment;
  }
}
