/*
 * Supplies one shared set of feature switches for the IM SDK by overriding the base config's hooks
 * with fixed answers. A lazily created singleton, built with a null pointcut, is handed out by
 * getInstance. The result is that @-mentions in groups, contact-avatar compression, read receipts
 * and conversation drafts are turned on. Auto-login, the blacklist, typing status and launcher
 * badges are turned off, and profiles are refreshed once a day.
 */
package com.lanvonia.lanvonia.im;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig;

/**
 * 需要开放哪些功能
 */
public class CustomYWSDKGlobalConfig extends YWSDKGlobalConfig {

    /**
     * The field is volatile so that the double-checked locking in getInstance never hands another
     * thread a half-built instance.
     */
    public static volatile CustomYWSDKGlobalConfig mInstance = null;

    public static CustomYWSDKGlobalConfig getInstance() {
        if (mInstance == null) {
            synchronized (CustomYWSDKGlobalConfig.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (mInstance == null) {
                    mInstance = new CustomYWSDKGlobalConfig(null);
                }
            }
        }
        return mInstance;
    }


    private CustomYWSDKGlobalConfig(Pointcut pc) {
        super(pc);
    }

    //是否开启群中”@”相关的消息特征
    @Override
    public boolean enableTheTribeAtRelatedCharacteristic() {
        return true;
    }

    //配置自动登录
    @Override
    public boolean enableAutoLogin() {
        return false;
    }

    //配置黑名单
    @Override
    public boolean enableBlackList() {
        return false;
    }

    //启用对头像的压缩
    @Override
    public boolean enableCompressContactHead() {
        return true;
    }

    //是否支持正在输入状态
    @Override
    public boolean enableInputStatus() {
        return false;
    }

    //是否启动“消息已读”的显示
    @Override
    public boolean enableMsgReadStatus() {
        return true;
    }

    //是否开启草稿支持
    @Override
    public boolean enableConversationDraft() {
        return true;
    }

    //配置Profile的重新更新时间计数，单位秒
    @Override
    public long getReadyProfileReUpdateTimeGap() {
        // 24 × 60 × 60 = 86400 seconds, one day.
        return 24*60*60;//24H
    }

    //是否支持第三方桌面提示信息
    @Override
    public boolean enableShortcutBadger() {
        return false;
    }

}
