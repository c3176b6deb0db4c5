/*
 * Holds a product link taken from the intent, falling back to a fixed address when none is given.
 * onCreate binds the toolbar and progress bar and applies the status-bar margin to the toolbar. It
 * then stores the link and wires the toolbar's left button to close the screen. initViews and
 * onResume add no behaviour of their own.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.views.CustomToolbar;

public class AliLiveProductActivity extends BaseActivity {

    public static final String TAG = "AliLiveProductActivity";
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;

    public static void start(Context context, String productLink) {
        Intent starter = new Intent(context, AliLiveProductActivity.class);
        starter.putExtra("productLink", productLink);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alilive_product);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(toolbar);
        initData();
        initViews();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult" + "=======支付回调");
    }

    private String productLink;

    private void initData() {
        productLink = getIntent().getStringExtra("productLink");
        // A null or empty extra falls back to the fixed address.
        if (TextUtils.isEmpty(productLink)) {
            productLink = "http://shop.example/product";
        }

        toolbar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
