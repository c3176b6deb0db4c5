// Stand-in for the Alibaba YW IM SDK YWIMKit (not served by any registry): an IM account's kit; with no IM server its conversations and contacts are
// the ones kept on this device.
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;

import java.util.HashMap;
import java.util.Map;

public class YWIMKit {
    private final String userId;
    private final String appKey;
    private final Map<String, YWConversation> conversations = new HashMap<>();
    private final Map<String, IYWContact> contacts = new HashMap<>();
    private final IYWContactService contactService = new IYWContactService() {
        @Override
        public IYWContact getWXIMContact(String id) {
            return contacts.get(id);
        }

        @Override
        public IYWContact getContactProfileInfo(String id, String key) {
            if (crossProfileCallback != null) {
                IYWContact contact = crossProfileCallback.onFetchContactInfo(id, key);
                if (contact != null) {
                    return contact;
                }
            }
            if (profileCallback != null) {
                IYWContact contact = profileCallback.onFetchContactInfo(id);
                if (contact != null) {
                    return contact;
                }
            }
            return contacts.get(id);
        }
    };
    private final IYWConversationService conversationService = conversations::get;
    private final YWIMCore core = new YWIMCore(contactService);
    private IYWContactProfileCallback profileCallback;
    private IYWCrossContactProfileCallback crossProfileCallback;
    private boolean enableNotification = true;

    public YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    /**
     * The flag is stored but never read in this stub, so nothing is shown either way; in the real
     * SDK it switches system notifications for incoming messages.
     */
    public void setEnableNotification(boolean enable) {
        this.enableNotification = enable;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    public YWIMCore getIMCore() {
        return core;
    }

    public IYWContactProfileCallback getProfileCallback() {
        return profileCallback;
    }

    public void setProfileCallback(IYWContactProfileCallback callback) {
        this.profileCallback = callback;
    }

    public IYWCrossContactProfileCallback getCrossProfileCallback() {
        return crossProfileCallback;
    }

    public void setCrossProfileCallback(IYWCrossContactProfileCallback callback) {
        this.crossProfileCallback = callback;
    }
}
