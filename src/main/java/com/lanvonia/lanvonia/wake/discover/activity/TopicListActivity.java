/*
 * Shows a paged list of topics that the user can pull to refresh, scroll to load more, or tap to
 * open one topic. onCreate binds the views, then initViews sets up the adapter and listeners, and
 * only then does the first loadTopics run. The refresh and load-more listeners change the shared
 * page counter before calling loadTopics. The callback then replaces or appends the list and
 * settles the refresh and load-more indicators.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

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
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;
import com.lanvonia.lanvonia.wake.discover.adapter.AllTopicListAdapter;

import java.util.List;

public class TopicListActivity extends BaseActivity {
  @BindView(R.id.left_button)
  ImageButton leftButton;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.top_layout)
  RelativeLayout topLayout;
  @BindView(R.id.recycler_topic)
  RecyclerView recyclerTopic;
  @BindView(R.id.swipe_layout)
  RecyclerRefreshLayout swipeLayout;

  /**
   * Starts the screen with no extras; the list always begins at page 1.
   */
  public static void start(Context context) {
    context.startActivity(new Intent(context, TopicListActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // ButterKnife.bind must come before setStatusBarMargin and initViews, which use topLayout and
    // the other bound fields. loadTopics comes last, because its callback uses the adapter that
    // initViews creates.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_topic_list);
    ButterKnife.bind(this);
    initStatusBar();
    setStatusBarMargin(topLayout);
    initViews();
    loadTopics();
  }

  private void initViews() {
    leftButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    title.setText("话题中心");
    recyclerTopic.setLayoutManager(new LinearLayoutManager(this));
    RefreshLayoutHelper.setup(this, swipeLayout);
    swipeLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // A refresh resets the page counter to 1, so the result replaces the list rather than
        // adding to it.
        page = 1;
        loadTopics();
      }
    });
    adapter = new AllTopicListAdapter(R.layout.layout_all_topic_list_item);
    recyclerTopic.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can return null for a position outside the data, so the tap is ignored in that
        // case.
        WTopicVOSBean item = (WTopicVOSBean) adapter.getItem(position);
        if (item == null) return;
        TopicDetailActivity.start(TopicListActivity.this, item.getId());
      }
    });
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // Advances the page before the request. For example, when page 2 is shown, this requests
        // page 3. If that request fails, onError moves the counter back to 2.
        page++;
        loadTopics();
      }
    }, recyclerTopic);
  }

  /**
   * Shared by both listeners and the error handler. It is the page number sent with the next
   * request.
   */
  private int page = 1;
  private AllTopicListAdapter adapter;

  private void loadTopics() {
    LoadingDialog2.show(this);
    // Requests pages of 10 topics each.
    DiscoverApi.topicList(page, 10, "getTopicList", new ApiNewCallback() {
      @Override
      protected void onSuccess(String json) {
        TopicListBean bean = GsonHolder.GSON.fromJson(json, TopicListBean.class);
        List<WTopicVOSBean> items = bean.getWTopicVOS();
        // An empty or null page leaves the current list untouched. Whether more can be loaded
        // still follows hasMore below.
        if (items != null && !items.isEmpty()) {
          // The server's first-page flag, not the local counter, decides between replacing and
          // appending the data.
          if (bean.isFirstPage())
          adapter.setNewData(items);
          else
            adapter.addData(items);
        }
        // Turns load-more off when the response reports no further pages, so scrolling to the end
        // stops asking for more.
        adapter.setEnableLoadMore(bean.hasMore());
      }

      @Override
      public void onError(Exception e) {
        super.onError(e);
        // A failed load-more asks for the same page again next time.
        if (page > 1) page--;
      }

      @Override
      public void onAfter() {
        // Clears the pull-to-refresh spinner, the loading dialog and the adapter's load-more
        // state.
        super.onAfter();
        swipeLayout.setRefreshing(false);
        LoadingDialog2.dismiss(TopicListActivity.this);
        adapter.loadMoreComplete();
      }
    });
  }
}
