/*
 * Lets the user pick one tag from the "allTags" list passed in the launching Intent and reports
 * the pick to the rest of the app as an EventBus TagSelectedEvent, which also carries the Intent's
 * "type" extra. The "selectedTags" extra holds the tags already chosen. Once it has five or more,
 * a tap only shows a toast; a tag already in it closes the screen without posting. The screen
 * finishes after a successful pick or a tap on the header back button.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.base.SelectChannelTagAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.events.TagSelectedEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

@NBSInstrumented
public class SelectChannelTagActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.list_channel_tag)
    ListView listChannelTag;
    private ArrayList<String> selectedTags;
    private ArrayList<String> allTags;
    private SelectChannelTagAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_channel_tag);
        ButterKnife.bind(this);
        // Both extras must be present, because onItemClick calls size() and get() on these lists
        // without a null check.
        selectedTags = getIntent().getStringArrayListExtra("selectedTags");
        allTags = getIntent().getStringArrayListExtra("allTags");
        listChannelTag.setOnItemClickListener(this);
        leftButton.setOnClickListener(this);
        adapter = new SelectChannelTagAdapter(selectedTags, allTags,this);
        listChannelTag.setAdapter(adapter);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The trace enter call here is paired with onItemClickExit at the end, which runs on both
        // the refusal and the success branch.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The cap is five. With five tags already chosen, any tap only shows the toast and the
        // screen stays open; with four, the tap goes through.
        if (selectedTags.size()>=5){
            showToast("最多添加5个话题哦~");
        }else {
            // The row position indexes allTags, the same list handed to the adapter. A duplicate
            // pick skips the post but still tracks and finishes.
            if (!selectedTags.contains(allTags.get(position))){
                EventBus.getDefault().post(new TagSelectedEvent(allTags.get(position), getIntent().getStringExtra("type")));
            }
            trackEvent("addtags");
            finish();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
