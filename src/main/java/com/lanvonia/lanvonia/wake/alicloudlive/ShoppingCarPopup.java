/*
 * Shows a fixed-size popup at the bottom-right of an activity's window, listing products parsed
 * from the DeviceApi.postDetail response. The constructor inflates the layout, configures and
 * shows the popup, sets up the list and starts the first request, so constructing it already puts
 * it on screen. show() reopens a hidden popup and repeats the request only while no response has
 * succeeded yet. dismiss() closes it when it is showing.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.DeviceApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.bean.alilive.AliLiveProductResult;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.views.decoration.DividerDecoration;

public class ShoppingCarPopup {
    private Activity activity;
    private PopupWindow popupWindow;
    private View decorView;

    private RecyclerView recyclerView;
    private ShoppingcarAdapter adapter;

    /**
     * Set only by a successful response; it stays false after a failed request, so the next show()
     * fetches again.
     */
    private boolean dataLoaded = false;

    public ShoppingCarPopup(Activity activity) {
        this.activity = activity;
        this.decorView = activity.getWindow().getDecorView();

        View popView = LayoutInflater.from(activity).inflate(R.layout.popwindow_shoppingcar, null);
        popupWindow = new PopupWindow(popView);

        initPopup();

        recyclerView = (RecyclerView) popView.findViewById(R.id.recycler);

        initRecycler();

        loadProducts();
    }

    private void initPopup() {
        // 310 by 200 dp, converted to pixels for the current screen density.
        popupWindow.setWidth((int) DisplayUtil.dp2pxFloat(activity, 310));
        popupWindow.setHeight((int) DisplayUtil.dp2pxFloat(activity, 200));
        popupWindow.setAnimationStyle(R.style.CommonDialogBottomAnim);
        // A background drawable lets the outside-touchable setting take effect, so a tap outside
        // closes the popup; focusable sends key events such as back to it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // Runs before the RecyclerView is found and configured, so the popup is already visible
        // while the list is still being set up.
        popupWindow.showAtLocation(decorView, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ShoppingcarAdapter();
        recyclerView.setAdapter(adapter);
        //分割
        DividerDecoration decor = new DividerDecoration(recyclerView);
        // 8 dp in pixels, used for both divider margins.
        int dp8 = DisplayUtil.dp2px(activity, 8);
        decor.setMargins(dp8, dp8);
        recyclerView.addItemDecoration(decor);

    }

    private void loadProducts() {
        DeviceApi.postDetail(activity, new ApiNewCallback() {
            @Override
            protected void onSuccess(String body) {
                dataLoaded = true;
                showProducts(body);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    private void showProducts(String body) {
        AliLiveProductResult result = GsonHolder.GSON.fromJson(body, AliLiveProductResult.class);
        // A null or empty product list switches the adapter to the empty layout and returns
        // without touching any rows already shown.
        if (result.liveProducts == null || result.liveProducts.isEmpty()) {
            //显示空界面
            adapter.setEmptyView(R.layout.view_empty);
            return;
        }
        adapter.setNewData(result.liveProducts);
    }

    public void show() {
        // Does nothing while the popup is already showing, so repeated calls neither stack windows
        // nor start extra requests.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(decorView, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
            if (!dataLoaded) loadProducts();
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
