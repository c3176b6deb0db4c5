/*
 * Connects a live player screen to its room's interaction channel and shows the chat in the
 * activity's message list. The constructor reads the LiveRoomInfo from the "liveRoomInfo" intent
 * extra and sets up the recycler with an adapter backed by messages. It then registers itself with
 * InteractionClient and starts it. History and new-comment callbacks append to messages inside
 * runnables posted to the recycler and then notify the adapter.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.dingpaas.interaction.InteractionCommentModel;
import com.alibaba.dingpaas.interaction.InteractionCommentNtf;
import com.alibaba.dingpaas.interaction.InteractionCustomMsgNtf;
import com.alibaba.dingpaas.interaction.InteractionSendCommentRsp;
import com.alibaba.dingpaas.interaction.InteractionSendCustomMessageRsp;
import com.lanvonia.interaction.InteractionClient;
import com.lanvonia.interaction.InteractionListener;
import com.lanvonia.interaction.LiveRoomInfo;
import com.lanvonia.lanvonia.bean.alilive.AliLiveInteractionBean;

import java.util.ArrayList;
import java.util.List;

public class InteractionPresenter implements InteractionListener {

    private BaseVideoPlayerActivity activity;

    private LiveRoomInfo roomInfo;

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    private InteractionMessAdapter messAdapter;

    /**
     * Only modified inside runnables posted to recyclerView, so every change runs on the UI
     * thread.
     */
    private List<AliLiveInteractionBean> messages=new ArrayList<>();

    public InteractionPresenter(BaseVideoPlayerActivity activity) {
        this.activity = activity;
        roomInfo= (LiveRoomInfo) activity.getIntent().getSerializableExtra("liveRoomInfo");

        // The recycler and adapter must exist before subscribing, because callbacks that follow
        // start post to recyclerView.
        setupRecycler();
        subscribeInteraction();
    }

    private void setupRecycler(){
        recyclerView=activity.getMessRecycler();


        layoutManager=new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        messAdapter=new InteractionMessAdapter();
        recyclerView.setAdapter(messAdapter);

        messAdapter.setNewData(messages);
    }

    private void subscribeInteraction(){
        InteractionClient.getInstance().setRoomInfo(roomInfo,this);
        InteractionClient.getInstance().start();
    }

    @Override
    public void onCommentsLoaded(final List<InteractionCommentModel> list) {

        // A null or empty history batch returns before anything is posted.
        if(list==null||list.isEmpty()){
            return;
        }

        // Posting moves the list change and the adapter notification onto the UI thread, whatever
        // thread delivered the callback.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // history arrives newest first, so add it in reverse
                for (int i=list.size()-1;i>=0;i--){
                    // For a batch [c3, c2, c1], i runs 2, 1, 0, so c1, c2, c3 are appended and the
                    // newest message ends up last.
                    messages.add(new AliLiveInteractionBean(list.get(i)));
                }
                // A whole-list refresh covers the batch appended at once, then the list jumps to
                // the last row without animation.
                messAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(messages.size()-1);
            }
        });
    }

    @Override
    public void onSendCommentResult(InteractionSendCommentRsp rsp) {

    }

    @Override
    public void onSendCustomMessageResult(InteractionSendCustomMessageRsp rsp) {

    }

    @Override
    public void onCommentNotify(final InteractionCommentNtf ntf) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                messages.add(new AliLiveInteractionBean(ntf));
                // A single-row insert notification keeps the existing rows in place while the
                // smooth scroll follows the new last message.
                messAdapter.notifyItemInserted(messages.size()-1);
                recyclerView.smoothScrollToPosition(messages.size()-1);
            }
        });

    }

    @Override
    public void onCustomMessageNotify(InteractionCustomMsgNtf ntf) {

    }
}
