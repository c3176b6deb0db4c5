/*
 * Shows a swipeable, zoomable gallery of picture URLs passed in through start(), with a
 * "current/total" title and a share button. onCreate reads the extras and hands the URL list to
 * the inner pager adapter, which inflates one PhotoView page per URL and loads it with Picasso.
 * onPageSelected keeps the index field in step with the visible page, and the share listener reads
 * that index to pick which picture to send. The pictures, index and count fields are shared by the
 * title, the pager callbacks and sharing, so they must be loaded before any of these run.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareActionListener;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.views.ShareListener;
import com.lanvonia.lanvonia.views.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

@NBSInstrumented
public class TidbitActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewpager)
    ViewPagerFixed viewpager;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_share)
    ImageView imageShare;

    private TidbitPagerAdapter adapter;
    private ArrayList<String> pictures;
    private int index;
    private int count;
    private String lessonName;

    private ShareBean shareBean;

    /**
     * Packs the gallery arguments under the same keys that loadExtras reads back; index is the
     * zero-based page to open first.
     */
    public static void start(Context context, ArrayList<String> pictures, int index, ShareBean shareBean, String lessonName) {
        Intent intent = new Intent(context, TidbitActivity.class);
        intent.putStringArrayListExtra("pics", pictures);
        intent.putExtra("index", index);
        intent.putExtra("share", shareBean);
        intent.putExtra("lesson_name", lessonName);
        context.startActivity(intent);
    }

    /**
     * Requires the "pics" extra, since count is taken from its size; a missing "index" falls back
     * to page 0.
     */
    public void loadExtras() {
        final Intent intent = getIntent();
        pictures = intent.getStringArrayListExtra("pics");
        shareBean = intent.getParcelableExtra("share");
        index = intent.getIntExtra("index", 0);
        lessonName = intent.getStringExtra("lesson_name");
        count = pictures.size();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tidbit);
        // Views are bound before setTitle writes to textTitle, and extras are loaded before it so
        // that count is already set.
        ButterKnife.bind(this);
        loadExtras();
        setTitle(index);
        adapter = new TidbitPagerAdapter(this, pictures);
        // The listener is registered before setCurrentItem so that any selection change caused by
        // opening at index is delivered here.
        viewpager.addOnPageChangeListener(this);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(index);
    }

    @OnClick
    public void onBack(View view) {
        finish();
    }

    @OnClick
    public void onShare(View view) {
        new ShareDialog(this, new TidbitShareListener(), false);
    }

    /**
     * Turns the chosen share target into one share call carrying the picture at the current index;
     * a type matching none of the five checks shares nothing.
     */
    class TidbitShareListener implements ShareListener {

        @Override
        public void onShareTypeSelected(ShareDialog.SHATE_TYPE shateType) {
            final String pic = pictures.get(index);
            final UMImage media = new UMImage(TidbitActivity.this, pic);

            // Only the Weibo branch adds text, built by inserting lessonName into the message, and
            // the link from shareBean.url; the other four targets send the image alone.
            if (shateType == ShareDialog.SHATE_TYPE.WB) {
                final String text = String.format("这是Lumo%s的精彩花絮，点击查看精彩课程。", lessonName);
                new ShareAction(TidbitActivity.this)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(ShareActionListener.getInstance())
                        .withMedia(media)
                        .withText(text)
                        .withTargetUrl(shareBean.url)
                        .share();
            }
            if (shateType == ShareDialog.SHATE_TYPE.WX) {
                new ShareAction(TidbitActivity.this)
                        .withMedia(media)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(ShareActionListener.getInstance())
                        .share();
            }
            if (shateType == ShareDialog.SHATE_TYPE.PYQ) {
                new ShareAction(TidbitActivity.this)
                        .withMedia(media)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(ShareActionListener.getInstance())
                        .share();
            }
            if (shateType == ShareDialog.SHATE_TYPE.QQ) {
                new ShareAction(TidbitActivity.this)
                        .withMedia(media)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(ShareActionListener.getInstance())
                        .share();
            }
            if (shateType == ShareDialog.SHATE_TYPE.QZONE) {
                new ShareAction(TidbitActivity.this)
                        .withMedia(media)
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(ShareActionListener.getInstance())
                        .share();
            }
        }
    }

    @Override
    public void setTitle(int index) {
        textTitle.setText(String.format("%s/%s", index + 1, count));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position,this);
        setTitle(position);
        // Share actions read this field, so it has to follow the page now on screen.
        index = position;
        //重置各页图片的缩放
        final int childCount = viewpager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childAt = viewpager.getChildAt(i);
            if (childAt != null) {
                try {
                    if (childAt instanceof LinearLayout) {
                        final PhotoView photoView = (PhotoView) ((LinearLayout) childAt).findViewById(R.id.photo_tidbit);
                        photoView.setScale(photoView.getMinimumScale());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * Each page's key object is its own inflated layout, which is why isViewFromObject compares by
     * identity and destroyItem removes the object directly.
     */
    public class TidbitPagerAdapter extends PagerAdapter {
        Context context;
        List<String> items;

        public TidbitPagerAdapter(Context context, List<String> items) {
            super();
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            String item = items.get(position);
            // Inflated without a parent and added to the container by hand; the URL is also kept
            // as the PhotoView's tag.
            final LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_tidbit_big, null);
            final PhotoView viewById = (PhotoView) layout.findViewById(R.id.photo_tidbit);
            viewById.setTag(item);
            // Picasso loads asynchronously, so the page is returned before its image appears.
            Picasso.with(container.getContext()).load(item).into(viewById);
            container.addView(layout);
            return layout;
        }
    }
}
