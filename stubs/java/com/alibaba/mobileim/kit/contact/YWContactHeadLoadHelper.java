// Stand-in for the Alibaba YW IM SDK YWContactHeadLoadHelper (not served by any registry): puts a contact's head picture into an ImageView (the default
// head first; a one-to-one conversation's avatar file when there is one).
package com.alibaba.mobileim.kit.contact;

import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;

public class YWContactHeadLoadHelper {
    private final int defaultHeadRes;

    public YWContactHeadLoadHelper(int defaultHeadRes) {
        this.defaultHeadRes = defaultHeadRes;
    }

    public void setDefaultHeadView(ImageView view) {
        if (defaultHeadRes != 0) {
            view.setImageResource(defaultHeadRes);
        }
    }

    public void setHeadView(ImageView view, YWConversation conversation) {
        if (!(conversation.getConversationBody() instanceof YWP2PConversationBody)) {
            return;
        }
        IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
        if (contact != null && contact.getAvatarPath() != null) {
            Bitmap head = BitmapFactory.decodeFile(contact.getAvatarPath());
            if (head != null) {
                view.setImageBitmap(head);
            }
        }
    }
}
