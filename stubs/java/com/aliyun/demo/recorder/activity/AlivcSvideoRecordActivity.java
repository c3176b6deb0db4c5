// Stand-in for AlivcSvideoRecordActivity (Aliyun short-video recorder demo; not served by any registry): the short-video recorder screen; the recording SDK is not available, so it says
// so and closes with RESULT_CANCELED.
package com.aliyun.demo.recorder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;

public class AlivcSvideoRecordActivity extends Activity {
    public static final String EXTRA_PARAM = "recordParam";
    public static final String EXTRA_TAG = "recordTag";

    public static void startRecord(Context context, AliyunSnapVideoParam param, String tag) {
        Intent intent = new Intent(context, AlivcSvideoRecordActivity.class);
        intent.putExtra(EXTRA_PARAM, param);
        intent.putExtra(EXTRA_TAG, tag);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "视频录制不可用", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
