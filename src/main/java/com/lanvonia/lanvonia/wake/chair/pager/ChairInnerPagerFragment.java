/*
 * Shows a tabbed pager of life topics: articles when type is 1 and videos for any other value.
 * Topics come from LessonApi. A successful response is cached under a per-type key before it is
 * parsed. A failed request falls back to that cache, and the empty view with its refresh and
 * settings buttons appears when nothing is cached. Parsing expects a JSON array whose element 0
 * holds the topics and element 1 an ad bean. An "all" topic is put first, and the list feeds both
 * the indicator titles and ChairPagerAdapter, which must already exist when a load finishes.
 */
package com.lanvonia.lanvonia.wake.chair.pager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.chair.LifeArticleTopicRespBean;
import com.lanvonia.lanvonia.bean.chair.LifeModelAndAdRespBean;
import com.lanvonia.lanvonia.bean.chair.LifeTopic;
import com.lanvonia.lanvonia.bean.chair.LifeVideoTopicRespBean;
import com.lanvonia.lanvonia.api.LessonApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 椅子模块
 */
public class ChairInnerPagerFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "ChairFragment";


    @BindView(R.id.magicIndicator)
    MyMagicIndicator magicIndicator;
    @BindView(R.id.viewpager_chair)
    ViewPager innerPager;
    @BindView(R.id.refresh_tx)
    TextView refreshTx;
    @BindView(R.id.to_setting_tx)
    TextView toSettingTx;
    @BindView(R.id.layout_empty_view)
    RelativeLayout layoutEmptyView;

    /**
     * Read once in onCreate and never changed afterwards, so refresh and the adapter always use
     * the same content kind.
     */
    private int type;  // 1=文章，2=视频

    private ChairPagerAdapter pagerAdapter;


    public ChairInnerPagerFragment() {
        // Required empty public constructor
    }

    /**
     * The type goes into the arguments Bundle rather than a field, so a fragment the system
     * recreates still knows its type.
     */
    public static ChairInnerPagerFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ChairInnerPagerFragment fragment = new ChairInnerPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance; if the key is absent, the type
        // defaults to articles.
        type = getArguments().getInt("type", 1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chair_inner_pager, container, false);
        // Fills the @BindView fields, which setup relies on once onViewCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setup();
    }


    private void setup() {
        refreshTx.setOnClickListener(this);
        toSettingTx.setOnClickListener(this);
        // The adapter is created before any load starts, because both success and cache paths call
        // pagerAdapter.setData.
        setupPager();
        if (type == 1)
            loadArticles();
        else
            loadVideos();
    }


    private void setupPager() {
        magicIndicator.setupWithViewPager(innerPager);
        magicIndicator.setTabMode(1);
        pagerAdapter = new ChairPagerAdapter(getChildFragmentManager(), type);
        innerPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive.
        innerPager.setOffscreenPageLimit(1);
    }


    private void loadArticles() {
        showProgressDialog();
        LessonApi.fetchLifeTopics(getContext(), new ApiCallback() {

            @Override
            protected void onSuccess(String result) {
                super.onSuccess(result);
                dismissProgressDialog();
                // The raw string is cached before parsing, so loadCachedArticles re-parses exactly
                // what the server sent, through the same showArticles.
                setJsonCache("article_topics", result);
                showArticles(result);
            }

            @Override
            protected void onApiError(ApiException error) {
                super.onApiError(error);
                dismissProgressDialog();
                // On an API error the last cached response is shown instead, or the empty view if
                // there is none.
                loadCachedArticles();
            }
        });
    }

    private void loadCachedArticles() {
        String json = getJsonCache("article_topics");
        // A missing or empty cache leaves only the empty view, from which the user can retry or
        // open settings.
        if (TextUtils.isEmpty(json)) {
            layoutEmptyView.setVisibility(View.VISIBLE);
        } else {
            showArticles(json);
        }
    }

    private void showArticles(String json) {
        // The empty view is hidden before parsing, so a later refresh clears it even when the
        // content cannot be parsed.
        layoutEmptyView.setVisibility(View.GONE);
        try {
            JSONArray jsonArray = new JSONArray(json);
            // optString returns an empty string for a missing index, which skips that part. For
            // example, "[{topics}]" yields topics with a null ad, and "[{topics},{ad}]" yields
            // both.
            String realJson = jsonArray.optString(0);
            LifeArticleTopicRespBean topicRespBean = null;
            if (!TextUtils.isEmpty(realJson)) {
                topicRespBean = GsonHolder.GSON.fromJson(realJson, LifeArticleTopicRespBean.class);
                // The "all" topic becomes tab 0, and the adapter hands the ad only to the page at
                // position 0.
                topicRespBean.articleTopics.add(0, LifeTopic.ALL);
            }
            realJson = jsonArray.optString(1);
            LifeModelAndAdRespBean ad = null;
            if (!TextUtils.isEmpty(realJson)) {
                ad = GsonHolder.GSON.fromJson(realJson, LifeModelAndAdRespBean.class);
            }
            if (topicRespBean != null) {
                // Titles and pages come from the same list, so tab i always matches page i.
                magicIndicator.setTitles(toTitles(topicRespBean.articleTopics));
                pagerAdapter.setData(topicRespBean.articleTopics, ad);
            }
        } catch (JSONException e) {
            // On malformed JSON, the pager keeps whatever it showed before.
            e.printStackTrace();
        }
    }


    private void loadVideos() {
        showProgressDialog();
        LessonApi.fetchLifeTopicsAlt(getContext(), new ApiCallback() {
            @Override
            protected void onSuccess(String result) {
                super.onSuccess(result);
                dismissProgressDialog();
                Logger.d(result);
                setJsonCache("video_topics", result);
                showVideos(result);
            }

            // Unlike articles, videos also fall back to the cache when there is no network.
            @Override
            protected void onNoNetError() {
                super.onNoNetError();
                dismissProgressDialog();
                loadCachedVideos();
            }

            @Override
            protected void onApiError(ApiException error) {
                super.onApiError(error);
                dismissProgressDialog();
                loadCachedVideos();
            }
        });
    }

    private void loadCachedVideos() {
        String json = getJsonCache("video_topics");
        if (TextUtils.isEmpty(json)) {
            layoutEmptyView.setVisibility(View.VISIBLE);
        } else {
            showVideos(json);
        }
    }

    /**
     * Same layout as showArticles, except the topics come from vedioTopics.
     */
    private void showVideos(String json) {
        layoutEmptyView.setVisibility(View.GONE);
        try {
            JSONArray jsonArray = new JSONArray(json);
            String realJson = jsonArray.optString(0);
            LifeVideoTopicRespBean videoTopicRespBean = null;
            if (!TextUtils.isEmpty(realJson)) {
                videoTopicRespBean = GsonHolder.GSON.fromJson(realJson, LifeVideoTopicRespBean.class);
                videoTopicRespBean.vedioTopics.add(0, LifeTopic.ALL);
            }
            realJson = jsonArray.optString(1);
            LifeModelAndAdRespBean ad = null;
            if (!TextUtils.isEmpty(realJson)) {
                ad = GsonHolder.GSON.fromJson(realJson, LifeModelAndAdRespBean.class);
            }
            if (videoTopicRespBean != null) {
                magicIndicator.setTitles(toTitles(videoTopicRespBean.vedioTopics));
                pagerAdapter.setData(videoTopicRespBean.vedioTopics, ad);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the topics' order, one title per topic.
     */
    private List<String> toTitles(List<LifeTopic> topics) {
        List<String> titles = new ArrayList<>();
        for (LifeTopic topic : topics) {
            titles.add(topic.life_topic_title);
        }
        return titles;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_tx:
                // Refresh repeats the network load for this fragment's type, with its cache
                // fallback.
                if (type == 1)
                    loadArticles();
                else
                    loadVideos();
                break;
            case R.id.to_setting_tx:
                WindowUtils.openSettings(getActivity());
                break;
        }
    }


}
