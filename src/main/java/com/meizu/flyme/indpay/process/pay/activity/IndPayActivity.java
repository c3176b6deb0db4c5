/*
 * Hosts the payment screen: onCreate reads a controller index and an orientation from the
 * launching intent, finishes at once when the intent or the registered controller is missing, then
 * builds a PayPresenterImpl, applies the orientation, picks a layout, binds itself as the
 * presenter's view and starts it. The presenter answers through onOrderLoaded, which reveals the
 * content and adds PayMainFragment unless the activity is stopped; onStart then completes that
 * work later. The flags orderReady, payFragmentShown and stopped carry this state across the
 * lifecycle. Back presses cancel loading, pop fragments or, at the root, ask whether to abandon
 * the payment.
 */
package com.meizu.flyme.indpay.process.pay.activity;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.flyme.indpay.process.R;
import com.meizu.flyme.indpay.process.base.activity.BaseFragmentActivity;
import com.meizu.flyme.indpay.process.base.util.DialogBuilder;
import com.meizu.flyme.indpay.process.base.util.LoadingController;
import com.meizu.flyme.indpay.process.base.util.ModeSwitch;
import com.meizu.flyme.indpay.process.pay.DisplayOrder;
import com.meizu.flyme.indpay.process.pay.controller.PayController;
import com.meizu.flyme.indpay.process.pay.presenter.PayPresenter;
import com.meizu.flyme.indpay.process.pay.presenter.PayView;
import com.meizu.flyme.indpay.process.pay.presenter.impl.PayPresenterImpl;
import com.meizu.flyme.indpay.process.pay.ui.PayMainFragment;
import com.meizu.flyme.indpay.process.stats.PayUsageTracker;
import com.meizu.pay.channel.base.PayLoadingView;
import com.meizu.pay.common.util.ScreenOrientationUtils;

import java.util.List;

/**
 * 支付界面宿主Activity
 */
public class IndPayActivity extends BaseFragmentActivity implements PayView {
    /**
     * Key of the index handed to PayController.Registry.find; an absent extra reads as 0.
     */
    public static final String EXTRA_CONTROLLER_INDEX = "extra_controller_index";
    /**
     * An absent extra reads as -1, which leaves the screen orientation and mode untouched.
     */
    public static final String EXTRA_ORIENTATION = "extra_orientation";

    /**
     * Serves both as the loading view given to the presenter and as the state checked on back
     * press.
     */
    protected LoadingController backPressHandler;
    protected PayPresenter presenter;
    protected View contentView;
    /**
     * While false, onBackPressed ignores the key entirely.
     */
    protected boolean contentVisible;

    /**
     * Set once and never cleared, so onStart can finish showing an order that arrived while the
     * activity was stopped.
     */
    protected boolean orderReady = false; // 是否已经获取订单
    /**
     * Keeps onStart from adding PayMainFragment a second time.
     */
    protected boolean payFragmentShown = false;
    /**
     * Set in onStop and cleared at the end of onStart; while true, onOrderLoaded only records the
     * order.
     */
    protected boolean stopped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the window being created.
        setTheme(R.style.IndPayTheme_MyTranslucent);
        super.onCreate(savedInstanceState);
        // 获取intent
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        int controllerIndex = intent.getIntExtra(EXTRA_CONTROLLER_INDEX, 0);
        int orientation = intent.getIntExtra(EXTRA_ORIENTATION, -1);
        PayController controller = PayController.Registry.find(controllerIndex);
        if (controller == null) {
            finish();
            return;
        }

        presenter = new PayPresenterImpl(this, controller, orientation);
        // The presenter returns the value passed in, so -1 skips both the orientation lock and the
        // mode change.
        if (presenter.getOrientation() != -1) {
            ScreenOrientationUtils.setOrientation(this, presenter.getOrientation()); // 设置屏幕方向
            ModeSwitch.setMode(presenter.getOrientation());
        }

        // ModeSwitch may have just been set above, so the landscape layout choice follows the
        // requested orientation.
        if (ModeSwitch.isEnabled()) {
            setContentView(R.layout.ind_pay_activity_pay_main_land);
        } else {
            setContentView(R.layout.ind_pay_activity_pay_main);
        }

        // Must run after setContentView so the content view is found, and before attachView,
        // because attachView reads getLoadingView, which stays null until initViews creates the
        // LoadingController.
        initViews();
        presenter.attachView(this);
        presenter.start();
    }

    @Override
    public PayLoadingView getLoadingView() {
        return backPressHandler;
    }

    @Override
    public void onOrderLoaded(DisplayOrder displayOrder) {
        // Recorded even when stopped, so the deferred UI work happens in the next onStart.
        orderReady = true;
        if (!stopped) {
            showContent();
            showPayFragment();
        }
    }

    /**
     * Copies each item's channelName in list order; an empty list gives an empty array.
     */
    private CharSequence[] toNames(List<DisplayOrder.ChannelItem> channels) {
        String[] names = new String[channels.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = channels.get(i).channelName;
        }
        return names;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The payFragmentShown check stops a restart from stacking a second PayMainFragment.
        if (orderReady) {
            showContent();
            if (!payFragmentShown) {
                showPayFragment();
            }
        }
        stopped = false;
        if (contentView != null) {
            // Schedules two redraws of the content, 200 ms and 1000 ms after the start.
            contentView.postInvalidateDelayed(200);
            contentView.postInvalidateDelayed(1000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null when onCreate finished early, and is nulled here so later calls
        // cannot reach a destroyed presenter.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (!contentVisible) {
            return;
        }
        // While loading, back only cancels a cancelable load; otherwise the press is swallowed.
        if (backPressHandler != null && backPressHandler.isLoading()) {
            if (backPressHandler.isCancelableLoading()) {
                backPressHandler.cancelLoading();
            }
            return;
        }
        // Returns true when a fragment transaction was popped, so the abandon dialog appears only
        // at the root.
        if (getFragmentManager().popBackStackImmediate()) {
            return;
        }

        confirmAbandon();
    }

    public void showContent() {
        if (contentView.getVisibility() != View.VISIBLE) {
            contentView.setVisibility(View.VISIBLE);
        }
        contentVisible = true;
    }

    public void hideContent() {
        contentView.setVisibility(View.INVISIBLE);
        contentVisible = false;
    }

    private void initViews() {
        contentView = findViewById(getContentId());
        contentVisible = true;
        backPressHandler = new LoadingController(this);
    }

    private void showPayFragment() {
        payFragmentShown = true;
        showFragment(true, PayMainFragment.class.getName(), null);
    }

    /**
     * Grows the content from its height at call time by up to footDelta, capped at maxHeight; e.g.
     * start 400, footDelta 300, max 600: animated value 150 gives 550, value 250 gives 600 instead
     * of 650. A negative footDelta shrinks it.
     */
    public void animateHeight(final int footDelta, final int maxHeight) {
        final int startHeight = contentView.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(0, footDelta).setDuration(getResources().getInteger(R.integer.config_activityShortDur));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (contentView != null) {
                    int currHeight = contentView.getHeight();
                    ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                    int extendHeight = (Integer) animation.getAnimatedValue();
                    lp.height = startHeight + extendHeight <= maxHeight ? startHeight + extendHeight : maxHeight;
                    contentView.setLayoutParams(lp);
                }
            }
        });
        animator.start();
    }

    /**
     * Public so subclasses can point showContent, hideContent and animateHeight at another view.
     */
    public int getContentId() {
        return R.id.fragment_content;
    }

    public void confirmAbandon() {
        // Logged as soon as the dialog is requested, before the user answers.
        trackEvent(PayUsageTracker.UsageEvent.CLICK_PAY_CANCEL);

        DialogBuilder.create2(this).setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                trackEvent(PayUsageTracker.UsageEvent.CLICK_PAY_ABANDON_OK);

                // Releases the controller and finishes the activity; cancelling the dialog only
                // logs.
                presenter.abandonPay();
            }
        }).setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                trackEvent(PayUsageTracker.UsageEvent.CLICK_PAY_ABANDON_CANCEL);
            }
        }).setTitle(getString(R.string.abandon_pay)).show();
    }

    public PayPresenter getPresenter() {
        return presenter;
    }

    protected PayUsageTracker getStatistics() {
        return PayUsageTracker.getInstance();
    }

    public void trackEvent(PayUsageTracker.UsageEvent event, PayUsageTracker.ParamPair... params) {
        // Tags the event with the presenter's page, so it needs a presenter that is not yet
        // destroyed.
        getStatistics().trackEvent(event, presenter.getUsagePage(), params);
    }
}
