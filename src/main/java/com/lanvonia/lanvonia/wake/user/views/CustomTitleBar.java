/*
 * Compound title bar view. The three-argument constructor reads the title text from the
 * CustomTitlebar styleable attributes, then inflates the bar's layout into itself, binds the left
 * button and title views, clears the background to transparent and shows the title. Callers can
 * later replace the title or attach a left-button click listener.
 */
package com.lanvonia.lanvonia.wake.user.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;

public class CustomTitleBar extends RelativeLayout {
    @BindView(R.id.leftBtn)
    public ImageButton leftBtn;
    @BindView(R.id.title)
    TextView titleTv;
    private String titleText;

    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitlebar);
        // Index 0 is the first attribute of the styleable; an absent attribute yields null, which
        // leaves the title blank.
        titleText = typedArray.getString(0);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.custom_title_bar, this);
        // Binding must follow inflate, since the bound views exist only once the layout is
        // attached; setTitle below needs titleTv set.
        ButterKnife.bind(this);
        this.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        setTitle(titleText);
    }

    public void setOnLeftButtonClickListener(OnClickListener listener) {
        leftBtn.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }
}
