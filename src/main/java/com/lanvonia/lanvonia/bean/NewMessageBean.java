/*
 * Pairs a has-new-message flag with a McountMapBean; the constructor sets both, and the setters
 * replace them one at a time.
 */
package com.lanvonia.lanvonia.bean;

import com.lanvonia.lanvonia.bean.message.McountMapBean;

/**
 * 有没有新消息
 * feedback,reply,vip是否有消息
 *
 */

public class NewMessageBean {
    /*是否有新的消息*/
    private boolean isNewMessage;
    /*feedback,reply,vip信息*/
    private McountMapBean mmb;

    /**
     * Stores the given McountMapBean reference itself, so later changes to that object show
     * through getMmb.
     */
    public NewMessageBean(boolean isNewMessage, McountMapBean mcount_mapBean) {
        this.isNewMessage = isNewMessage;
        this.mmb = mcount_mapBean;
    }

    public boolean isNewMessage() {
        return isNewMessage;
    }

    public void setIsNewMessage(boolean isNewMessage) {
        this.isNewMessage = isNewMessage;
    }

    public McountMapBean getMmb() {
        return mmb;
    }

    public void setMmb(McountMapBean mcount_mapBean) {
        this.mmb = mcount_mapBean;
    }
}
