/*
 * Shows a confirm-or-cancel screen built in code. On confirm, it sends the scanned content and the
 * mode to the QR-login endpoint. Content and mode arrive as intent extras set by start().
 * confirmLogin adds them to the default parameters, sends them with a JSON content type, and
 * closes the screen only when the call succeeds.
 */
package com.lanvonia.lanvonia.utils.zxing.library.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.utils.ToastUtils;

import java.util.Map;

/**
 * Confirms a sign-in that another device asked for with a QR code. Mode 1 carries the scanned
 * JSON (type 1 with a sign), mode 2 the "p" parameter of a qrcodeScanningLogin link. "确认登录"
 * sends both to the server; "取消" closes the screen.
 */
public class CaptureResultActivity extends Activity {
    /**
     * Extra keys shared by start() and onCreate; both must use the same names.
     */
    private static final String EXTRA_CONTENT = "content";
    private static final String EXTRA_MODE = "mode";

    private String content;
    private int mode;

    public static void start(Context context, String content, int mode) {
        Intent intent = new Intent(context, CaptureResultActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_MODE, mode);
        // A non-activity context, such as the application, cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = getIntent().getStringExtra(EXTRA_CONTENT);
        // A missing mode extra falls back to 1, the JSON mode.
        mode = getIntent().getIntExtra(EXTRA_MODE, 1);

        // The padding is 16 dp in pixels, truncated, and the top gets four times that; at density
        // 2 the sides get 32 px and the top 128 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding * 4, padding, padding);

        TextView tip = new TextView(this);
        tip.setText("确认在其他设备上登录");
        tip.setTextSize(18);
        tip.setPadding(0, 0, 0, padding * 2);
        root.addView(tip);

        Button confirm = new Button(this);
        confirm.setText("确认登录");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmLogin();
            }
        });
        root.addView(confirm);

        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(cancel);
        setContentView(root);
    }

    private void confirmLogin() {
        // p and type are added to the shared default parameters before signAndSerialize runs, so
        // both go into the body it builds.
        Map<String, String> params = RequestParams.defaultParams();
        // A null content is sent as an empty p rather than left out, and mode 2 goes as type "2".
        params.put("p", content == null ? "" : content);
        params.put("type", String.valueOf(mode));
        HttpClient.head().url(ApiEndpoints2.getLoginQrCodeUrl)
                .content(RequestParams.signAndSerialize(params))
                .addHeader("Content-Type", "application/json")
                .tag(this)
                .build()
                .execute(new ApiCallback() {
                    @Override
                    protected void onSuccess(String data) {
                        ToastUtils.show("登录成功");
                        finish();
                    }
                });
    }
}
