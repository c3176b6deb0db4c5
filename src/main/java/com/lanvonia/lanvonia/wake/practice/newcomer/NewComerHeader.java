/*
 * Builds the header view for the newcomer practice list: it inflates a layout, binds its views
 * through ButterKnife and sets up a nested RecyclerView of knowledge entries. bindKnowledge shows
 * the first entry as a featured card and hands the rest to YogaProblemListAdapter. Tapping the
 * card or a list row opens the article detail screen with a URL built from the article id and the
 * current user id.
 */
package com.lanvonia.lanvonia.wake.practice.newcomer;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.chair.article.ArticleDetailActivity;
import com.lanvonia.lanvonia.wake.practice.newcomer.adapter.YogaProblemListAdapter;
import com.lanvonia.lanvonia.wake.practice.newcomer.bean.WIntroductionKnowledgeVOSBean;

import java.util.List;

public class NewComerHeader implements View.OnClickListener{

    /**
     * The inflated header layout; the host adds it to its own adapter as a header view.
     */
    public View rootView;
    @BindView(R.id.te_yujia_detail)
    TextView teYujiaDetail;
    @BindView(R.id.line_knowledge)
    LinearLayout lineKnowledge;
    @BindView(R.id.img_yoga_detail)
    ImageView imgYogaDetail;
    @BindView(R.id.te_Identity)
    TextView teIdentity;
    @BindView(R.id.recy_problem)
    RecyclerView recyProblem;
    @BindView(R.id.line_yoga_knowhow)
    LinearLayout lineYogaKnowhow;
    @BindView(R.id.te_title)
    TextView teTitle;
    @BindView(R.id.line_top1)
    LinearLayout lineTop1;
    @BindView(R.id.te_tuijian_class)
    TextView teTuijianClass;

    private YogaProblemListAdapter problemAdapter;
    /**
     * Set from the first entry of the last non-empty list; stays null until then, which the card
     * click checks.
     */
    private WIntroductionKnowledgeVOSBean topKnowledge;
    private Context context;


    public NewComerHeader(Context context) {
        // Inflated with a null parent, so layout params come only once the host attaches it;
        // ButterKnife.bind must run before setupViews, which uses the bound views.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.new_comer_practice_viewheader, null);
        ButterKnife.bind(this, rootView);
        this.context = context;
        setupViews();
    }

    private void setupViews() {
        lineTop1.setOnClickListener(this);
        problemAdapter = new YogaProblemListAdapter(R.layout.new_comer_problem_item);
        recyProblem.setLayoutManager(new LinearLayoutManager(context));
        recyProblem.setAdapter(problemAdapter);
        problemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WIntroductionKnowledgeVOSBean bean = problemAdapter.getItem(position);
                // The URL template is filled with the article id and then the user id, in that
                // order; the featured card builds its URL the same way.
                String url = String.format(UrlConstants.readDetailUrl,
                        bean.getArticleId(), UserSession.getInstance().getUserId());
                ArticleDetailActivity.start(context, url, bean.getArticleId());
            }
        });
    }


    public void bindKnowledge(List<WIntroductionKnowledgeVOSBean> list) {
        // A null list leaves the header as it was.
        if (list == null) return;
        renderKnowledge(list);
    }

    private void renderKnowledge(List<WIntroductionKnowledgeVOSBean> list) {
        if (list != null && list.size() > 0) {
            lineYogaKnowhow.setVisibility(View.VISIBLE);
            topKnowledge = list.get(0);
            ImageLoader.getInstance().loadUrlOverrideTransform(context, topKnowledge.getImgUrl(), imgYogaDetail,7,R.drawable.new_user_default);
            teTitle.setText(topKnowledge.getName());
            teIdentity.setText(topKnowledge.getIdentificationNum() + "人认同");
        } else {
            // With an empty list the knowledge block is hidden and the list adapter keeps the rows
            // it already had.
            lineYogaKnowhow.setVisibility(View.GONE);
        }
        // the first entry is shown on top, the rest go to the list
        if (list.size() >= 1) {
            lineYogaKnowhow.setVisibility(View.VISIBLE);
            // For three entries the first fills the card and subList(1, 3) gives the other two
            // rows; subList is a view backed by the caller's list.
            List<WIntroductionKnowledgeVOSBean> subList = list.subList(1, list.size());
            problemAdapter.setNewData(subList);
        } else if (list.size() == 1) {
            recyProblem.setVisibility(View.GONE);
        } else {
            recyProblem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_top1:
                // Taps before any knowledge has been shown are ignored.
                if (topKnowledge == null) return;
                String url = String.format(UrlConstants.readDetailUrl,
                        topKnowledge.getArticleId(), UserSession.getInstance().getUserId());
                ArticleDetailActivity.start(context, url, topKnowledge.getArticleId());
                break;
        }
    }

}
