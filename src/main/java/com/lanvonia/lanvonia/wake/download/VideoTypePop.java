/*
 * Shows a popup list of the four video qualities and reports the tapped one to a listener. The
 * constructor inflates the layout, binds recyclerView through ButterKnife, wires the adapter and
 * fills it with V360, V540, V720 and V1080 in that order. selectVideoType marks one entry by its
 * position in that list, and a tap calls the listener, if one is set, then dismisses the popup.
 * selectVideoType and setListener both return this, so they chain after construction.
 */
package com.lanvonia.lanvonia.wake.download;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;

import java.util.ArrayList;

public class VideoTypePop extends PopupWindow {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private ViedeTypeAdapter adapter;
    private OnVideoTypeSelectListener listener;

    public VideoTypePop(Context context) {
        super(context);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background together with setFocusable(true) lets the popup close on outside
        // touches and on the back key.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);

        View root = View.inflate(context, R.layout.pop_download_list_video_type, null);
        setContentView(root);

        // Must run before recyclerView is used below, since that field is only set by the binding.
        ButterKnife.bind(this,root);

        adapter = new ViedeTypeAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(listener != null){
                    // Reads the outer adapter field, which the callback's parameter of the same
                    // name shadows here.
                    listener.onVideoTypeSelected(VideoTypePop.this.adapter.getItem(position));
                }
                dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration decoration = new com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration(
                Color.WHITE, SizeUtils.dp2px(110), SizeUtils.dp2px(1));

        recyclerView.addItemDecoration(decoration);

        recyclerView.setAdapter(adapter);
        // Data is set inside the constructor, so selectVideoType can find positions in it right
        // after construction.
        adapter.setNewData(buildVideoTypes());

    }

    private ArrayList<DownloadFileInfo.VideoQuality> buildVideoTypes(){
        ArrayList<DownloadFileInfo.VideoQuality> list = new ArrayList<>();
        list.add(DownloadFileInfo.VideoQuality.V360);
        list.add(DownloadFileInfo.VideoQuality.V540);
        list.add(DownloadFileInfo.VideoQuality.V720);
        list.add(DownloadFileInfo.VideoQuality.V1080);
        return list;
    }

    public VideoTypePop selectVideoType(DownloadFileInfo.VideoQuality videoType){
        // Enum constants are singletons, so indexOf matches them directly; V720 gives index 2
        // here. A null or absent value gives -1 and leaves the current selection unchanged.
        int index = adapter.getData().indexOf(videoType);
        if(index != -1){
            adapter.setSelectedPosition(index);
        }
        return this;
    }

    public VideoTypePop setListener(OnVideoTypeSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public static class ViedeTypeAdapter extends BaseQuickAdapter<DownloadFileInfo.VideoQuality, BaseViewHolder> {
        /**
         * -1 means no row is marked, since no adapter position equals it.
         */
        private int selectedPosition = -1;

        public ViedeTypeAdapter() {
            super(R.layout.pop_download_list_video_type_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, DownloadFileInfo.VideoQuality item) {
            bindVideoType(helper,item);
        }

        protected void bindVideoType(BaseViewHolder helper, DownloadFileInfo.VideoQuality item){
            helper.setText(R.id.video_type_text,item.name);
            // Uses the holder's adapter position, so the check mark follows the position chosen in
            // setSelectedPosition.
            boolean selected = helper.getAdapterPosition() == selectedPosition;
            helper.getView(R.id.video_type_image).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            // Rebinds every row so the old check mark is hidden and the new one is shown.
            notifyDataSetChanged();
        }
    }



    public interface OnVideoTypeSelectListener{
        void onVideoTypeSelected(DownloadFileInfo.VideoQuality videoType);
    }


}
