/*
 * Builds the lesson-center screen: on create it binds its views, registers this activity as click
 * handler for the navigation views, and requests the screen data over HTTP. A successful reply is
 * parsed in onDataLoaded, which toggles three "new" badges and fills the image carousel. The
 * parsed carousel list is kept in a field so that onImageClick can map a tapped slide position
 * back to its entry and open the matching detail screen. Taps on category rows, their add buttons
 * and the three text tabs are routed by view id in onClickEvent.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.CarouselEntity;
import com.lanvonia.lanvonia.manager.StreamUrlFetcher;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.ActivityUtils;
import com.lanvonia.lanvonia.utils.ResponseUtils;
import com.lanvonia.lanvonia.views.ImageCycleView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.ComprehensiveCategoryActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.ComprehensiveDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.MeditationCategoryActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.MeditationDetailActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程中心 的主界面 共6个分类
 */
public class LessonCategoryActivity extends BaseActivity implements ImageCycleView.OnImageCycleListener {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.image_cycle)
    ImageCycleView imageCycle;


    @BindView(R.id.tv_lesson_latest)
    TextView tvLessonLatest;
    @BindView(R.id.tv_lesson_beginner)
    TextView tvLessonBeginner;
    @BindView(R.id.tv_lesson_all)
    TextView tvLessonAll;

    @BindView(R.id.btn_add_lesson_base)
    Button btnAddLessonBase;//基础课程的添加
    @BindView(R.id.btn_add_lesson_meditation)
    Button btnAddLessonMeditation;
    @BindView(R.id.btn_add_lesson_comprehensive)
    Button btnAddLessonComprehensive;

    @BindView(R.id.img_has_new_base)
    ImageView imageViewHasNewBase;
    @BindView(R.id.img_has_new_meditation)
    ImageView imageViewHasNewMeditation;
    @BindView(R.id.img_has_new_comprehensive)
    ImageView imageViewHasNewComprehensive;

    @BindView(R.id.layout_base)
    RelativeLayout relativeLayoutBase;
    @BindView(R.id.layout_meditation)
    RelativeLayout relativeLayoutMeditation;
    @BindView(R.id.layout_comprehensive)
    RelativeLayout relativeLayoutComprehensive;

    /**
     * Null until a reply with a non-empty carousel string is parsed, then replaced on each load;
     * its order matches the URL list handed to imageCycle, so a slide position indexes the same
     * entry here.
     */
    private ArrayList<CarouselEntity> carousels;

    /**
     * The intent carries no extras, since all content is fetched in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LessonCategoryActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_category);
        // Binding must follow setContentView because its lookups search the inflated layout, and
        // must precede initClickListeners, whose fields are null until bound; loadData runs last
        // so its callbacks find bound views.
        ButterKnife.bind(this);
        initClickListeners();
        loadData();

    }


    private void loadData() {
        StreamUrlFetcher.fetch(this, new HttpCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
                // The load error is shown only when call.isCanceled() is false.
                if (!call.isCanceled()) {
                    showLoadError();
                }
            }

            @Override
            public void onSuccess(String response) {
                String json = ResponseUtils.parseData(response);
                // A "-" result ends the callback with no change to the views, so badges and
                // carousel stay as laid out.
                if (json.equals("-")) {
                    return;
                }

                onDataLoaded(json);
            }
        }, "LessonCategoryActivity");
    }

    /**
     * Each view registered here is handled by its id in onClickEvent, so a view added here needs a
     * matching case there; ids without a case do nothing.
     */
    private void initClickListeners() {
        leftButton.setOnClickListener(this);
        tvLessonLatest.setOnClickListener(this);
        tvLessonBeginner.setOnClickListener(this);
        tvLessonAll.setOnClickListener(this);

        btnAddLessonBase.setOnClickListener(this);
        btnAddLessonComprehensive.setOnClickListener(this);
        btnAddLessonMeditation.setOnClickListener(this);

        relativeLayoutBase.setOnClickListener(this);
        relativeLayoutMeditation.setOnClickListener(this);
        relativeLayoutComprehensive.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            // The three tabs open the same screen and differ only in the int passed: 2 for latest,
            // 1 for beginner, 3 for all.
            case R.id.tv_lesson_latest:
                LessonCategoryActivity_Other.start(this, 2);
                break;
            case R.id.tv_lesson_beginner:
                LessonCategoryActivity_Other.start(this, 1);
                break;
            case R.id.tv_lesson_all:
                LessonCategoryActivity_Other.start(this, 3);
                break;
            // Each category row and its add button share a case, so both open the same screen.
            case R.id.layout_base:
            case R.id.btn_add_lesson_base:

                ActivityUtils.start(this, ALessonListActivity.class);
                break;
            case R.id.layout_meditation://冥想
            case R.id.btn_add_lesson_meditation:
                MeditationCategoryActivity.start(this);
                break;
            case R.id.layout_comprehensive:
            case R.id.btn_add_lesson_comprehensive:
                ComprehensiveCategoryActivity.start(this);
                break;
        }
    }

    @Override
    public void displayImage(String imageURL, ImageView imageView) {
        // Called by imageCycle for each slide, with a URL from the list built in onDataLoaded.
        BaseApplication.imageLoader.load(imageURL).options().into(imageView);
    }

    @Override
    public void onImageClick(int position, View imageView) {
        // The guard stops taps from reading carousels before data has loaded; position is used as
        // an index with no bound check, so it must stay below carousels.size().
        if (carousels != null && carousels.size() > 0) {
            // Only source types 7, 8 and 9 open a screen. Example: an entry with type 7 and source
            // id 42 calls LessonDetailActivity2.start with the string "42", while types 8 and 9
            // pass the id unchanged.
            switch (carousels.get(position).getSource_type()) {
                case 7://课程
                    LessonDetailActivity2.start(LessonCategoryActivity.this, carousels.get(position).getSource_id() + "");
                    break;
                case 8://冥想
                    MeditationDetailActivity.start(LessonCategoryActivity.this, carousels.get(position).getSource_id());
                    break;
                case 9://综合 事件
                    ComprehensiveDetailActivity.start(LessonCategoryActivity.this, carousels.get(position).getSource_id());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Expects a JSON array whose item 0 holds badge arrays under keys "0", "2" and "3" and whose
     * item 1 holds a "carousels" value. A JSONException, such as a missing item or key, is printed
     * and stops the rest, so badges already set stay set while the carousel is left unchanged.
     */
    public void onDataLoaded(String data) {
        try {
            JSONArray array = new JSONArray(data);
            JSONObject object = array.getJSONObject(0);
            // The flag is item 1 of each key's array. The flag is 0 when the array or that item is
            // missing or not of the expected type, and 0 hides the badge.
            setNewBadgeVisible(0, badgeFlag(object, "0"));
            // Key "3" drives the comprehensive badge and key "2" the meditation badge, matching
            // the cases in setNewBadgeVisible.
            setNewBadgeVisible(3, badgeFlag(object, "3"));
            setNewBadgeVisible(2, badgeFlag(object, "2"));

            JSONObject object2 = array.getJSONObject(1);
            String carouselsStr = object2.getString("carousels");

            // An empty string skips the carousel step, leaving carousels and the cycle view as
            // they were.
            if (!TextUtils.isEmpty(carouselsStr)) {
                // The TypeToken carries the CarouselEntity element type to Gson, which a plain
                // ArrayList class would not.
                carousels = GsonUtils.fromJson(carouselsStr
                        , new TypeToken<ArrayList<CarouselEntity>>() {
                        }.getType()
                );
                if (carousels != null && carousels.size() > 0) {
                    List<String> imageUrls = new ArrayList<>();
                    // URLs are added in list order, so slide i shows carousels.get(i).
                    for (int i = 0; i < carousels.size(); i++) {
                        imageUrls.add(carousels.get(i).getActivity_carousel_thumb_url());
                    }
                    if (imageUrls.size() > 0) {
                        imageCycle.setImageUrls(imageUrls, this, new ImageCycleView.OnCycleStateListener() {
                            @Override
                            public void onCycleStateChanged(boolean startCycle) {

                            }
                        });
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: {"0":[5,1]} gives 1 and shows the badge, {"0":[5]} gives 0; optInt also converts a
     * numeric string, so ["a","1"] gives 1.
     */
    private static int badgeFlag(JSONObject object, String key) {
        JSONArray flags = object.optJSONArray(key);
        return flags == null ? 0 : flags.optInt(1);
    }

    /*
     * 0 基础  2 冥想  3 综合
     * */
    private void setNewBadgeVisible(int sourType, int flag) {
        // Only a flag of exactly 1 shows a badge; any other value, such as 2 or -1, sets it to
        // GONE, which also frees its layout space. A sourType other than 0, 2 or 3 changes
        // nothing.
        switch (sourType) {
            case 0:
                if (flag == 1) {
                    imageViewHasNewBase.setVisibility(View.VISIBLE);
                } else {
                    imageViewHasNewBase.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (flag == 1) {
                    imageViewHasNewMeditation.setVisibility(View.VISIBLE);
                } else {
                    imageViewHasNewMeditation.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (flag == 1) {
                    imageViewHasNewComprehensive.setVisibility(View.VISIBLE);
                } else {
                    imageViewHasNewComprehensive.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
