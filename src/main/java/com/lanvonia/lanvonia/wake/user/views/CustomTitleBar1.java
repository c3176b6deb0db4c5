/*
 * Title bar variant that inflates its own layout, otherwise built the same way: the title comes
 * from the CustomTitlebar styleable attributes, the left button and title views are bound after
 * inflation, and the background is set transparent. It adds control over the left button's
 * visibility. It also offers right-side setters so callers written for a bar with right-side
 * controls can call them.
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

public class CustomTitleBar1 extends RelativeLayout {
    @BindView(R.id.leftBtn)
    public ImageButton leftBtn;
    @BindView(R.id.title)
    TextView titleTv;
    private String titleText;

    public CustomTitleBar1(Context context) {
        this(context, null);
    }

    public CustomTitleBar1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitleBar1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitlebar);
        // Reads the same styleable as CustomTitleBar, so both bars accept the same title attribute
        // in XML.
        titleText = typedArray.getString(0);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        // The only difference from CustomTitleBar's setup is this layout, which must contain views
        // with ids leftBtn and title or binding fails.
        inflate(getContext(), R.layout.custom_title_bar1, this);
        ButterKnife.bind(this);
        this.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        setTitle(titleText);
    }

    public void setOnLeftButtonClickListener(OnClickListener listener) {
        leftBtn.setOnClickListener(listener);
    }

    public void setLeftBtnVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden button gives up its space and the rest of the
        // layout can reflow.
        leftBtn.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        // Also called from initView with the XML title, so it runs before any caller can set a
        // title.
        titleTv.setText(title);
    }

    // No-ops: this title bar binds no right-side view.
    public void setRightBtnVisible(boolean isVisible) {
    }

    public void setRightTxEnabled(boolean isEnabled) {
    }

    public void setOnRightTxClickListener(OnClickListener listener) {
    }

    public void setRightBtnEnabled(boolean isEnable) {
    }

    public void setRightTx(String text) {
    }
}
