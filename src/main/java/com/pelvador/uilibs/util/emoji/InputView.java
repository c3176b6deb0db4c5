/*
 * Builds a hidden chat input bar from a layout, pins it to the bottom of an activity's content
 * frame, and shows it with either the soft keyboard or an emoji grid. Call add2Window before show:
 * it attaches the bar and registers a global-layout listener on the decor view, and each layout
 * pass then runs measureKeyboard. measureKeyboard stores the keyboard height for the current
 * orientation and reports new values. showEmojiPanel sizes the grid to that height, so switching
 * between keyboard and emoji panel keeps the bar in place. send trims the text, enforces the
 * length limit, passes the message and reply user to the listener, then clears the field and
 * dismisses the bar.
 */
package com.pelvador.uilibs.util.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import com.lanvonia.lanvonia.R;

/**
 * Chat input bar laid over the bottom of an activity: a text field, an emoji panel as high as the
 * soft keyboard and a send button. It measures the keyboard each time it opens and reports the
 * height per orientation.
 */
public class InputView {
    /**
     * Fallback emoji panel height in dp, used when no keyboard height is known for the
     * orientation; at density 2.0 it becomes 500 px.
     */
    private static final int DEFAULT_PANEL_HEIGHT_DP = 250;
    /**
     * Smallest gap, in dp, under the visible frame that counts as an open keyboard; smaller gaps
     * leave the stored heights unchanged.
     */
    private static final int MIN_KEYBOARD_HEIGHT_DP = 100;

    private final Context context;
    private final View contentView;
    private final EditText editText;
    private final GridView emojiPanel;
    /**
     * Keyboard height in px for every orientation that is not landscape; 0 or less means unknown,
     * and the panel then uses the default height.
     */
    private int keyboardHeight;
    /**
     * Keyboard height in px for landscape, with the same rule that 0 or less means unknown.
     */
    private int keyboardHeightLandscape;
    /**
     * Longest trimmed message that send accepts; 140 until setLimitNo changes it.
     */
    private int limitNo = 140;
    /**
     * Reply target from the last show call, possibly null; send hands it to the listener.
     */
    private InputUser replyUser;

    private ClickCallback clickCallback;
    private SendMsgClickListener sendListener;
    private KeyboardHeightListener heightListener;
    /**
     * Set by add2Window; while it is null, measureKeyboard returns at once.
     */
    private View decorView;

    /**
     * Fires on every layout of the window, which includes the keyboard opening, closing or
     * resizing.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            measureKeyboard();
        }
    };

    /**
     * The two heights are only starting values and may be 0, which KeyBoardManager returns before
     * any measurement.
     */
    public InputView(Context context, int keyboardHeight, int keyboardHeightLandscape) {
        this.context = context;
        this.keyboardHeight = keyboardHeight;
        this.keyboardHeightLandscape = keyboardHeightLandscape;
        // Inflated with a null parent, so the root's layout params come from add2Window instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.pelvador_input_view, null);
        contentView.setVisibility(View.GONE);
        editText = (EditText) contentView.findViewById(R.id.pelvador_input_edit);
        emojiPanel = (GridView) contentView.findViewById(R.id.pelvador_input_emoji_panel);
        // The adapter and the click handler share this array, so a clicked position indexes the
        // exact string that is inserted.
        final String[] emojis = context.getResources().getStringArray(R.array.pelvador_emoji);
        emojiPanel.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, emojis));
        emojiPanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getSelectionStart returns -1 when the field has no cursor, so the clamp to 0
                // inserts at the start instead of throwing.
                editText.getText().insert(Math.max(0, editText.getSelectionStart()), emojis[position]);
            }
        });
        contentView.findViewById(R.id.pelvador_input_emoji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: a visible panel gives way to the keyboard; otherwise the keyboard is
                // hidden first and the panel, sized to the keyboard, takes its place.
                if (emojiPanel.getVisibility() == View.VISIBLE) {
                    emojiPanel.setVisibility(View.GONE);
                    showKeyboard();
                } else {
                    hideKeyboard();
                    showEmojiPanel();
                }
                // The callback runs after the toggle, whichever way it went.
                if (clickCallback != null) {
                    clickCallback.onEmojiClick();
                }
            }
        });
        contentView.findViewById(R.id.pelvador_input_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    public void add2Window(Activity activity) {
        // The content root is cast to FrameLayout so that Gravity.BOTTOM can pin the bar over the
        // activity's own views.
        FrameLayout root = (FrameLayout) activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        root.addView(contentView, params);
        decorView = activity.getWindow().getDecorView();
        // From here on, measureKeyboard runs on each layout pass of the window.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Takes effect at the next send; for example, with a limit of 140, a trimmed text of 141 chars
     * only shows the toast.
     */
    public void setLimitNo(int limitNo) {
        this.limitNo = limitNo;
    }

    /**
     * Opens the input, with the emoji panel (emoji true) or the keyboard; a reply user shows as
     * the hint.
     */
    public void show(boolean emoji, InputUser user) {
        replyUser = user;
        // An empty hint when there is no reply name, so a hint from an earlier reply does not
        // linger.
        editText.setHint(user != null && !TextUtils.isEmpty(user.userName)
                ? context.getString(R.string.pelvador_input_reply_hint, user.userName) : "");
        // The bar is made visible before the keyboard is requested, because measureKeyboard
        // ignores layouts while the bar is hidden.
        contentView.setVisibility(View.VISIBLE);
        // showSoftInput acts on the focused view, so focus comes before showKeyboard.
        editText.requestFocus();
        if (emoji) {
            showEmojiPanel();
        } else {
            emojiPanel.setVisibility(View.GONE);
            showKeyboard();
        }
    }

    public void dismiss() {
        // The keyboard is hidden while the field still has its window token, before the bar is set
        // to GONE.
        hideKeyboard();
        emojiPanel.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
    }

    private void send() {
        // Trimmed, so whitespace-only input is treated as empty and send does nothing.
        String msg = editText.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // For example, with a limit of 140, a 150-char message shows the toast and keeps the text
        // and the bar so it can be edited.
        if (msg.length() > limitNo) {
            Toast.makeText(context, context.getString(R.string.pelvador_input_too_long, limitNo), Toast.LENGTH_SHORT).show();
            return;
        }
        if (sendListener != null) {
            sendListener.onSendClick(msg, replyUser);
        }
        // Clearing and dismissing happen for every message that passes both checks, even when no
        // listener is set.
        editText.setText("");
        dismiss();
    }

    private boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void showEmojiPanel() {
        // Chosen per orientation; in landscape with keyboardHeightLandscape at 0 and density 3.0,
        // the panel is 750 px high.
        int height = isLandscape() ? keyboardHeightLandscape : keyboardHeight;
        if (height <= 0) {
            height = (int) (DEFAULT_PANEL_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        }
        // Reuses the params from the layout and changes only the height.
        ViewGroup.LayoutParams params = emojiPanel.getLayoutParams();
        params.height = height;
        emojiPanel.setLayoutParams(params);
        emojiPanel.setVisibility(View.VISIBLE);
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private void measureKeyboard() {
        // Skips layouts before add2Window and while the bar is hidden, so only keyboards opened
        // for this bar are recorded.
        if (decorView == null || contentView.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // Root height minus the bottom of the visible frame; with a root of 1920 px and a visible
        // bottom of 1100, the keyboard is 820 px. At density 3.0, gaps under 300 px are ignored.
        int height = decorView.getRootView().getHeight() - visible.bottom;
        if (height < MIN_KEYBOARD_HEIGHT_DP * context.getResources().getDisplayMetrics().density) {
            return;
        }
        int orientation = context.getResources().getConfiguration().orientation;
        int known = orientation == Configuration.ORIENTATION_LANDSCAPE ? keyboardHeightLandscape : keyboardHeight;
        // An unchanged height stops here, so the listener fires only for new values, not on every
        // layout pass.
        if (height == known) {
            return;
        }
        // Any orientation other than landscape updates the portrait height.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            keyboardHeightLandscape = height;
        } else {
            keyboardHeight = height;
        }
        if (heightListener != null) {
            // Receives a Configuration.ORIENTATION_* value and the height in px.
            heightListener.onHeightReceived(orientation, height);
        }
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setOnSendClickListener(SendMsgClickListener sendListener) {
        this.sendListener = sendListener;
    }

    public void setOnHeightReceivedListener(KeyboardHeightListener heightListener) {
        this.heightListener = heightListener;
    }

    public interface ClickCallback {
        /**
         * Called after the emoji button has toggled between panel and keyboard.
         */
        void onEmojiClick();
    }

    public interface SendMsgClickListener {
        /**
         * Gets the trimmed message, at most limitNo chars, and the reply user, which may be null.
         */
        void onSendClick(String msg, InputUser user);
    }

    public interface KeyboardHeightListener {
        void onHeightReceived(int orientation, int height);
    }
}
