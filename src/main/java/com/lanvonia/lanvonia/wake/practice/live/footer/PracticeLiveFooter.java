/*
 * Builds a self-contained live-session section: it inflates its own layout, binds its views, and
 * fills a horizontal RecyclerView of PracticeLiveAdapter cards from setData. Tapping a card opens
 * it through LiveRouterActivity. Tapping a booking icon confirms or cancels the booking through
 * LiveApiHelper; on success it updates the item's hasMadeAnAppointment and redraws the list. A
 * released pull-to-left or a tap on the more label opens LiveMainActivity. Booking changes made
 * elsewhere arrive through onAppointmentChanged, and rootView is the view that callers place on
 * screen.
 */
package com.lanvonia.lanvonia.wake.practice.live.footer;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.ItemSnapHelper;
import com.lanvonia.lanvonia.net.callback.LoadingCallback;
import com.lanvonia.lanvonia.events.TimestampCountEvent;
import com.lanvonia.lanvonia.user.AppInfoMapCache;
import com.lanvonia.lanvonia.views.PulToLeftViewLayout;
import com.lanvonia.lanvonia.views.VerticalTextView;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApiHelper;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.practice.live.LiveRouterActivity;
import com.lanvonia.lanvonia.wake.practice.live.list.LiveMainActivity;

import java.util.List;

public class PracticeLiveFooter implements BaseQuickAdapter.OnItemChildClickListener
        , BaseQuickAdapter.OnItemClickListener{


    private Context context;
    public View rootView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_vip_identification)
    ImageView imgVipIdentification;
    @BindView(R.id.class_category_intro)
    TextView classCategoryIntro;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recycle_practice_item)
    RecyclerView recycler;

    private PracticeLiveAdapter adapter;
    @BindView(R.id.item_decoration)
    View itemDecoration;
    @BindView(R.id.load_more)
    VerticalTextView loadMore;
    @BindView(R.id.pull_to_left)
    PulToLeftViewLayout pullToLeft;
    /**
     * Passed to the LoadingCallback of each booking request.
     */
    LoadingCallback.LoadingView callback;

    public PracticeLiveFooter(Context context, LoadingCallback.LoadingView callback) {
        this.context = context;
        this.callback = callback;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_practice_live,null);
        // Binding must come after the inflate and before setupViews, because the @BindView fields
        // are null until it runs.
        ButterKnife.bind(this,rootView);
        setupViews();
    }

    private void setupViews() {
        tvTitle.setText("看直播");
        imgVipIdentification.setVisibility(View.GONE);
        // The intro comes from the cached app info map. Since this runs in the constructor, it
        // reads whatever the cache holds at that moment.
        classCategoryIntro.setText(AppInfoMapCache.getInstance().getAppInfoMap().app_live_short_intro);

        adapter = new PracticeLiveAdapter();
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        recycler.setAdapter(adapter);
        new ItemSnapHelper().attachToRecyclerView(recycler);

        // loadMore is handed to the pull layout as its moving view. A released pull opens the same
        // screen as tapping tvMore.
        pullToLeft.setMoveView(loadMore);
        pullToLeft.setOnPullToLeftListener(new PullToLeftListener() {
            @Override
            public void onPullReleased() {
                LiveMainActivity.start(context);
            }
        });

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveMainActivity.start(context);
            }
        });

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from this.adapter, the only adapter this listener is registered on
        // here, to get its typed getItem. The null check covers a position that has no item.
        final AppLive appLive = this.adapter.getItem(position);
        if(appLive == null){
            return;
        }
        switch (view.getId()){
            case R.id.img_live_common_UNbook:
                LiveApiHelper.confirmLiveBooking(context, appLive.id,
                        new LoadingCallback<Object>(callback, Object.class) {
                            @Override
                            public void onParsed(Object o) {
                                // The flag changes only after a successful response: it is set to
                                // 1 after confirming and to 2 after cancelling.
                                // notifyDataSetChanged then rebinds every card so the adapter
                                // swaps the icons.
                                appLive.hasMadeAnAppointment = 1;
                                PracticeLiveFooter.this.adapter.notifyDataSetChanged();
                            }
                        });
                break;
            case R.id.img_live_common_booked:
                LiveApiHelper.cancelLiveBooking(context, appLive.id,
                        new LoadingCallback<Object>(callback, Object.class) {
                            @Override
                            public void onParsed(Object o) {
                                appLive.hasMadeAnAppointment = 2;
                                PracticeLiveFooter.this.adapter.notifyDataSetChanged();
                            }
                        });
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final AppLive appLive = this.adapter.getItem(position);
        if(appLive == null){
            return;
        }
        // isPLive() decides which request LiveRouterActivity makes.
        LiveRouterActivity.start(context,appLive.isPLive(),appLive.id);
    }

    public void setData(List<AppLive> appLives) {
        adapter.setNewData(appLives);
    }

    public void onAppointmentChanged(TimestampCountEvent event){
        List<AppLive> data = adapter.getData();
        if(data == null || data.isEmpty()){
            return;
        }
        // Compares the event's timestamp field with each item's id, copies count into
        // hasMadeAnAppointment and rebinds. Only the first match is updated before returning, and
        // if nothing matches, nothing changes.
        for (AppLive appLive : data) {
            if(appLive.id == event.timestamp){
                appLive.hasMadeAnAppointment = event.count;
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Gives onPulling an empty body, so the anonymous listener in setupViews only has to supply
     * onPullReleased.
     */
    abstract static class PullToLeftListener implements PulToLeftViewLayout.OnPullToLeftListener{
        @Override
        public void onPulling() {
        }
    }
}
