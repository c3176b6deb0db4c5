/*
 * Base for the app's fragments. In onCreate it keeps the host activity and a DialogBuilder, it
 * reports page start and stop to PayUsageTracker under the page each subclass names through
 * getPageType, and it offers helpers that skip or swallow calls made while the fragment is
 * detached. setResultToTarget sends results back to the fragment set by
 * BaseFragmentActivity.startFragmentForResult by calling that fragment's onActivityResult
 * directly. Messages posted to the handler field reach handleBaseMessage only while the fragment
 * is still reachable, because the handler holds it weakly.
 */
package com.meizu.flyme.indpay.process.base.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.meizu.flyme.indpay.process.base.util.DialogBuilder;
import com.meizu.flyme.indpay.process.stats.PayUsageTracker;

import java.lang.ref.WeakReference;

/**
 * fragment base class
 */
public abstract class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";
    /**
     * Set in onCreate and null before then.
     */
    protected Activity hostActivity;
    protected DialogBuilder pageHelper;

    /**
     * Created with each instance and bound to the Looper of the thread that constructs the
     * fragment.
     */
    protected WeakHandler handler = new WeakHandler(this);

    public static class WeakHandler extends Handler {
        /**
         * The weak reference lets the fragment be collected while its messages still wait in the
         * queue; once it has been collected, those messages are dropped.
         */
        private WeakReference<BaseFragment> activityRef;

        public WeakHandler(BaseFragment fragment) {
            this.activityRef = new WeakReference<BaseFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            BaseFragment fragment = activityRef.get();

            if (fragment != null) {
                fragment.handleBaseMessage(msg);
            }
        }
    }

    /**
     * By default messages are ignored; subclasses override this to act on them.
     */
    protected void handleBaseMessage(Message msg){}

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        hostActivity = this.getActivity();

        // This must come after hostActivity is set, because the builder is created from it.
        initPageHelper();

    }

    @Override
    public void onStart() {
        super.onStart();

        // Page start and end are paired with onStart and onStop, so a page counts as shown between
        // those two calls.
        trackPageEnter();
    }

    @Override
    public void onStop() {
        super.onStop();

        trackPageExit();
    }


    protected void initPageHelper() {
        this.pageHelper = DialogBuilder.create2(hostActivity);
    }


    @Override
    public void startActivity(Intent intent) {
        try {
            Activity activity = getActivity();
            // A non-null parent means this activity is embedded in another one, and the parent
            // starts the intent. Any exception, including the one from a null activity when the
            // fragment is detached, is printed and the intent is not started.
            Activity tempActivity = activity.getParent();

            if (tempActivity != null) {
                tempActivity.startActivity(intent);
            } else {
                activity.startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startActivityForResultSafe(Intent intent, int requestCode) {
        // When the fragment is detached the call is skipped, so no result will arrive for this
        // requestCode.
        if(isAdded()) {
            super.startActivityForResult(intent, requestCode);
        }
    }

    public String getStringSafe(int Id) {
        // Returns an empty string when the fragment is detached or the lookup throws.
        String str = "";
        try {
            if (this.isAdded()) {
                str = this.getString(Id);
            } else {
                Log.e(TAG, "getStringSafe while fragment not add.");
            }
        } catch (Exception e) {
            Log.e(TAG, "getStringSafe exception : ", e);
        }
        return str;
    }

    protected void setResultToTarget(boolean okResult, Bundle param) {
        Fragment target = getTargetFragment();
        if(target != null){

            // A null param gives the target null data; otherwise the bundle becomes the intent's
            // extras. For example, setResultToTarget(true, b) calls onActivityResult(requestCode,
            // RESULT_OK, an intent holding b).
            Intent data = null;

            if(param != null){
                data = new Intent();
                data.replaceExtras(param);
            }

            // The call is synchronous and bypasses the activity, so the target handles the result
            // before any later pop of this fragment.
            target.onActivityResult(getTargetRequestCode(),
                    okResult ? Activity.RESULT_OK : Activity.RESULT_CANCELED,data);
        }
    }

    protected void popBackStackSafe(){
        try {
            // popBackStack is asynchronous; any exception it throws is ignored.
            getFragmentManager().popBackStack();
        }catch (Exception e){}
    }

    /**
     * Each subclass names the page used by every tracking call it makes.
     */
    protected abstract PayUsageTracker.UsagePage getPageType();


    protected PayUsageTracker getUsageTracker(){
        return PayUsageTracker.getInstance();
    }

    protected void trackPageEnter(){
        getUsageTracker().onPageStart(getPageType());
    }

    protected void trackPageExit(){
         getUsageTracker().onPageEnd(getPageType());
    }

    protected void trackEvent(PayUsageTracker.UsageEvent event, PayUsageTracker.Param... params){
         getUsageTracker().trackEvent(event,getPageType(),params);
    }

}
