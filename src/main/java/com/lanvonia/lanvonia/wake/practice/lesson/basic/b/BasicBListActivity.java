/*
 * Shows a fixed list of lessons handed in through the launching Intent, under a header that
 * carries the title and a back arrow, and opens the detail screen for a tapped lesson. start packs
 * the extras. onCreate binds views, reads the extras, builds the header and then the adapter and
 * list, and only then passes in the lessons. The header has to exist before initToolbarAndList,
 * which attaches it to the adapter. The adapter field is only assigned there, so setNewData must
 * come last. A scroll listener links the toolbar's opacity to the reported scroll.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic.b;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;

import java.util.ArrayList;

public class BasicBListActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;

    View headerView;
    private ImageView leftButton;
    private TextView titleView;

    private String title;
    private ArrayList<AppLesson> lessons;

    /**
     * The keys "title" and "lessons" must match the ones read back in loadIntentExtras; the list
     * travels through the Serializable overload of putExtra.
     */
    public static void start(Context context, String title, ArrayList<AppLesson> lessons){
        Intent intent = new Intent(context, BasicBListActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("lessons",lessons);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_a_list);
        ButterKnife.bind(this);
        setupStatusBar();
        setStatusBarMargin(swipeLayout);
        loadIntentExtras();
        initHeader();
        initToolbarAndList();
        adapter.setNewData(lessons);
    }

    private void loadIntentExtras() {
        title = getIntent().getStringExtra("title");
        // The unchecked cast assumes the extra holds an ArrayList of AppLesson; an absent extra
        // leaves lessons null.
        lessons = (ArrayList<AppLesson>) getIntent().getSerializableExtra("lessons");
    }

    private void initHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.basic_a_lesson_header_view,null);
        leftButton = (ImageView)headerView.findViewById(R.id.left_btn);
        titleView = (TextView)headerView.findViewById(R.id.title_tx);
        titleView.setText(title);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initToolbarAndList() {
        toolbar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle(title);
        toolbar.setTitleBold();

        adapter = new BasicBListAdapter();
        adapter.addHeaderView(headerView);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new ListSpaceItemDecoration(true, 20));
        recycler.setAdapter(adapter);
        initUploadManager();

        recycler.setPadding(0, 0, 0, 0);
        recycler.setClipToPadding(false);

        // A null item is ignored; otherwise the lesson id is turned into a string for the detail
        // screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppLesson lesson = BasicBListActivity.this.adapter.getItem(position);
                if(lesson == null){
                    return;
                }
                BasicBDetailActivity.start(BasicBListActivity.this,String.valueOf(lesson.id));
            }
        });

        // Pull-to-refresh and load-more are switched off, since the whole list is fixed at launch
        // from the Intent extra.
        swipeLayout.setEnabled(false);

        adapter.setEnableLoadMore(false);
    }

    private BasicBListAdapter adapter;

    // Fades the toolbar in as the list scrolls away from the top
    private void initUploadManager() {

        recycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrolled(int dy) {
                // A positive dy hides the toolbar completely. Zero or negative dy sets opacity in
                // proportion to its distance from zero, reaching full opacity at 75dp. Example: if
                // 75dp is 300px, a dy of -150 gives 150/300 = 0.5, and a dy of -400 gives 1.
                if(dy > 0){
                    toolbar.setAlpha(0);
                    return;
                }
                int abs = Math.abs(dy);
                int drawHeight = DisplayUtil.dp2px2(75);
                if(abs <= drawHeight){
                    float percentage = (float)abs / (float)drawHeight;
                    toolbar.setAlpha(percentage * 1);
                }else{
                    toolbar.setAlpha(1);
                }

            }
            @Override
            public void onScrollTop() {
                toolbar.setAlpha(1);
            }
        });

    }




}
