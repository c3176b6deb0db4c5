/*
 * Shows the list of recommended coaches, loaded in one request with no paging. It also has a
 * header button for applying to become a coach. Refresh posts the base request parameters to the
 * recommend-coaches URL. A non-empty result replaces the adapter's contents, built over the
 * inherited dataList. The button checks the current user's coach authentication status and either
 * shows a waiting dialog or opens CFirstActivity.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.ApiUrls;
import com.lanvonia.lanvonia.adapter.RecommendCoachAdapter;
import com.lanvonia.lanvonia.base.BaseListActivity;
import com.lanvonia.lanvonia.bean.RecommendCoachesBean;
import com.lanvonia.lanvonia.manager.RequestParams;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.ResponseUtils;
import com.lanvonia.lanvonia.wake.mine.CFirstActivity;

import java.util.Map;

import okhttp3.Call;

public class RecommendCoachesActivity extends BaseListActivity {
    @BindView(R.id.text_right)
    TextView textRight;

    private RecommendCoachAdapter adapter;

    @Override
    protected void initView() {
        // Loading more is turned off at the start, and onLoadMore below does nothing, so only
        // pull-to-refresh fetches data.
        setLoadMoreEnabled(false);
        setTitleText("Lumo·教练");
        setupRightButton();
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
            }
        });
        // The request starts right away, while showing the spinner is posted. The spinner may
        // therefore appear a frame after the request has started.
        onRefresh();
    }

    private void setupRightButton() {
        textRight.setVisibility(View.VISIBLE);
        textRight.setText("申请认证");
        textRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A status of 0 shows only the waiting dialog. Any other value, including other
                // statuses the server may send, opens the application flow.
                if (getCoachAuthStatus() == 0) {
                    new AlertDialog.Builder(RecommendCoachesActivity.this)
                            .setMessage("你的申请正在审核中，请耐心等待")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    CFirstActivity.start(RecommendCoachesActivity.this);
                }
            }
        });
    }

    @Override
    protected ListAdapter createAdapter() {
        // A new adapter is built over the inherited dataList each time this is called, and the
        // adapter field always points to the latest one.
        adapter = new RecommendCoachAdapter(this, R.layout.item_recommend_coach, dataList);
        return adapter;
    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRefresh() {
        loadCoaches();
    }

    private void loadCoaches() {
        Map<String, String> params = getBaseParams();
        // The base parameters are serialized by RequestParams.build and sent as the POST body, not
        // as query parameters.
        HttpClient.post().url(ApiUrls.RECOMMEND_COACHES_URL)
                .content(RequestParams.build(params))
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showRequestError();
                setRefreshing(false);
            }

            @Override
            public void onSuccess(String responseStr) {
                log("RecommendCoachesActivity", responseStr);
                String result = ResponseUtils.extractData(responseStr);
                // "-" from extractData means there is no usable data. Only the log records it, and
                // the list is left as it was.
                if (!result.equals("-")) {
                    log("RecommendCoachesActivity", "success");
                    RecommendCoachesBean coachesBean = gson.fromJson(result, RecommendCoachesBean.class);
                    // An empty or missing coach list keeps the coaches already shown, so a refresh
                    // never clears the list.
                    if (coachesBean.coaches != null && coachesBean.coaches.size() > 0) {
                        adapter.replaceAll(coachesBean.coaches);
                    }
                } else {
                    log("RecommendCoachesActivity", "failed");
                }
                // The spinner is stopped on every success path, just as it is in onError.
                setRefreshing(false);
            }
        });
    }

    private int getCoachAuthStatus() {
        // This reads the status from the user object returned by getUser(), as cached on the
        // client, without a server call, so it reflects the last time that user data was loaded.
        return getUser().coach_authentication_status;
    }
}
