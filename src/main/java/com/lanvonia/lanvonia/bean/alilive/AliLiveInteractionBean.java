/*
 * Comment or signal item for a live room's interaction list. It is built by copying the same seven
 * fields from either a stored comment model or a pushed comment notification of the interaction
 * SDK. getItemType always returns 0, so the list uses one view type.
 */
package com.lanvonia.lanvonia.bean.alilive;

import android.support.annotation.Keep;

import com.alibaba.dingpaas.interaction.InteractionCommentModel;
import com.alibaba.dingpaas.interaction.InteractionCommentNtf;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.HashMap;

@Keep
public class AliLiveInteractionBean implements MultiItemEntity {
    /**
     * Leaves every field at its default: empty strings, zero numbers and a null extension map.
     */
    public AliLiveInteractionBean() {

    }
    /**
     * Field initializers run before this body, so the copied values replace the empty defaults;
     * extension is copied as the same map reference.
     */
    public AliLiveInteractionBean(InteractionCommentModel model) {
        this.senderId = model.senderId;
        this.nick = model.nick;
        this.type = model.type;
        this.content = model.content;
        this.extension = model.extension;
        this.createTimeMillis = model.createTimeMillis;
        this.commentId = model.commentId;
    }

    public AliLiveInteractionBean(InteractionCommentNtf ntf) {
        this.senderId = ntf.senderId;
        this.nick = ntf.nick;
        this.type = ntf.type;
        this.content = ntf.content;
        this.extension = ntf.extension;
        this.createTimeMillis = ntf.createTimeMillis;
        this.commentId = ntf.commentId;
    }

    /**
     * 信令的发送者id
     */
    public String senderId = "";
    /**
     * 信令发送者的用户昵称
     */
    public String nick = "";
    /**
     * 信令类型， 自定义
     *       显示弹幕已定义为1000
     *       点赞已定义为2000
     *       1-999为禁止使用的信令type
     */
    public int type = 0;
    /**
     * 信令内容(自定义,服务端不做修改)
     */
    public String content = "";
    /**
     * 创建时间
     */
    public long createTimeMillis = 0;
    /**
     * 评论id
     */
    public String commentId = "";
    /**
     * 扩展字段
     */
    public HashMap<String, String> extension;
    @Override
    public int getItemType() {
        return 0;
    }
}
