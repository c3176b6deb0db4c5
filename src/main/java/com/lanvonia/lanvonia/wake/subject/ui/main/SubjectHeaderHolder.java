/*
 * Builds the header view of a subject page and fills it from a Subject. The constructor inflates
 * the layout, binds views through ButterKnife, and measures the header image after first layout.
 * bind() sets the title and chooses a text intro or a full-width image intro by subject type. It
 * then makes the in-text link clickable, shows the video cover only when a video URL exists, and
 * loads the header image with its click routing. The video click reads the URL saved by the most
 * recent bind(), and updateImageRatio reshapes the header image as the page scrolls.
 */
package com.lanvonia.lanvonia.wake.subject.ui.main;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.Space;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;
import com.lanvonia.lanvonia.wake.subject.entity.Subject;
import com.lanvonia.lanvonia.wake.subject.ui.video.SubjectVideoActivity;

import java.io.File;

public class SubjectHeaderHolder {

    /**
     * The header view for the caller to attach; it is inflated with no parent, so the layout's
     * root params apply only once it is added somewhere.
     */
    public View rootView;

    @BindView(R.id.subject_image)
    ImageView subjectImage;
    @BindView(R.id.subject_video_image)
    ImageView subjectVedoImage;
    @BindView(R.id.guideline)
    Space guideline;
    @BindView(R.id.subject_title_tv)
    TextView subjectTitleTv;
    @BindView(R.id.subject_subtitle_tv)
    TextView subjectSubtitleTv;
    @BindView(R.id.subject_content_tv)
    TextView subjectContentTv;
    @BindView(R.id.subject_video_layout)
    FrameLayout subjectVideoLayout;
    @BindView(R.id.subject_info_layout)
    LinearLayout subjectInfoLayout;
    @BindView(R.id.subject_lesson_header_layout)
    LinearLayout subjectLessonHeaderLayout;
    @BindView(R.id.subject_text_intro_layout)
    LinearLayout subjectTextIntroLayout;
    @BindView(R.id.subject_detail_intro_pic)
    SubsamplingScaleImageView subjectDetailIntroPic;

    private Activity activity;

    /**
     * Set by bind() and read when the video area is tapped; null until bind() has run.
     */
    private String videoUrl;

    public SubjectHeaderHolder(final Activity activity) {
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.item_subject_header, null);
        ButterKnife.bind(this, rootView);

        // Posted so it runs after layout, when measured sizes exist; until then both fields stay 0
        // and loadHeaderImage uses its fallbacks.
        subjectImage.post(new Runnable() {
            @Override
            public void run() {
                imageHeight = subjectImage.getMeasuredHeight();
                imageWidth = subjectImage.getMeasuredWidth();
            }
        });

        subjectVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubjectVideoActivity.start(activity, videoUrl);
            }
        });
    }

    public void bind(final Subject subject) {
        videoUrl = subject.special_subject_vedio_url;
        subjectTitleTv.setText(subject.special_subject_name);

        //set header info layout
        if (subject.special_subject_type == 0) {
            subjectTextIntroLayout.setVisibility(View.VISIBLE);
            subjectDetailIntroPic.setVisibility(View.GONE);
            subjectSubtitleTv.setText(subject.special_subject_subtitle);
        } else if (subject.special_subject_type == 1) {
            subjectTextIntroLayout.setVisibility(View.GONE);
            subjectDetailIntroPic.setVisibility(View.VISIBLE);

            int width = DisplayUtil.getScreenWidth(activity);
            // RelativeLayout.LayoutParams用于相对布局
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.width = width;
            // Height follows the "width*height" size string: "750*1000" gives a ratio of 1.333, so
            // on a 1080 px wide screen the intro picture is 1440 px tall.
            lp.height = (int) (width * parseRatio(subject.special_subject_img_size));
            subjectDetailIntroPic.setLayoutParams(lp);
            subjectDetailIntroPic.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
            subjectDetailIntroPic.setZoomEnabled(false);
            // The image is fetched as a file because SubsamplingScaleImageView is given a file
            // URI; the picture appears when the download callback fires.
            ImageLoader.getInstance().downloadUrlToTargetForActivity(activity, subject.special_subject_img, new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    subjectDetailIntroPic.setImage(ImageSource.uri(Uri.fromFile(resource)));
                }
            });
        }

        bindDescription(subject);

        // The cover is loaded only when the video area is visible.
        boolean hasVideo = !TextUtils.isEmpty(subject.special_subject_vedio_url);
        subjectVideoLayout.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        if (hasVideo) {
            loadVideoCover(subject.special_subject_vedio_cover_pic_url);
        }
        loadHeaderImage(activity, subject.special_subject_detail_pic_url);
        // A new listener is set on each bind and cleared in the else branch, so a rebound header
        // never keeps the previous subject's target.
        if (!TextUtils.isEmpty(subject.special_subject_detail_pic_click_url)) {
            subjectImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Links that do not start with "http" are ignored; "https" links pass this
                    // check.
                    if (!subject.special_subject_detail_pic_click_url.startsWith("http")) {
                        return;
                    }
                    // UrlRouter gets the link first; only when it returns false is the page opened
                    // in OutLinkActivity with share data built from the square share picture.
                    if (!UrlRouter.handleLink(activity, null, subject.special_subject_detail_pic_click_url, null)) {
                        ShareBean shareBean = new ShareBean();
                        shareBean.url = subject.special_subject_detail_pic_click_url;
                        shareBean.imageUrl = subject.special_subject_share_squre_pic_url;
                        shareBean.weiboImageUrl = subject.special_subject_share_squre_pic_url;

                        OutLinkActivity.openUrlWithShare(activity, subject.special_subject_detail_pic_click_url, shareBean);
                    }
                }
            });
        } else {
            subjectImage.setOnClickListener(null);
        }
    }

    // "width*height" -> height / width
    private double parseRatio(String ratio) {

        // Any string that does not split into exactly two parts yields 0, giving the intro picture
        // zero height; parts that are not integers throw NumberFormatException.
        Double dratio = 0d;
        // The '*' is escaped because split takes a regular expression.
        String[] vals = ratio.split("\\*");
        if (vals.length == 2) {
            // Casting the divisor to double avoids integer division: "3*4" gives 4 / 3.0 = 1.333
            // rather than 1.
            dratio = (Integer.parseInt(vals[1])) / (double) Integer.parseInt(vals[0]);
        }
        return dratio;
    }

    /**
     * Finds the inner URL inside the description text and makes that substring open the URL with
     * share data; an empty URL, or one not found in the text, leaves plain text.
     */
    private void bindDescription(final Subject subject) {
        final ShareBean shareBean = new ShareBean();
        shareBean.url = subject.special_subject_desc_inner_url;
        shareBean.imageUrl = subject.special_subject_share_squre_pic_url;
        shareBean.weiboImageUrl = subject.special_subject_share_squre_pic_url;
        SpannableString descriptionSS = new SpannableString(subject.special_subject_desc);
        int start = -1;
        if (!TextUtils.isEmpty(subject.special_subject_desc_inner_url)) {
            // indexOf finds only the first occurrence, so only that copy of the URL becomes
            // clickable.
            start = subject.special_subject_desc.indexOf(subject.special_subject_desc_inner_url);
        }
        if (start != -1) {
            ClickableSpan pertocolYoyoSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    OutLinkActivity.openUrlWithShare(activity, subject.special_subject_desc_inner_url, shareBean);
                }
            };
            // The span covers the URL's characters from start up to start plus its length.
            descriptionSS.setSpan(pertocolYoyoSpan, start, start + subject.special_subject_desc_inner_url.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // A ClickableSpan only receives taps when the TextView has LinkMovementMethod set.
            subjectContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        subjectContentTv.setText(descriptionSS);
    }

    /**
     * Measured size of the header image, filled by the posted runnable; 0 until then.
     */
    private int imageWidth;
    private int imageHeight;

    /**
     * Falls back to the screen width and 360 dp when the size is not measured yet; at density 3
     * the height becomes 1080 px. The image request is sized to these values.
     */
    public void loadHeaderImage(Context context, String url) {
        if (imageWidth <= 0) {
            imageWidth = DisplayUtil.getScreenWidth(context);
        }
        if (imageHeight <= 0) {
            imageHeight = (int) DisplayUtil.dp2pxFloat(context, 360);
        }
        ImageLoader.getInstance().loadUrlOverrideSize(context, url, subjectImage, R.drawable.ic_liveyoga_detail_place_hold, imageWidth, imageHeight);
    }


    public void updateImageRatio(float scrollY) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) subjectImage.getLayoutParams();
        // A single-number ConstraintLayout ratio is width divided by height. scrollY is turned
        // into dp by dividing by density, so at scrollY 0 the ratio is 1. At density 2 with
        // scrollY 360 px it is 360 / (180 + 360) = 0.667, making the image taller relative to its
        // width as scrollY grows.
        lp.dimensionRatio = String.valueOf(360f / (scrollY / (activity.getResources().getDisplayMetrics().density) + 360f));
        subjectImage.setLayoutParams(lp);
    }

    /**
     * Loads the video cover into its ImageView, using the video placeholder drawable.
     */
    private void loadVideoCover(String url) {

        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(activity, url, subjectVedoImage, R.drawable.ic_subject_video_placeholder);
    }
}
