/*
 * Full-screen notice that shows an ad image loaded from local storage, with taps on the image area
 * or the close icon. The AppAd arrives as a Serializable extra and is read in initData before the
 * listeners are set. loadPic takes the file name stored under home_ad_name and loads it from the
 * app's image directory. Any click first appends the ad id to the home_ad_watched list, then
 * either routes through the ad or posts AppEvent(3), and finishes.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.events.AppEvent;

import de.greenrobot.event.EventBus;

import java.io.File;

@NBSInstrumented
public class NewLessonNoticeActivity extends BaseActivity {
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.layout)
    LinearLayout layout;
    private AppAd ad;
    String TAG = "NewLessonNoticeActivity";

    public static void start(Context context,AppAd ad) {
        Intent intent = new Intent(context, NewLessonNoticeActivity.class);
        intent.putExtra("appAd", ad);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_lesson_notice);
        ButterKnife.bind(this);
        initData();
        loadPic();
        setListeners();
    }

    private void loadPic() {
        String path = preferences.getString("home_ad_name", "");
        // Only the text after the last slash is kept, so a/b/c.jpg becomes c.jpg; with no slash,
        // lastIndexOf gives -1 and substring(0) keeps the whole name.
        int index = path.lastIndexOf("/");
        path = path.substring(index + 1);
        File file = new File(BaseApplication.instance.imageDir + "/" + path);
        Glide.with(this).load(file).into(pic);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        //保存看过的ID
        String watched=preferences.getString("home_ad_watched","");
        StringBuilder sb=new StringBuilder(watched);
        sb.append(",");
        sb.append(ad.id);
        BaseApplication.instance.preferences.put("home_ad_watched",sb.toString());
        switch (v.getId()) {
            case R.id.layout:
                ad.route(this);
                finish();
                break;
            case R.id.close://返回,传递事件至首页,
                EventBus.getDefault().post(new AppEvent(3));
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void setListeners() {
        // The activity itself is passed as the listener, so BaseActivity must implement
        // View.OnClickListener for the overriding onClick above.
        close.setOnClickListener(this);
        layout.setOnClickListener(this);
    }

    private void initData() {
        ad = (AppAd) getIntent().getSerializableExtra("appAd");
    }
}
