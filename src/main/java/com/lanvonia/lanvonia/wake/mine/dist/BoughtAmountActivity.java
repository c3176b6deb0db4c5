/*
 * Hosts one BoughtAmountFragment for the target id passed to start(), under a title bar. The bar's
 * back button closes the screen and its second button opens MyEarningsActivity. onCreate binds the
 * views, reads the id into targetId, then places the fragment in dist_bought_amount_container
 * under TAG. The id must be read before the fragment is created, because newInstance receives it.
 */
package com.lanvonia.lanvonia.wake.mine.dist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.wake.mine.earnings.MyEarningsActivity;

public class BoughtAmountActivity extends BaseActivity {

    /**
     * Doubles as the fragment tag, so findFragmentByTag can pick up a fragment the FragmentManager
     * restored after the activity was recreated.
     */
    private static final String TAG = "BoughtAmountActivity";
    public static final String EXTRA_ID = "id";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Set once by readIntentId during onCreate; a restored fragment keeps whatever id it was
     * created with.
     */
    private long targetId;

    public static void start(Context from, long targetId) {
        Intent intent = new Intent(from, BoughtAmountActivity.class);
        intent.putExtra(EXTRA_ID,targetId);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bought_amount);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);

        title.setText("购买量");
        readIntentId();
        FragmentManager fm = getSupportFragmentManager();
        // Reuse the fragment restored by the framework, if any
        BoughtAmountFragment fragment = (BoughtAmountFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = BoughtAmountFragment.newInstance(targetId);
        }
        fm.beginTransaction()
                .replace(R.id.dist_bought_amount_container, fragment, TAG)
                .commit();
    }

    private void readIntentId() {
        // A missing extra yields 0, which is handed on to the fragment unchanged.
        this.targetId = getIntent().getLongExtra(EXTRA_ID, 0);
    }

    @OnClick({R.id.left_button, R.id.toolbar_go_my_earnings_tv})
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.toolbar_go_my_earnings_tv:
                MyEarningsActivity.launch(this);
                break;
        }
    }
}
