/*
 * Shows a plan's lessons and decides which ones may play. A HealthLessonListEvent supplies the
 * purchase status, customization type, unlock day, plan name, a play flag and the lessons. Its
 * handler stores these in fields, then handleLessonList marks the playable lessons and fills the
 * adapter. Taps on child views go to onChildClick, which uses the same fields to start playLesson,
 * show a toast, or show the VIP dialog. playLesson fetches the lesson's detail and opens the
 * player; its requests are tagged with this fragment and cancelled in onDestroyView.
 */
package com.lanvonia.lanvonia.wake.wclassroom.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.VipDetailActivity;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.wake.wclassroom.activity.HealthManagerPlayerActivity;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.HealthManageLessonListAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.HealthManageLesson;
import com.lanvonia.lanvonia.wake.wclassroom.bean.HealthManagerPlanInfoBean;
import com.lanvonia.lanvonia.wake.wclassroom.event.HealthLessonListEvent;
import com.lanvonia.lanvonia.wake.wclassroom.event.PlayHealthEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class HealthLessonListFragment extends BaseFragment {

    @BindView(R.id.health_rv)
    RecyclerView healthRv;
    private HealthManageLessonListAdapter adapter;
    /**
     * These fields are filled only by onEventMainThread(HealthLessonListEvent); before the first
     * event they keep their zero or null defaults.
     */
    private int buyStatus;
    private int customizedType;
    private String planName;
    private int unlockDay;
    private int canPlay;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_lessonlist, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecycler();
    }

    private void initRecycler() {
        adapter = new HealthManageLessonListAdapter(R.layout.item_health_manage_class);
        healthRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        healthRv.addItemDecoration(new ListSpaceItemDecoration(true, 10));
        healthRv.setAdapter(adapter);
        // Child-view clicks are caught by a touch listener on the RecyclerView and passed to
        // onChildClick with their position.
        healthRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onChildClick(view, position);
            }
        });
    }

    private void onChildClick(View view, int position) {
        HealthManageLesson item = (HealthManageLesson) adapter.getItem(position);
        boolean vip = UserSession.getInstance().getUserAccount().isSVip();
        if (customizedType == 1) {//1 定制  0 不定制
            // A nonzero canPlay shows the renewal dialog on every tap, before any per-lesson
            // check.
            if(canPlay!=0){
                showVipDialog();
                return;

            }
            if (item.isCanPlay){
                if (view.getId() == R.id.play_layout) {
                    playLesson(item);
                }
            }
            else {
                // A locked lesson whose healthDetailId is 0 gives no feedback when tapped.
                if (item.healthDetailId!=0){
                    showToast("课程未解锁");
                }
            }
        }else {
            /*
             * 未定制时只有第一天课程可以播放，其余提示未购买或未定制
             */
            if (position ==0&&item.isCanPlay){
                if (view.getId() == R.id.play_layout) {
                    playLesson(item);
                }
            }else if (!vip&&buyStatus==0){
                showToast("课程未购买");
            }
            else {
                showToast("课程未定制");
            }
        }
    }



    /**
     * 处理页面列表
     */
    private void handleLessonList(HealthLessonListEvent event) {
        // setLayoutMode receives the event's values directly, while the isCanPlay marking below
        // reads the stored fields.
        adapter.setLayoutMode(event.isCustomized,event.practiceDay,event.unloakDay);
        List<HealthManageLesson> healthManagers = event.healthManagers;
        if (healthManagers!=null&&healthManagers.size()>0){
            // Example: customized, with unlockDay 3 and healthDetailIds 5, 0, 7, 9, marks indexes
            // 0 and 2 as playable; index 1 has id 0 and index 3 is past the unlock day. isCanPlay
            // is only ever set to true here, never reset.
            for (int i = 0; i <healthManagers.size() ; i++) {
                HealthManageLesson healthManageLesson = healthManagers.get(i);
                if (customizedType == 1) {//1 定制  0 不定制
                    if (i<unlockDay&&healthManageLesson.healthDetailId !=0){//这里需要判断是当前比较终止日期小 并且id 不等于0
                        healthManageLesson.isCanPlay = true;
                    }

                } else {//未定制类型
                    if (i == 0&&healthManageLesson.healthDetailId != 0){//未定制，第一天能看
                        healthManageLesson.isCanPlay = true;
                    }
                }
            }
            // A null or empty list leaves the adapter unchanged; the loading dialog is dismissed
            // in both cases.
            adapter.setNewData(healthManagers);
        }
        LoadingDialog2.dismiss(getActivity());

    }


    /**
     * 播放视频前需先拉取接口，获取一些基本数据
     */
    private void  playLesson(final HealthManageLesson lesson){
        if (getActivity()==null){
            return;
        }
        // judgeAndLogin must return true before the detail request is sent.
        if (!judgeAndLogin()){
            return;
        }
        // Tagged with this fragment so that onDestroyView can cancel it by tag.
        YogaApi.loadHealthDetail(lesson.healthDetailId, HealthLessonListFragment.this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String body) {
                HealthManagerPlanInfoBean healthManagerPlanInfoBean = GsonHolder.GSON.fromJson(body, HealthManagerPlanInfoBean.class);
                // planName is the value from the last HealthLessonListEvent.
                HealthManagerPlayerActivity.start(getActivity(),planName,lesson,healthManagerPlanInfoBean);
            }

            @Override
            public void onError(Exception exception) {
                super.onError(exception);
            }
        });
    }

    /**
     * 非VIP提示续费弹框
     */
    public void showVipDialog() {
        // No dialog is shown when the activity is gone or when AndroidLifecycleUtils.canLoadImage
        // rejects it.
        if (getActivity() == null || !AndroidLifecycleUtils.canLoadImage(getActivity())) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(getActivity());
        dialog.setTip("您目前不是VIP会员，请续费会员或购买该课程。");
        dialog.setButtonTexts("取消","去续费");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int position) {
                VipDetailActivity.startActivity2(getActivity());
            }

        });
    }

    public void onEventMainThread(HealthLessonListEvent event) {
        // Stored before handleLessonList runs, because it reads customizedType and unlockDay from
        // these fields.
        this.buyStatus = event.isBuy;
        this.customizedType = event.isCustomized;
        this.unlockDay = event.unloakDay;
        this.planName = event.name;
        this.canPlay = event.isCanPlay;
        if (event.healthManagers != null && event.healthManagers.size() > 0) {
            handleLessonList(event);
        } else {
            LoadingDialog2.dismiss(getActivity());
        }
    }
    public void onEventMainThread(PlayHealthEvent event) {
        // Plays the lesson at event.position without onChildClick's unlock and purchase checks;
        // only playLesson's activity and login checks apply.
        int position = event.position;
        HealthManageLesson healthManageLesson = (HealthManageLesson) adapter.getItem(position);
        playLesson(healthManageLesson);
    }
    @Override
    public void onDestroyView() {
        // Cancels requests tagged with this fragment, such as playLesson's detail request, before
        // the view is torn down.
        HttpClient.getInstance().cancelByTag(this);
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
