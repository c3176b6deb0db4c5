package com.lanvonia.lanvonia.utils.zxing.library.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the zxing scanner screen (the library is not in the source). There is no camera
 * decoding here: the code's text is typed or pasted, and "确定" returns it like a scan, as
 * RESULT_OK with the extra "codedContent". Back returns RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {
    public static final String EXTRA_CODED_CONTENT = "codedContent";

    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("扫一扫");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        if (getIntent().getBooleanExtra("StatusText", true)) {
            TextView status = new TextView(this);
            status.setText("没有可用的相机，请输入二维码内容");
            status.setPadding(0, padding, 0, padding);
            root.addView(status);
        }

        input = new EditText(this);
        input.setHint("二维码内容");
        root.addView(input);

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString().trim();
                if (TextUtils.isEmpty(content)) return;
                Intent data = new Intent();
                data.putExtra(EXTRA_CODED_CONTENT, content);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(confirm);
        setContentView(root);
    }
}
