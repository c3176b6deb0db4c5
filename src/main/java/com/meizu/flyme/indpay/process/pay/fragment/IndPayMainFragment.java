/*
 * Runs the main payment screen: it shows the order title and amount and a single-choice list of
 * pay types supplied by the IIndPayMainPresenter that the hosting IndPayActivity provides.
 * onCreate takes a copy of the presenter's pay-type list and builds the adapter, which saves a
 * default selection to the presenter. onCreateView then inflates a portrait or landscape layout,
 * wires the widgets and fills in the title, amount and list check state. Later selections go to
 * the presenter through savePayType, and the pay button passes the selected payType to confirm.
 * The list first shows a limited number of rows, and a "more" footer expands it and asks the
 * activity to grow its height.
 */
package com.meizu.flyme.indpay.process.pay.fragment;

import android.content.Context;
import android.graphics.Paint;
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
import com.meizu.flyme.indpay.log.Loger;
import com.meizu.flyme.indpay.process.R;
import com.meizu.flyme.indpay.process.base.component.fragment.BaseFragment;
import com.meizu.flyme.indpay.process.base.util.ScreenHelper;
import com.meizu.flyme.indpay.process.pay.IndPayDisplayOrderInfo;
import com.meizu.flyme.indpay.process.pay.activity.IndPayActivity;
import com.meizu.flyme.indpay.process.pay.mvp.IIndPayMainPresenter;
import com.meizu.flyme.indpay.process.pay.widget.list.CheckableListItemView;
import com.meizu.flyme.indpay.process.pay.widget.list.ChooseChargeTypeAdapter;
import com.meizu.flyme.indpay.process.usagestats.ChargeUsageCollector;
import com.meizu.pay.base.util.FormatUtil;
import com.meizu.pay.base.util.TypefaceUtil;

import java.util.ArrayList;
import java.util.List;

public class IndPayMainFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener{
    //---------COMPONENT DEFINE START---------
    private IndPayActivity                 mIndPayActivity;
    private IIndPayMainPresenter           mPresenter;
    private ListView                       mListView;
    private ChargeTypeAdapter              mAdapter;
    /**
     * Set on the first click and cleared 100 ms later, so any click during that window is dropped,
     * even one on a different button.
     */
    private boolean                        mbIsClickProcessing  = false;//Fast click protect
    private TextView                       mTvTitle;
    private RelativeLayout                 mRlAmountLayout;
    private TextView                       mTvSrcAmount;
    private TextView                       mTvAmount;
    private TextView                       mTvCouponAmount;
    private LabelTextView                  mLtvCouponAmountLabel;
    private View                           mOiCoupon;
    private ImageView                      mIvArrow;
    private View                           mPayBottomBtnLayout;
    private Button                         mPayBtn;
    private View                           mFooter;
    private View                           mMoneyLeftSpace;
    private List<IndPayDisplayOrderInfo.IndPayOrderPayType> mChargeWayInfoList;
    private boolean                        mBottomBtnNeedWhiteBg = true;
    //---------COMPONENT DEFINE END-----------
    private Typeface                        mAmountTypeface;

    @Override
    protected ChargeUsageCollector.UsagePage getPage() {
        // Delegates to the presenter, so it depends on mPresenter having been set in onCreate.
        return mPresenter.getPage();
    }

    @Override
    public void onClick(View view) {
        if(mbIsClickProcessing) return;
        mbIsClickProcessing = true;
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mbIsClickProcessing = false;
            }
        },100);

        switch (view.getId()) {
            case R.id.btn_pay:
                // Requires mAdapter, which initParams creates only when the pay-type list is
                // non-empty. It sends the payType of the stored selected index, not of the clamped
                // getSelectedIndex.
                mPresenter.confirm(mIndPayActivity,mAdapter.getSelectedPayWayInfo().payType);
                break;
            case R.id.v_charge_type_more:
                updateMoreWay();
                break;
            case R.id.btn_cancel:
                mIndPayActivity.showAbandonDialog();
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the hosting activity to be an IndPayActivity. The presenter must be
        // taken from it before initParams, which reads from the presenter.
        mIndPayActivity = (IndPayActivity) getActivity();
        mPresenter = mIndPayActivity.getPayMainContainer();
        initParams();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Picks the landscape or portrait layout. Both must hold every id that initWidgets looks
        // up.
        View root = inflater.inflate(ScreenHelper.isLandscape() ? R.layout.ind_pay_fragment_pay_main_land : R.layout.ind_pay_fragment_pay_main, container,false);
        initWidgets(root);
        return root;
    }

    private double getCurAmountNeedPay() {
        double iAmount = mPresenter.getOrderAmount();
        return iAmount;
    }

    private String getAmountAimStr() {
        double iAmount = getCurAmountNeedPay();
        return FormatUtil.formatAmount(iAmount);
    }

    private String getAmountSrcStr() {
        double iAmount = getCurAmountNeedPay();
        // Yields an empty string when both amounts are almost equal, otherwise the formatted
        // amount followed by the currency suffix.
        return FormatUtil.almostEqual(mPresenter.getOrderAmount(),iAmount)
                ? "" : FormatUtil.formatAmount(mPresenter.getOrderAmount()) + getStringSafe(R.string.rmb_yuan);
    }

    /**
     * Builds new IndPayOrderPayType objects field by field, so the adapter's items are separate
     * instances from the presenter's list. A null input yields an empty list.
     */
    private List<IndPayDisplayOrderInfo.IndPayOrderPayType> clonePayWayList(List<IndPayDisplayOrderInfo.IndPayOrderPayType> rawList) {
        List<IndPayDisplayOrderInfo.IndPayOrderPayType> payWayList = new ArrayList<IndPayDisplayOrderInfo.IndPayOrderPayType>();
        if(rawList != null) {
            for (IndPayDisplayOrderInfo.IndPayOrderPayType payway : rawList) {
                payWayList.add(new IndPayDisplayOrderInfo.IndPayOrderPayType(payway.enable,payway.icon,payway.name,payway.desc,
                        Integer.valueOf(payway.payType).intValue(),payway.orderOperationInfo));
            }
        }
        return payWayList;
    }

    private void initParams() {
        IndPayDisplayOrderInfo data = mPresenter.getPayDisplayInfo();
        mChargeWayInfoList = data.payTypes;
        if(mChargeWayInfoList != null  && mChargeWayInfoList.size() > 0) {
            mAdapter = new ChargeTypeAdapter(mContext,clonePayWayList(mChargeWayInfoList), data.displayCount, data.defaultIndex);
            // Stores the default selection right away, so the presenter has a pay type even if the
            // user never taps the list.
            mPresenter.savePayType(mAdapter.getSelectedPayWayInfo());
        } else
            Loger.e("charge way list is empty!!!");
    }

    private void initWidgets(View root){
        mRlAmountLayout = (RelativeLayout) root.findViewById(R.id.rl_amount_layout);
        mMoneyLeftSpace = root.findViewById(R.id.pay_main_land_left_space); //1.amount ------the space in left of amount layout
        mTvSrcAmount = (TextView) root.findViewById(R.id.tv_amount_src);
        // ORs the strike-through and anti-alias flags into the existing paint flags, so flags set
        // by the layout are kept.
        mTvSrcAmount.getPaint().setFlags(mTvSrcAmount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mTvAmount = (TextView) root.findViewById(R.id.tv_amount_cash);
        mLtvCouponAmountLabel = (LabelTextView) root.findViewById(R.id.ltv_coupon_amount_label);
        mTvCouponAmount = (TextView) root.findViewById(R.id.tv_amount_coupon); //2.coupon
        mOiCoupon = root.findViewById(R.id.oi_coupon);
        mOiCoupon.setOnClickListener(this);
        mIvArrow = (ImageView) root.findViewById(R.id.iv_coupon_arrow);

        mTvTitle = (TextView) root.findViewById(R.id.tv_title); //3.pay way
        mListView = (ListView) root.findViewById(R.id.list_view);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // mAdapter may be null here when the pay-type list was empty, and then the footer block
        // below is skipped.
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        //addFootView
        if(mAdapter != null && !mAdapter.mbShowAll && mAdapter.getRealCount() > mAdapter.getCount()) {
            mFooter = LayoutInflater.from(mContext).inflate(R.layout.ind_pay_footer_charge_type_more,null);
            mFooter.findViewById(R.id.v_charge_type_more).setOnClickListener(this);
            mListView.addFooterView(mFooter, null, false);
        }

        mPayBottomBtnLayout = root.findViewById(R.id.layout_pay_btn);
        // The flag is cleared after the first pass, so the background is applied once per fragment
        // instance even if the view is inflated again.
        if(mBottomBtnNeedWhiteBg) { //set btn bg
            int bkgRes = ScreenHelper.isLandscape() ? R.drawable.ind_pay_rounded_bottom_corner_page_bg : R.color.white;
            mPayBottomBtnLayout.setBackground(getResources().getDrawable(bkgRes));
            mBottomBtnNeedWhiteBg = false;
        }

        mPayBtn = (Button) root.findViewById(R.id.btn_pay);
        mPayBtn.setOnClickListener(this);
        root.findViewById(R.id.btn_cancel).setOnClickListener(this);

        updatePaymentInfo();
    }

    private int getAddHeightInPx(int heightLeft, int heightPerItem) {
        // Extra height is the full list height minus the current one. For example, 166 px per item
        // with 5 items and a current height of 600 gives 230.
        return heightPerItem * mAdapter.getCount() - heightLeft;
    }

    private void updateMoreWay(){
        // The per-item height must be measured before showAllItems, because getCount still returns
        // the collapsed count here. For example, (600 - 100 footer) / 3 gives 166 with integer
        // division.
        int heightLeft = mListView.getHeight();
        int heightFooter = mFooter == null ? 0 : mFooter.getHeight();
        int heightPerItem = mAdapter.getCount() <= 0 ? 0 : (heightLeft - heightFooter)/mAdapter.getCount();
        mAdapter.showAllItems();
        if(mFooter != null) {
            mListView.removeFooterView(mFooter);
            int heightLimitRes = ScreenHelper.isLandscape() ? R.dimen.pay_type_layout_limit_height_land : R.dimen.pay_type_layout_limit_height;
            // Runs after showAllItems, so getAddHeightInPx multiplies by the expanded count. The
            // activity receives the extra height together with a dimension limit for the current
            // orientation.
            mIndPayActivity.updateHeight(getAddHeightInPx(heightLeft,heightPerItem), this.getResources().getDimensionPixelSize(heightLimitRes));
        }
    }

    private void updateCouponDisplay() {
        // The coupon row is always hidden here, while its click listener from initWidgets stays
        // set.
        mOiCoupon.setVisibility(View.GONE);

        //update padding for coupon
        int iAdditionWidthRes = ScreenHelper.isLandscape() ? R.dimen.pay_main_amount_padding_left_add_width_land : R.dimen.pay_main_amount_padding_left_add_width;
        int iAdditionHeightRes = ScreenHelper.isLandscape() ? R.dimen.pay_main_amount_padding_top_add_height_land : R.dimen.pay_main_amount_padding_top_add_height;
        // Adds to the current padding instead of replacing it, so every call grows it again. It
        // runs once per inflated view, through initWidgets.
        mRlAmountLayout.setPadding(mRlAmountLayout.getPaddingLeft() + getResources().getDimensionPixelSize(iAdditionWidthRes)
                , mRlAmountLayout.getPaddingTop() + getResources().getDimensionPixelSize(iAdditionHeightRes)
                , mRlAmountLayout.getPaddingRight(), mRlAmountLayout.getPaddingBottom());
        if(mMoneyLeftSpace != null) mMoneyLeftSpace.setVisibility(View.VISIBLE);
    }

    private void updatePayListByCoupon() {
        // Deferred by 100 ms, and it rechecks for null because the view or adapter may be gone
        // when it runs. It checks the clamped selected index, and only if that row is enabled.
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListView != null && mAdapter != null) {
                    mListView.setItemChecked(mAdapter.getSelectedIndex(), mAdapter.isEnabled(mAdapter.getSelectedIndex()));
                }
            }
        },100);
    }

    private void updateAmountDisplay() {
        mTvSrcAmount.setText(getAmountSrcStr());
        if(mAmountTypeface == null)
            mAmountTypeface = TypefaceUtil.getSFDINMediumTypeface();
        mTvAmount.setTypeface(mAmountTypeface);
        mTvAmount.setText(getAmountAimStr());
    }

    private void updatePaymentInfo() {
        // The title must be set before the amount and list updates. The order among the three
        // calls below has no dependency in the shown code.
        mTvTitle.setText(mPresenter.getOrderTitle());
        updateCouponDisplay();
        updatePayListByCoupon();
        updateAmountDisplay();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View listView, int position, long id) {
        // Clicks are dropped while the adapter reports that not all items are enabled, and then
        // the presenter keeps its previous pay type.
        if(!mAdapter.areAllItemsEnabled()) {
            return;
        }
        mAdapter.setSelectedIndex(position);
        mPresenter.savePayType(mAdapter.getSelectedPayWayInfo());
    }

    @Override
    public void onResume(){
        super.onResume();
        if(mAdapter != null) {
            // Calls the adapter's updateWxState on every resume. It is skipped when no adapter was
            // built.
            mAdapter.updateWxState();
        }
    }

    private class ChargeTypeAdapter extends ChooseChargeTypeAdapter {
        /**
         * Once set by showAllItems it is never cleared, so the list stays expanded.
         */
        private boolean mbShowAll = false;
        /**
         * The raw chosen position. getSelectedIndex clamps it for display, while
         * getSelectedPayWayInfo and confirm use it as stored.
         */
        private int     mCurSelectedIndex;
        private IndPayDisplayOrderInfo.IndPayOrderPayType mCurSelectedPayWayInfo;
        private int         mInitDisplayCount;

        public ChargeTypeAdapter(Context context,List<IndPayDisplayOrderInfo.IndPayOrderPayType> chargeWayList, int initCount, int defaultIndex) {
            super(context, chargeWayList);
            mInitDisplayCount = initCount;
            mCurSelectedIndex = defaultIndex;
            // Reads mItems at defaultIndex, so defaultIndex must lie within the full list even if
            // it is beyond the initial visible count.
            mCurSelectedPayWayInfo = getSelectedPayWayInfo();
        }

        public void showAllItems() {
            mbShowAll = true;
            notifyDataSetChanged();
        }

        public IndPayDisplayOrderInfo.IndPayOrderPayType getPayWayInfo(int position) {
            return mItems.get(position);
        }

        public int getRealCount() {
            // Full item count, ignoring the collapsed display limit.
            return super.getCount();
        }

        @Override
        public int getCount() {
            // Caps the visible rows at the initial count until expanded. For example, 5 items with
            // a count of 3 gives 3, and 2 items with a count of 3 gives 2.
            if(!mbShowAll && super.getCount() >= mInitDisplayCount) return mInitDisplayCount;
            else return super.getCount();
        }

        public int getSelectedIndex(){
            // Falls back to row 0 when the stored row is disabled or hidden. For example, a stored
            // index of 4 with 3 visible rows gives 0.
            if(!isEnabled(mCurSelectedIndex) || mCurSelectedIndex >= getCount()) return 0;
            else return mCurSelectedIndex;
        }

        public IndPayDisplayOrderInfo.IndPayOrderPayType getSelectedPayWayInfo() {
            return getPayWayInfo(mCurSelectedIndex);
        }

        public List<IndPayDisplayOrderInfo.IndPayOrderPayType> getCurPayWayList() {
            return  mItems;
        }

        public void setSelectedIndex(int selectedItemIndex){
            mCurSelectedIndex = selectedItemIndex;
            // The info is re-read from the new index. No bounds check is made here, so the
            // position must index mItems.
            mCurSelectedPayWayInfo = getSelectedPayWayInfo();
        }

        @Override
        protected int getDividerPaddingLeft() {
            return mContext.getResources().getDimensionPixelSize(R.dimen.pay_list_image_divider_padding_left);
        }

        @Override
        protected void bindView(final int position, final CheckableListItemView v) {
            super.bindView(position, v);
            //hide divider of last item
            if(position == getCount() - 1)  v.hideDivider();
            else v.showDivider();
        }
    }
}
