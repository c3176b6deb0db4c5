/*
 * Renders live-room chat messages, one TextView per row. The sender's nick and a colon come first,
 * then the content wrapped in a grey font tag; the result is built as HTML and parsed with
 * Html.fromHtml.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.alilive.AliLiveInteractionBean;

public class InteractionMessAdapter extends BaseQuickAdapter<AliLiveInteractionBean,BaseViewHolder> {

    public InteractionMessAdapter() {
        super(R.layout.alilive_chat_item);
    }

    /**
     * One buffer is shared by every bind and reset at the start of each, so binds must not
     * interleave; RecyclerView binds rows on the UI thread.
     */
    private StringBuffer messageBuffer=new StringBuffer();

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AliLiveInteractionBean bean) {
        bindMessage(helper,bean);
    }

    protected void bindMessage(@NonNull BaseViewHolder helper, AliLiveInteractionBean bean){

        // user-supplied text is escaped before being rendered as HTML
        messageBuffer.setLength(0);
        // String.valueOf turns a null nick or content into the text "null" instead of throwing,
        // and htmlEncode keeps characters such as < from becoming tags.
        messageBuffer.append(TextUtils.htmlEncode(String.valueOf(bean.nick)));
        messageBuffer.append(": ");
        messageBuffer.append("<font color=\"#D4D4D4\">");
        messageBuffer.append(TextUtils.htmlEncode(String.valueOf(bean.content)));
        messageBuffer.append("</font>");

        TextView textView=helper.getView(R.id.tv_chat_name);
        textView.setText(Html.fromHtml(messageBuffer.toString()));
    }
}
