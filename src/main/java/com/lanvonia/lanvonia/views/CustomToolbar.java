/*
 * A toolbar, built as a RelativeLayout, that inflates its own layout with a left image button, a
 * title, a right image button, a right text action and a bottom line. The constructor first reads
 * the title and background color from attributes, then inflates and binds the child views and
 * applies those values. Callers set click listeners and visibility through the public setters.
 * Every setter works on a bound child view, so it relies on the binding done in the constructor.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;

/**
 * 自定义toolbar， 能通过代码动态设置右侧动作button
 * 事件监听器使用者需要通过 setOnLeftButtonClickListener()，setOnRightButtonClickListener()方法自行设置
 */

public class CustomToolbar extends RelativeLayout {


    /**
     * Filled by ButterKnife.bind in initView through CustomToolbar_ViewBinding, which writes these
     * fields directly.
     */
    @BindView(R.id.left_button)
    public ImageButton leftButton;
    @BindView(R.id.title)
    public TextView titleTextView;
    @BindView(R.id.right_button)
    public ImageButton rightButton;
    @BindView(R.id.right_aciton_tv)
    public TextView rightActionTv;
    /**
     * Package-private, so the binding class in the same package can assign it.
     */
    @BindView(R.id.bottomLine)
    View bottomLine;
    private String title;// 中间标题
    private int backgroundColor;// 背景颜色

    public CustomToolbar(Context context) {
        this(context, null);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read first because initView applies title and backgroundColor.
        initAttributes(context, attrs);
        initView();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        //read attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolbar);
        // title is null when the attribute is absent.
        title = typedArray.getString(1);
        // The background color falls back to the white color resource.
        backgroundColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.white));
        typedArray.recycle();
    }

    private void initView() {    //inflate layout
        inflate(getContext(), R.layout.custom_toolbar, this);
        // Binding must follow inflation, because the lookups need the child views to exist.
        ButterKnife.bind(this);
        setBackgroundColor(backgroundColor);
        setTitle(title);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * @param listener 左侧点击事件
     */
    public void setOnLeftButtonClickListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    /**
     * @param listener 右侧点击事件
     */
    public void setOnRightButtonClickListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void setRightButtonVisible(boolean visible ){

        // GONE frees the button's space in the layout, unlike INVISIBLE.
        rightButton.setVisibility(visible ? VISIBLE : GONE);

    }

    public void setLeftButtonVisible(boolean visible ){

        leftButton.setVisibility(visible ? VISIBLE : GONE);

    }

    /**
     * 设置title为粗体
     */
    public void setTitleBold() {
        titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * 设置Tv（代替右侧图片Button） 是否可见
     */
    public void setRightActionVisible(boolean visible) {
        rightActionTv.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置tv（代替右侧图片Button） 文字
     */
    public void setRightActionTvText(String text) {
        rightActionTv.setText(text);
    }

    /**
     * 设置tv点击事件
     */
    public void setRightActionTvClickListener(OnClickListener listener) {
        rightActionTv.setOnClickListener(listener);
    }


    public TextView getRightActionTv() {
        return rightActionTv;
    }

    /**
     * 底部线 是否可见 【BTW, VISIBLE = 0，GONE = 8】
     */
    public void setBottomLineVisible(int visibility) {
        // Expects a View visibility constant; when the value is unchanged it returns without
        // touching the view.
        if (bottomLine.getVisibility() == visibility) {
            return;
        }
        bottomLine.setVisibility(visibility);
    }
}//End Class
