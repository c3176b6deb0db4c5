/*
 * Shows one image full screen in a zoomable PhotoView and closes on a single tap on the image or a
 * click on the top layout. The "url" extra set by startActivity3 picks the source: an empty or
 * missing value shows the bundled user head picture, and anything else loads the URL with a
 * placeholder.
 */
package com.lanvonia.lanvonia.wake.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import uk.co.senab.photoview.PhotoView;

public class ShowBitImgActivity extends BaseActivity {

    @BindView(R.id.show_big_img)
    PhotoView showBigImg;
    @BindView(R.id.top_layout)
    RelativeLayout layout;

    private String imageUrl;

    public static void startActivity3(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, ShowBitImgActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_bit_img);
        initStatusBar();
        ButterKnife.bind(this);
        imageUrl = getIntent().getStringExtra("url");

        if (TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().loadResourceIntoActivity(this, R.mipmap.user_head, showBigImg);
        } else {
            ImageLoader.getInstance().loadUrlWithLessonPlaceholder(this, imageUrl, showBigImg);
        }
        // The top layout is registered with this activity as its listener; its id is matched in
        // onClickEvent.
        layout.setOnClickListener(this);

        showBigImg.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                ShowBitImgActivity.this.finish();
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });

    }


    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.top_layout:
                finish();
                break;
        }
    }


}
