/*
 * A title bar for lesson screens. It reads its title from the LessonToolbar styled attribute,
 * inflates its layout and binds its children with ButterKnife. Chainable setters attach click
 * listeners to the back, share, distribution share, delete, plan detail and customer service
 * buttons, and set which of them are visible. setHasDist swaps between the two share buttons, and
 * setAlpha fades only the background.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;

public class LessonToolbar extends RelativeLayout {

    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.lesson_share_image)
    ImageView lessonShareImage;
    @BindView(R.id.lesson_delete_image)
    ImageView lessonDeleteImage;
    @BindView(R.id.lesson_dist_share)
    TextView lessonDistShare;
    @BindView(R.id.img_jump_plan_detail)
    ImageView imgJumpPlanDetail;
    @BindView(R.id.img_customer_service)
    ImageView imgCustomerService;

    private String title;

    public LessonToolbar(Context context) {
        // Both shorter constructors chain to the three-argument one, so the attributes are read
        // once.
        this(context, null);
    }

    public LessonToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LessonToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LessonToolbar);
        // Index 0 is the first attribute in the LessonToolbar styleable; it is null when the XML
        // does not set it.
        title = typedArray.getString(0);
        // The TypedArray is recycled right after the one value is read.
        typedArray.recycle();
        initView();
    }


    private void initView() {
        View.inflate(getContext(), R.layout.view_lesson_toolbar, this);
        // Binding follows inflation so the bound ids exist.
        ButterKnife.bind(this);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.appgray));
        // Being clickable stops touches on the bar from reaching views beneath it.
        setClickable(true);
        // Applies the XML title, now that titleTv is bound.
        setTitle(title);

    }

    public LessonToolbar setTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    public LessonToolbar setBackClickListener(OnClickListener clickListener) {
        backImage.setOnClickListener(clickListener);
        return this;
    }

    public LessonToolbar setShareClickListener(OnClickListener clickListener) {
        lessonShareImage.setOnClickListener(clickListener);
        return this;
    }

    public LessonToolbar setDeleteClickListener(OnClickListener clickListener) {
        lessonDeleteImage.setOnClickListener(clickListener);
        return this;
    }

    public LessonToolbar setJumpDetailClickListener(OnClickListener clickListener) {
        imgJumpPlanDetail.setOnClickListener(clickListener);
        return this;
    }

    public LessonToolbar setCustomerServiceClickListener(OnClickListener clickListener) {
        imgCustomerService.setOnClickListener(clickListener);
        return this;
    }

    public LessonToolbar setDeleteVisible(boolean visible) {
        lessonDeleteImage.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public LessonToolbar setDistShareClickListener(OnClickListener clickListener) {
        lessonDistShare.setOnClickListener(clickListener);
        return this;
    }

    public void setHasDist(boolean dist) {
        // Exactly one share button shows: the distribution share when dist is true, the plain
        // share otherwise.
        lessonShareImage.setVisibility(dist ? GONE : VISIBLE);
        lessonDistShare.setVisibility(dist ? VISIBLE : GONE);
    }

    public void setAlpha(int alpha) {
        // Takes 0 (transparent) to 255 (opaque) and is separate from View.setAlpha(float). mutate
        // gives the background its own state, so other users of the same drawable are not faded.
        getBackground().mutate().setAlpha(alpha);
    }

    public void setHasJump(boolean hasJump) {
        // The plan detail button shows only when hasJump is true.
        imgJumpPlanDetail.setVisibility(hasJump ? VISIBLE : GONE);
    }
}
