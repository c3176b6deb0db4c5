/*
 * Collects the personal-info part of the ability test and submits it together with the earlier
 * answers. Those answers arrive as a serialized TestAbilityResp extra. The screen shows four
 * expandable groups in a RecyclerView, and the height and weight in the last group are chosen from
 * two option pickers. The adapter reports choices through onSelect and onSubItemClick, which fill
 * the fields read later by submitTest and enable the next button once four distinct groups are
 * picked. Submitting posts everything under TAG and opens the result screen on success; onDestroy
 * cancels requests with that tag.
 */
package com.lanvonia.lanvonia.wake.mine.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.MiscApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.mine.test.adapter.TestPersonInfoAdapter;
import com.lanvonia.lanvonia.wake.mine.test.bean.TestAbilityBean;
import com.lanvonia.lanvonia.wake.mine.test.bean.TestAbilityResp;
import com.lanvonia.lanvonia.wake.mine.test.bean.TestChildItem;
import com.lanvonia.lanvonia.wake.mine.test.bean.TestGroupItem;
import com.lanvonia.lanvonia.wake.mine.test.bean.TestResultBean;
import com.lanvonia.lanvonia.wake.mine.test.event.TestPlaceholder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Acts as the adapter's listener, so taps in the list feed the selection state held in the fields
 * below.
 */
public class TestPersonInfoActivity extends BaseActivity implements View.OnClickListener, TestPersonInfoAdapter.PersonInfoListener {
    public static final String TAG = "TestPersonInfoActivity";
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    private TestPersonInfoAdapter adapter;
    /**
     * Group titles in display order. buildItems uses the index, so group 0 takes bodyShapeOptions,
     * 1 sleepOptions, 2 exerciseOptions and 3 bodyInfoLabels, and both pickers address group 3
     * directly.
     */
    private String[] itemTitles = new String[]{"你的体型看起来", "近一周平均睡眠时长", "每次习练时长", "个人资料"};
    private String[] bodyShapeOptions = new String[]{"圆滚滚，肥胖", "匀称，略有赘肉", "干练，精瘦"};
    private String[] sleepOptions = new String[]{"少于6小时", "6~7小时", "7~8小时", "8小时以上"};
    private String[] exerciseOptions = new String[]{"30分钟内", "30分钟~1小时", "1小时~1.5小时", "1.5小时以上"};
    private String[] bodyInfoLabels = new String[]{"身高", "体重"};
    private List<MultiItemEntity> items = new ArrayList<>();
    private TestAbilityResp resp;
    /**
     * The distinct group indices picked so far, rebuilt in onSelect. Its size decides whether the
     * next button is enabled.
     */
    private List<Integer> uniqueSelections;

    private List<String> heightOptions = new ArrayList<>();
    private List<String> weightOptions = new ArrayList<>();
    private OptionsPickerView heightPicker;
    private OptionsPickerView weightPicker;
    private boolean heightSelected = false;
    private boolean weightSelected = false;
    /**
     * Picker labels such as "175cm". submitTest cuts off the last two characters, so the labels
     * must keep their two-letter unit suffix.
     */
    private String height = "";
    private String weight = "";
    private List<TestAbilityBean> testAbilityBeans = new ArrayList<>();

    /**
     * One-based option numbers stored as strings. onSelect sets them, submitTest sends them as
     * they are, and each stays null until its group is picked.
     */
    private String bodyShape;
    private String exerciseDuration;
    private String sleepDuration;
    /**
     * Every group index passed to onSelect, repeats included.
     */
    private List<Integer> selections = new ArrayList<>();

    public static void start(Context context, TestAbilityResp resp) {
        Intent intent = new Intent(context, TestPersonInfoActivity.class);
        intent.putExtra("testresult", resp);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_personinfo);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(rootLayout);
        EventBus.getDefault().register(this);
        // The picker setup must come after initUploadManager, because setPicker reads the two
        // option lists. showItems must come after setupRecycler, because it fills the adapter
        // created there.
        loadResp();
        setupRecycler();
        bindListeners();
        initUploadManager();
        initHeightPicker();
        initWeightPicker();
        showItems();
    }

    private void loadResp() {
        resp = (TestAbilityResp) getIntent().getSerializableExtra("testresult");
        // Expects the extra to be present; without it resp is null and reading ability_tests
        // fails.
        testAbilityBeans = resp.ability_tests;
    }

    private void setupRecycler() {
        // Next stays disabled until onSelect has seen four distinct groups.
        nextStep.setEnabled(false);
        adapter = new TestPersonInfoAdapter(items);
        adapter.setListener(this);
        recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycle.setAdapter(adapter);
    }

    private void bindListeners() {
        nextStep.setOnClickListener(this);
        backImg.setOnClickListener(this);
    }

    private void initUploadManager() {
        // Builds 151 entries, from 100cm to 250cm; for example index 75 is "175cm".
        for (int i = 0; i < 61 + 90; i++) {
            heightOptions.add(String.valueOf(i + 100) + "cm");
        }
        // Builds 211 entries, from 40kg to 250kg; for example index 20 is "60kg".
        for (int i = 0; i < 11 + 200; i++) {
            weightOptions.add(String.valueOf(i + 40) + "kg");
        }
    }

    private void initHeightPicker() {
        heightPicker = new OptionsPickerView.Builder(TestPersonInfoActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index into heightOptions, because the picker was given that
                // single list.
                height = heightOptions.get(options1);
                ((TestGroupItem) adapter.getItem(3)).getSubItem(0).title = height;
                ((TestGroupItem) adapter.getItem(3)).getSubItem(1).checked = true;
                heightSelected = true;

                // The group summary is shown only after both pickers have returned a value; until
                // then it is cleared.
                if (heightSelected && weightSelected) {

                    ((TestGroupItem) adapter.getItem(3)).expanded = true;
                    ((TestGroupItem) adapter.getItem(3)).subtitle = ":身高" + height + "/体重" + weight;
                } else {
                    ((TestGroupItem) adapter.getItem(3)).expanded = false;
                    ((TestGroupItem) adapter.getItem(3)).subtitle = "";
                }
                // A full refresh, because a child and its group both changed.
                adapter.notifyDataSetChanged();
            }
        }).setLayoutRes(R.layout.dialog_set_plan_start_time, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect with the current wheel position before
                        // the dialog closes. Cancel only closes it, leaving height unchanged.
                        heightPicker.returnData();
                        heightPicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        heightPicker.dismiss();
                    }
                });
            }
        }).setContentTextSize(18).build();
        //不联动
        heightPicker.setPicker(heightOptions);

    }

    private void initWeightPicker() {
        weightPicker = new OptionsPickerView.Builder(TestPersonInfoActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Follows the same pattern as the height listener, using weightOptions and child
                // 1.
                weightSelected = true;
                weight = weightOptions.get(options1);
                ((TestGroupItem) adapter.getItem(3)).getSubItem(1).title = weight;
                ((TestGroupItem) adapter.getItem(3)).getSubItem(1).expanded = true;
                if (heightSelected && weightSelected) {
                    ((TestGroupItem) adapter.getItem(3)).expanded = true;
                    ((TestGroupItem) adapter.getItem(3)).subtitle = ":身高" + height + "/体重" + weight;
                } else {
                    ((TestGroupItem) adapter.getItem(3)).expanded = false;
                    ((TestGroupItem) adapter.getItem(3)).subtitle = "";
                }
                adapter.notifyDataSetChanged();
            }
        }).setLayoutRes(R.layout.dialog_set_plan_start_time, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm returns the chosen weight through onOptionsSelect; cancel leaves
                        // weight as it was.
                        weightPicker.returnData();
                        weightPicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        weightPicker.dismiss();
                    }
                });
            }
        }).setContentTextSize(18).build();
        //不联动
        weightPicker.setPicker(weightOptions);

    }

    private void showItems() {
        items = buildItems();
        adapter.setNewData(items);
        // Only the first group starts expanded.
        adapter.expand(0);
    }

    /**
     * Builds one TestGroupItem per title, holding one TestChildItem per option, and every child
     * starts with -1.
     */
    private List<MultiItemEntity> buildItems() {
        List<MultiItemEntity> items = new ArrayList<>();
        for (int i = 0; i < itemTitles.length; i++) {

            if (i == 0) {
                TestGroupItem groupItem = new TestGroupItem(itemTitles[i], false);
                for (int j = 0; j < bodyShapeOptions.length; j++) {
                    groupItem.addSubItem(new TestChildItem(bodyShapeOptions[j], -1));
                }
                items.add(groupItem);
            } else if (i == 1) {
                TestGroupItem groupItem = new TestGroupItem(itemTitles[i], false);
                for (int j = 0; j < sleepOptions.length; j++) {
                    groupItem.addSubItem(new TestChildItem(sleepOptions[j], -1));
                }
                items.add(groupItem);
            } else if (i == 2) {
                TestGroupItem groupItem = new TestGroupItem(itemTitles[i], false);
                for (int j = 0; j < exerciseOptions.length; j++) {
                    groupItem.addSubItem(new TestChildItem(exerciseOptions[j], -1));
                }
                items.add(groupItem);
            } else if (i == 3) {
                TestGroupItem groupItem = new TestGroupItem(itemTitles[i], false);
                for (int j = 0; j < bodyInfoLabels.length; j++) {
                    groupItem.addSubItem(new TestChildItem(bodyInfoLabels[j], -1));
                }
                items.add(groupItem);
            }

        }
        return items;
    }

    @Override
    public void onSelect(int groupPosition, int childPosition) {
        // Adding every index and then deduplicating through a TreeSet counts groups, not taps.
        // Picking group 0 twice and groups 1 and 2 once gives a size of 3, so the button stays
        // disabled until a fourth group arrives.
        selections.add(groupPosition);
        uniqueSelections = new ArrayList<>(new TreeSet<Integer>(selections));
        if (uniqueSelections != null && uniqueSelections.size() >= 4) {
            nextStep.setBackgroundColor(getResources().getColor(R.color.appgreen));
            nextStep.setEnabled(true);
        } else {
            nextStep.setBackgroundColor(getResources().getColor(R.color.app_a0d9da));
            nextStep.setEnabled(false);
        }

        // Stores the one-based option, so child 0 becomes "1". Group 3 stores nothing here,
        // because its values come from the pickers.
        if (groupPosition == 0) {
            bodyShape = String.valueOf(childPosition + 1);
        } else if (groupPosition == 1) {
            sleepDuration = String.valueOf(childPosition + 1);
        } else if (groupPosition == 2) {
            exerciseDuration = String.valueOf(childPosition + 1);
        }

    }

    @Override
    public void onSubItemClick(int groupPosition, int childPosition) {
        // Child 0 opens the height picker and child 1 the weight picker; groupPosition is not
        // checked.
        if (childPosition == 0) {
            heightPicker.show();
        } else if (childPosition == 1) {
            weightPicker.show();
        }
    }


    private void submitTest() {
        String answer2 = "";
        String answer3 = "";
        String answer4 = "";
        String answer5 = "";
        // Takes each earlier answer by test type. When a type repeats, the last bean wins; types
        // outside 2 to 5 are ignored, and missing types are sent as empty strings.
        for (int i = 0; i < testAbilityBeans.size(); i++) {
            switch (testAbilityBeans.get(i).ability_test_type) {
                case 2:
                    answer2 = testAbilityBeans.get(i).select_answer;
                    break;
                case 3:
                    answer3 = testAbilityBeans.get(i).select_answer;
                    break;
                case 4:
                    answer4 = testAbilityBeans.get(i).select_answer;
                    break;
                case 5:
                    answer5 = testAbilityBeans.get(i).select_answer;
                    break;
            }
        }

        // strip the "cm" / "kg" unit suffix
        String heightResult = height.substring(0, height.length() - 2);
        // For example "60kg" becomes "60" and "175cm" becomes "175".
        String weightResult = weight.substring(0, weight.length() - 2);
        showLoading("正在提交测试结果，请稍后...");
        // Sent under TAG, so onDestroy can cancel it.
        MiscApi.postPhysicalsData(TAG, answer2,
                answer3,
                answer4,
                answer5,
                heightResult,
                weightResult,
                exerciseDuration,
                bodyShape,
                sleepDuration,
                new ApiCallback() {
                    @Override
                    public void onAfter() {
                        // Hides the loading dialog when the request ends; onError hides it as
                        // well.
                        super.onAfter();
                        dismissLoading();
                    }

                    @Override
                    protected void onSuccess(String json) {
                        // A null parse result is reported as a data error instead of opening the
                        // result screen.
                        TestResultBean resultBean = GsonHolder.GSON.fromJson(json, TestResultBean.class);
                        if (resultBean != null) {
                            ToastUtils.show("测试完成~");
                            TestAbilityResultActivity.start(TestPersonInfoActivity.this, resultBean);
                        } else {
                            ToastUtils.show("数据错误，请重试~");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        dismissLoading();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels requests sent under TAG, which includes the submit.
        HttpClient.getInstance().cancelByTag(TAG);

    }

    /**
     * Closes this screen whenever any subscriber posts TestPlaceholder, for example the back key
     * on the start screen.
     */
    public void onEventMainThread(TestPlaceholder message) {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.next_step:
                // The button can only be tapped here once onSelect has enabled it.
                submitTest();
                break;
        }

    }
}
