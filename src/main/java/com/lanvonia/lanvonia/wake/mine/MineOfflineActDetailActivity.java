/*
 * Shows the details of one offline activity passed in as a Parcelable extra: title, date and time
 * range, address, contact number and a customer-service line. onCreate reads the extra, and
 * setupViews fills the text and registers this activity as the click listener. onClickEvent routes
 * taps to sharing, the web detail page, the map screen or a phone call. The "type" extra only
 * decides whether the share button appears.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.model.LatLng;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareContent;
import com.lanvonia.lanvonia.api.ApiUrls;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.OfflineActDetail;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.discover.OfflineActMapActivity;
import com.lanvonia.lanvonia.wake.h5.OfflineActDetailActivity;

public class MineOfflineActDetailActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.right_button)
    TextView rightButton;
    @BindView(R.id.tv_offline_act_detail_title)
    TextView tvOfflineActDetailTitle;
    @BindView(R.id.layout_act_title)
    RelativeLayout layoutActTitle;
    @BindView(R.id.tv_offline_act_date)
    TextView tvOfflineActDate;
    @BindView(R.id.layout_act_location)
    RelativeLayout layoutActLocation;
    @BindView(R.id.tv_offline_act_location)
    TextView tvOfflineActLocation;
    @BindView(R.id.tv_act_contact)
    TextView tvActContact;
    @BindView(R.id.tv_act_customer_service)
    TextView tvActCustomerService;

    /**
     * Set once in onCreate from the intent; every view and click handler reads from it.
     */
    private OfflineActDetail offlineActDetail;

    /**
     * A type of 3 hides the share button on the opened screen; any other value leaves it visible.
     */
    public static void start(Context context, OfflineActDetail offlineActDetail, int type) {
        Intent intent = new Intent(context, MineOfflineActDetailActivity.class);
        intent.putExtra("offlineActDetail", offlineActDetail);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_offline_act_detail);
        ButterKnife.bind(this);
        // Must be read before setupViews, which reads many of its fields.
        offlineActDetail = getIntent().getParcelableExtra("offlineActDetail");
        setupViews();
    }

    private void setupViews() {
        tvOfflineActDate.setText(formatActDate(offlineActDetail.offline_activity_detail_date, offlineActDetail.offline_activity_detail_start_at, offlineActDetail.offline_activity_detail_stop_at));
        tvOfflineActDetailTitle.setText(offlineActDetail.offline_activity_title);
        tvOfflineActLocation.setText(offlineActDetail.offline_activity_address);
        tvActContact.setText(offlineActDetail.offline_activity_detail2user_mobile);
        // Underlines the customer-service text; tapping that view dials its text.
        tvActCustomerService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvActCustomerService.setOnClickListener(this);
        layoutActTitle.setOnClickListener(this);
        layoutActLocation.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        layoutActTitle.setOnClickListener(this);
        // Defaults to 0 when the extra is missing, which keeps the share button visible.
        if (getIntent().getIntExtra("type", 0) == 3) {
            rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.right_button:
                // Builds a share dialog from the activity's share data.
                new ShareDialog(this, new ShareContent(this,offlineActDetail.getShareBean()) );
                break;
            case R.id.layout_act_title:
                // The detail URL comes from formatting ApiUrls.OFFLINE_ACT_DETAIL_URL with the
                // activity id, and the same share data is passed along.
                OfflineActDetailActivity.start(this, String.format(ApiUrls.OFFLINE_ACT_DETAIL_URL,offlineActDetail.offline_activity_id),offlineActDetail.getShareBean());
                break;
            case R.id.layout_act_location:
                // Passes the same place in two coordinate systems, BD-09 and GCJ-02, together with
                // the address.
                OfflineActMapActivity.start(this, new LatLng(offlineActDetail.offline_activity_bd09_latitude, offlineActDetail.offline_activity_bd09_longitude),
                        new LatLng(offlineActDetail.offline_activity_gcj02_latitude,offlineActDetail.offline_activity_gcj02_longitude),
                        offlineActDetail.offline_activity_address);
                break;
            case R.id.tv_act_customer_service:
                // ACTION_CALL starts the call directly to the trimmed text shown in the
                // customer-service view, which needs the CALL_PHONE permission.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvActCustomerService.getText().toString().trim())));
                break;
        }
    }

    /**
     * Joins the parts as "day weekday start~stop". The day and weekday use date times 1000, while
     * the start and stop times pass date plus startAt or stopAt to DateUtils.formatTime without
     * scaling.
     */
    private String formatActDate(long date, long startAt, long stopAt) {
        // The pattern yields the month and day with the Chinese month and day suffixes.
        String actDate = DateUtils.format(date * 1000, "MM月dd日");
        String actStartTime = DateUtils.formatTime(date + startAt);
        String actStopTime = DateUtils.formatTime(date + stopAt);
        String formatWeek = DateUtils.formatWeek(date * 1000);
        return actDate + " " + formatWeek + " " + actStartTime + "~" + actStopTime;
    }
}
