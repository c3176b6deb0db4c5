/*
 * Shows the user's practice certificate behind a rotating light effect and lets the user view it
 * full size, download it under a typed name, or open the VIP pages. onCreate binds the views, sets
 * visibility and listeners, then requests the certificate; the response fills certificate, and
 * renderCertificate derives canDownload from it. A download goes from onClick through the name
 * dialog to a CertificateImageTask run on a new thread, whose callbacks close the loading
 * indicator. The light animator starts in initViews and is cancelled in onDestroy.
 */
package com.lanvonia.lanvonia.wake.mine.certificate;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.SvipApi;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;
import com.lanvonia.lanvonia.wake.mine.certificate.bean.CertificateBean;
import com.lanvonia.lanvonia.wake.mine.certificate.bean.CertificateResp;
import com.lanvonia.lanvonia.wake.mine.certificate.dialog.InputNameDialog;
import com.lanvonia.lanvonia.wake.mine.certificate.render.CertificateImageTask;
import com.lanvonia.lanvonia.wake.user.ShowBitImgActivity;

public class MyCertificateActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.cetificate_light_anim)
    ImageView cetificateLightAnim;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.certificate_img)
    ImageView certificateImg;
    @BindView(R.id.certificate_img_layout)
    LinearLayout certificateImgLayout;
    @BindView(R.id.download_certificate_tx)
    TextView downloadCertificateTx;
    @BindView(R.id.know_more_svip_tx)
    TextView knowMoreSvipTx;
    @BindView(R.id.certificate_desc_intro)
    TextView certificateIntroTx;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    /**
     * Null until loadCertificate gets a body; renderCertificate and the image click return early
     * while it is null.
     */
    private CertificateBean certificate;

    /**
     * Starts this screen with no extras; everything it shows comes from the network request.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyCertificateActivity.class);
        context.startActivity(intent);
    }

    private ObjectAnimator lightAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_certificate);
        // Binding must come before initViews, which touches the bound views.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(topLayout);
        initViews();
        loadCertificate();
    }

    /**
     * Becomes true only inside renderCertificate with a non-null certificate, so the download path
     * can read certificate fields.
     */
    private boolean canDownload = false;

    private void initViews() {
        UserSession userSession = UserSession.getInstance();
        // SVIP users see the download button and others see the VIP link; this is decided once at
        // creation and not after loading.
        boolean svip = userSession.getUserAccount().isSVip();
        if (svip) {
            knowMoreSvipTx.setVisibility(View.GONE);
            downloadCertificateTx.setVisibility(View.VISIBLE);
        } else {
            knowMoreSvipTx.setVisibility(View.VISIBLE);
            downloadCertificateTx.setVisibility(View.GONE);

        }

        startLightAnimation();
        leftButton.setOnClickListener(this);
        downloadCertificateTx.setOnClickListener(this);
        knowMoreSvipTx.setOnClickListener(this);
        certificateImg.setOnClickListener(this);
    }

    private void renderCertificate() {
        if (certificate == null) {
            return;
        }
        ImageLoader.getInstance().loadUrlWithLessonPlaceholder(this, certificate.certificate_pic_url, certificateImg);

        // A certificate2user_id of 0 gives the disabled-looking background and canDownload false;
        // any other id enables download.
        if (certificate.certificate2user_id == 0) {
            downloadCertificateTx.setBackgroundResource(R.drawable.next_btn_bg_enable);
            canDownload = false;
        } else {
            downloadCertificateTx.setBackgroundResource(R.drawable.bg_recommend_checked);
            canDownload = true;
        }

        // An empty condition text leaves the layout's own text in place.
        if (!TextUtils.isEmpty(certificate.certificate_condition_desc)) {
            certificateIntroTx.setText(certificate.certificate_condition_desc);
        }
    }

    private void startLightAnimation() {
        if (lightAnimator == null) {
            // The animator is created once and reused; each turn from 0 to 359 degrees takes 10000
            // ms and repeats endlessly at constant speed.
            lightAnimator = ObjectAnimator.ofFloat(cetificateLightAnim, "rotation", 0f, 359f);
        }
        lightAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        lightAnimator.setInterpolator(new LinearInterpolator());
        lightAnimator.setDuration(10000);
        lightAnimator.start();
    }

    private void stopLightAnimation() {
        if (lightAnimator != null)
            lightAnimator.cancel();
    }

    private void downloadCertificate(String certificateName, String certificateSn) {
        // Shows a loading message, then runs CertificateImageTask on a new thread; both callbacks
        // close the loading message and toast the result.
        showLoading("正在下载...");
        CertificateImageTask task = new CertificateImageTask(this, certificateName, certificateSn, certificate, new CertificateImageTask.CertificateImageCallback() {
            @Override
            public void onSuccess() {
                dismissLoading();
                ToastUtils.show("下载成功");
            }

            @Override
            public void onFailure() {
                dismissLoading();
                ToastUtils.show("下载失败");
            }
        });
        new Thread(task).start();
    }

    private InputNameDialog inputNameDialog;

    private void showInputNameDialog() {
        // Input length is capped by certificate_input_1_maxlength; an empty name is ignored and
        // starts no download.
        inputNameDialog = new InputNameDialog(this, certificate.certificate_input_1_maxlength, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        }, new InputNameDialog.NameInputListener() {
            @Override
            public void onNameEntered(String certificateName) {
                if (!TextUtils.isEmpty(certificateName)) {
                    // The serial number comes from the loaded certificate, not from the dialog.
                    downloadCertificate(certificateName, certificate.certificate2user_sn);
                }
            }
        });
    }

    private void loadCertificate() {
        SvipApi.submitCertificateTime(this, new ApiCallback() {
            @Override
            protected void onSuccess(String data) {
                CertificateResp certificateResp = GsonHolder.GSON.fromJson(data, CertificateResp.class);
                // A null parse result leaves certificate and the screen unchanged; errors go only
                // to the base callback.
                if (certificateResp != null) {
                    certificate = certificateResp.certificate;
                    renderCertificate();
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.download_certificate_tx:
                // canDownload stays false until a certificate with a non-zero certificate2user_id
                // arrives, so early taps get the toast.
                if (canDownload) {
                    showInputNameDialog();
                } else {
                    ToastUtils.show("您还未满足习练时长哦~");
                }
                break;
            case R.id.know_more_svip_tx:
                // Membership is checked again at click time, choosing the purchase page for SVIP
                // users and the introduction page otherwise.
                if (UserSession.getInstance().getUserAccount().isSVip()) {
                    BuyVipActivity.launch(MyCertificateActivity.this);
                } else {
                    BuyVipActivity.launchVipIntro(MyCertificateActivity.this);
                }
                break;
            case R.id.certificate_img:
                // Ignored until the certificate has loaded.
                if (certificate == null) return;
                ShowBitImgActivity.startActivity3(this, certificate.certificate_pic_url);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the endlessly repeating animator so it stops along with the activity.
        stopLightAnimation();
    }

}
