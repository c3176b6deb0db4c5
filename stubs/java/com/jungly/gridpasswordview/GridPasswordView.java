// Stand-in for GridPasswordView (com.jungly, not on Maven Central): a row of boxes for a numeric password (6 by default,
// gpvPasswordLength); typing fills the boxes with dots, and the listener hears each change and the completed password.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends LinearLayout {
    private final EditText input;
    private final TextView[] cells;
    private boolean passwordVisible;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int length = 6;
        // Only gpvPasswordLength is read, and the library's other gpv styling attributes, such as
        // colours, line width and password type, are ignored, so boxes always get a light grey
        // border and black 18sp text.
        int id = getResources().getIdentifier("gpvPasswordLength", "attr", context.getPackageName());
        if (attrs != null && id != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
            length = a.getInt(0, length);
            a.recycle();
        }
        // Typing goes into this zero-width EditText and the boxes only mirror it, whereas in the
        // library the input field is itself the first box.
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        input.setCursorVisible(false);
        input.setBackground(null);
        addView(input, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        cells = new TextView[length];
        GradientDrawable box = new GradientDrawable();
        box.setStroke(1, Color.LTGRAY);
        box.setColor(Color.WHITE);
        for (int i = 0; i < length; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(18);
            cell.setBackground(box.getConstantState().newDrawable());
            cells[i] = cell;
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCells();
                String psw = s.toString();
                if (listener != null) {
                    listener.onTextChanged(psw);
                    if (psw.length() == cells.length) {
                        listener.onInputFinish(psw);
                    }
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                forceInputViewGetFocus();
            }
        });
    }

    private void showCells() {
        String psw = input.getText().toString();
        for (int i = 0; i < cells.length; i++) {
            if (i < psw.length()) {
                // Hidden digits always show as a dot here, whatever gpvPasswordTransformation
                // holds in XML.
                cells[i].setText(passwordVisible ? String.valueOf(psw.charAt(i)) : "●");
            } else {
                cells[i].setText("");
            }
        }
    }

    public void forceInputViewGetFocus() {
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public String getPassWord() {
        return input.getText().toString();
    }

    public void setPassword(String password) {
        input.setText(password);
    }

    public void clearPassword() {
        input.setText("");
    }

    public void setPasswordVisibility(boolean visible) {
        passwordVisible = visible;
        showCells();
    }

    public void togglePasswordVisibility() {
        setPasswordVisibility(!passwordVisible);
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }
}
