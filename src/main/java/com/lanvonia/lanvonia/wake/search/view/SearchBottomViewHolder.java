/*
 * Shows the lower part of a search result: a list of coach results and a row that leads to the
 * full user results, each hidden when its data is empty. The constructor binds the views through
 * ButterKnife and then attaches an adapter that shares the coachList instance with this holder.
 * The three clicks all open SearchMoreListActivity with the keyword last stored by setSearchUser,
 * so that call should come before the user can tap.
 */
package com.lanvonia.lanvonia.wake.search.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.search.SearchMoreListActivity;
import com.lanvonia.lanvonia.wake.search.adapter.SearchBottomCoachAdapter;
import com.lanvonia.lanvonia.wake.search.bean.SearchBean;

import java.util.ArrayList;
import java.util.List;

public class SearchBottomViewHolder {
    public View rootView;
    private Context context;

    @BindView(R.id.coachtx)
    TextView coachTx;
    @BindView(R.id.recycle_search_coach)
    RecyclerView recyclerView;
    @BindView(R.id.check_more_coach)
    TextView checkMoreCoach;

    @BindView(R.id.search_user_layout)
    LinearLayout searchUserLayout;
    @BindView(R.id.search_key_tx)
    TextView searchKey;

    @BindView(R.id.wake_user)
    TextView wakeUserTv;

    /**
     * This is the backing list handed to the adapter at construction. setCoaches clears and
     * refills this same instance rather than replacing it.
     */
    List<SearchBean> coachList= new ArrayList<>();

    /**
     * Starts empty, so a click before setSearchUser opens the more-list screen with an empty
     * keyword.
     */
    private String searchKeyword="";
    SearchBottomCoachAdapter coachAdapter;


    public SearchBottomViewHolder(View view) {
      context=  view.getContext();
        this.rootView = view;
        // Binding must run before initRecyclerView, because that method dereferences recyclerView,
        // which stays null until ButterKnife fills it.
        ButterKnife.bind(this, rootView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        coachAdapter=new SearchBottomCoachAdapter(R.layout.item_search_coach,coachList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(coachAdapter);
    }

    @OnClick({R.id.check_more_coach,R.id.search_user_layout,R.id.wake_user})
    public void OnClick(View view) {
      switch (view.getId())
      {
          case R.id.check_more_coach:
              // The numbers 10 and 7 are passed to SearchMoreListActivity as given. The two user
              // views both pass 7, so they open the same screen.
              SearchMoreListActivity.start(context, 10,searchKeyword);
              break;
          case R.id.search_user_layout:
              SearchMoreListActivity.start(context, 7,searchKeyword);
              break;
          case R.id.wake_user:
              SearchMoreListActivity.start(context, 7,searchKeyword);
              break;
      }
    }

    public void setCoaches(List<SearchBean> coaches)
    {
        // Empties the shared list before either branch, so a null or empty argument also drops the
        // previously held coaches while the section is hidden.
        if (null!=coachList)
        coachList.clear();
        if (null==coaches||coaches.size()<=0)
        {//隐藏
            coachTx.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            checkMoreCoach.setVisibility(View.GONE);
        }else {
            coachList.addAll(coaches);
            coachAdapter.setNewData(coachList);
            coachTx.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            checkMoreCoach.setVisibility(View.VISIBLE);
        }
    }

    public void setSearchUser(List<SearchBean> users,String searchTx)
    {   this.searchKeyword=searchTx;
        // The keyword is stored even when users is empty, so coach "more" clicks still use the
        // newest search text. The searchKey label is only updated when there are users.
        if (null==users||users.size()<=0)
        {
            searchUserLayout.setVisibility(View.GONE);
            wakeUserTv.setVisibility(View.GONE);
        }else {
            searchKey.setText(searchTx);
            searchUserLayout.setVisibility(View.VISIBLE);
            wakeUserTv.setVisibility(View.VISIBLE);
        }
    }
}
