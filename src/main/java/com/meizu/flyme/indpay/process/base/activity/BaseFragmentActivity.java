/*
 * Hosts one fragment at a time in R.id.fragment_content, built from a class name with
 * Fragment.instantiate. showFragment swaps the current fragment without a back stack entry and
 * slides it in from the bottom when animated. startFragmentForResult and pushFragment always use a
 * side slide and add a back stack entry named after the class, so back returns to the previous
 * fragment. The action bar is hidden, and saved fragment state is removed on create, so the
 * framework has no old fragments to restore.
 */
package com.meizu.flyme.indpay.process.base.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.meizu.flyme.indpay.process.R;

public class BaseFragmentActivity extends BaseActivity{

    protected void showFragment(boolean withAnimation, String className, Bundle param) {
        // There is no target here, so the new fragment gets no result link and the requestCode 0
        // is never used.
        performFragmentTransaction(true, withAnimation, null, className, param,0);
    }

    public void startFragmentForResult(Fragment target, String className, Bundle param,int requestCode){
        performFragmentTransaction(false, true,
                target, className, param,requestCode);
    }

    protected void pushFragment(String className, Bundle arguments) {
        startFragmentForResult(null, className, arguments,0);
    }

    private void performFragmentTransaction(boolean replace, boolean withAnimation, Fragment target, String className, Bundle param,int requestCode) {

        FragmentManager fragmentManager = getFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Both modes use the same pop animations, which play when a back stack entry is popped.
        int popEnterAnimator = R.animator.ind_pay_fragment_slide_right_enter;
        int popExitAnimator = R.animator.ind_pay_fragment_slide_right_exit;

        if (withAnimation) {

            if (replace) {
                transaction.setCustomAnimations(R.animator.ind_pay_slide_in_bottom,
                        R.animator.ind_pay_slide_out_bottom,
                        popEnterAnimator,
                        popExitAnimator);
            } else {
                transaction.setCustomAnimations(R.animator.ind_pay_fragment_slide_left_enter,
                        R.animator.ind_pay_fragment_slide_left_exit,
                        popEnterAnimator,
                        popExitAnimator);
            }
        }

        Fragment fragment = Fragment.instantiate(this, className, param);
        if (param != null) {
            fragment.setArguments(param);
        }

        if (target != null) {
            // This sets up the result path: the new fragment's setResultToTarget calls
            // target.onActivityResult with this requestCode.
            fragment.setTargetFragment(target, requestCode);
        }

        // The class name is also the fragment tag, so findFragmentByTag(className) finds the
        // fragment last shown for that class.
        transaction.replace(R.id.fragment_content, fragment, className);

        if (!replace) {
            // 添加到回退栈
            transaction.addToBackStack(className);
        }
        try {
            // commitAllowingStateLoss still applies the transaction after onSaveInstanceState, but
            // the change may then be missing from the saved state.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }

    }

    @Override
    protected boolean shouldHideActionBar() {
        // Returning true makes BaseActivity.onCreate hide the support action bar instead of
        // setting up the up arrow.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // drop the saved fragment state before the activity restores it
        clearFragmentTags(savedInstanceState);

        super.onCreate(savedInstanceState);
    }

}
