/*
 * Shows a text result passed in through an intent and lets the user copy it with a long press.
 * start packs the text under the key "result", onCreate reads it back under the same key, and the
 * back button closes the screen.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.ClipboardUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;

public class QRScanningResultActivity extends AppCompatActivity {


    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.tv_qr_result)
    TextView tvQrResult;


    public static void start(Context context,String result) {
        Intent starter = new Intent(context, QRScanningResultActivity.class);
        starter.putExtra("result",result);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrscanning_result_actvivty);
        // Binding must follow setContentView, since the annotated fields are looked up in the
        // inflated layout; before it they are null.
        ButterKnife.bind(this);

        tvQrResult.setText(getIntent().getStringExtra("result"));

        tvQrResult.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies only non-empty text, so a missing extra gives no toast and no clipboard
                // write.
                if (!TextUtils.isEmpty(tvQrResult.getText().toString())) {
                    ToastUtils.show("文本已复制到粘贴板");
                    ClipboardUtils.copy(QRScanningResultActivity.this,tvQrResult.getText());
                }
                // Returning false leaves the long press unconsumed, so other long-click handling
                // on the view can still run.
                return false;
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
