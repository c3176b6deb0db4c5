/*
 * Shows the text passed under EXTRA_CONTENT in a plain TextView, with every web address in it made
 * clickable through UserFeedBackActivity$MyURLSpan; a missing extra shows empty text.
 */
package com.vivo.sdkplugin.account.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import com.vivo.unionsdk.ResourceUtils;

/**
 * Stands in for the vivo SDK plugin's feedback screen (absent from the vendored sources): shows
 * the feedback text passed in the intent, its links opened through MyURLSpan.
 */
public class UserFeedBackActivity extends Activity {
    public static final String EXTRA_CONTENT = "content";

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // ResourceUtils.init stores the application context; until it runs, its lookups return 0.
        ResourceUtils.init(this);
        TextView textView = new TextView(this);
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        SpannableString text = new SpannableString(content == null ? "" : content);
        Linkify.addLinks(text, Linkify.WEB_URLS);
        // getSpans returns an array, so removing and re-adding spans inside the loop does not
        // disturb it; each replacement covers the same start and end as the URLSpan it replaces.
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new UserFeedBackActivity$MyURLSpan(this, span.getURL()), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        // Without LinkMovementMethod the spans are shown but taps on them do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        setContentView(textView);
    }
}
