/*
 * Host activity that exists only to show EnergyIntroduceDialog. onCreate posts the common signed
 * request parameters to the bonus mapping URL; on success the parsed EnergyIntroduceBean is shown
 * in the dialog, and on failure the activity finishes. When the dialog's view goes away outside a
 * configuration change, the dialog calls onDismiss here and the activity finishes too.
 */
package com.lanvonia.lanvonia.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.energy.EnergyIntroduceBean;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.LoadingCallback;
import com.lanvonia.lanvonia.utils.ViewUtils;

import java.util.Map;

public class EnergyIntroActivity extends BaseActivity implements EnergyIntroduceDialog.DismissListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, EnergyIntroActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> params = RequestParams.commonParams();
        HttpClient.post().url(ApiUrls.getBonusActMappingUrl)
                .content(RequestParams.encodeSignedBody(params))
                .tag(this)
                .build()
                .execute(new IntroduceCallback(this, EnergyIntroduceBean.class));
    }

    @Override
    public void onDismiss() {
        finish();
    }

    class IntroduceCallback extends LoadingCallback<EnergyIntroduceBean> {

        protected IntroduceCallback(LoadingCallback.LoadingView loadingView, Class<EnergyIntroduceBean> clazz) {
            super(loadingView, clazz);
        }

        @Override
        public void onParsed(EnergyIntroduceBean data) {
            // Responses that arrive after the activity is destroyed are dropped.
            if (ViewUtils.isActivityDestroyed(EnergyIntroActivity.this))
                return;
            EnergyIntroduceDialog dialog = EnergyIntroduceDialog.newInstance(data);
            // commitAllowingStateLoss lets the dialog be added even if the activity has already
            // saved its state, where a plain commit would throw.
            getSupportFragmentManager().beginTransaction()
                    .add(dialog, "energy")
                    .commitAllowingStateLoss();
        }

        @Override
        public void onError(Exception e) {
            // The superclass handles the error first; finishing afterwards ends the activity,
            // since there is no data for a dialog.
            super.onError(e);
            finish();
        }
    }
}
