/*
 * Turns off the IM SDK's own system notifications, or retries the IM login when the kit is not
 * ready yet. The static init reads the shared kit from the application config. The needQuiet
 * override marks every incoming message as quiet.
 */
package com.lanvonia.lanvonia.im;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.session.UserManager;

/**
 * 全局消息初始化
 */
public class NotificationInitHelper extends IMNotification {
    public NotificationInitHelper(Pointcut pc) {
        super(pc);
    }

    /**
     * 关闭IM通知，IM未初始化时提示并重新登录
     */
    public static void init(){
        YWIMKit imKit = BaseApplication.config.imKit;
        // The kit is null when IM setup has not completed. In that case the user is told, and
        // login is retried with the stored IM account.
        if (imKit != null) {
            imKit.setEnableNotification(false);
        } else {
            BaseApplication.config.showToast("IM初始化失败，请稍后重试");
            // The same IM account value is passed as both login arguments.
            BaseApplication.config.login(UserManager.getInstance().getUserInfo().u_im_account,
                    UserManager.getInstance().getUserInfo().u_im_account);
        }
    }

    /**
     * 对通知影响的方法
     * @param ywConversation 会话
     * @param ywMessage 消息
     * @return 是否静默通知
     */
    @Override
    public boolean needQuiet(YWConversation ywConversation, YWMessage ywMessage) {
        // Returns true for any conversation and message, so no message ever triggers a
        // notification.
        return true; //屏蔽消息通知
    }
}
