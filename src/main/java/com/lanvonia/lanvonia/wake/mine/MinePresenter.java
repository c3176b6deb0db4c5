/*
 * Loads the data for the mine screen and pushes it into MineFragment's views, and also re-uploads
 * punch records that failed earlier. loadMemberStatus goes on to loadMineInfo and loadPracticeData
 * whether it succeeds or fails, while loadMakeUpState and loadSignDays run on their own. The
 * presenter is itself the callback passed by uploadFailedData, so its own onSuccess, onError and
 * onAfter serve only that upload. successCount, clockDay and needsMakeUp are public state filled
 * in by these callbacks.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.annotation.SuppressLint;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.api.ActivityApi;
import com.lanvonia.lanvonia.api.MiscApi;
import com.lanvonia.lanvonia.api.PracticeApi;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.bean.taskCenter.TaskCenterSignDays;
import com.lanvonia.lanvonia.bean.user.LifeMemberStatus;
import com.lanvonia.lanvonia.bean.user.MineResp;
import com.lanvonia.lanvonia.bean.user.UserPracticeData;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.storage.CacheStore;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.wake.practice.customized.bean.CustomizedListResp;
import com.lanvonia.lanvonia.wake.practice.lesson.ReapairPushCardSuccessBean;
import com.lanvonia.lanvonia.wake.practice.lesson.ResultBean;
import com.lanvonia.lanvonia.wake.practice.lesson.UpLoadDataFailedBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MinePresenter extends ApiNewCallback {
    /**
     * Count of results with code "200" in the latest upload; uploadFailedData resets it and
     * handleUploadResult raises it.
     */
    public int successCount;
    private MineFragment mineFragment;
    /**
     * Passed as the tag of every request this presenter sends.
     */
    private String tag = MinePresenter.class.getSimpleName();
    private RecyclerRefreshLayout refreshLayout;
    public int clockDay;
    /**
     * True only when the plan has rows and clockDay is below their count; false after an error or
     * an empty plan.
     */
    public boolean needsMakeUp = false;
    public MinePresenter(MineFragment mineFragment, RecyclerRefreshLayout refreshLayout) {
        this.mineFragment = mineFragment;
        this.refreshLayout = refreshLayout;
    }

    public void loadMemberStatus() {
        MiscApi.postCdJson(tag, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                // The two follow-up loads start before the status is parsed, so they still run if
                // parsing throws; onError starts them too.
                loadMineInfo();
                loadPracticeData();
                LifeMemberStatus lifeMemberStatus = GsonHolder.GSON.fromJson(data, LifeMemberStatus.class);
                mineFragment.mineHeaderView.updateLifeMemberStatus(lifeMemberStatus);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                loadMineInfo();
                loadPracticeData();
            }
        });
    }

    public void loadMineInfo() {
        MiscApi.postPagedList(tag, new GsonCallback<MineResp>(MineResp.class) {
            @Override
            public void onParsed(MineResp mineResp) {
                mineFragment.onDataLoaded(mineResp);
            }

            @Override
            public void onAfter() {
                // Stops the refresh spinner once the info request finishes; refreshLayout may be
                // null.
                super.onAfter();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    public void loadPracticeData() {
        MiscApi.postCeJson(tag, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                UserPracticeData userPracticeData = GsonHolder.GSON.fromJson(data, UserPracticeData.class);
                mineFragment.mineDataView.setDataCenter(userPracticeData);
            }
        });
    }

    public void loadMakeUpState() {
        YogaApi.loadPlanDetail(tag,new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                CustomizedListResp customizedListResp = GsonHolder.GSON.fromJson(data, CustomizedListResp.class);
                clockDay = customizedListResp.clockDay;
                // Example: clockDay 3 with 5 rows gives needsMakeUp true, and clockDay 5 with 5
                // rows gives false. clockDay is stored even when rows is empty.
                if(ListUtils.isEmpty(customizedListResp.rows)){
                    needsMakeUp = false;
                    return;
                }
                if (customizedListResp.clockDay >= customizedListResp.rows.size()) {
                    needsMakeUp = false;
                }else{
                    needsMakeUp = true;
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // clockDay keeps whatever value it held before the failed request.
                needsMakeUp = false;
            }
        });
    }
    public void loadSignDays() {
        ActivityApi.postPayloadC(tag, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                TaskCenterSignDays signDays = GsonHolder.GSON.fromJson(data, TaskCenterSignDays.class);
                mineFragment.mineTaskView.showSignDays(signDays);
            }
        });
    }

    public void uploadFailedData(List<UpLoadDataFailedBean> upLoadDataFailedBeans) {
        // Shows the loading dialog and zeroes successCount before the request, which reports to
        // this presenter's own callbacks below.
        LoadingDialog2.show(mineFragment.getActivity());
        successCount = 0;
        PracticeApi.uploadRepairPunch(upLoadDataFailedBeans, tag, this);
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // Closes the dialog that uploadFailedData opened.
        LoadingDialog2.dismiss(mineFragment.getActivity());
    }

    @Override
    protected void onSuccess(String data) {
        handleUploadResult(data);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onError(Exception e) {
        // Shows a toast without calling super.onError.
        mineFragment.showToast("上传失败，请在网络良好时再次尝试");
    }

    /**
     * Checks each server result for code "200" and rebuilds the cached "upload_data_failed" list
     * from the others, so that only failed punches stay queued for the next retry.
     */
    private void handleUploadResult(String data) {
        ReapairPushCardSuccessBean bean = GsonHolder.GSON.fromJson(data, ReapairPushCardSuccessBean.class);
        List<ResultBean> responseList = bean.getResult();
        // An existing cached list is emptied and reused as the container; otherwise a new one is
        // made.
        ArrayList<UpLoadDataFailedBean> upLoadDataFailedBeans1 = (ArrayList<UpLoadDataFailedBean>) CacheStore.get("upload_data_failed");
        if (upLoadDataFailedBeans1 != null) {
            upLoadDataFailedBeans1.clear();
        } else {
            upLoadDataFailedBeans1 = new ArrayList<>();
        }
        if (responseList != null && responseList.size() != 0) {
            // Items that did not succeed are cached again so they can be retried later
            for (int i = 0; i < responseList.size(); i++) {
                ResultBean response = responseList.get(i);
                if ("200".equals(response.getCode())) {
                    successCount++;
                } else {
                    UpLoadDataFailedBean failedBean = new UpLoadDataFailedBean();
                    // The retry record is rebuilt from the response's string fields parsed as
                    // numbers, together with the current session's user id.
                    failedBean.lessonId = Long.parseLong(response.getLssi());
                    failedBean.uploadTime = Long.parseLong(response.getUploadTime());
                    failedBean.userid = UserSession.getInstance().getUserId();
                    failedBean.uploadPracticeTime = Integer.parseInt(response.getPrapraam());
                    upLoadDataFailedBeans1.add(failedBean);
                }

            }
            // Example: 3 results with two codes of "200" leave successCount at 2 and one cached
            // record, so the partial toast reports 2. If all 3 succeed, the cache is cleared
            // instead.
            if (successCount == responseList.size()) {
                mineFragment.showToast("数据已上传，补打卡成功！");
                CacheStore.put("upload_data_failed", (Serializable) null);
                loadMineInfo();
            } else if (upLoadDataFailedBeans1 != null && upLoadDataFailedBeans1.size()>0) {
                CacheStore.put("upload_data_failed", upLoadDataFailedBeans1);
                mineFragment.showToast("已将有效期内的数据上传，" + successCount + "次运动补打卡成功");
                loadMineInfo();
            }
            // Refreshes the task view's pending-upload state after either outcome.
            mineFragment.mineTaskView.loadFailedUploads();
        }else {
            // A null or empty result list leaves the cache untouched.
            ToastUtils.show("上传失败");
        }
    }

}
