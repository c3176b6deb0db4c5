/*
 * Runs a classroom screen: a ViewPager driven by five text tabs, a search button, one-time hint
 * bubbles on three tabs, and a first-run dialog where a new user picks one of six purposes.
 * onCreateView builds or reuses the root view, binds it, and wires the pager and tab listeners. It
 * then opens the dialog when the account has purpose_id 0 and isNewUser 1. Tab taps and page
 * swipes both go through selectTab, which restyles the tabs and moves the pager, so the tab bar
 * and the visible page stay in step. The dialog's check boxes set selectedPurposeType, and the
 * start button sends that value through LessonApi.submitPurpose.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.LessonApi;
import com.lanvonia.lanvonia.api.callback.JsonCallback;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.resp.PurposeListBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.manager.UserManager;
import com.lanvonia.lanvonia.utils.ActivityUtil;
import com.lanvonia.lanvonia.wake.practice.newcomer.NewComerPracticeDetailActivity;
import com.lanvonia.lanvonia.wake.search.SearchActivity;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.WClassRoomPagerAdapter;

import java.util.List;

/**
 * Acts as the click listener for the five tab labels and the search button, and as the check
 * listener for the six dialog check boxes, so each callback tells its sources apart by view id.
 */
public class WClassRoomFragment extends BaseFragment implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

    public static final String TAG = "WClassRoomFragment";

    /**
     * Kept across view recreation so the same inflated hierarchy is returned again instead of
     * being inflated each time.
     */
    private View rootView;

    private WClassRoomPagerAdapter pagerAdapter;

    @BindView(R.id.category_bottom_line)
    View categoryBottomLine;

    @BindView(R.id.category_btn_layout)
    RelativeLayout categoryBtnLayout;

    @BindView(R.id.category_tx)
    TextView categoryTx;

    @BindView(R.id.comprehensive_bottom_line)
    View comprehensiveBottomLine;

    @BindView(R.id.comprehensive_btn_layout)
    RelativeLayout comprehensiveBtnLayout;

    @BindView(R.id.comprehensive_tx)
    TextView comprehensiveTx;

    /**
     * The six check boxes belong to the dialog layout, not the fragment layout, so they stay null
     * until showNewUserDialog has run.
     */
    private CheckBox softKnowCheck;

    private CheckBox liliaoCheck;

    private CheckBox meitiCheck;

    private CheckBox yunchanCheck;

    private CheckBox baoyangCheck;

    private CheckBox jiaolianCheck;

    private List<PurposeListBean> purposeList;

    @BindView(R.id.jingxuan_bottom_line)
    View jingxuanBottomLine;

    @BindView(R.id.jingxuan_btn_layout)
    RelativeLayout jingxuanBtnLayout;

    @BindView(R.id.jingxuan_tx)
    TextView jingxuanTx;

    private Dialog newUserDialog;

    private TextView startNewUserButton;

    @BindView(R.id.meditation_bottom_line)
    View meditationBottomLine;

    @BindView(R.id.meditation_btn_layout)
    RelativeLayout meditationBtnLayout;

    @BindView(R.id.meditation_tx)
    TextView meditationTx;

    @BindView(R.id.plan_bottom_line)
    View planBottomLine;

    @BindView(R.id.plan_btn_layout)
    RelativeLayout planBtnLayout;

    @BindView(R.id.plan_tx)
    TextView planTx;

    @BindView(R.id.search_btn)
    TextView searchBtn;

    @BindView(R.id.w_class_viewpager)
    ViewPager wClassViewpager;

    /**
     * Purpose code sent on submit, from 1 to 6, one per dialog check box as set in
     * onCheckedChanged; it stays 1 if the user presses start without touching any box.
     */
    private int selectedPurposeType = 1 ;//新用户选择的目标类型


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A View can have only one parent, so a reused rootView is detached from its old container
        // before being returned; adding a view that still has a parent throws
        // IllegalStateException.
        if (rootView != null) {

            ViewGroup parent = (ViewGroup) rootView.getParent();

            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Inflated with a null root, so the layout's own root layout_ attributes are not
            // resolved against container; the fragment manager attaches the view itself.
            rootView = inflater.inflate(R.layout.fragment_w_classroom, null);
        }
        // Binding runs on every call, whether the view is reused or new, so the @BindView fields
        // always point into rootView.
        ButterKnife.bind(this, rootView);

        initViewPager();

        setClickListeners();

        UserAccount useraccount = UserManager.getInstance().getUserAccount();
        // The dialog appears only for an account flagged as new that has no purpose yet; once a
        // purpose is submitted the account is expected to carry a non-zero purpose_id.
        if (UserManager.getInstance().getUserAccount().purpose_id == 0 && useraccount.isNewUser == 1) {
            showNewUserDialog();
        }
        return rootView;
    }



    private void setClickListeners() {
        categoryTx.setOnClickListener(this);
        planTx.setOnClickListener(this);
        meditationTx.setOnClickListener(this);
        comprehensiveTx.setOnClickListener(this);
        jingxuanTx.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
    }

    private void initViewPager() {

        pagerAdapter = new WClassRoomPagerAdapter(getChildFragmentManager());
        wClassViewpager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side of the current one alive, which covers every index
        // from 0 to 4 that selectTab handles, so tab switches do not rebuild child pages.
        wClassViewpager.setOffscreenPageLimit(4);

        wClassViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe restyles the tabs through selectTab, which also calls setCurrentItem
                // with the same index. ViewPager reports a selection only when the item changes,
                // so this does not loop.
                selectTab(position);

                // Pages 2, 3 and 4 each show their hint bubble once. The preference flag defaults
                // to true, and the early return skips the bubble once the flag is false. Pages 0
                // and 1 have no bubble.
                if (position == 2) {//计划
                    boolean isCome = m_basepreference.getBoolean("qipaoplan", true);
                    if (!isCome) {
                        return;
                    }
                    // The flag is written before the bubble is shown, so any later visit to this
                    // page returns early.
                    m_basepreference.put("qipaoplan", false);
                    ActivityUtil.showBubble(getActivity(), planBtnLayout, R.drawable.qipao_plan, -70, -27, 0, 0, 0);

                } else if (position == 3) {//名师
                    boolean isCome = m_basepreference.getBoolean("qipaoteacher", true);
                    if (!isCome) {
                        return;
                    }
                    m_basepreference.put("qipaoteacher", false);
                    ActivityUtil.showBubble(getActivity(), comprehensiveBtnLayout, R.drawable.qipao_mingshi, -40, -27, 0, 0, 0);

                } else if (position == 4) {//冥想
                    boolean isCome = m_basepreference.getBoolean("qipaomeditation", true);
                    if (!isCome) {
                        return;
                    }
                    m_basepreference.put("qipaomeditation", false);
                    ActivityUtil.showBubble(getActivity(), meditationBtnLayout, R.drawable.qipao_mingxiang, 0, -27, 0, 10, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts on index 1. Because the pager begins at item 0, this move triggers
        // onPageSelected(1), which sets the same styling again; no bubble is shown for index 1.
        selectTab(1);
    }

    /**
     * Highlights one tab and resets the other four, then moves the pager to the same index. For
     * example, index 2 gives planTx color app_04cecc, size 18 and a visible bottom line, and gives
     * the other four labels app_text_66, size 15 and hidden lines. Any index outside 0 to 4
     * changes nothing.
     */
    private void selectTab(int index) {

        if (index == 0) {//分类
            categoryTx.setTextColor(getActivity().getResources().getColor(R.color.app_04cecc));
            categoryTx.setTextSize(18);
            categoryBottomLine.setVisibility(View.VISIBLE);

            jingxuanTx.setTextColor(getActivity().getResources().getColor(R.color.app_text_66));
            jingxuanTx.setTextSize(15);
            jingxuanBottomLine.setVisibility(View.GONE);

            planTx.setTextColor(getActivity().getResources().getColor(R.color.app_text_66));
            planTx.setTextSize(15);
            planBottomLine.setVisibility(View.GONE);

            meditationTx.setTextColor(getActivity().getResources().getColor(R.color.app_text_66));
            meditationTx.setTextSize(15);
            meditationBottomLine.setVisibility(View.GONE);

            comprehensiveTx.setTextColor(getActivity().getResources().getColor(R.color.app_text_66));
            comprehensiveTx.setTextSize(15);
            comprehensiveBottomLine.setVisibility(View.GONE);
            // Each branch ends by moving the pager, so a tab tap and a swipe end in the same
            // state, whichever one started the change.
            wClassViewpager.setCurrentItem(0);
            return;
        }

        if (index == 1) {//精选
            categoryTx.setTextColor(getActivity().getResources().getColor(R.color.app_text_66));
            categoryTx.setTextSize(15);
            categoryBottomLine.setVisibility(View.GONE);

            jingxuanTx.setTextColor(getActivity().getResources().getColor(R.color.app_04cecc));
            jingxuanTx.setTextSize(18);
            jingxuanBottomLine.setVisibility(View.VISIBLE);

            planTx.setTextColor(getActivity().getResources().getColor(R.color.app_text_66));
            planTx.setTextSize(15);
            planBottomLine.setVisibility(View.GONE);

            meditationTx.setTextColor(getActivity().getResources().getColor(R.color.app_text_66));
            meditationTx.setTextSize(15);
            meditationBottomLine.setVisibility(View.GONE);

            comprehensiveTx.setTextColor(getActivity().getResources().getColor(R.color.app_text_66));
            comprehensiveTx.setTextSize(15);
            comprehensiveBottomLine.setVisibility(View.GONE);
            wClassViewpager.setCurrentItem(1);
            return;
        }

        if (index == 2) {//计划
            categoryTx.setTextColor(getActivity().getResources().getColor(R.color.app_text_66));
            categoryTx.setTextSize(15);
            categoryBottomLine.setVisibility(View.GONE);

            jingxuanTx.setTextColor(getActivity().getResources().getColor(R.color.app_text_66));
            jingxuanTx.setTextSize(15);
            jingxuanBottomLine.setVisibility(View.GONE);

            planTx.setTextColor(getActivity().getResources().getColor(R.color.app_04cecc));
            planTx.setTextSize(18);
            planBottomLine.setVisibility(View.VISIBLE);

            meditationTx.setTextColor(getActivity().getResources().getColor(R.color.app_text_66));
            meditationTx.setTextSize(15);
            meditationBottomLine.setVisibility(View.GONE);

            comprehensiveTx.setTextColor(getActivity().getResources().getColor(R.color.app_text_66));
            comprehensiveTx.setTextSize(15);
            comprehensiveBottomLine.setVisibility(View.GONE);
            wClassViewpager.setCurrentItem(2);
            return;
        }

        if (index == 3) {//名师
            categoryTx.setTextColor(getActivity().getResources().getColor(R.color.app_text_66));
            categoryTx.setTextSize(15);
            categoryBottomLine.setVisibility(View.GONE);

            jingxuanTx.setTextColor(getActivity().getResources().getColor(R.color.app_text_66));
            jingxuanTx.setTextSize(15);
            jingxuanBottomLine.setVisibility(View.GONE);

            planTx.setTextColor(getActivity().getResources().getColor(R.color.app_text_66));
            planTx.setTextSize(15);
            planBottomLine.setVisibility(View.GONE);

            meditationTx.setTextColor(getActivity().getResources().getColor(R.color.app_text_66));
            meditationTx.setTextSize(15);
            meditationBottomLine.setVisibility(View.GONE);

            comprehensiveTx.setTextColor(getActivity().getResources().getColor(R.color.app_04cecc));
            comprehensiveTx.setTextSize(18);
            comprehensiveBottomLine.setVisibility(View.VISIBLE);
            wClassViewpager.setCurrentItem(3);
            return;
        }

        if(index == 4){//冥想
            categoryTx.setTextColor(getActivity().getResources().getColor(R.color.app_text_66));
            categoryTx.setTextSize(15);
            categoryBottomLine.setVisibility(View.GONE);

            jingxuanTx.setTextColor(getActivity().getResources().getColor(R.color.app_text_66));
            jingxuanTx.setTextSize(15);
            jingxuanBottomLine.setVisibility(View.GONE);

            planTx.setTextColor(getActivity().getResources().getColor(R.color.app_text_66));
            planTx.setTextSize(15);
            planBottomLine.setVisibility(View.GONE);

            meditationTx.setTextColor(getActivity().getResources().getColor(R.color.app_04cecc));
            meditationTx.setTextSize(18);
            meditationBottomLine.setVisibility(View.VISIBLE);

            comprehensiveTx.setTextColor(getActivity().getResources().getColor(R.color.app_text_66));
            comprehensiveTx.setTextSize(15);
            comprehensiveBottomLine.setVisibility(View.GONE);
            wClassViewpager.setCurrentItem(4);
            return;
        }
    }

    //显示新用户
    private void showNewUserDialog() {
        // The dialog cannot be dismissed by touching outside it or by the back key, so it closes
        // only after a successful submission.
        newUserDialog = new Dialog(getActivity(), R.style.dialog_bottom_full);//创建dialog
        newUserDialog.setCanceledOnTouchOutside(false);
        newUserDialog.setCancelable(false);
        Window window = newUserDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View dialogView = View.inflate(getActivity(), R.layout.layout_new_user_dialog, null);

        // The fields are reassigned from the fresh dialog view each time the dialog is built,
        // which is what onCheckedChanged reads.
        softKnowCheck = (CheckBox) dialogView.findViewById(R.id.ck_soft_know);
        liliaoCheck = (CheckBox) dialogView.findViewById(R.id.ck_liliao);
        meitiCheck = (CheckBox) dialogView.findViewById(R.id.ck_meiti);
        yunchanCheck = (CheckBox) dialogView.findViewById(R.id.ck_yunchan);
        baoyangCheck = (CheckBox) dialogView.findViewById(R.id.ck_baoyang);
        jiaolianCheck = (CheckBox) dialogView.findViewById(R.id.ck_jiaolian);

        softKnowCheck.setOnCheckedChangeListener(this);
        liliaoCheck.setOnCheckedChangeListener(this);
        meitiCheck.setOnCheckedChangeListener(this);
        yunchanCheck.setOnCheckedChangeListener(this);
        baoyangCheck.setOnCheckedChangeListener(this);
        jiaolianCheck.setOnCheckedChangeListener(this);

        startNewUserButton = (TextView) dialogView.findViewById(R.id.te_start_newuser);

        startNewUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blocks repeated taps while the request is in flight; both callbacks in
                // submitNewUserPurpose make the button clickable again.
                startNewUserButton.setClickable(false);
                submitNewUserPurpose();
            }
        });
        // Records in the inherited preference store that the dialog has been shown.
        m_basepreference.put("isshownewuserdialog", true);
        window.setContentView(dialogView);
        // Set after setContentView so the dialog spans the full screen width and is only as tall
        // as its content, anchored to the bottom by the earlier gravity.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        newUserDialog.show();
    }
    /**
     * Reads selectedPurposeType at the moment of the tap, so the last checked box decides the
     * value sent.
     */
    private void submitNewUserPurpose() {
        LessonApi.submitPurpose(selectedPurposeType, WClassRoomFragment.this, new JsonCallback() {
            @Override
            protected void onSuccess(String dataJson) {
                startNewUserButton.setClickable(true);
                // Dismisses only when the dialog exists and is still on screen, then opens the
                // newcomer practice screen.
                if (newUserDialog != null && newUserDialog.isShowing()) {
                    newUserDialog.dismiss();
                }

                NewComerPracticeDetailActivity.start(getActivity());

            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // On failure the dialog stays open and the button becomes tappable again, so the
                // user can retry with the same or a different choice.
                startNewUserButton.setClickable(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tab label selects its pager index and logs an analytics event with an id and a
        // label; the search button only opens the search screen.
        switch (v.getId()) {
            case R.id.category_tx://分类
                selectTab(0);
                StatService.onEvent(getActivity(), "fenlei_class", "课堂-分类");
                break;

            case R.id.jingxuan_tx://精选
                selectTab(1);
                StatService.onEvent(getActivity(), "jingxuan_class", "课堂-精选");
                break;

            case R.id.plan_tx://计划
                selectTab(2);
                StatService.onEvent(getActivity(), "jihua_class", "课堂-计划");
                break;

            case R.id.comprehensive_tx://名师
                selectTab(3);
                StatService.onEvent(getActivity(), "mingxiang_class", "课堂-冥想");
                break;
            case R.id.meditation_tx://冥想
                selectTab(4);
                StatService.onEvent(getActivity(), "mingshi_class", "课堂-名师");
                break;

            case R.id.search_btn://搜索
                SearchActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Makes the six boxes behave like a radio group. Checking one stores its code and unchecks
        // the other five. For example, checking ck_meiti sets 3, and the five setChecked(false)
        // calls call back here with isChecked false, which the guards ignore.
        switch (buttonView.getId()) {
            case R.id.ck_soft_know:
                // Unchecks are ignored, so clearing the only checked box leaves
                // selectedPurposeType at its last value rather than resetting it.
                if (isChecked) {
                    selectedPurposeType = 1;
                    baoyangCheck.setChecked(false);
                    jiaolianCheck.setChecked(false);
                    liliaoCheck.setChecked(false);
                    meitiCheck.setChecked(false);
                   yunchanCheck.setChecked(false);
                }
                break;
            case R.id.ck_liliao:
                if (isChecked ) {
                    selectedPurposeType = 2;
                    softKnowCheck.setChecked(false);
                    baoyangCheck.setChecked(false);
                    jiaolianCheck.setChecked(false);
                    meitiCheck.setChecked(false);
                    yunchanCheck.setChecked(false);
                }
                break;
            case R.id.ck_meiti:
                if (isChecked ) {
                    selectedPurposeType = 3;
                    softKnowCheck.setChecked(false);
                    baoyangCheck.setChecked(false);
                    jiaolianCheck.setChecked(false);
                    liliaoCheck.setChecked(false);
                    yunchanCheck.setChecked(false);
                }
                break;
            case R.id.ck_yunchan:
                if (isChecked ) {
                    selectedPurposeType = 4;
                    softKnowCheck.setChecked(false);
                    baoyangCheck.setChecked(false);
                    jiaolianCheck.setChecked(false);
                    liliaoCheck.setChecked(false);
                    meitiCheck.setChecked(false);
                }
                break;
            case R.id.ck_baoyang:
                if (isChecked ) {
                    selectedPurposeType = 5;
                    softKnowCheck.setChecked(false);
                    jiaolianCheck.setChecked(false);
                    liliaoCheck.setChecked(false);
                    meitiCheck.setChecked(false);
                    yunchanCheck.setChecked(false);
                }
                break;
            case R.id.ck_jiaolian:
                if (isChecked ) {
                    selectedPurposeType = 6;
                    softKnowCheck.setChecked(false);
                    baoyangCheck.setChecked(false);
                    liliaoCheck.setChecked(false);
                    meitiCheck.setChecked(false);
                    yunchanCheck.setChecked(false);
                }
                break;
        }
    }
}
