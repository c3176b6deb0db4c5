/*
 * Dialog that lets the user pick one date entry of an offline activity and reports the choice
 * through an event. newInstance packs the activity and the current index into arguments; onCreate
 * unpacks them, and onViewCreated builds an OfflineActDateAdapter over the activity's details with
 * that index. Item taps move the adapter's selectedPosition unless the entry is blocked. The OK
 * tap posts a DatePickedEvent with that index on the default EventBus and then dismisses the
 * dialog.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.OfflineActDateAdapter;
import com.lanvonia.lanvonia.bean.OfflineAct;
import com.lanvonia.lanvonia.bean.OfflineActDetail;
import com.lanvonia.lanvonia.events.DatePickedEvent;

import de.greenrobot.event.EventBus;

public class OfflineActDatePickerDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {
    private static final String OFFLINE_ACT = "offline_act";
    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String POSITION = "postion";

    private Unbinder unbinder;

    @BindView(R.id.list_date)
    ListView listDate;

    private OfflineActDateAdapter adapter;

    /**
     * Read from the arguments and dereferenced in onViewCreated, so the fragment must be created
     * through newInstance with a non-null activity.
     */
    private OfflineAct offlineAct;

    // 选中的位置
    private int position = -1;

    public static OfflineActDatePickerDialogFragment newInstance(OfflineAct offlineAct, int position) {
        OfflineActDatePickerDialogFragment fragment = new OfflineActDatePickerDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(OFFLINE_ACT, offlineAct);
        args.putInt(POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            offlineAct = args.getParcelable(OFFLINE_ACT);
            // Falls back to -1, meaning no date chosen, when the key is absent.
            position = args.getInt(POSITION, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_offline_act_date_picker, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The incoming index goes to the adapter, and from here on onClick and onItemClick read
        // and write adapter.selectedPosition, not the position field.
        adapter = new OfflineActDateAdapter(getContext(), R.layout.item_dialog_offline_act_date_picker, offlineAct.details, position);
        listDate.setOnItemClickListener(this);
        listDate.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Posting only when something is selected means OK with no choice just closes the dialog,
        // and the receiver keeps its previous date.
        if (adapter.selectedPosition != -1) {
            EventBus.getDefault().post(new DatePickedEvent(adapter.selectedPosition));
        }
        dismiss();
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Entries that are overdue, have user status 1 or 2, or have the full flag set to 1 ignore
        // taps and leave the previous selection in place.
        OfflineActDetail item = adapter.getItem(position);
        // 活动无法点击
        if (item.isOverdue() || item.offline_activity_detail2user_status == 1 || item.offline_activity_detail2user_status == 2 || item.offline_activity_detail_participation_is_full == 1) {
            return;
        }
        // Redraws only when the selection actually moves; tapping row 2 while row 2 is selected
        // does nothing.
        if (adapter.selectedPosition != position) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }
}
