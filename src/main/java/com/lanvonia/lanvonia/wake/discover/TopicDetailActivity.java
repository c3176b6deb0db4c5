/*
 * Shows one topic's detail screen. It reads a topic id from the launching intent and closes at
 * once if the id is missing; otherwise it builds two TopicDetailFragment pages (indices 0 and 1)
 * in a ViewPager that is kept in step with a two-tab TabLayout. A pull-to-refresh is passed on to
 * the fragment of the current page, and stopRefresh ends the spinner. Title, description, header
 * image, share and post get their content only once showTopic receives a TopicEntity. The
 * fragments list is shared with the pager adapter, which may replace its entries with restored
 * instances.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareContent;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.TopicEntity;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.views.scrollableLayout.ScrollableLayout;
import com.lanvonia.lanvonia.wake.discover.fragment.ScrollableFragment;
import com.lanvonia.lanvonia.wake.discover.fragment.TopicDetailFragment;
import com.lanvonia.lanvonia.wake.publish.AddPublishActivity;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.show_img)
    ImageView showImg;
    @BindView(R.id.show_say)
    TextView showSay;
    @BindView(R.id.text_expend)
    TextView textExpend;
    @BindView(R.id.tab_mode)
    TabLayout tabMode;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_button)
    ImageButton rightButton;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.button_post)
    Button buttonPost;
    @BindView(R.id.vp_scroll)
    ViewPager vpScroll;
    @BindView(R.id.sl_root)
    ScrollableLayout slRoot;

    /**
     * Set only by hasTopicId. It is non-empty whenever onCreate gets past its check, and it is
     * handed to both fragments.
     */
    private String topicId;
    /**
     * Stays null until showTopic runs, so the share branch of onClickEvent checks it first.
     */
    private TopicEntity topicEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
        // Without a non-empty "topic_id" extra the activity finishes and returns before any
        // listener, adapter or fragment is set up.
        if (!hasTopicId()) {
            finish();
            return;
        }
        initTabs();
        // onClickEvent switches on the ids of exactly these three views.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        buttonPost.setOnClickListener(this);
        refresh.setColorSchemeResources(R.color.appgreen);
        refresh.setOnRefreshListener(this);
        // Both fragments go into the shared list before setAdapter, so getCount already reports 2
        // when the pager first asks. Index 0 matches the "精选" tab and index 1 matches "最新",
        // following the order in setupTabs.
        TopicPagerAdapter pagerAdapter = new TopicPagerAdapter(getSupportFragmentManager());
        fragments.add(TopicDetailFragment.newInstance(topicId, 0));
        fragments.add(TopicDetailFragment.newInstance(topicId, 1));
        vpScroll.setAdapter(pagerAdapter);
        vpScroll.addOnPageChangeListener(this);
        // The pager opens on item 0, so the first fragment starts as the scroll container.
        // onPageSelected and instantiateItem re-point it later.
        slRoot.getHelper().setScrollableContainer(fragments.get(0));
        //解决滑动事件冲突 防止刷新出问题
        vpScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the pager disables the refresh layout, so a sideways swipe is not
                // taken as a pull-down. It is re-enabled on ACTION_UP or ACTION_CANCEL, and
                // returning false leaves the event for the pager to handle.
                refresh.setEnabled(false);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        refresh.setEnabled(true);
                        break;

                }
                return false;
            }
        });
    }

    private void initTabs() {
        setupTabs(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position equals pager index, and onPageSelected selects the tab back, so
                // tabs and pages follow each other in both directions.
                vpScroll.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupTabs(TabLayout.OnTabSelectedListener listener) {
        tabMode.setOnTabSelectedListener(listener);
        tabMode.addTab(tabMode.newTab().setCustomView(R.layout.item_topic_tab).setText("精选"));
        tabMode.addTab(tabMode.newTab().setCustomView(R.layout.item_topic_tab).setText("最新"));
    }

    public void showTopic(TopicEntity topicEntity) {
        this.topicEntity = topicEntity;
        // Needs a non-null entity, because its fields are read at once here and in
        // bindDescription.
        title.setText(this.topicEntity.publish_topic_title);
        // Share and post are switched on only now that topic content exists.
        rightButton.setClickable(true);
        buttonPost.setEnabled(true);
        bindDescription();
    }

    /**
     * Tracks whether the description is shown in full. Only the toggle label's click handler
     * changes it.
     */
    boolean expanded = false;

    private void bindDescription() {
        showSay.setText(topicEntity.publish_topic_desc);
        textExpend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expanded) {
                    expanded = false;
                    // Collapsing restores the three-line limit with the down arrow. Expanding
                    // raises the limit to 100 lines with the up arrow.
                    showSay.setMaxLines(3);
                    Drawable drawable = getResources().getDrawable( R.mipmap.btn_arrow_down);
                    // setCompoundDrawables draws nothing unless bounds are set, so the bounds are
                    // sized to the drawable's minimum width and height.
                    drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
                    textExpend.setCompoundDrawables(drawable, null, null, null);
                    textExpend.setText("更多");
                } else {
                    expanded = true;
                    showSay.setMaxLines(100);
                    Drawable drawable = getResources().getDrawable( R.mipmap.btn_arrow_up);
                    drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
                    textExpend.setCompoundDrawables(drawable, null, null, null);
                    textExpend.setText("收起");
                }
            }
        });
        // The line count is known only after layout, so this check is posted to run afterwards.
        // With, say, 5 lines the text is clipped to 3 and the toggle is shown; with 3 or fewer
        // lines the toggle is hidden.
        showSay.post(new Runnable() {
            @Override
            public void run() {
                if(showSay.getLineCount()>3){
                    showSay.setMaxLines(3);
                    textExpend.setVisibility(View.VISIBLE);
                }else{
                    textExpend.setVisibility(View.GONE);
                }
            }
        });
        // Uses the application-wide loader to fit and center-crop the large topic image into the
        // header.
        BaseApplication.imageLoader.load(topicEntity.publish_topic_large_image_url).fit().centerCrop().into(showImg);
    }

    /**
     * 判断是否带有topicId
     */
    private boolean hasTopicId() {
        // The id counts only if the extra is present and non-empty; a null or "" value leads to
        // false.
        if (getIntent() != null) {
            topicId = getIntent().getStringExtra("topic_id");
            if (!TextUtils.isEmpty(topicId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.right_button:
                // A tap before showTopic has run is ignored.
                if (topicEntity != null) {
                    new ShareDialog(this,new ShareContent(this,topicEntity.getShareBean()));
                }
                break;
            case R.id.button_post:
                AddPublishActivity.start(this);
                break;
        }

    }

    private final List<ScrollableFragment> fragments = new ArrayList<>();

    @Override
    public void onRefresh() {//刷新
        // Keeps the index inside the list. With both fragments added in onCreate, pages 0 and 1
        // both pass.
        if (fragments.size() > vpScroll.getCurrentItem())
            fragments.get(vpScroll.getCurrentItem()).onRefresh();
    }

    /**
     * The null check covers calls after the views are unbound. Nothing happens if no refresh is
     * running.
     */
    public void stopRefresh() {
        if (refresh != null && refresh.isRefreshing())
            refresh.setRefreshing(false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {//页面关联滑动
    }

    @Override
    public void onPageSelected(int position) {
        // Makes the scrolling header follow the newly shown page, then selects the matching tab.
        // That selection calls setCurrentItem with the same index.
        slRoot.getHelper().setScrollableContainer(fragments.get(position));
        tabMode.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public class TopicPagerAdapter extends FragmentPagerAdapter {
        public TopicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the list entry for any position below the list size.
            return getCount() > position ? fragments.get(position) : null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The FragmentManager can return a fragment instance other than the one created in
            // onCreate, for example after recreation. The list entry is swapped so that refresh
            // and scroll-container calls reach the fragment actually on screen; if that page is
            // current, the scroll container is re-pointed as well.
            Object item = super.instantiateItem(container, position);
            if (item instanceof ScrollableFragment && fragments.get(position) != item) {
                fragments.set(position, (ScrollableFragment) item);
                if (position == vpScroll.getCurrentItem()) {
                    slRoot.getHelper().setScrollableContainer(fragments.get(position));
                }
            }
            return item;
        }

        @Override
        public int getCount() {
            // The count follows the list size, which is 2 after onCreate.
            return fragments == null ? 0 : fragments.size();
        }

    }
}
