/*
 * Shared base for the app's fragments. onAttach captures the host activity together with the
 * preference, Gson and cache helpers that the other methods use, so these stay null until the
 * fragment is attached. The class shows one LoadingDialog2 at a time on the host for both
 * loading-callback interfaces, and it throttles clicks. It also pads or offsets views below the
 * status bar, and steps new users through a sequence of guide images supplied by subclasses.
 * onDestroyView cancels the fragment's tagged HTTP requests and closes the dialog.
 */
package com.lanvonia.lanvonia.base;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.LoginBean;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.net.callback.LoadingCallback;
import com.lanvonia.lanvonia.net.callback.LoadingNewCallback;
import com.lanvonia.lanvonia.storage.CacheManager;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.Logger;
import com.lanvonia.lanvonia.utils.PreferenceHelper;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.views.LoadingDialog2;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BaseFragment extends Fragment implements LoadingCallback.LoadingView, LoadingNewCallback.LoadingNewView {
    public boolean isHidden;

    public PrefsHelper mPreference;
    public PreferenceHelper m_basepreference;
    public Gson gs;

    protected Activity mActivity;
    protected boolean canExcute = true;// 是否可加载
    protected boolean isFirstExcute = true;// 是否第一次加载

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mActivity backs the dialog, cache and analytics calls below.
        this.mActivity = activity;
        mPreference = PrefsHelper.getInstance();
        m_basepreference = new PreferenceHelper(BaseApplication.appContext);
        gs = GsonHolder.GSON;
    }

    /**
     * Delegates to the host's checkLogin, and returns false when there is no host or the host is
     * not a BaseActivity.
     */
    public boolean judgeAndLogin() {
        if(mActivity != null && mActivity instanceof BaseActivity) {
            return ((BaseActivity)mActivity).checkLogin();
        }

        return false;
    }
    private long lastClick = 0;
    public boolean fastClick() {
        // Returns true when the click may proceed. Within 600 ms of the last accepted click it
        // returns false and leaves lastClick unchanged.
        if (System.currentTimeMillis() - lastClick <= 600) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }

    public void setStatusBarPadding(View view) {
        int top;
        // Before KitKat a fixed 8 dp top padding is used. From KitKat on, the status bar height is
        // used, falling back to R.dimen.top_padding when that height reads 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            top = DisplayUtil.dp2px(getActivity(), 8);
            view.setPadding(view.getPaddingLeft(), top,
                    view.getPaddingRight(), view.getPaddingBottom());
        } else {
            top = DisplayUtil.getStatusBarHeight(getActivity());
            if (top == 0) {
                top = getResources().getDimensionPixelSize(R.dimen.top_padding);
            }

            view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(),
                    view.getPaddingBottom());
        }
    }

    public void setStatusBarMargin(View view) {
        if (view == null) return;
        int top = DisplayUtil.getStatusBarHeight(getActivity());
        if (top == 0) top = getResources().getDimensionPixelSize(R.dimen.top_padding);
        // Does nothing when the view has no layout params or when its params carry no margins.
        // Only the top margin is changed.
        if (view.getLayoutParams() == null) return;
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams viewMarginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            viewMarginLayoutParams.setMargins(viewMarginLayoutParams.leftMargin, top, viewMarginLayoutParams.rightMargin, viewMarginLayoutParams.bottomMargin);
            view.requestLayout();
        }
    }

    public void dismissProgressDialog() {
        LoadingDialog2.dismiss(mActivity);
    }

    @Override
    public void showNoncancelableLoading() {
        showProgressDialogNoncancelable();
    }

    @Override
    public void dismissNoncancelableLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showNoncancelableLoadingNew() {
        showProgressDialogNoncancelable();
    }

    @Override
    public void dismissNoncancelableLoadingNew() {
        dismissProgressDialog();
    }

    @Deprecated
    public void showProgressDialog() {
        showProgressDialog(null, true);
    }

    @Deprecated
    public void showProgressDialog(String message) {
        showProgressDialog(message, true);
    }

    public void showProgressDialogNoncancelable() {
        showProgressDialog(null, false);
    }

    public void showProgressDialogNoncancelable(String message) {
        showProgressDialog(message, false);
    }

    protected void showProgressDialog(String message, boolean cancelable) {
        // Closes any open dialog first, so at most one is showing.
        dismissProgressDialog();
        LoadingDialog2.show(mActivity);
    }

    public void showToast(String text) {
        ToastUtils.show(text);
    }

    public void setJsonCache(String cacheKey, String value) {
        // The String form passes an extra argument to putString, while the Serializable form
        // stores through putObject.
        CacheManager.from(mActivity).putString(cacheKey, value,
                2592000);
    }

    public void setJsonCache(String cacheKey, Serializable value) {
        CacheManager.from(mActivity).putObject(cacheKey, value);
    }

    public String getJsonCache(String cacheKey) {
        return CacheManager.from(mActivity).getString(cacheKey);
    }

    public Object getAsObject(String cacheKey) {
        return CacheManager.from(mActivity).getObject(cacheKey);
    }

    /**
     * The signed-in user in the older LoginBean form, read from the saved session.
     */
    public LoginBean getLoginUser() {
        UserSession session = UserSession.getInstance();
        return LoginBean.from(session.getUserAccount(), session.getUserAccountDetail(), session.getToken());
    }

    public Map<String, String> getJsonParamswithiat() {
        return RequestParams.commonParams();
    }

    //统计事件
    protected void eventStatis(String event_id) {
        MobclickAgent.onEvent(mActivity, event_id);

    }

    /**
     * 添加引导图
     *
     * @param imageid 引导图id
     */
    protected void addGuideImage(final int imageid) {
        //是否为新用户
        if (m_basepreference.getBoolean("new_registration", false)) {
            // Guides appear only when the "new_registration" flag is set, and only if
            // R.id.my_content_view is present in the window.
            View rootView = getActivity().getWindow().getDecorView().findViewById(R.id.my_content_view);
            if (rootView == null) {
                return;
            }
            // An id of 0, or a guide already marked as shown for this id, is skipped.
            if (imageid != 0 && !m_basepreference.isGuideShown(getActivity(), String.valueOf(imageid))) {
                ViewParent parent = rootView.getParent();
                if (parent instanceof FrameLayout) {

                    final FrameLayout layout = (FrameLayout) parent;
                    // A full-size ImageView is laid over the content, and its click listener steps
                    // through the guide images.
                    ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    final ImageView view = new ImageView(getActivity());
                    view.setLayoutParams(params);
                    layout.addView(view);
                    setGuideImage(layout, getGuideImageView(), view, imageid);
                }
            }
        }
    }

    /**
     * Subclasses return the guide images in order. The null default shows no sequence.
     */
    protected List<ImageView> getGuideImageView() {
        return null;
    }

    /**
     * 添加引导图
     */
    private void setGuideImage(final FrameLayout layout, final List<ImageView> list, final ImageView view, final int imageid) {
        // Starts by adding the first image. Each click on the overlay then advances one step.
        if (list != null && list.size() > 0) {
            //添加第一张图
            layout.addView(list.get(0));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the tracing and analytics agents; onClickEventExit at
                    // the end closes the trace.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    VdsAgent.onClick(this, v);
                    int i;
                    // Finds the guide image currently in the layout and swaps it for the next one.
                    // After the last image it removes the overlay and marks this id as shown.
                    // Example with three images: the first two clicks show images 2 and 3, and the
                    // third click ends the guide.
                    for (i = 0; i < layout.getChildCount(); i++) {
                        if (layout.getChildAt(i) instanceof ImageView) {
                            ImageView img = (ImageView) layout.getChildAt(i);
                            int index = list.indexOf(img);
                            if (index != -1) {
                                layout.removeView(img);
                                if (index + 1 < list.size()) {
                                    layout.addView(list.get(index + 1));
                                    break;
                                } else {
                                    layout.removeView(view);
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cancels requests tagged with this fragment and closes the dialog before the view is torn
        // down.
        HttpClient.getInstance().cancelByTag(this);
        dismissProgressDialog();
        super.onDestroyView();
    }
}
