/*
 * Builds one checkable payment-channel row from an inflated layout, with a title, an optional
 * second line, an icon, a check mark, up to ten labels and a divider. bind(ItemBuilder) is the
 * entry point. It stores the builder first, because label fitting measures its text, and then sets
 * the texts, loads the icon and lays out the labels. The checked flag is mirrored into the
 * CheckedTextView and into the drawable state.
 */
package com.meizu.flyme.indpay.process.pay.widget.list;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.common.widget.LabelTextView;
import com.meizu.flyme.indpay.process.R;
import com.meizu.pay.util.display.DisplayUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付渠道View
 */
public class PayChannelItemView extends BaseItemView implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    /**
     * Given in dp; init converts it to maxLabelsWidth in pixels, the budget shared by the title
     * text and all visible labels.
     */
    private static final float MAX_LABEL_WIDTH = 220f;
    private static final float LABEL_SPACING = 2f;

    private boolean checked;
    private ColorFilter grayFilter;

    protected Context context;

    protected View textContainer;
    protected TextView titleView;
    protected TextView descView;
    protected CheckedTextView checkView;
    protected ImageView iconView;
    protected List<LabelTextView> labelViews;
    protected View divider;
    protected int maxLabelsWidth;
    /**
     * Holds the builder from the last bind; getTitleWidth reads it, and it is null until bind
     * runs.
     */
    protected ItemBuilder itemData;

    public PayChannelItemView(Context context) {
        this(context, null);
    }

    public PayChannelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayChannelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    public void init(Context context) {
        // Keeps the row's children from taking focus, so the list row as a whole receives focus
        // and clicks.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.ind_pay_checkable_list_item, this);
        textContainer = findViewById(R.id.ll_text_content);
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
        checkView = (CheckedTextView) findViewById(R.id.ctv_check);
        iconView = (ImageView) findViewById(R.id.iv_left);
        labelViews = new ArrayList<>();
        // Order matters: setLabels fills these in list order, so any labels past the tenth are
        // never shown.
        labelViews.add((LabelTextView) findViewById(R.id.ltv_label1));
        labelViews.add((LabelTextView) findViewById(R.id.ltv_label2));
        labelViews.add((LabelTextView) findViewById(R.id.ltv_label3));
        labelViews.add((LabelTextView) findViewById(R.id.ltv_label4));
        labelViews.add((LabelTextView) findViewById(R.id.ltv_label5));
        labelViews.add((LabelTextView) findViewById(R.id.ltv_label6));
        labelViews.add((LabelTextView) findViewById(R.id.ltv_label7));
        labelViews.add((LabelTextView) findViewById(R.id.ltv_label8));
        labelViews.add((LabelTextView) findViewById(R.id.ltv_label9));
        labelViews.add((LabelTextView) findViewById(R.id.ltv_label10));
        divider = findViewById(R.id.divider);

        ColorMatrix imageMatrix = new ColorMatrix();
        imageMatrix.setSaturation(0.0f);
        grayFilter = new ColorMatrixColorFilter(imageMatrix);

        maxLabelsWidth = DisplayUtils.dpToPx(getContext(), MAX_LABEL_WIDTH);
    }

    @Override
    public void setChecked(boolean checked) {
        // A disabled row can be unchecked but not checked; a request to check it is ignored.
        if (checked && !isEnabled())
            return;
        this.checked = checked;
        checkView.setChecked(checked);
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that state_checked can be merged in without overflowing the
        // array.
        final int[] drawableStates = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableStates, CHECKED_STATE_SET);
        }
        return drawableStates;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Child views are enabled one by one so their own state-based drawables change along with
        // the row.
        iconView.setEnabled(enabled);
        for (LabelTextView label : labelViews) {
            label.setEnabled(enabled);
        }
        titleView.setEnabled(enabled);
        descView.setEnabled(enabled);
        checkView.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    public void bind(ItemBuilder builder) {
        itemData = builder;
        setTitleAndDesc(builder.desc, builder.tag);
        // iconResId defaults to -1, so unless it is set, the icon comes from the URL held in the
        // builder's title.
        if (builder.iconResId < 0) {
            loadIconUrl(builder.title, builder.iconSize, builder.enabled);
        } else {
            loadIconRes(builder.iconResId, builder.iconSize, builder.enabled);
        }
        setLabels(builder.labels);
    }

    public void showDivider() {
        if (divider.getVisibility() != View.VISIBLE) {
            divider.setVisibility(View.VISIBLE);
        }
    }

    public void hideDivider() {
        if (divider.getVisibility() == View.VISIBLE) {
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    public void setItemMinHeight(int minHeight) {
        textContainer.setMinimumHeight(minHeight);
    }

    @Override
    public void setDividerPaddingLeft(int padding) {
        // Requires the divider to sit in a LinearLayout. The params object is changed in place
        // without setLayoutParams or requestLayout; BaseListAdapter calls this on a newly created
        // row.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) divider.getLayoutParams();
        lp.leftMargin = padding;
    }

    private void setTitleAndDesc(String title, String desc) {
        titleView.setText(title);
        // An empty or null second line is hidden with GONE, so it takes no space.
        if (!TextUtils.isEmpty(desc)) {
            descView.setVisibility(VISIBLE);
            descView.setText(desc);
        } else {
            descView.setVisibility(GONE);
        }
    }

    private void loadIconUrl(String url, int iconSize, final boolean enabled) {
        // An empty or null URL hides the icon. A positive iconSize is passed on to the request;
        // callback a applies the grayscale when the request calls it, and b does nothing.
        if (TextUtils.isEmpty(url)) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            RequestCreator req = Picasso.with(context).load(url);
            if (iconSize > 0) {
                req.a(iconSize);
            }
            req.into(iconView, new Callback() {
                @Override
                public void a() {
                    applyGrayscale(enabled);
                }

                @Override
                public void b() {

                }
            });
        }
    }

    private void loadIconRes(int iconResId, int iconSize, final boolean enabled) {
        // A zero or negative id hides the icon. bind sends only non-negative ids here, so in
        // practice this means zero.
        if (iconResId <= 0) {
            iconView.setVisibility(GONE);
        } else {
            RequestCreator req = Picasso.with(context).load(iconResId);
            if (iconSize > 0) {
                req.a(iconSize);
            }
            req.into(iconView, new Callback() {
                @Override
                public void a() {
                    applyGrayscale(enabled);
                }

                @Override
                public void b() {

                }
            });
            // The resource is also set directly and the filter applied at once, so the icon shows
            // with the right tint immediately. Callback a later applies the filter again to
            // whatever drawable is then in the view.
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(iconResId);
            applyGrayscale(enabled);
        }
    }

    // Shows labels in order while the title plus labels fit within maxLabelsWidth
    private void setLabels(List<String> labels) {
        if (labels != null && labels.size() > 0) {
            // Running total in pixels, starting from the title text width plus the spacing. Each
            // label adds at least 8dp, so once one label overflows, every later label is hidden
            // too. Example at density 2: the budget is 440px and the title gives 200 + 4 = 204;
            // labels measuring 100 and 150 bring the total to 304 (shown) and 454 (hidden).
            int totalWidth = getTitleWidth() + DisplayUtils.dpToPx(getContext(), LABEL_SPACING);
            for (int i = 0; i < labelViews.size(); i++) {
                // Null or empty entries are hidden and add no width.
                if (i < labels.size() && !TextUtils.isEmpty(labels.get(i))) {
                    totalWidth += measureLabelWidth(labels.get(i));
                    if (totalWidth <= maxLabelsWidth) {
                        labelViews.get(i).setText(labels.get(i));
                        labelViews.get(i).setVisibility(VISIBLE);
                    } else {
                        labelViews.get(i).setVisibility(GONE);
                    }
                } else {
                    labelViews.get(i).setVisibility(GONE);
                }
            }
        } else {
            for (int i = 0; i < labelViews.size(); i++) {
                labelViews.get(i).setVisibility(GONE);
            }
        }
    }

    private int getTitleWidth() {
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setTextSize(DisplayUtils.spToPx(getContext(), 16));
        // Measures the builder's desc, the text shown as the title, at 16sp, with null giving 0.
        // It uses a fresh default Paint, so the title view's own typeface is ignored.
        return itemData.desc == null ? 0 : (int) paint.measureText(itemData.desc);
    }

    private int measureLabelWidth(String text) {
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setTextSize(DisplayUtils.spToPx(getContext(), 8));
        return (int) paint.measureText(text) + DisplayUtils.dpToPx(getContext(), 8);
    }

    private void applyGrayscale(boolean enabled) {
        Drawable drawable = iconView.getDrawable();
        // A null filter clears any earlier gray, which matters for recycled rows that were
        // disabled before.
        drawable.setColorFilter(enabled ? null : grayFilter);
        refreshDrawableState();
    }

    public static class ItemBuilder {
        private String title;
        private String desc;
        private String tag;
        private boolean enabled = true;
        private int iconResId = -1;
        private int iconSize = -1;
        private List<String> labels = new ArrayList<>();

        /**
         * Affects only whether bind grays the icon; the row's enabled state is set separately
         * through setEnabled.
         */
        public ItemBuilder setEnabled2(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ItemBuilder setIconResId(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        /**
         * Used as the icon URL when iconResId is negative; it is not the visible title, which
         * comes from desc.
         */
        public ItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ItemBuilder setIconSize(int iconSize) {
            this.iconSize = iconSize;
            return this;
        }

        public ItemBuilder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public ItemBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public ItemBuilder addLabel(String label) {
            labels.add(label);
            return this;
        }

        /**
         * Appends to the existing list rather than replacing it, so a builder reused across binds
         * accumulates labels. A null list throws.
         */
        public ItemBuilder setLabels(List<String> labels) {
            this.labels.addAll(labels);
            return this;
        }
    }
}
