/*
 * Runs the comment input bar of a live screen. showInput reveals the bar and opens the keyboard.
 * The send button passes the text to InteractionClient and clears the field, and tapping the bar's
 * layout hides it again. The send button is enabled only while the field holds text, and the
 * activity is held through a WeakReference.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvonia.interaction.InteractionClient;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.views.SimpleTextWatcher;

import java.lang.ref.WeakReference;

public class CommentInputController implements View.OnClickListener {

    private View editLayout;

    private EditText editText;

    private TextView sendButton;

    /**
     * get() returns null once the activity has been collected; both delayed callbacks dereference
     * it.
     */
    private WeakReference<BaseActivity> activityRef;

    public CommentInputController(BaseActivity activity) {
        activityRef = new WeakReference<>(activity);
        editLayout = activity.findViewById(R.id.editMessLayout);
        editText = (EditText) activity.findViewById(R.id.ed_pinglun);
        sendButton = (TextView) activity.findViewById(R.id.te_pinglun);

        // Re-evaluated on every edit, so the button is disabled again once sendMessage clears the
        // text.
        editText.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sendButton.setEnabled(editText.length()>0);
            }
        });

        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the bar and toggling the soft keyboard happen together, so the keyboard
                // does not stay open over a hidden field.
                editLayout.setVisibility(View.GONE);
                activityRef.get().toggleSoftInput();
            }
        });
        sendButton.setOnClickListener(this);
    }

    public void showInput(){
        editLayout.setVisibility(View.VISIBLE);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The 200 ms delay lets the newly visible layout settle before showKeyboard is asked to
        // open the keyboard for the focused field.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(editText);
            }
        },200);
    }

    private void sendMessage() {

        // onClick calls sendMessage without looking at the text, so the empty case is handled
        // here.
        if (editText.length() == 0) {
            return;
        }

        String message = editText.getText().toString();

        InteractionClient.getInstance().sendComment(message);
        // Clearing the field also disables the send button through the text watcher.
        editText.setText("");

    }

    @Override
    public void onClick(View v) {
        sendMessage();
        // The keyboard is toggled after the same 200 ms delay used in showInput, after the message
        // has already gone out.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                activityRef.get().toggleSoftInput();
            }
        },200);
    }
}
