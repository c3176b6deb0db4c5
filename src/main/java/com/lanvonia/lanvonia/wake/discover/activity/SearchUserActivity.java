/*
 * Lets the user search coaches and users by keyword and keeps a search history under the
 * "search_user" key of SearchHistoryManager. A search from the keyboard's search action is saved
 * to the history and then run. Tapping a history entry fills the field and runs the same search
 * without saving it again, and the entry's delete child removes it and reloads the list. Every
 * search passes through the keyword field into searchUsers. searchUsers shows a loading dialog,
 * calls DiscoverApi.solrUserCoach and fills the coach and user lists, hiding the history when
 * either list has results and showing the empty view when neither does.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.AppCoachVOListBean;
import com.lanvonia.lanvonia.bean.user.AppUserVOListBean;
import com.lanvonia.lanvonia.bean.user.SearchUserBean;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.views.ObservableScrollview;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;
import com.lanvonia.lanvonia.wake.discover.adapter.SearchCoachListAdapter;
import com.lanvonia.lanvonia.wake.discover.adapter.SearchUserHistoryAdapter;
import com.lanvonia.lanvonia.wake.discover.adapter.SearchUserListAdapter;
import com.lanvonia.lanvonia.wake.search.data.SearchHistoryManager;
import com.lanvonia.lanvonia.wake.search.bean.SearchHistoryBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 搜索用户
 */
public class SearchUserActivity extends BaseActivity {

    @BindView(R.id.input_name)
    EditText inputName;
    @BindView(R.id.recy_search_record)
    RecyclerView recySearchRecord;
    @BindView(R.id.line_search_record)
    LinearLayout lineSearchRecord;
    @BindView(R.id.recy_search_teacher_list)
    RecyclerView recySearchTeacherList;
    @BindView(R.id.line_search_teacher)
    LinearLayout lineSearchTeacher;
    @BindView(R.id.recy_search_user_list)
    RecyclerView recySearchUserList;
    @BindView(R.id.line_search_user)
    LinearLayout lineSearchUser;
    @BindView(R.id.obser_scrollview)
    ObservableScrollview obserScrollview;
    @BindView(R.id.te_cancel)
    TextView teCancel;
    @BindView(R.id.line_empty)
    LinearLayout lineEmpty;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;


    private SearchUserHistoryAdapter historyAdapter;
    private List<String> historyList;
    /**
     * Shared by the listeners and searchUsers: each path must set it before calling searchUsers,
     * which reads it when building the request.
     */
    private String keyword;

    /**
     * Recomputed on every reply, so the empty view reflects only the latest response.
     */
    private boolean hasCoachResults;//大师结果
    private boolean hasUserResults;//用户结果

    private SearchCoachListAdapter coachAdapter;//大师列表
    private SearchUserListAdapter userAdapter;//用户列表


    /**
     * Starts the screen with no extras.
     */
    public static void start(Context mContext){
        Intent intent = new Intent(mContext,SearchUserActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(rlSearch);
        // Views are bound before initAdapters uses them, and the adapters exist before
        // loadSearchHistory fills the history one.
        initAdapters();
        loadSearchHistory();
    }

    /*初始化适配器*/
    private void initAdapters(){
        /*搜索记录*/
        historyAdapter = new SearchUserHistoryAdapter(R.layout.item_search_record);
        recySearchRecord.setLayoutManager(new LinearLayoutManager(this));
        recySearchRecord.setAdapter(historyAdapter);

        /*搜索大师*/
        coachAdapter = new SearchCoachListAdapter(R.layout.item_search_user_list_layout);
        recySearchTeacherList.setLayoutManager(new LinearLayoutManager(this));
        recySearchTeacherList.setAdapter(coachAdapter);

        /*搜索用户*/
        userAdapter = new SearchUserListAdapter(R.layout.item_search_user_list_layout);
        recySearchUserList.setLayoutManager(new LinearLayoutManager(this));
        recySearchUserList.setAdapter(userAdapter);

        //历史记录点击
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A history tap sets keyword directly and moves the cursor to the end of the text;
                // it does not save the entry again.
                String history = historyAdapter.getItem(position);
                keyword = history;
                inputName.setText(history);
                inputName.setSelection(history.length());
                searchUsers();
            }
        });

        //历史记录 删除
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Deletion goes through a bean holding only the content text, then the whole
                // history is reloaded from the manager.
                String history = (String) adapter.getItem(position);
                SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
                searchHistoryBean.setContent(history);
                //删除
                SearchHistoryManager.getInstance().removeHistory(searchHistoryBean, "search_user");
                loadSearchHistory();
            }
        });

        inputName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //实现弹出键盘点击搜索
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden for every editor action, before the action type is
                // checked.
                imm.hideSoftInputFromWindow(SearchUserActivity.this.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Only the search action is consumed; returning false for other actions lets the
                // default handling proceed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = inputName.getText().toString().trim();
                    //关键字为空时不搜索
                    if(TextUtils.isEmpty(keyword) || isBlank(keyword)){
                        // Returning true still consumes the action, so blank input is neither
                        // searched nor saved.
                        return true;
                    }
                    SearchHistoryBean historyBean = new SearchHistoryBean();
                    historyBean.setContent(keyword);
                    // The keyword is saved before the request is made, so it is recorded whatever
                    // the outcome; the on-screen history is not reloaded here.
                    SearchHistoryManager.getInstance().saveHistory(historyBean, "search_user");
                    searchUsers();
                    return true;
                }
                return false;
            }
        });


        //点击取消，关闭页面
        teCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 判断字符串是否全为空白字符
     */
    private boolean isBlank(String string) {
        // matches() needs the whole string to fit, so "" and " \t " give true and "a b" gives
        // false.
        Pattern patten = Pattern.compile("\\s*");

        return patten.matcher(string).matches();
    }

    /*摆放历史数据*/
    private void loadSearchHistory(){
        // A fresh list is made each time, so entries from earlier loads do not build up.
        historyList = new ArrayList<>();
        List<SearchHistoryBean> list = SearchHistoryManager.getInstance().loadHistory("search_user");

        // With no history only the section is hidden; the adapter keeps whatever items it last
        // held.
        if(list != null && list.size() > 0){
            lineSearchRecord.setVisibility(View.VISIBLE);
            for (SearchHistoryBean bean : list){
                historyList.add(bean.searchHistory);
            }
            historyAdapter.setNewData(removeDuplicates(historyList));
        }else{
            lineSearchRecord.setVisibility(View.GONE);
        }
    }

    /**
     * 去重操作 搜索历史记录
     * @param source  源
     */
    private List<String> removeDuplicates(List<String> source){
        // LinkedHashSet keeps the first occurrence in its original order, e.g. ["yoga", "run",
        // "yoga"] becomes ["yoga", "run"]. The list passed in is rewritten in place and returned.
        Set<String> set = new LinkedHashSet<>();
        set.addAll(source);
        source.clear();
        source.addAll(set);
        return source;
    }


    /*联网获取 搜索 显示*/
    private void searchUsers(){
        // The dialog opened here is closed in onAfter.
        LoadingDialog2.show(this);
        DiscoverApi.solrUserCoach(keyword, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String json) {
                SearchUserBean bean = GsonHolder.GSON.fromJson(json, SearchUserBean.class);
                List<AppCoachVOListBean> coachList = bean.getAppCoachVOList();
                List<AppUserVOListBean> userList = bean.getAppUserVOList();

                /*优先搜索大师*/
                if(coachList != null && coachList.size() > 0){
                    // Either non-empty list shows the results scroll view and hides the history
                    // section.
                    obserScrollview.setVisibility(View.VISIBLE);
                    lineSearchTeacher.setVisibility(View.VISIBLE);
                    lineSearchRecord.setVisibility(View.GONE);
                    coachAdapter.setNewData(coachList);
                    hasCoachResults = true;
                }else
                {
                    lineSearchTeacher.setVisibility(View.GONE);
                    hasCoachResults = false;
                }

                /*其次搜索用户*/
                if (userList != null && userList.size() > 0){
                    obserScrollview.setVisibility(View.VISIBLE);
                    lineSearchUser.setVisibility(View.VISIBLE);
                    lineSearchRecord.setVisibility(View.GONE);
                    userAdapter.setNewData(userList);
                    hasUserResults =  true;
                }else {
                    lineSearchUser.setVisibility(View.GONE);
                    hasUserResults = false;
                }


                //如果都没有匹配的，就弹出空视图
                if(!hasCoachResults && !hasUserResults){
                    // With both lists empty, the history section and scroll view keep whatever
                    // visibility they had while the empty view appears.
                    lineEmpty.setVisibility(View.VISIBLE);
                }else {
                    // One non-empty list is enough: for example, no coaches and three users hides
                    // only the coach section.
                    lineEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception e) {
                // Only the base handling runs on failure; the sections keep their previous
                // contents.
                super.onError(e);
            }



            @Override
            public void onAfter() {
                super.onAfter();
                // Closes the dialog opened at the start of searchUsers.
                LoadingDialog2.dismiss(SearchUserActivity.this);

            }
        });

    }
}
