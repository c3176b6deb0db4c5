/*
 * Shows a paged list of yoga gyms for one chosen city, with pull-to-refresh, load-more, and a row
 * toggle for marking a gym as collected. onCreate first shows any cached city list, then asks the
 * presenter for fresh cities. A network city list, passed to showCities with fromCache false,
 * picks the first city and starts the gym request. The presenter owns the current cityCode and
 * reports back through showCities, showGyms, toggleCollection and updateEmptyView. A grid panel of
 * cities lets the user switch city, which resets the list to the top and reloads it. The last
 * clicked row is kept so a later EventBus event can flip its collection flag.
 */
package com.lanvonia.lanvonia.wake.yogagym;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymBean;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymCityBean;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymCitytList;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymList;
import com.lanvonia.lanvonia.events.MarkerEventSeventeen;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.MiniProgramLauncher;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.utils.decoration.GridSpacingItemDecoration;
import com.lanvonia.lanvonia.utils.decoration.LinearSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.yogagym.presenter.YogaGymListPresenter;
import com.lanvonia.lanvonia.wake.yogagym.adapter.YogaGymCityAdapter;
import com.lanvonia.lanvonia.wake.yogagym.adapter.YogaGymListAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class YogaGymListAct extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        RecyclerRefreshLayout.OnRefreshListener {

    /**
     * The Intent carries no extras; the screen gets all its data from the presenter.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, YogaGymListAct.class);
        context.startActivity(starter);
    }

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.refresh_tx)
    TextView refreshTx;
    @BindView(R.id.to_setting_tx)
    TextView toSettingTx;
    @BindView(R.id.layout_empty_view)
    RelativeLayout layoutEmptyView;
    @BindView(R.id.tv_city_select)
    TextView tvCitySelect;
    @BindView(R.id.cityRecycler)
    RecyclerView cityRecycler;
    @BindView(R.id.ll_city_select)
    LinearLayout llCitySelect;
    @BindView(R.id.right_button)
    ImageButton rightButton;

    private YogaGymListAdapter adapter;
    private YogaGymListPresenter presenter;
    private YogaGymCityAdapter cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because binding looks the views up in
        // the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yogagym_list);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarMargin(topLayout);

        // initViews creates the presenter. It must run before loadCachedCities, because showCities
        // writes presenter.cityCode.
        initViews();

        // The spinner is turned on up front, so it shows while cities and then gyms load.
        refresh.setRefreshing(true);

        // The result is not used here. A cached list only fills the city grid and label; it does
        // not start a gym request, because it is passed with fromCache true.
        loadCachedCities();
        presenter.loadCities();

    }

    @Override
    public void onLoginSuccess() {
        // Scrolls to the top and shows the spinner before reloading, so the rows that come back
        // are seen from the first one.
        recycler.scrollToPosition(0);
        refresh.setRefreshing(true);
        presenter.refreshList();
    }

    private void initViews() {
        title.setText("瑜伽馆");
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.icon_yogagym_stay);

        // The presenter gets the refresh layout as well as the activity, so it can control the
        // spinner itself.
        presenter = new YogaGymListPresenter(this, refresh);

        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(this);
        recycler.setHasFixedSize(true);
        adapter = new YogaGymListAdapter(true);
        recycler.addItemDecoration(new LinearSpaceItemDecoration(LinearLayoutManager.VERTICAL, 10));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recycler);
        adapter.setOnItemChildClickListener(this);

        // The city panel is a four-column grid. dp2pxFloat turns the 15dp gap into pixels for the
        // decoration, and false is passed as its third argument.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        cityRecycler.setLayoutManager(mLayoutManager);
        cityRecycler.setHasFixedSize(true);
        int spacing = (int) DisplayUtil.dp2pxFloat(this, 15);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(4, spacing, false);
        cityRecycler.addItemDecoration(decoration);
        cityAdapter = new YogaGymCityAdapter();
        cityRecycler.setAdapter(cityAdapter);

        // The activity itself is the listener for these four views; onClickEvent switches on their
        // ids.
        refreshTx.setOnClickListener(this);
        toSettingTx.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    private boolean loadCachedCities() {
        // An empty or missing cache entry returns false before any parsing.
        String json = getCachedString("yoga_gym_city");
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        YogaGymCitytList list = null;
        // A parse exception is swallowed and leaves list null, so corrupt JSON falls through to
        // the false return below.
        try {
            list = GsonHolder.GSON.fromJson(json, YogaGymCitytList.class);
        } catch (Exception e) {
        }
        if (list == null || list.venueCityVoList == null) {
            return false;
        }

        showCities(list.venueCityVoList, true);

        return true;
    }

    public void showCities(List<YogaGymCityBean> list, boolean fromCache) {

        // A null or empty list is still handed to the adapter. The current cityCode and label stay
        // as they were, and no gym request starts.
        if (list == null || list.size() == 0) {

            cityAdapter.setNewData(list);
            return;
        }

        // The first city in the list becomes the current one. For example, a list of [A, B, C]
        // selects A and shows its name.
        presenter.cityCode = list.get(0).code;
        tvCitySelect.setText(list.get(0).name);
        // With 20 or more cities, four per row gives at least five rows, so the panel is pinned to
        // 210dp. With 19 cities or fewer, the height set by the layout is kept.
        if (list.size() >= 20) {
            ViewGroup.LayoutParams params = cityRecycler.getLayoutParams();
            params.height = DisplayUtil.dp2px2(210);
            cityRecycler.setLayoutParams(params);
        }

        // Only a network list starts the gym request. A cached list is shown and then waits for
        // the fresh one, so the two do not both trigger a load.
        if (!fromCache) {
            presenter.refreshList();
        }
        cityAdapter.setNewData(list);
    }

    public void showGyms(YogaGymList list) {
        // Data has arrived, so the full-screen empty layout with its refresh and settings actions
        // is hidden.
        if (layoutEmptyView.getVisibility() == View.VISIBLE)
            layoutEmptyView.setVisibility(View.GONE);

        // A first page replaces all rows. An empty first page shows the adapter's own
        // yogagym_empty view instead of the full-screen empty layout.
        if (list.isFirstPage()) {
            adapter.setNewData(list.venueList);

            if (ListUtils.isEmpty(list.venueList)) {
                adapter.setEmptyView(R.layout.yogagym_empty);
            }

        } else {
            // A later page that comes back empty appends nothing.
            if (!ListUtils.isEmpty(list.venueList))
                adapter.addData(list.venueList);
        }

        // loadMoreComplete ends the current load-more, then hasMore decides whether scrolling to
        // the end asks for another page.
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(list.hasMore());
    }

    /**
     * 切换某一行瑜伽馆的收藏状态
     */
    public void toggleCollection(int toggleIndex) {
        if (adapter.getData() == null) return;
        // An index past the end of the data is ignored, since rows may have changed after the
        // request was sent.
        if (toggleIndex >= adapter.getData().size()) return;
        adapter.getData().get(toggleIndex).isCollection = !adapter.getData().get(toggleIndex).isCollection;
        // Only this row is rebound, with 520 passed as the change payload.
        adapter.notifyItemChanged(toggleIndex, 520);
    }

    public void updateEmptyView() {
        // The full-screen empty layout shows when the adapter holds no rows, whether its data is
        // null or an empty list.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            layoutEmptyView.setVisibility(View.VISIBLE);
        } else {
            layoutEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This position is remembered so that a later MarkerEventSeventeen flips this row.
        selectedPosition = position;
        YogaGymBean data = this.adapter.getItem(position);
        YogaGymDetailAct.start(this, data.id);
    }

    /**
     * Set by both onItemClick and onItemChildClick. onEventMainThread reads it. It starts at 0.
     */
    private int selectedPosition;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both guards return silently: a click blocked by isClickAllowed or a missing login
        // changes nothing.
        if (!isClickAllowed()) {
            return;
        }
        if (!checkLogin()) {
            return;
        }
        selectedPosition = position;
        YogaGymBean data = this.adapter.getData().get(position);
        // The current isCollection value is sent along with the id and position. The row itself is
        // flipped only later, through toggleCollection.
        presenter.toggleCollection(data.id, data.isCollection, position);

    }

    @Override
    public void onRefresh() {
        presenter.refreshList();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMoreList();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.to_setting_tx:
                WindowUtils.openSettings(this);
                break;
            case R.id.refresh_tx:
                // The cancelable loading dialog covers the reload started from the empty layout's
                // refresh text.
                showCancelableLoading();

                presenter.refreshList();
                break;

            case R.id.right_button:
                MiniProgramLauncher.launchMiniProgram(this, null, "YOUR_MINI_PROGRAM_ID");
                break;
        }
    }


    @OnClick({R.id.tv_my_appointment, R.id.tv_city_confirm,R.id.tv_city_select, R.id.dimissView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_my_appointment:
                if (!isClickAllowed()) {
                    return;
                }
                if (!checkLogin()) {
                    return;
                }

                AppointmentListAct.launch(this);
                break;
            case R.id.tv_city_select:
                // The same label opens the city panel and closes it. Closing calls commitSelection
                // on the city adapter, the same as tapping dimissView.
                if (llCitySelect.getVisibility() == View.GONE) {
                    llCitySelect.setVisibility(View.VISIBLE);
                } else {
                    llCitySelect.setVisibility(View.GONE);

                    cityAdapter.commitSelection();
                }
                break;

            case R.id.tv_city_confirm:

                // The panel closes even when no city is selected. In that case the method returns
                // with the current city and list left as they were.
                llCitySelect.setVisibility(View.GONE);

                YogaGymCityBean bean = cityAdapter.getSelectedCity();

                if (bean == null) return;

                // Switching city sets the code the presenter will request with. It then shows the
                // new name, scrolls to the top, shows the spinner and reloads from the start.
                presenter.cityCode = bean.code;
                tvCitySelect.setText(bean.name);

                recycler.scrollToPosition(0);
                refresh.setRefreshing(true);

                presenter.refreshList();

                break;
            case R.id.dimissView:
                llCitySelect.setVisibility(View.GONE);

                cityAdapter.commitSelection();
                break;
        }
    }

    /**
     * Flips the collection flag on the row recorded in selectedPosition. If that index is now past
     * the end of the data, toggleCollection ignores it.
     */
    public void onEventMainThread(MarkerEventSeventeen event) {
        toggleCollection(selectedPosition);
    }
    @Override
    protected void onDestroy() {
        // Requests tagged "yogaGymCity" are cancelled, and the EventBus registration from onCreate
        // is removed, both before super.onDestroy.
        HttpClient.getInstance().cancelByTag("yogaGymCity");
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }
}
