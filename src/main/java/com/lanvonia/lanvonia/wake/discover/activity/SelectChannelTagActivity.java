/*
 * Shows every tag in a list and lets the user add one to the tags already chosen. The caller
 * passes both lists and a type string through start. Tapping a tag that is not yet chosen posts a
 * TitleSubtitleEvent on the default EventBus with that tag and type, then closes the screen. The
 * choice reaches the caller only through that event, because start uses startActivity and no
 * result is set.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.base.SelectChannelTagAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.events.TitleSubtitleEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 选取频道,tag之类
 */
public class SelectChannelTagActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.list_channel_tag)
    ListView listChannelTag;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Both lists are read straight from the intent extras. onItemClick turns a row position
     * directly into an index of allTags, so the adapter's rows must follow allTags order.
     */
    private ArrayList<String> selectedTags;//已经选择的tag
    private ArrayList<String> allTags;//所有tag
    private SelectChannelTagAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_channel_tag);
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarMargin(topLayout);

        selectedTags = getIntent().getStringArrayListExtra("selectedTags");
        allTags = getIntent().getStringArrayListExtra("allTags");

        listChannelTag.setOnItemClickListener(this);
        // Passing this here compiles only because BaseActivity supplies View.OnClickListener. The
        // back button is then handled by onClickEvent, which is overridden below.
        leftButton.setOnClickListener(this);

        adapter = new SelectChannelTagAdapter(selectedTags, allTags, this);
        listChannelTag.setAdapter(adapter);
    }

    /**
     * showType is stored under the type extra, and onItemClick forwards it unchanged in the event
     * it posts.
     */
    public static void start(Context context, ArrayList<String> selectedTags, ArrayList<String> allTags, String showType) {
        Intent intent = new Intent(context, SelectChannelTagActivity.class);
        intent.putStringArrayListExtra("selectedTags", selectedTags);
        intent.putStringArrayListExtra("allTags", allTags);
        intent.putExtra("type", showType);
        context.startActivity(intent);
    }

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.left_button) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When five or more tags are already chosen, the tap is refused with a toast and the
        // screen stays open. For example, a size of 5 shows the toast, while a size of 4 goes on
        // to the else branch.
        if (selectedTags.size() >= 5) {
            showToast("最多添加5个话题哦~");
        } else {
            // A tag that is already in selectedTags posts no event, but the screen still finishes,
            // so tapping a chosen tag again just closes the list.
            if (!selectedTags.contains(allTags.get(position))) {
                EventBus.getDefault().post(new TitleSubtitleEvent(allTags.get(position), getIntent().getStringExtra("type")));
            }
            finish();
        }

    }


}
