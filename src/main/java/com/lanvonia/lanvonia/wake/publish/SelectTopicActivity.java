/*
 * Shows a paged list of topics, lets the user pick one, and sends the chosen topic's id and name
 * over EventBus before closing. Pages of ten are fetched from DiscoverApi.topicList, and pageNum
 * is the state shared by pull-to-refresh (reset to 1), load-more (increment) and the error handler
 * (decrement). A successful page replaces the list when the response marks it as the first page
 * and appends to it otherwise. The response's hasMore flag decides whether load-more stays
 * enabled, and onAfter ends every loading indicator.
 */
package com.lanvonia.lanvonia.wake.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.find.TopicListBean;
import com.lanvonia.lanvonia.bean.find.WTopicVOSBean;
import com.lanvonia.lanvonia.events.CodeMessageEvent;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;
import com.lanvonia.lanvonia.wake.discover.adapter.SelectTopicListAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SelectTopicActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_topic)
    RecyclerView recyclerTopic;
    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * A 1-based page index: a refresh sets it to 1, two load-mores raise it to 3, and a failure on
     * page 3 brings it back to 2.
     */
    private int pageNum = 1;
    private SelectTopicListAdapter adapter;

    /**
     * Passes no extras; the picked topic comes back as an EventBus event, not as an activity
     * result.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectTopicActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_topic);
        // Binding must follow setContentView, since the views are looked up in the inflated layout
        // and setupViews uses them.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);

        setupViews();
        // The first request runs with pageNum still 1.
        loadTopics();
    }

    private void setupViews() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("话题选择");
        recyclerTopic.setLayoutManager(new LinearLayoutManager(this));

        RefreshLayoutHelper.setup(this,swipeLayout);
        swipeLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the index is reset here; whether the list is replaced depends on
                // isFirstPage() in the response.
                pageNum = 1;
                loadTopics();
            }
        });

        adapter = new SelectTopicListAdapter(R.layout.layout_select_topic_list_item);
        recyclerTopic.setAdapter(adapter);

        //点击话题后通过事件发送话题的 id 和名称，并关闭页面。
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WTopicVOSBean item = (WTopicVOSBean) adapter.getItem(position);
                // A null item is skipped, so no event is posted and the page stays open.
                if(item==null){
                    return;
                }
                EventBus.getDefault().post(new CodeMessageEvent(item.getId(),item.getName()));
                finish();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The index moves on before the request is sent, and moves back if it fails.
                pageNum++;
                loadTopics();
            }
        },recyclerTopic);
    }

    private void loadTopics() {
        LoadingDialog2.show(this);
        // Asks for 10 topics on the page pageNum holds at call time.
        DiscoverApi.topicList(pageNum, 10, "getTopicList", new ApiNewCallback() {
            @Override
            protected void onSuccess(String resultContent) {
                TopicListBean bean = GsonHolder.GSON.fromJson(resultContent,TopicListBean.class);
                List<WTopicVOSBean> data = bean.getWTopicVOS();
                // A null or empty page leaves the shown list as it is, but the load-more flag
                // below is still updated.
                if(data!=null&&!data.isEmpty()){
                    if(bean.isFirstPage()){
                        adapter.setNewData(data);
                    }else{
                        adapter.addData(data);
                    }
                }

                // When hasMore() is false, the adapter stops calling onLoadMoreRequested at the
                // list's end.
                adapter.setEnableLoadMore(bean.hasMore());
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // A failed load-more asks for the same page next time.
                if(pageNum>1){
                    // The guard keeps the index from dropping below 1, so a failed first page or
                    // refresh keeps pageNum at 1.
                    pageNum--;
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                swipeLayout.setRefreshing(false);
                LoadingDialog2.dismiss(SelectTopicActivity.this);
                adapter.loadMoreComplete();
            }
        });
    }

}
