/*
 * Runs the yoga pose screen: three horizontal rows of category chips sit above a two-column grid
 * of poses grouped under pinyin initial headers, with a letter side bar for jumping between
 * groups. onCreate binds the views, sets up the rows and the grid, then calls loadAsanas. Each
 * successful response fills the category rows once, rebuilds the header-plus-pose list and the
 * side bar letters, and attaches the grid adapter again. Tapping a chip toggles it in its own
 * adapter, which calls back onCategoryToggled to update the selected ids and request the list
 * again. Tapping a pose opens the detail screen with that pose and every pose after it.
 */
package com.lanvonia.lanvonia.wake.practice.asanas.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AsanasEntity;
import com.lanvonia.lanvonia.bean.lesson.AsanasResp;
import com.lanvonia.lanvonia.api.CategoryApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.views.BetterRecyclerView;
import com.lanvonia.lanvonia.views.SideBar;
import com.lanvonia.lanvonia.wake.practice.asanas.SideBarScrollListener;
import com.lanvonia.lanvonia.wake.practice.asanas.TopGridLayoutManager;
import com.lanvonia.lanvonia.wake.practice.asanas.detail.AsanasDetailActivity;
import com.lanvonia.lanvonia.wake.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 瑜伽体式
 */

public class AsanasActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, SideBar.OnLetterChangedListener {
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.top_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.recycler_asanas)
    BetterRecyclerView recyclerAsanas;

    @BindView(R.id.sidebar)
    SideBar sideBar;

    /**
     * Header items from the latest bindAsanaList, in list order; onLetterChanged scans them. The
     * field is null until the first successful load, but the side bar listener is only registered
     * in bindSideBar, after it is set.
     */
    private List<AsanasListItem> sectionItems;


    public static void start(Context context) {
        Intent intent = new Intent(context, AsanasActivity.class);
        context.startActivity(intent);
    }

    private TopGridLayoutManager gridLayoutManager;

    /**
     * Pixel distance over which the title bar fades from transparent to opaque, set to 175dp in
     * initViews.
     */
    private float scrollRange;
    /**
     * Latest parsed response, replaced on each successful load.
     */
    private AsanasResp asanasResp;
    @BindView(R.id.recycle_difficult)
    RecyclerView recycleDifficult;
    @BindView(R.id.recycle_effect)
    RecyclerView recycleEffect;
    @BindView(R.id.recycle_asana)
    RecyclerView recycleAsana;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    private AsanasClassifictionAdapter difficultAdapter;
    private AsanasClassifictionAdapter effectAdapter;
    private AsanasClassifictionAdapter aimAdapter;

    private AsanasListAllAdapter allAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asanas);
        ButterKnife.bind(this);
        setStatusBarPadding(toolbar);
        initStatusBar();
        initViews();
        loadAsanas();
    }

    private void initViews() {
        scrollRange = DisplayUtil.dp2pxFloat(this, 175);
        LinearLayoutManager difficultLayoutManager = new LinearLayoutManager(this);
        difficultLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager effectLayoutManager = new LinearLayoutManager(this);
        effectLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager asanaLayoutManager = new LinearLayoutManager(this);
        asanaLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        recycleDifficult.addItemDecoration(new ListSpaceItemDecoration(false,15));
        recycleDifficult.setLayoutManager(difficultLayoutManager);
        recycleEffect.addItemDecoration(new ListSpaceItemDecoration(false,15));
        recycleEffect.setLayoutManager(effectLayoutManager);
        recycleAsana.addItemDecoration(new ListSpaceItemDecoration(false,15));
        recycleAsana.setLayoutManager(asanaLayoutManager);

        // The int argument is stored by the adapter; onItemChildClick tells the three rows apart
        // by adapter reference, not by that value.
        difficultAdapter = new AsanasClassifictionAdapter(1);
        recycleDifficult.setAdapter(difficultAdapter);
        difficultAdapter.setOnItemChildClickListener(this);

        effectAdapter = new AsanasClassifictionAdapter(2);
        recycleEffect.setAdapter(effectAdapter);
        effectAdapter.setOnItemChildClickListener(this);

        aimAdapter = new AsanasClassifictionAdapter(3);
        recycleAsana.setAdapter(aimAdapter);
        aimAdapter.setOnItemChildClickListener(this);

        appbarLayout.addOnOffsetChangedListener(this);


        // The activity itself is passed as the click listener; onClickEvent handles exactly these
        // two view ids.
        leftButton.setOnClickListener(this);
        searchImg.setOnClickListener(this);


        // Span count 2 pairs with AsanasListAllAdapter's span lookup: headers take both columns
        // and poses take one, giving two poses per row.
        gridLayoutManager = new TopGridLayoutManager(this, 2);
        recyclerAsanas.setLayoutManager(gridLayoutManager);
        // Not attached to recyclerAsanas here; resetAsanaRecycler attaches it after the first
        // successful load, so the grid stays empty until then.
        allAdapter = new AsanasListAllAdapter();
        allAdapter.setOnItemClickListener(this);
        // 帮助拼音切换栏与列表联动关联
        recyclerAsanas.addOnScrollListener(new SideBarScrollListener(allAdapter, sideBar));

    }


    /**
     * Back finishes the screen, search opens SearchActivity, and any other id is ignored.
     */
    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.left_button) {
            finish();
        } else if(v.getId()==R.id.search_img){
            SearchActivity.start(this);
        }
    }

    /**
     * verticalOffset is 0 when the app bar is fully expanded and grows negative as it collapses.
     * Alpha is |offset| / scrollRange; for example, with scrollRange 525px (175dp at density 3),
     * an offset of -210 gives alpha 0.4, and the title is opaque at -525.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float offset = verticalOffset;
        offset = Math.abs(offset);
        float alpha = offset / scrollRange;
        titleLayout.setAlpha(alpha);
    }

    /**
     * Header taps return early. For a pose, the detail screen receives that pose's id plus a list
     * of entities copied from the list item beans.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AsanasListItem asanasListItem = allAdapter.getItem(position);
        if (asanasListItem.itemType != AsanasListItem.TYPE_ASANA_ITEM) {
            return;
        }
        final ArrayList<AsanasEntity> videoItems = new ArrayList<>();
        List<AsanasListItem> data = allAdapter.getData();
        // The copy starts at the tapped position, so the list begins with the tapped pose and runs
        // across later sections, skipping headers. Earlier poses are left out. For the list [A,
        // anshi, axx, B, baxx], tapping position 2 gives [axx, baxx].
        for (int i = position; i < data.size(); i++) {
            AsanasListItem item = data.get(i);
            if (item.itemType != AsanasListItem.TYPE_ASANA_ITEM) {
                continue;
            }
            AsanasResp.AsanasesListBean bean = item.asanasBean;
            AsanasEntity entity = new AsanasEntity();
            entity.id = bean.getId();
            entity.asanas_name = bean.getAsanasName();
            entity.asanas_name_quanpin = bean.getAsanasNameQuanpin();
            entity.asanas_small_pic_url = bean.getAsanasSmallPicUrl();
            entity.asanas_vedio_filename = bean.getAsanasVedioFilename();
            entity.asanas_stream_media_filename = bean.getAsanasStreamMediaFilename();
            videoItems.add(entity);
        }
        AsanasDetailActivity.start(this, asanasListItem.asanasBean.getId(),videoItems);
    }

    /**
     * Routes a chip tap to the row adapter that owns it; that adapter flips the check flags and
     * then calls onCategoryToggled.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == difficultAdapter) {
            difficultAdapter.onItemChecked(position);
        } else if (adapter == effectAdapter) {
            effectAdapter.onItemChecked(position);
        } else if (adapter == aimAdapter) {
            aimAdapter.onItemChecked(position);
        }
    }

    // 筛选的方式，默认无筛选。0-无筛选 1-类目筛选
    private int filterMode = 0;
    // 选中的，多个类目ID
    private List<String> selectedCategories = new ArrayList<>();

    // 重置体式列表视图，展示动作体式列表。
    private void resetAsanaRecycler() {
        // Sets both the layout manager and the adapter after each load; this is also the first
        // time the grid gets its adapter.
        recyclerAsanas.setLayoutManager(gridLayoutManager);
        recyclerAsanas.setAdapter(allAdapter);
    }

    /**
     * Comma-joined selectedCategories, or null when nothing is selected; sent with filterMode on
     * each load.
     */
    private String selectedIds;


    /**
     * 当类目点击时 发生调用。
     *
     * @param currentClickCategoryId 当前点击的类目ID
     * @param preClickCategoryId     之前点击的类目ID
     * @param isSelected             是否是选中的状态 true - 选中状态，false - 未选中状态 需要将当前点击ID 从此处移除。
     */
    public void onCategoryToggled(String currentClickCategoryId, String preClickCategoryId, boolean isSelected) {
        // Set to 1 first, then set back to 0 below if the selection ends up empty.
        filterMode = 1;
        // The row adapter passes the id it just unchecked in the same row. Removing it keeps at
        // most one id per row, as long as each row starts with at most one checked chip.
        if (!TextUtils.isEmpty(preClickCategoryId)) {
            selectedCategories.remove(preClickCategoryId);
        }
        if (isSelected) {
            // 当 当前选中状态时，直接添加到，临时选中的ID中
            selectedCategories.add(currentClickCategoryId);
        } else {
            // 当 当前不是选中状态时，从选中的ID中 移除此ID。
            selectedCategories.remove(currentClickCategoryId);
        }

        // Worked trace: select "3" gives ["3"] and "3,7" follows after selecting "7" in another
        // row. Selecting "4" in the first row removes "3" and gives "7,4". Deselecting both "7"
        // and "4" leaves an empty list, so selectedIds becomes null and filterMode becomes 0.
        selectedIds = joinCategoryIds(selectedCategories);
        if (selectedCategories.size() == 0) {
            selectedIds = null;
            filterMode = 0;
        }

        // 发起请求。
        loadAsanas();
    }


    /**
     * Joins the ids with commas and no trailing comma, e.g. ["3","7"] gives "3,7"; an empty list
     * gives "".
     */
    public String joinCategoryIds(List<String> ids) {
        StringBuilder sb = new StringBuilder();
        if (ListUtils.isEmpty(ids)) {
            return sb.toString();
        }
        for (int i = 0; i < ids.size(); i++) {
            if (i < ids.size() - 1) {
                sb.append(ids.get(i) + ",");
            } else {
                sb.append(ids.get(i));
            }
        }
        return sb.toString();
    }


    /**
     * Called from onCreate and after every chip toggle, with the current filterMode and
     * selectedIds. dismissLoading is called from success, error and onAfter alike.
     */
    private void loadAsanas() {
        showLoading(null);
        CategoryApi.fetchCategoryList(filterMode, selectedIds, this,new ApiNewCallback() {
            @Override
            protected void onSuccess(String res) {
                dismissLoading();

                asanasResp = GsonHolder.GSON.fromJson(res, AsanasResp.class);
                // Runs before parse(), so the category rows are filled from the lists exactly as
                // deserialized. bindAsanaList then reads the pose list after parse(), and only
                // then is the adapter reattached.
                initUploadManager();
                asanasResp.parse();
                bindAsanaList();

                resetAsanaRecycler();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                dismissLoading();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                dismissLoading();
            }
        });
    }

    private void initUploadManager() {
        // Only the first successful load fills the three rows. Later filtered reloads keep the
        // existing beans, so their check flags, which hold the user's selection, survive.
        if (difficultAdapter.getData().size() > 0) {
            return;
        }
        difficultAdapter.setNewData(asanasResp.getAsanasLevelList());
        effectAdapter.setNewData(asanasResp.getAsanasEffectlList());
        aimAdapter.setNewData(asanasResp.getAsanasAimatList());
    }

    /**
     * Inserts one header before each run of poses that share the first pinyin character. Every
     * name's quanpin must have at least one character. Headers per letter stay unique only when
     * the server list is ordered by quanpin.
     */
    private void bindAsanaList() {
        List<AsanasResp.AsanasesListBean> beans = asanasResp.getAsanasesList();
        List<AsanasListItem> asanaItems = new ArrayList<>();
        List<AsanasListItem> pinyins = new ArrayList<>();

        for (int i = 0; i < beans.size(); i++) {
            AsanasResp.AsanasesListBean bean = beans.get(i);
            // Example: quanpin "anshi", "axx", "baxx" give the items [A(0), anshi(1), axx(2),
            // B(3), baxx(4)]. The comparison uses the raw character, while the header text is
            // uppercased.
            if (i == 0 || beans.get(i - 1).getAsanasNameQuanpin().charAt(0) != bean.getAsanasNameQuanpin().charAt(0)) {
                AsanasListItem pinyinItem = new AsanasListItem(String.valueOf(bean.getAsanasNameQuanpin().charAt(0)).toUpperCase());
                asanaItems.add(pinyinItem);
                // Recorded right after the header is added, so the value is the header's index in
                // the adapter data; onLetterChanged scrolls to it.
                pinyinItem.sectionPosition = asanaItems.size() - 1;
                // 构建跳转逻辑
                pinyins.add(pinyinItem);
            }
            asanaItems.add(new AsanasListItem(bean));
        }
        allAdapter.setNewData(asanaItems);
        // 构建跳转逻辑
        bindSideBar(pinyins);
    }

    private void bindSideBar(List<AsanasListItem> pinyins) {
        this.sectionItems = pinyins;
        // Letters come from the headers of the current list, so the side bar changes with each
        // filtered load.
        sideBar.setPaintData(collectLetters(pinyins));
        sideBar.setOnTouchingLetterChangedListener(this);
    }

    /**
     * Jumps to the first header whose letter starts with the same character as the touched letter,
     * placing it at the top. If no header matches, nothing scrolls.
     */
    @Override
    public void onLetterChanged(String letter) {
        for (AsanasListItem sectionItem : sectionItems) {
            if (sectionItem.pinyinLetter.charAt(0) == letter.charAt(0)) {
                // The cast requires the grid's layout manager to be a LinearLayoutManager subtype;
                // otherwise it throws ClassCastException.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerAsanas.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(sectionItem.sectionPosition, 0);
                break;
            }
        }
    }

    /**
     * The TreeSet removes duplicate letters and sorts them in String order; for example, headers
     * A, B, A give ["A", "B"].
     */
    private String[] collectLetters(List<AsanasListItem> pinyins) {
        TreeSet<String> alphabetSet = new TreeSet<>();
        for (AsanasListItem pinyin : pinyins) {
            alphabetSet.add(pinyin.pinyinLetter);
        }
        String[] alphabets = new String[alphabetSet.size()];
        alphabetSet.toArray(alphabets);
        return alphabets;
    }

}
