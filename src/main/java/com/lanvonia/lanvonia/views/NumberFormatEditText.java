/*
 * Formats typed digits in an EditText into space-separated groups, three digits then blocks of
 * four, so 13812345678 shows as 138 1234 5678. The bare digits stay available through
 * getRealNumber. beforeTextChanged records whether the edit was a single-character insert or
 * delete and where the cursor should land. afterTextChanged then strips non-digits, regroups them
 * and rewrites the text, moving the cursor across any inserted space. Both calls share changeType
 * and cursorPosition, so they rely on the TextWatcher order of before then after for each edit.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class NumberFormatEditText extends AppCompatEditText implements TextWatcher {
    /**
     * Digits only, refreshed on every edit; stays null until the first text change.
     */
    private String realNumber;

    public String getRealNumber() {
        return realNumber;
    }

    public NumberFormatEditText(Context context) {
        super(context);
        initView();
    }


    public NumberFormatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 初始化控件 设置TextWatcher
     */
    private void initView() {
        // Asks for a digit keyboard; any non-digit characters that still reach the text are
        // dropped by formatText.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(this);
    }

    /**
     * Set per edit by beforeTextChanged: ACTION_INSERT for one typed character, ACTION_DELETE for
     * one removed character, 0 for anything else such as multi-character or whole-text
     * replacement. cursorPosition holds the cursor index expected after that single-character
     * change.
     */
    private int changeType = 0;
    private static final int ACTION_INSERT = 0x1;
    private static final int ACTION_DELETE = 0x2;
    private int cursorPosition = 0;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Insert puts the cursor just past the new character (start + 1); delete keeps it where
        // the removed character was.
        if (count == 0 && after == 1) {
            changeType = ACTION_INSERT;
            cursorPosition = start + 1;
        }else if (count == 1 && after == 0){
            changeType = ACTION_DELETE;
            cursorPosition = start;
        }else{
            changeType = 0;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        formatText(s);
    }

    /**
     * 格式化
     *
     * @param s
     */
    private void formatText(Editable s) {
        String sString = s.toString();
        // \D removes every non-digit, so spaces added by an earlier pass are stripped before
        // regrouping.
        realNumber = sString.replaceAll("\\D", "");
        String toText = addSpaces(realNumber);
        // Equal text means the grouping is already right. setText below re-enters
        // afterTextChanged, and that nested pass lands in the else branch because the formatted
        // text regroups to itself.
        if (!sString.equals(toText)) {
            // 如果源字符串跟目标不相等
            if (toText == null) {
                setText("");
            } else {
                int selectionIndex = toText.length();
                // For edits other than a single insert or delete, the cursor goes to the end of
                // the text.
                if (changeType == ACTION_INSERT || changeType == ACTION_DELETE) {
                    selectionIndex = cursorPosition;
                    // Positions 4, 9, 14 and so on sit just after each space in the 3+4+4 layout.
                    // Example: typing 4 after 138 gives cursorPosition 4 and text 138 4; moving
                    // the cursor to 5 puts it after the 4 rather than before it. A delete at such
                    // a position moves the cursor back to before the space.
                    if ((selectionIndex == 4) || (selectionIndex > 4) && ((selectionIndex - 4) % 5 == 0)) {
                        if (changeType == ACTION_INSERT) {
                            selectionIndex++;
                        } else {
                            selectionIndex--;
                        }
                    }
                    // Clamp, since a deletion can leave cursorPosition past the end of the shorter
                    // regrouped text.
                    if (selectionIndex > toText.length()) {
                        selectionIndex = toText.length();
                    }
                }
                setText(toText);// 重新填入内容
                try {
                    setSelection(selectionIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Deleting a digit can leave the text already correctly grouped (138 4567 becomes 138
            // 567), so only the cursor is adjusted here.
            if (changeType == ACTION_DELETE) {
                int selectionIndex = cursorPosition;
                if ((selectionIndex == 4) || (selectionIndex > 4) && ((selectionIndex - 4) % 5 == 0)) {
                    selectionIndex--;
                }
                if (selectionIndex > toText.length()) {
                    selectionIndex = toText.length();
                }
                try {
                    setSelection(selectionIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 添加空格
     *
     * @param s
     * @return
     */
    private String addSpaces(String s) {
        if (s == null) return null;
        // Up to three digits get no space; four to seven digits get one space after the third, so
        // 1234567 becomes 123 4567.
        if (s.length() > 3) {
            if (s.length() <= 7) {
                s = s.substring(0, 3) + " " + s.substring(3);
            } else {
                // Longer input: the first three digits, then blocks of four, with the last block
                // possibly shorter. For example, 123456789012 becomes 123 4567 8901 2.
                String accountPart1 = s.substring(0, 3);
                for (int i = 3; i < s.length(); i += 4) {
                    int end = i + 4;
                    String accountPart2 = s.substring(i, end <= s.length() ? end : s.length());
                    accountPart1 += " " + accountPart2;
                }
                s = accountPart1;
            }
        }
        return s;
    }
}
