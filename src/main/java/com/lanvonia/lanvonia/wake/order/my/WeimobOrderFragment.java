/*
 * Fragment that inflates its layout, binds its progress bar through ButterKnife and pads the root
 * view for the status bar. It records the visible-to-user hint in a flag. Once the activity is
 * created, it clears the first-run flag it inherits from its base class and calls an empty data
 * setup. Activity results and resumes are only logged.
 */
package com.lanvonia.lanvonia.wake.order.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;

/**
 * 微盟订单
 */

public class WeimobOrderFragment extends BaseFragment {


    private String logTag = "WeimobOrderFragment";

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private String orderUrl = "https://n.weimob.com/saas/payment/weixinpay/retail_orderlist?pid=YOUR_PID&storeId=YOUR_STORE_ID&isComment=1&id=0&src=uc";

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_weimob_order, container, false);

        // Fills progressBar from v, so the field is null until this call has run.
        ButterKnife.bind(this,v);

        setStatusBarPadding(v);
        return v;
    }

    private boolean userVisible = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only stores the hint; nothing is loaded or refreshed when visibility changes.
        userVisible = isVisibleToUser;

    }



    /**
     * Returns false for every call, whatever the fragment's state.
     */
    public boolean shouldRefresh() {
        return false;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isFirstExcute = false;
        initData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs at error level even though nothing failed; the result itself is passed to the
        // superclass only.
        Log.e(logTag , "onActivityResult=======支付回调");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(logTag , "onResume=======唤醒页面");
    }

    private void initData() {
    }


}
