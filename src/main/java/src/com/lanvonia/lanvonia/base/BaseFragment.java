/*
 * Base fragment that gives subclasses one shared progress dialog, toasts, a JSON cache, event
 * reporting and a one-time guide overlay, and forwards lifecycle callbacks to the VdsAgent and NBS
 * classes. onAttach must run before the helpers are used, because it sets the activity and
 * preference helper they read. The dialog field holds at most one dialog: every show first
 * dismisses the previous one. onDestroyView calls HttpClient's cancel with this fragment and then
 * dismisses the dialog. The loading callbacks map onto the noncancelable dialog.
 */
package com.lanvonia.lanvonia.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.d;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.umeng.analytics.MobclickAgent;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.manager.ApiParams;
import com.lanvonia.lanvonia.manager.api.ApiCallbacks;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.utils.DataCache;
import com.lanvonia.lanvonia.utils.Logger;
import com.lanvonia.lanvonia.utils.PreferenceHelper;

import java.util.List;
import java.util.Map;

@Instrumented
@NBSInstrumented
public class BaseFragment extends Fragment implements ApiCallbacks.LoadingCallback {
    protected boolean isFirstExcute = true;
    /**
     * Set in onAttach and never cleared in this class; toasts, the cache and event reporting all
     * depend on it.
     */
    protected Activity m_activity;

    private ProgressDialog progressDialog;
    public PreferenceHelper m_basepreference;
    public d gs;
    protected boolean canExcute = true;
    public boolean isHidden;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.m_activity = activity;
        // The helper is built from the application context rather than the activity.
        m_basepreference = new PreferenceHelper(BaseApplication.appContext);
        gs = new d();
    }

    /**
     * Does nothing when there is no dialog; otherwise it dismisses a showing dialog and drops the
     * reference, so the next show builds a fresh one.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * 可以多次调用，不会同时出现多个进度条
     */
    @Deprecated
    public void showProgressDialog() {
        showProgressDialog(null, true);
    }

    @Deprecated
    public void showProgressDialog(String msg) {
        showProgressDialog(msg, true);
    }

    public void showProgressDialogNoncancelable() {
        showProgressDialog(null, false);
    }

    public void showProgressDialogNoncancelable(String msg) {
        showProgressDialog(msg, false);
    }

    protected void showProgressDialog(String msg, boolean cancelable) {
        // Dismissing first keeps at most one dialog on screen however often the show methods are
        // called; a null or empty msg falls back to the default loading text.
        dismissProgressDialog();

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(cancelable);

        if (TextUtils.isEmpty(msg)) {
            msg = "加载中...";
        }
        progressDialog.setMessage(msg);

        try {
            if (progressDialog instanceof ProgressDialog) {
                VdsAgent.showDialog((ProgressDialog) progressDialog);
            } else {
                progressDialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
            // A BadTokenException, thrown when the window can no longer host the dialog, is logged
            // instead of crashing; the field still holds the unshown dialog until the next
            // dismiss.
            Logger.error(e.getMessage());
        }
    }

    protected void showToast(String msg) {
        // Before onAttach the toast is skipped without any message.
        if (m_activity != null) {
            Toast toast = Toast.makeText(m_activity, msg, Toast.LENGTH_SHORT);
            if (toast instanceof Toast) {
                VdsAgent.showToast(toast);
            } else {
                toast.show();
            }
        }
    }

    /**
     * 缓存json，保存30天
     *
     * @param key  key
     * @param json 缓存的json
     */
    public void setJsonCache(String key, String json) {
        // 2592000 seconds is 30 × 24 × 60 × 60.
        DataCache.getInstance(m_activity).put(key, json, 2592000);
    }

    /**
     * 获取json
     *
     * @param key key
     * @return 相应的json
     */
    public String getJsonCache(String key) {
        return DataCache.getInstance(m_activity).get(key);
    }

    /**
     * 请求默认的Json参数
     */
    @Deprecated
    public Map<String, String> getJsonParamswithiat() {
        return ApiParams.getDefaultParams(m_activity);
    }

    //统计事件
    protected void eventStatis(String event_id) {
        MobclickAgent.a(m_activity, event_id);

    }

    /**
     * 添加引导图
     *
     * @param imageid 引导图id
     */
    protected void addGuideImage(final int imageid) {
        //是否为新用户
        if (m_basepreference.getBoolean("new_registration", false)) {
            // Only reached when the new_registration preference is true; if the window has no
            // my_content_view, the guide is skipped.
            View rootView = getActivity().getWindow().getDecorView().findViewById(R.id.my_content_view);
            if (rootView == null) {
                return;
            }
            // imageid also serves as the key for the "already shown" flag, and 0 means no guide. A
            // full-screen ImageView is then laid over the content to catch the taps that step
            // through the pages.
            if (imageid != 0 && !m_basepreference.isGuideShown(getActivity(), String.valueOf(imageid))) {
                ViewParent parent = rootView.getParent();
                if (parent instanceof FrameLayout) {

                    final FrameLayout layout = (FrameLayout) parent;
                    ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    final ImageView view = new ImageView(getActivity());
                    view.setLayoutParams(params);
                    layout.addView(view);
                    // The pages come from getGuideImageView; with the base null return,
                    // setGuideImage adds no page and no click handler.
                    setGuideImage(layout, getGuideImageView(), view, imageid);
                }
            }
        }
    }

    /**
     * Subclasses override this to supply guide pages in display order; null or an empty list shows
     * none.
     */
    protected List<ImageView> getGuideImageView() {
        return null;
    }

    /**
     * 添加引导图
     */
    private void setGuideImage(final FrameLayout layout, final List<ImageView> list, final ImageView view, final int imageid) {
        // Shows page 0; each tap on the overlay then swaps the current page for the next. With
        // three pages, taps one and two bring up pages 1 and 2, and tap three removes the overlay
        // and records the guide as shown.
        if (list != null && list.size() > 0) {
            //添加第一张图
            layout.addView(list.get(0));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    VdsAgent.onClick(this, v);
                    int i;
                    for (i = 0; i < layout.getChildCount(); i++) {
                        if (layout.getChildAt(i) instanceof ImageView) {
                            ImageView img = (ImageView) layout.getChildAt(i);
                            // The overlay is itself an ImageView but is not in the list, so its
                            // index is -1 and it is passed over, as are any other non-page
                            // children.
                            int index = list.indexOf(img);
                            if (index != -1) {
                                layout.removeView(img);
                                if (index + 1 < list.size()) {
                                    layout.addView(list.get(index + 1));
                                    // The break is needed because the newly added page is now a
                                    // later child; continuing the loop would find it and advance a
                                    // second time on one tap.
                                    break;
                                } else {
                                    layout.removeView(view);
                                    // Storing the flag under the image id is what makes the
                                    // isGuideShown check in addGuideImage skip this guide from
                                    // then on.
                                    m_basepreference.setGuideShown(getActivity().getApplicationContext(), String.valueOf(imageid));
                                    Logger.debug("引导图加载完毕");
                                    break;
                                }


                            }
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }


    @Override
    public void onDestroyView() {
        // Runs the cancel and closes the dialog before the superclass tears the view down.
        HttpClient.getInstance().cancel(this);
        dismissProgressDialog();
        super.onDestroyView();
    }

    @Override
    public void showNoncancelableLoading() {
        // Loading callbacks always use the noncancelable dialog, so the user cannot back out of
        // it.
        showProgressDialogNoncancelable();
    }

    @Override
    public void dismissNoncancelableLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);

    }

    @Override
    public void onPause() {
        // The NBS session is stopped before super.onPause and started before super.onStart,
        // keeping each stop paired with a start.
        NBSFragmentSession.getInstance().fragmentSessionStopped(this.getClass().getName(), this.isVisible());
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // LazyFragment overrides this and calls super first, so the VdsAgent call also runs for
        // lazy fragments.
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

}
