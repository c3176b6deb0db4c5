/*
 * Shows the payment screen for an order: the title, the amount and a single-choice list of payment
 * channels, with Pay and Cancel buttons. onCreate takes the presenter from the hosting
 * IndPayActivity and builds ChargeWayAdapter from copies of the order's channels, reporting the
 * initial selection to the presenter. onCreateView then inflates a portrait or landscape layout
 * and binds it. The adapter can show only the first rows until the "more" footer expands the list,
 * and each accepted row tap pushes the new selection to the presenter. Clicks pass through a 100
 * ms lock, and Pay hands the selected channel's tag to the presenter.
 */
package com.meizu.flyme.indpay.process.pay.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.common.widget.LabelTextView;
import com.meizu.flyme.indpay.log.AppLogger;
import com.meizu.flyme.indpay.process.R;
import com.meizu.flyme.indpay.process.base.fragment.BaseFragment;
import com.meizu.flyme.indpay.process.base.util.ModeSwitch;
import com.meizu.flyme.indpay.process.pay.DisplayOrder;
import com.meizu.flyme.indpay.process.pay.DisplayOrder.ChannelItem;
import com.meizu.flyme.indpay.process.pay.activity.IndPayActivity;
import com.meizu.flyme.indpay.process.pay.presenter.PayPresenter;
import com.meizu.flyme.indpay.process.pay.widget.list.PayChannelAdapter;
import com.meizu.flyme.indpay.process.pay.widget.list.PayChannelItemView;
import com.meizu.flyme.indpay.process.stats.PayUsageTracker.UsagePage;
import com.meizu.pay.common.util.AmountUtils;
import com.meizu.pay.common.util.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class PayMainFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private IndPayActivity activity;
    private ChargeWayAdapter adapter;
    private RelativeLayout amountLayout;
    private TextView amountCashView;
    private TextView amountSrcView;
    /**
     * True during the 100 ms after an accepted click; onClick drops clicks while it is set.
     */
    private boolean clickLocked = false;
    /**
     * The order's own channel list; the adapter works on copies of these items.
     */
    private List<ChannelItem> chargeWays;
    private ImageView couponArrow;
    private TextView couponAmountView;
    private View couponView;
    private LabelTextView couponLabelView;
    /**
     * Cleared by the first initViews call, so the pay button background is set once per fragment
     * instance.
     */
    private boolean firstShow = true;
    private View footerView;
    private View leftSpace;
    private ListView listView;
    private View payBtnLayout;
    private Button payButton;
    private PayPresenter presenter;
    private TextView titleView;
    private Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the host is an IndPayActivity; the presenter
        // is fetched here because initData and every later step read it.
        this.activity = (IndPayActivity) getActivity();
        this.presenter = this.activity.getPresenter();
        initData();
    }

    @Override
    protected UsagePage getPageType() {
        return this.presenter.getPayType();
    }

    private void initData() {
        DisplayOrder order = this.presenter.getOrder();
        this.chargeWays = order.channels;
        // With no channels the adapter stays null, and onResume, initViews and the delayed check
        // each test for that.
        if (this.chargeWays == null || this.chargeWays.size() <= 0) {
            AppLogger.log("charge way list is empty!!!");
            return;
        }
        // The order's cashAmount becomes the adapter's visible-row limit and couponAmount its
        // starting selected index; e.g. 3 and 0 show three rows with the first selected.
        this.adapter = new ChargeWayAdapter(this.hostActivity, copyChannels(this.chargeWays), order.cashAmount, order.couponAmount);
        // The presenter learns the initial selection before any view exists.
        this.presenter.selectOption(this.adapter.getSelectedItem());
    }

    private List<ChannelItem> copyChannels(List<ChannelItem> chargeWays) {
        List<ChannelItem> ret = new ArrayList<>();
        if (chargeWays != null) {
            for (ChannelItem item : chargeWays) {
                // Each item is rebuilt through the full constructor, so the adapter holds its own
                // objects; channelTag is parsed back to an int, which works for tags the
                // ChannelItem constructors built from an int.
                ret.add(new ChannelItem(item.enabled, item.channelId, item.channelName, item.channelDesc, Integer.valueOf(item.channelTag).intValue(), item.operationInfo));
            }
        }
        return ret;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ModeSwitch picks the landscape layout; the same flag chooses the matching dimensions and
        // drawables below.
        View root = inflater.inflate(ModeSwitch.isEnabled() ? R.layout.ind_pay_fragment_pay_main_land : R.layout.ind_pay_fragment_pay_main, container, false);
        initViews(root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so install state is re-read whenever the
        // screen comes back.
        if (this.adapter != null) {
            this.adapter.refreshInstallState();
        }
    }

    private void initViews(View root) {
        this.amountLayout = (RelativeLayout) root.findViewById(R.id.rl_amount_layout);
        this.leftSpace = root.findViewById(R.id.pay_main_land_left_space);
        this.amountSrcView = (TextView) root.findViewById(R.id.tv_amount_src);
        // Adds Paint's strike-through (16) and anti-alias (1) flags so the original amount shows
        // struck out.
        this.amountSrcView.getPaint().setFlags(this.amountSrcView.getPaint().getFlags() | 16 | 1);
        this.amountCashView = (TextView) root.findViewById(R.id.tv_amount_cash);
        this.couponLabelView = (LabelTextView) root.findViewById(R.id.ltv_coupon_amount_label);
        this.couponAmountView = (TextView) root.findViewById(R.id.tv_amount_coupon);
        this.couponView = root.findViewById(R.id.oi_coupon);
        this.couponView.setOnClickListener(this);
        this.couponArrow = (ImageView) root.findViewById(R.id.iv_coupon_arrow);
        this.titleView = (TextView) root.findViewById(R.id.tv_title);
        this.listView = (ListView) root.findViewById(R.id.list_view);
        // 1 is ListView.CHOICE_MODE_SINGLE, which lets setItemChecked mark one row.
        this.listView.setChoiceMode(1);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        // Offer a "more" footer when not all channels are shown yet.
        if (this.adapter != null && !(this.adapter.showAll || this.adapter.getTotalCount() <= this.adapter.getCount())) {
            this.footerView = LayoutInflater.from(this.hostActivity).inflate(R.layout.ind_pay_footer_charge_type_more, null);
            this.footerView.findViewById(R.id.v_charge_type_more).setOnClickListener(this);
            this.listView.addFooterView(this.footerView, null, false);
        }
        this.payBtnLayout = root.findViewById(R.id.layout_pay_btn);
        // firstShow belongs to the fragment, not the view, so a recreated view keeps the
        // background it already has.
        if (this.firstShow) {
            this.payBtnLayout.setBackground(getResources().getDrawable(ModeSwitch.isEnabled() ? R.drawable.ind_pay_rounded_bottom_corner_page_bg : R.color.white));
            this.firstShow = false;
        }
        this.payButton = (Button) root.findViewById(R.id.btn_pay);
        this.payButton.setOnClickListener(this);
        root.findViewById(R.id.btn_cancel).setOnClickListener(this);
        // bindViews uses every view field set above, so it runs last.
        bindViews();
    }

    private void bindViews() {
        this.titleView.setText(this.presenter.getOrderId());
        updateAmountLayout();
        scheduleCheckItem();
        updateAmountText();
    }

    private void updateAmountLayout() {
        // 8 is View.GONE, hiding the coupon row.
        this.couponView.setVisibility(8);
        // The extra left and top padding is added to the current padding rather than replacing it,
        // using the landscape dimensions when ModeSwitch is on.
        this.amountLayout.setPadding(this.amountLayout.getPaddingLeft() + getResources().getDimensionPixelSize(ModeSwitch.isEnabled() ? R.dimen.pay_main_amount_padding_left_add_width_land : R.dimen.pay_main_amount_padding_left_add_width), this.amountLayout.getPaddingTop() + getResources().getDimensionPixelSize(ModeSwitch.isEnabled() ? R.dimen.pay_main_amount_padding_top_add_height_land : R.dimen.pay_main_amount_padding_top_add_height), this.amountLayout.getPaddingRight(), this.amountLayout.getPaddingBottom());
        if (this.leftSpace != null) {
            // findViewById returns null when the layout lacks this view, hence the check; 0 is
            // View.VISIBLE.
            this.leftSpace.setVisibility(0);
        }
    }

    private void scheduleCheckItem() {
        // Runs 100 ms later on the fragment's handler and re-tests listView and adapter, since
        // either can be null by then.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PayMainFragment.this.listView != null && PayMainFragment.this.adapter != null) {
                    // The row is checked only if the adapter reports it enabled;
                    // getSelectedPosition falls back to 0 when the stored index is disabled or
                    // hidden.
                    PayMainFragment.this.listView.setItemChecked(PayMainFragment.this.adapter.getSelectedPosition(), PayMainFragment.this.adapter.isEnabled(PayMainFragment.this.adapter.getSelectedPosition()));
                }
            }
        }, 100);
    }

    private void updateAmountText() {
        this.amountSrcView.setText(getSrcAmountText());
        // The typeface is loaded once and reused by later calls.
        if (this.typeface == null) {
            this.typeface = FontUtils.getTypeface();
        }
        this.amountCashView.setTypeface(this.typeface);
        this.amountCashView.setText(getCashAmountText());
    }

    private String getSrcAmountText() {
        double cashAmount = getAmount();
        String srcAmount = "";
        // The original amount with currency suffix appears only when it differs from the cash
        // amount; otherwise the text is empty.
        if (!AmountUtils.isEqual(this.presenter.getAmount(), cashAmount)) {
            srcAmount = AmountUtils.format(this.presenter.getAmount()) + getStringSafe(R.string.rmb_yuan);
        }
        return srcAmount;
    }

    private String getCashAmountText() {
        return AmountUtils.format(getAmount());
    }

    private double getAmount() {
        return this.presenter.getAmount();
    }

    @Override
    public void onClick(View v) {
        // Ignore repeated clicks within a short interval.
        if (!this.clickLocked) {
            this.clickLocked = true;
            // The lock lifts 100 ms later, so a double tap inside that window triggers one action.
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PayMainFragment.this.clickLocked = false;
                }
            }, 100);
            int id = v.getId();
            if (id == R.id.btn_cancel) {
                this.activity.confirmAbandon();
            } else if (v.getId() == R.id.v_charge_type_more) {
                expandFooter();
            } else if (id == R.id.btn_pay) {
                this.presenter.pay(this.activity, this.adapter.getSelectedItem().channelTag);
            }
        }
    }

    private void expandFooter() {
        // Measured before expanding: row height is the list height minus the footer, divided by
        // visible rows, e.g. (500 - 100) / 4 = 100.
        int currentHeight = this.listView.getHeight();
        int footerHeight = this.footerView == null ? 0 : this.footerView.getHeight();
        int itemHeight = 0;
        if (this.adapter.getCount() > 0) {
            itemHeight = (currentHeight - footerHeight) / this.adapter.getCount();
        }
        // Must run before getFooterHeight, whose getCount then returns the full item count.
        this.adapter.showAllItems();
        if (this.footerView != null) {
            this.listView.removeFooterView(this.footerView);
            // The footer is removed and the activity animates by the extra height, bounded by a
            // layout limit from the dimension resources.
            this.activity.animateHeight(getFooterHeight(currentHeight, itemHeight), getResources().getDimensionPixelSize(ModeSwitch.isEnabled() ? R.dimen.pay_type_layout_limit_height_land : R.dimen.pay_type_layout_limit_height));
        }
    }

    private int getFooterHeight(int listViewHeight, int itemHeight) {
        // Extra height needed to show every row: rows of 100, six items and a list of 500 give 100
        // * 6 - 500 = 100.
        return itemHeight * this.adapter.getCount() - listViewHeight;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap changes the selection only while the adapter reports all items enabled; otherwise
        // it is ignored.
        if (this.adapter.areAllItemsEnabled()) {
            this.adapter.selectItem(position);
            this.presenter.selectOption(this.adapter.getSelectedItem());
        }
    }

    /**
     * Limits visible rows to maxCount until showAllItems is called, and tracks the selected index
     * together with its item.
     */
    private class ChargeWayAdapter extends PayChannelAdapter {
        private int maxCount;
        private boolean showAll = false;
        private int selectedIndex;
        private ChannelItem selectedItem;

        public ChargeWayAdapter(Context context, List<ChannelItem> chargeWays, int maxCount, int selIdx) {
            super(context, chargeWays);
            this.maxCount = maxCount;
            this.selectedIndex = selIdx;
            this.selectedItem = getSelectedItem();
        }

        @Override
        public int getCount() {
            // Returns the smaller of the item count and maxCount unless showAll is set; e.g. 5
            // items with maxCount 3 give 3, and 5 after showAllItems.
            if (this.showAll || super.getCount() < this.maxCount) {
                return super.getCount();
            }
            return this.maxCount;
        }

        /**
         * Ignores maxCount; initViews compares it with getCount to decide whether to add the
         * footer.
         */
        public int getTotalCount() {
            return super.getCount();
        }

        public ChannelItem getSelectedItem() {
            // Looks the item up in the full list, so it works for rows past the visible limit.
            return getChannelAt(this.selectedIndex);
        }

        public ChannelItem getChannelAt(int position) {
            return (ChannelItem) this.items.get(position);
        }

        @Override
        protected void bindItem(int position, PayChannelItemView itemView) {
            super.bindItem(position, itemView);
            // The last visible row, not the last item, drops its divider, so the divider moves
            // after showAllItems.
            if (position == getCount() - 1) {
                itemView.hideDivider();
            } else {
                itemView.showDivider();
            }
        }

        @Override
        protected int getDividerPadding() {
            return this.context.getResources().getDimensionPixelSize(R.dimen.pay_list_image_divider_padding_left);
        }

        public void showAllItems() {
            this.showAll = true;
            // notifyDataSetChanged makes the list re-query getCount and draw the hidden rows.
            notifyDataSetChanged();
        }

        public List<ChannelItem> getChargeWays() {
            return this.items;
        }

        public void selectItem(int position) {
            // Index and cached item change together so selectedItem always matches selectedIndex.
            this.selectedIndex = position;
            this.selectedItem = getSelectedItem();
        }

        public int getSelectedPosition() {
            // Returns the stored index only if that row is enabled and visible, else 0; e.g. index
            // 4 with three visible rows gives 0.
            if (isEnabled(this.selectedIndex) && this.selectedIndex < getCount()) {
                return this.selectedIndex;
            }
            return 0;
        }
    }
}
