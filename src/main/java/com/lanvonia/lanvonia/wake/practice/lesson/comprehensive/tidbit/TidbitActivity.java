/*
 * Shows a swipeable full-screen gallery of image URLs taken from the launching intent, and lets
 * the user share the image that is on screen. start packs the URL list, start index, ShareBean and
 * lesson name into extras. onCreate binds the views, calls readIntent and then builds the pager,
 * whose adapter inflates one zoomable PhotoView page per URL. onPageSelected keeps the index field
 * and the "n/total" title in step with the pager, and onShareChannelSelected reads that index to
 * pick the image to share. Share results come back through onActivityResult, which hands them to
 * the share SDK.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.tidbit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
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

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.views.ShareDialogListener;
import com.lanvonia.lanvonia.views.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 精彩花絮大图浏览
 * */
public class TidbitActivity extends BaseActivity implements ViewPager.OnPageChangeListener , ShareDialogListener {
    /**
     * The list and lesson-name keys are public, while the index and share keys are only written by
     * start.
     */
    public static final String EXTRA_PICS = "pics";
    public static final String EXTRA_LESSON_NAME = "lesson_name";
    private static final String EXTRA_INDEX = "index";
    private static final String EXTRA_SHARE = "share";
    @BindView(R.id.viewpager)
    ViewPagerFixed viewpager;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_share)
    ImageView imageShare;

    /**
     * Filled by readIntent; index starts as the launch position and then follows the selected
     * page, so it names the image the share buttons act on.
     */
    private ArrayList<String> pics;
    private int index;
    private TidbitPagerAdapter adapter;
    /**
     * Cached size of pics, used only as the denominator of the title.
     */
    private int picCount;
    private ShareBean shareBean;
    private String lessonName;

    /**
     * Launches the gallery at the zero-based index; shareBean must be Parcelable because
     * readIntent reads it back with getParcelableExtra.
     */
    public static void start(Context context, ArrayList<String> pics, int index, ShareBean shareBean, String lessonName) {
        Intent intent = new Intent(context, TidbitActivity.class);
        intent.putStringArrayListExtra(EXTRA_PICS, pics);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_SHARE, shareBean);
        intent.putExtra(EXTRA_LESSON_NAME, lessonName);
        context.startActivity(intent);
    }

    /**
     * Must run before setTitle and the adapter are used, since both read pics and picCount; a
     * missing index extra falls back to 0, and pics must be present because its size is read here.
     */
    public void readIntent() {
        Intent intent = getIntent();
        pics = intent.getStringArrayListExtra(EXTRA_PICS);
        shareBean = intent.getParcelableExtra(EXTRA_SHARE);
        index = intent.getIntExtra(EXTRA_INDEX, 0);
        lessonName = intent.getStringExtra(EXTRA_LESSON_NAME);
        picCount = pics.size();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tidbit);
        ButterKnife.bind(this);

        // Runs after bind so textTitle exists when setTitle(index) draws the first title.
        readIntent();
        setTitle(index);

        adapter = new TidbitPagerAdapter(this , pics);
        // The listener is added before setCurrentItem so a start at a non-zero index also passes
        // through onPageSelected.
        viewpager.addOnPageChangeListener(this);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(index);
    }

    @OnClick(R.id.image_back)
    public void onBack(View view) {
        finish();
    }

    @OnClick(R.id.image_share)
    public void onShare(View view){
        // The activity is passed as the ShareDialogListener, so the chosen channel comes back
        // through onShareChannelSelected.
        new ShareDialog(this, this, false);
    }
    @Override
    public void onShareChannelSelected(ShareDialog.ShareChannel channel) {
        // Shares the image of the selected page; with index 2, pics.get(2) becomes the UMImage.
        String imagePath = pics.get(index);
        UMImage shareImage = new UMImage(this, imagePath);
        // The SINA platform gets a web link to shareBean.url with the image as thumbnail and the
        // lesson name in the description; the other channels send the image alone, and a channel
        // matching none of the five checks shares nothing.
        if (channel == ShareDialog.ShareChannel.WB) {
            String shareText = String.format("这是Lumo%s的精彩花絮，点击查看精彩课程。", lessonName);
            UMWeb shareWeb = new UMWeb(shareBean.url);
            shareWeb.setThumb(shareImage);
            shareWeb.setDescription(shareText);
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(ShareHelper.createShareListener())
                    .withMedia(shareWeb)
                    .share();
        }
        if (channel == ShareDialog.ShareChannel.WX) {
            new ShareAction(this)
                    .withMedia(shareImage)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(ShareHelper.createShareListener())
                    .share();
        }
        if (channel == ShareDialog.ShareChannel.PYQ) {
            new ShareAction(this)
                    .withMedia(shareImage)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(ShareHelper.createShareListener())
                    .share();
        }
        if (channel == ShareDialog.ShareChannel.QQ) {
            new ShareAction(this)
                    .withMedia(shareImage)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(ShareHelper.createShareListener())
                    .share();
        }
        if (channel == ShareDialog.ShareChannel.QZONE) {
            new ShareAction(this)
                    .withMedia(shareImage)
                    .setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(ShareHelper.createShareListener())
                    .share();
        }
    }

    /**
     * Overrides Activity's resource-id setTitle(int), so the argument is treated as a zero-based
     * position: index 0 with picCount 5 shows "1/5".
     */
    @Override
    public void setTitle(int index) {
        textTitle.setText(String.format("%s/%s", (index + 1), picCount));
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stored so a later share picks the image now on screen.
        setTitle(position);
        index = position;
        // Only pages the pager currently holds as children are visited. For each LinearLayout
        // page, the display matrix of a new attacher on its PhotoView is reset to identity, and
        // any exception is printed so the remaining pages are still visited.
        int childCount = viewpager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewpager.getChildAt(i);
            if (childAt != null) {
                try {
                    if (childAt instanceof LinearLayout) {
                        PhotoView photoView = (PhotoView) ((LinearLayout) childAt).findViewById(R.id.photo_tidbit);
                        PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
                        Matrix m = attacher.getDisplayMatrix();
                        m.reset();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * Inner class so it can pass TidbitActivity.this to ImageLoader; it holds no state beyond the
     * context and the shared pics list.
     */
    public class TidbitPagerAdapter extends PagerAdapter {

        Context context;
        List<String> pics;
        public TidbitPagerAdapter(Context context, List<String> pics) {
            this.context = context;
            this.pics = pics;
        }

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Each call inflates a fresh page, so nothing is recycled; the URL is set as the
         * PhotoView's tag before the load, and the page view itself is returned as the key object.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String imageUrl = pics.get(position);

            LinearLayout itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_tidbit_big, null);

            PhotoView photoView = (PhotoView) itemView.findViewById(R.id.photo_tidbit);
            photoView.setTag(imageUrl);
            ImageLoader.getInstance().loadImage(TidbitActivity.this, imageUrl, photoView);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Holds because instantiateItem returns the page view itself as its key.
            return view == o;
        }
    }





    /**
     * Forwarding the result lets the share SDK finish the share flow it started and report to the
     * listener created by ShareHelper.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
