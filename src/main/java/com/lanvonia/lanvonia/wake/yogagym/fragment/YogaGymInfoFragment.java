/*
 * Shows a venue's profile, its explanation and its remark, taken from a YogaGymBean posted on
 * EventBus. showInfo fills the three text views, showing "无" in place of any empty field. It runs
 * once the activity is created and again each time a bean arrives, so whichever comes last puts
 * the current text on screen. Each visibility change scrolls the page back to its top.
 */
package com.lanvonia.lanvonia.wake.yogagym.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymBean;
import com.lanvonia.lanvonia.utils.StringUtils3;

import de.greenrobot.event.EventBus;

public class YogaGymInfoFragment extends BaseFragment {


    @BindView(R.id.ll_yogagym_info)
    NestedScrollView llYogagymInfo;
    @BindView(R.id.tv_yogagym_profile)
    TextView tvYogagymProfile;
    @BindView(R.id.tv_yogagym_explain)
    TextView tvYogagymExplain;
    @BindView(R.id.tv_other_explain)
    TextView tvOtherExplain;

    private YogaGymBean yogaGym;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_yogagym_info, container, false);
        ButterKnife.bind(this, rootView);
        // The guard stops greenrobot EventBus from throwing if the view is created again, since
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clearing the flag lets setUserVisibleHint use llYogagymInfo, which exists only after the
        // bind in onCreateView.
        isFirstExcute = false;
        // Covers the case where the bean arrived before the activity was created.
        showInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstExcute) {
            return;
        }
        // Both showing and hiding the tab reset its scroll position to the top.
        llYogagymInfo.scrollTo(0, 0);
    }

    private void showInfo(){
        // Until a bean has been received there is nothing to show, and the text views keep their
        // layout defaults.
        if(yogaGym == null){
            return;
        }
        // StringUtils3.isEmpty decides whether the field is replaced by "无".
        tvYogagymProfile.setText(StringUtils3.isEmpty((yogaGym.venueShort))?"无":yogaGym.venueShort);
        tvYogagymExplain.setText(StringUtils3.isEmpty((yogaGym.venueExplain))?"无":yogaGym.venueExplain);
        tvOtherExplain.setText(StringUtils3.isEmpty((yogaGym.remark))?"无":yogaGym.remark);
    }

    public void onEventMainThread(YogaGymBean yogaGym) {
        // The bean is stored even when it is null; showInfo then returns early and the text views
        // keep their current text.
        this.yogaGym = yogaGym;
        showInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
