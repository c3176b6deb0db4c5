/*
 * Shows a full-screen pager of four guide pages that scrolls by itself, with a circle indicator
 * and register and login buttons. onCreate sets the window flag, binds the views, subscribes to
 * the default EventBus and then builds the pager in initViews. The buttons open RegisterActivity
 * or LoginActivity. A posted LoginEvent closes this screen, and onDestroy drops the subscription.
 */
package com.lanvonia.lanvonia.wake.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.events.LoginEvent;
import com.lanvonia.lanvonia.views.circleindicator.CircleIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {


    @BindView(R.id.guide_vp)
    AutoScrollViewPager guideVp;
    private ArrayList<View> pageViews;
    private View firstGuideView;
    private View secondGuideView;
    private View thirdGuideView;
    private GuideViewPagerAdapter pagerAdapter;
    private View fourthGuideView;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    public static void launch(Context context){
        context.startActivity(new Intent(context,GuideActivity.class));
    }

    public static void start(Context context){
        launch(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int FLAG_FULLSCREEN = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Passing the same constant as both value and mask turns on only the fullscreen flag and
        // leaves the other window flags as they were.
        getWindow().setFlags(FLAG_FULLSCREEN, FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        // Binding must come before initViews, which uses guideVp, both buttons and the indicator.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy so the default bus lets go of this activity.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * EventBus calls this on the main thread for each posted LoginEvent, such as the one
     * LoginActivity posts after a successful login, so the guide closes once the user is in.
     */
    public void onEventMainThread(LoginEvent loginEvent){
        finish();
    }


    private void initViews() {
        pageViews = new ArrayList<>();
        LayoutInflater inflater=LayoutInflater.from(this);
        // Each page is inflated once without a parent, and the adapter reattaches these same four
        // views instead of inflating a page per position.
        firstGuideView = inflater.inflate(R.layout.guide_view01, null);
        secondGuideView = inflater.inflate(R.layout.guide_view02, null);
        thirdGuideView = inflater.inflate(R.layout.guide_view03, null);
        fourthGuideView = inflater.inflate(R.layout.guide_view04, null);

        pageViews.add(firstGuideView);
        pageViews.add(secondGuideView);
        pageViews.add(thirdGuideView);
        pageViews.add(fourthGuideView);

        pagerAdapter = new GuideViewPagerAdapter(pageViews);

        guideVp.setAdapter(pagerAdapter);
        btnRegister.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        // The interval is in milliseconds, so the pager changes page every 5 seconds.
        guideVp.setInterval(5000);//设置滚动间隔
        guideVp.startAutoScroll();//开始滚动
        indicator.setViewPager(guideVp);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.btn_register:
                RegisterActivity.start(this);
                break;
            case R.id.btn_login:
                LoginActivity.launch(this);
                break;
        }
    }

    /**
     * Each page's key object is its own view, which is why isViewFromObject compares by identity.
     */
    class GuideViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> pages;

        public GuideViewPagerAdapter(ArrayList<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages != null ? pages.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Attaches the view at index 0 of the container and returns that same view as the page
            // key.
            container.addView(pages.get(position), 0);
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0== arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,Object object) {
            // The view stays in the list, so the page can be attached again later.
            container.removeView(pages.get(position));
        }
    }
}
