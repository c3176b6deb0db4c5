/*
 * EditText that shows a clear icon at its right end while it is focused and holds text, and
 * empties the text when that icon is tapped. When the formatting attribute is on, it regroups the
 * input into digit blocks of 3 and then 4s, separated by spaces, and keeps the cursor in place.
 * beforeTextChanged records whether the edit was a single insertion or a single deletion, and
 * afterTextChanged reformats and moves the cursor using that record. An optional tips TextView
 * changes size depending on whether there is text, and an optional TextChangeListener is told of
 * every change.
 */
package com.lanvonia.lanvonia.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;

/**
 * Description: 带清除图标的EditText
 */
@SuppressLint("AppCompatCustomView")
public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * The icon is kept here because hiding it removes it from the right compound slot.
     */
    private Drawable clearIcon;
    /**
     * Mirrors the focus state, so that text changes show the icon only while the field is focused.
     */
    private boolean hasFocus;
    private int iconResId = R.drawable.new_del_icon;
    private TextChangeListener textChangeListener;
    private Context context;
    private boolean formatting;        //是否需要格式化输入框
    private static final int STATE_ONE = 1, STATE_TWO = 2;
    /**
     * STATE_ONE means one character was inserted, STATE_TWO means one character was deleted, and 0
     * means any other edit (paste, replace, clear).
     */
    private int editState = 0;             //edit状态
    /**
     * The cursor index expected after the single-character edit, recorded before the text changes.
     */
    private int cursorPosition = 0;
    private TextView tipsView;
    /**
     * Holds only the digits, and is set only by a formatting pass, so it stays null until one
     * runs.
     */
    private String realNumber;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.clearEditText);
        iconResId = typedArray.getResourceId(0, iconResId);
        formatting = typedArray.getBoolean(1, false);
        typedArray.recycle();
        // A right drawable set in XML takes precedence over the icon from the attribute.
        clearIcon = getCompoundDrawables()[2];//Returns array with all compound drawables of this TextView. Order is LEFT, TOP, RIGHT and BOTTOM.

        //if not set , use default
        if (clearIcon == null)
            clearIcon = getResources().getDrawable(iconResId);

        // setCompoundDrawables uses the drawable's existing bounds, so they must be set before the
        // icon is shown.
        clearIcon.setBounds(0, 0, clearIcon.getMinimumWidth(), clearIcon.getMinimumHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public void setTipsView(TextView textView) {
        this.tipsView = textView;
    }

    /**
     * @param event The motion event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearIcon != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // The hit zone lies between the start of the right compound area and the inner
                // edge of the plain right padding. With width 500, total right padding 60 and
                // padding 10, x must fall between 440 and 490.
                boolean isXInnerBounds = x > (getWidth() - getTotalPaddingRight()) && x < (getWidth() - getPaddingRight());
                int rectHeight = clearIcon.getBounds().height();
                // The icon is assumed to be vertically centered, so the hit band is its height
                // around the middle of the view.
                int rectYStart = (getHeight() - rectHeight) / 2;
                boolean isYInnerBounds = y > rectYStart && y < (rectYStart + rectHeight);
                if (isYInnerBounds && isXInnerBounds) {
                    setText("");
                }
            }
        }
        // The event still goes to super, so the normal cursor and focus handling runs even after a
        // clear.
        return super.onTouchEvent(event);
    }

    /**
     * set clear iconVisible or inVisible
     */
    private void setClearIconVisible(boolean visible) {
        Drawable clearIcon = visible ? this.clearIcon : null;
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], clearIcon, getCompoundDrawables()[3]);
    }

    /**
     * @param v        The view whose focus changed.
     * @param hasFocus The new focus state of v.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            // On gaining focus the icon appears only if text is already there; on losing focus it
            // is always hidden.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * @param s      the charSquence
     * @param start  the start index
     * @param before the number of replaced characters
     * @param count  the number of new characters
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            // Text set while unfocused does not reveal the icon.
            setClearIconVisible(s.length() > 0);
        }
        if (textChangeListener != null)
            textChangeListener.onChanged(this, s);
    }

    /**
     * @param s     the charSquence
     * @param start the start index
     * @param count the number of characters to be replaced
     * @param after the length of the new text
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (formatting) {
            updateEditState(start, count, after);
        }
    }

    /**
     * @param s the Editable
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (tipsView != null) {
            // The tips text is 14 dp while the field has text and 16 dp while it is empty.
            tipsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (s.length() > 0) ? 14 : 16);
        }
        if (formatting) {
            formatInput(s);
        }
    }

    /**
     * @param start      the start index
     * @param beforeSize the before size
     * @param afterSize  the after size
     */
    private void updateEditState(int start, int beforeSize, int afterSize) {
        // Typing one character at index 3 gives STATE_ONE with cursor 4; deleting the character at
        // index 5 gives STATE_TWO with cursor 5.
        if (beforeSize == 0 && afterSize == 1) {
            editState = STATE_ONE;
            cursorPosition = start + 1;
        } else if (beforeSize == 1 && afterSize == 0) {
            editState = STATE_TWO;
            cursorPosition = start;
        } else {
            editState = 0;
        }
    }

    /**
     * this method must be called on afterTextChanged()
     */
    private void formatInput(Editable editable) {
        String text = editable.toString();
        // Stripping every non-digit drops the spaces added by the last pass, so the grouping is
        // always rebuilt from the digits alone.
        realNumber = text.replaceAll("\\D", "");          //这句话必须有
        String formatNumber = formatNumber(realNumber);  //要显示的电话号码格式
        // If the text is already in formatted form, only a deletion needs the cursor moved.
        if (text.equals(formatNumber)) {
            if (editState != STATE_TWO) {
                return;
            }
            int index = cursorPosition;

            // In the formatted text the spaces sit at indexes 3, 8, 13 and so on, so a cursor at
            // 4, 9, 14 sits right after a space. Deleting at index 9 of "123 4567 89" leaves the
            // cursor at 9, and it is moved to 8, before the space.
            if (index == 4 || index > 4 && (index - 4) % 5 == 0) {
                index--;
            }
            // Caps the index at the text length, because setSelection needs a position inside the
            // text.
            if (index > formatNumber.length()) {
                index = formatNumber.length();
            }
            try {
                setSelection(index);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            if (formatNumber == null) {
                this.setText("");
                return;
            }
            // For multi-character edits the cursor goes to the end.
            int index = formatNumber.length();
            if (editState == STATE_ONE || editState == STATE_TWO) {
                index = cursorPosition;

                // Typing "4" after "123" records cursor 4; the text becomes "123 4", and the
                // cursor moves to 5, past the new space, so it stays after the typed digit.
                if (index == 4 || index > 4 && (index - 4) % 5 == 0) {
                    if (editState == STATE_ONE) {
                        index++;
                    } else {
                        index--;
                    }
                }

                if (index > formatNumber.length()) {
                    index = formatNumber.length();
                }
            }
            // setText runs the watcher again. That full replacement counts at least 5 new
            // characters, so editState resets to 0, the nested pass finds the text already
            // formatted, and it returns.
            setText(formatNumber);
            try {
                setSelection(index);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * format number
     */
    private String formatNumber(String text) {

        if (text == null) {
            return null;
        }
        // Three digits or fewer are returned unchanged.
        if (text.length() > 3) {
            // Four to seven digits form one space-separated pair of groups: "1234567" becomes "123
            // 4567".
            if (text.length() <= 7) {                                                    //  电话号码规定这么写
                return text.substring(0, 3) + " " + text.substring(3);
            } else {
                // Eight or more digits form 3 and then groups of 4, and the last group may be
                // shorter: "12345678" becomes "123 4567 8".
                String formatted = text.substring(0, 3);
                int index = 3;
                while (index < text.length()) {                                           //  其余位每4位一组进行格式化
                    int next = index + 4;
                    formatted += " ";                                                 //   注意自动空格了
                    formatted += text.substring(index, next > text.length() ? text.length() : next);
                    index = next;
                }
                return formatted;
            }
        }
        return text;
    }

    public String getmRealNumber() {
        return realNumber;
    }

    public void setOnTextChangedListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    /**
     * Receives this view and the new text after every change, whether or not formatting is on.
     */
    public interface TextChangeListener {
        void onChanged(View v, CharSequence text);
    }

}
