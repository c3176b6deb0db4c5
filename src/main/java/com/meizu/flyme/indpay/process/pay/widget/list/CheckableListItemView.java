/*
 * Displays one selectable list row with an optional icon, a title, an optional description, up to
 * ten labels, a check mark and a divider, and implements Checkable. The constructor calls init,
 * which inflates the layout and binds the child views that every other method uses. Callers fill a
 * ViewData with chained setters and pass it to updateView. That sets the text, loads the icon by
 * URL or resource id through Picasso (grayed when disabled) and shows as many labels as fit a
 * fixed width. Checked state is kept in mChecked and mirrored to the CheckedTextView and the
 * drawable state.
 */
package com.meizu.flyme.indpay.process.pay.widget.list;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.common.widget.LabelTextView;
import com.meizu.flyme.indpay.process.R;
import com.meizu.pay.base.util.DisplayUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class CheckableListItemView extends ListItemView implements Checkable {

    /**
     * Spacing added to each label's measured text width, so every label's share of the width
     * budget includes its gap.
     */
    private static final float LABEL_SPACE_WIDTH_IN_DP = 8f;

    private static final float LABEL_TEXT_SIZE_IN_SP = 8f;
    /**
     * Width budget for the title plus its visible labels; init converts it to pixels once and
     * stores it in mMaxWidth.
     */
    private static final float MAX_TITLE_LABEL_LAYOUT_WIDTH_IN_DP = 220f;
    private static final float TITLE_LABEL_GAP_WIDTH_IN_DP = 2f;
    private static final float TITLE_TEXT_SIZE_IN_SP = 16f;
    /**
     * Merged into the drawable state while checked, so state-list drawables on this row can react
     * to the checked state.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    protected ImageView mIvLeft;
    protected List<LabelTextView> mLtvLabels;
    protected int mMaxWidth;
    protected TextView mTvDesc;
    protected TextView mTvTitle;
    protected View mViewDivider;
    protected CheckedTextView mCbCheck;
    /**
     * Holds the checked state that isChecked returns; mCbCheck only mirrors it.
     */
    private boolean mChecked;
    protected Context mContext;
    private ColorFilter mGrayColorFilter;
    protected View mLlTextContent;
    /**
     * Last data passed to updateView; getTitleWidth reads its title, so it must be set before
     * labels are laid out.
     */
    protected ViewData mViewData;

    public CheckableListItemView(Context context) {
        this(context, null);
    }

    public CheckableListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init(context);
    }

    /**
     * Measures the text at the label text size and adds the fixed label spacing, both converted to
     * pixels for this device.
     */
    private int getLabelWidth(String text) {
        Paint paint = new Paint();
        paint.setTextSize(DisplayUtils.spToPixel(getContext(), LABEL_TEXT_SIZE_IN_SP));
        return (int) paint.measureText(text) + DisplayUtils.dipToPixel(getContext(), LABEL_SPACE_WIDTH_IN_DP);
    }

    /**
     * Estimates the title's pixel width at the title text size; mViewData must be set, otherwise
     * this throws a NullPointerException.
     */
    private int getTitleWidth() {
        Paint paint = new Paint();
        paint.setTextSize(DisplayUtils.spToPixel(getContext(), TITLE_TEXT_SIZE_IN_SP));
        return (int) paint.measureText(mViewData.title);
    }

    /**
     * Hides the icon for a null or empty URL; otherwise shows it, with the placeholder used only
     * when defaultIconRes is positive.
     */
    private void updateIcon(String iconUrl, int defaultIconRes, final boolean enable) {
        if (TextUtils.isEmpty(iconUrl)) {
            mIvLeft.setVisibility(View.GONE);
        } else {
            mIvLeft.setVisibility(View.VISIBLE);
            RequestCreator requestCreator = Picasso.with(mContext).load(iconUrl);

            if (defaultIconRes > 0) {
                requestCreator.placeholder(defaultIconRes);
            }

            // The gray or clear filter is applied only after a successful load; on error the view
            // keeps whatever Picasso left in it.
            requestCreator.into(mIvLeft, new Callback() {

                @Override
                public void onError() {

                }

                @Override
                public void onSuccess() {
                    updateImageView(enable);
                }
            });
        }
    }

    /**
     * A resource id of zero or below hides the icon.
     */
    private void updateIcon(final int iconRes, int defaultIconRes, final boolean enable) {
        if (iconRes <= 0) {
            mIvLeft.setVisibility(View.GONE);
        } else {
            RequestCreator requestCreator = Picasso.with(mContext).load(iconRes);

            if (defaultIconRes > 0) {
                requestCreator.placeholder(defaultIconRes);
            }

            requestCreator.into(mIvLeft, new Callback() {
                @Override
                public void onError() {

                }

                @Override
                public void onSuccess() {
                    updateImageView(enable);
                }
            });
            // Also sets the resource directly and tints it right away, so the icon and its
            // disabled tint appear without waiting for the Picasso callback.
            mIvLeft.setVisibility(VISIBLE);
            mIvLeft.setImageResource(iconRes);
            updateImageView(enable);
        }
    }

    private void updateImageView(boolean enable) {
        // A saturation-zero filter grays the icon for disabled rows; null clears any earlier gray
        // when the row is enabled again.
        mIvLeft.getDrawable().setColorFilter(enable ? null : mGrayColorFilter);
        refreshDrawableState();
    }

    /**
     * Label views are filled in index order. The budget starts at the title width plus a small
     * gap, and each non-empty label adds its width. Example at one pixel per dp: a 150 px title
     * plus 2 gives 152; a 40 px label reaches 192 and is shown; the next 40 px label reaches 232,
     * which exceeds 220, so it is hidden. Null, empty or absent labels are hidden and add nothing.
     */
    private void updateLabel(List<String> labels) {
        if (labels != null && labels.size() > 0) {
            int width = getTitleWidth() + DisplayUtils.dipToPixel(getContext(), TITLE_LABEL_GAP_WIDTH_IN_DP);

            for (int i = 0; i < mLtvLabels.size(); ++i) {
                if (i >= labels.size() || TextUtils.isEmpty(labels.get(i))) {
                    mLtvLabels.get(i).setVisibility(View.GONE);
                } else {
                    width += getLabelWidth(labels.get(i));
                    // The running width only grows, so once one label overflows, every later
                    // non-empty label is hidden too.
                    if (width <= mMaxWidth) {
                        mLtvLabels.get(i).setText(labels.get(i));
                        mLtvLabels.get(i).setVisibility(View.VISIBLE);
                    } else {
                        mLtvLabels.get(i).setVisibility(View.GONE);
                    }
                }
            }
        } else {
            for (int i = 0; i < mLtvLabels.size(); ++i) {
                mLtvLabels.get(i).setVisibility(View.GONE);
            }
        }
    }

    private void updateText(String title, String desc) {
        mTvTitle.setText(title);
        if (!TextUtils.isEmpty(desc)) {
            mTvDesc.setVisibility(VISIBLE);
            mTvDesc.setText(desc);
        } else {
            mTvDesc.setVisibility(GONE);
        }
    }

    public void hideDivider() {
        if (mViewDivider.getVisibility() == VISIBLE) {
            mViewDivider.setVisibility(GONE);
        }
    }

    public void init(Context context) {
        // Blocks focus on child views, so the row itself, not the CheckedTextView or the labels,
        // takes focus.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ind_pay_checkable_list_item,
               this);
        mLlTextContent = findViewById(R.id.ll_text_content);

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvDesc = (TextView) findViewById(R.id.tv_desc);
        mCbCheck = (CheckedTextView) findViewById(R.id.ctv_check);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);

        // Exactly ten label views exist, so updateLabel never shows labels beyond the tenth.
        mLtvLabels = new ArrayList<>();
        mLtvLabels.add((LabelTextView) findViewById(R.id.ltv_label1));
        mLtvLabels.add((LabelTextView) findViewById(R.id.ltv_label2));
        mLtvLabels.add((LabelTextView) findViewById(R.id.ltv_label3));
        mLtvLabels.add((LabelTextView) findViewById(R.id.ltv_label4));
        mLtvLabels.add((LabelTextView) findViewById(R.id.ltv_label5));
        mLtvLabels.add((LabelTextView) findViewById(R.id.ltv_label6));
        mLtvLabels.add((LabelTextView) findViewById(R.id.ltv_label7));
        mLtvLabels.add((LabelTextView) findViewById(R.id.ltv_label8));
        mLtvLabels.add((LabelTextView) findViewById(R.id.ltv_label9));
        mLtvLabels.add((LabelTextView) findViewById(R.id.ltv_label10));

        mViewDivider = findViewById(R.id.divider);

        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        mGrayColorFilter = new ColorMatrixColorFilter(matrix);

        mMaxWidth = DisplayUtils.dipToPixel(getContext(), MAX_TITLE_LABEL_LAYOUT_WIDTH_IN_DP);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot so CHECKED_STATE_SET can be merged without overflowing the state
        // array.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // A disabled row can be unchecked but not checked; the attempt is ignored without any
        // change.
        if (checked && !this.isEnabled()) {
            return;
        }
        this.mChecked = checked;
        mCbCheck.setChecked(checked);
        refreshDrawableState();
    }

    /**
     * The value is applied as the divider's left margin, not as padding.
     */
    @Override
    public void setDividerPaddingLeft(int leftPadding) {
        ((LinearLayout.LayoutParams) this.mViewDivider.getLayoutParams()).leftMargin = leftPadding;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Propagates the enabled state to every child before the row itself, so their
        // state-dependent colors follow the row.
        mIvLeft.setEnabled(enabled);
        for (LabelTextView label : mLtvLabels) {
            label.setEnabled(enabled);
        }

        mTvTitle.setEnabled(enabled);
        mTvDesc.setEnabled(enabled);
        mCbCheck.setEnabled(enabled);

        super.setEnabled(enabled);
    }

    @Override
    public void setItemMinHeight(int itemMinHeight) {
        // The minimum height goes on the text container, not on the whole row.
        mLlTextContent.setMinimumHeight(itemMinHeight);
    }

    public void showDivider() {
        if (mViewDivider.getVisibility() != VISIBLE) {
            mViewDivider.setVisibility(VISIBLE);
        }
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    /**
     * Text, then icon, then labels; labels come last because their width budget reads
     * mViewData.title.
     */
    public void updateView(ViewData data) {
        this.mViewData = data;

        updateText(data.title, data.desc);

        // A negative iconRes, the ViewData default, selects the URL path.
        if (data.iconRes < 0) {
            updateIcon(data.iconUrl, data.defaultIconRes, data.enable);
        } else {
            updateIcon(data.iconRes, data.defaultIconRes, data.enable);
        }

        updateLabel(data.labels);
    }

    /**
     * Chained setters that return this; unset fields keep the defaults: enabled, no icon resource,
     * no labels.
     */
    public static class ViewData {

        private String iconUrl;

        private String title;

        private String desc;

        private boolean enable = true;

        private int iconRes = -1;

        private int defaultIconRes = -1;

        private List<String> labels = new ArrayList<>();

        public ViewData defaultIcon(int defaultIconRes) {
            this.defaultIconRes = defaultIconRes;
            return this;
        }

        public ViewData desc(String desc) {
            this.desc = desc;
            return this;
        }

        public ViewData enable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public ViewData icon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /**
         * Appends rather than replaces, so repeated calls add up.
         */
        public ViewData label(String label) {
            labels.add(label);
            return this;
        }

        /**
         * Appends every element; a null list throws a NullPointerException.
         */
        public ViewData labels(List<String> labels) {
            this.labels.addAll(labels);
            return this;
        }

        public ViewData title(String title) {
            this.title = title;
            return this;
        }

        public ViewData icon(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }
    }
}
