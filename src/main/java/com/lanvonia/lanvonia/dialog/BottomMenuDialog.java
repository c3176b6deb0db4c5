/*
 * Shows a bottom-anchored, full-width list dialog whose rows come from a generic item list and
 * reports the tapped row to a listener. The constructors only fill the shared items list. onCreate
 * builds the window and calls initViews, which creates the RecyclerView adapter that reads that
 * same list. Row taps flow from MenuViewHolder back through the outer dialog's itemClickListener.
 * The cancel view just dismisses.
 */
package com.lanvonia.lanvonia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.views.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BottomMenuDialog<T> extends Dialog implements View.OnClickListener {
    private Activity activity;
    /**
     * Shared by the dialog and MenuAdapter; it stays the same ArrayList, and callers' lists are
     * copied into it rather than kept.
     */
    private List<T> items = new ArrayList<>();
    private TextView titleView;
    private RecyclerView recyclerView;

    private MenuAdapter adapter;
    private OnItemClickListener2 itemClickListener;

    public BottomMenuDialog(Activity context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.activity = context;
    }

    public BottomMenuDialog(Activity context, List<T> datas) {
        super(context, R.style.ActionSheetDialogStyle);
        // Items are stored without notifying anything because the adapter is only created in
        // onCreate; the first bind will read whatever the list holds then.
        replaceItems(datas);
        this.activity = context;
    }

    public BottomMenuDialog(Activity context, T... datas) {
        super(context, R.style.ActionSheetDialogStyle);
        // Arrays.asList gives a fixed-size view, but its elements are copied into items, so
        // setItems can still clear and refill the list later.
        replaceItems(Arrays.asList(datas));
        this.activity = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable with no color is transparent, so only the layout's own background shows
        // around the sheet.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        this.setContentView(R.layout.view_bottom_menu);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        // Full width with wrapped height, combined with bottom gravity, makes the dialog sit as a
        // sheet along the screen's lower edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        titleView = (TextView) findViewById(R.id.tvTitle);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MenuAdapter();
        recyclerView.setAdapter(adapter);
        DividerDecoration dividerDecoration = new DividerDecoration(recyclerView);
        // Sets the spacing between rows from a 7 dp value passed through DisplayUtil.
        dividerDecoration.setDividerHeight(DisplayUtil.dp2px(activity, 7));
        recyclerView.addItemDecoration(dividerDecoration);
    }

    /**
     * titleView is looked up in initViews, so this works only after the dialog has been shown and
     * onCreate has run.
     */
    public void showTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }
    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    public void showMenu(View parentView) {
        this.show();
    }

    /**
     * Unlike replaceItems, this refreshes the adapter, so it needs onCreate to have created it
     * first.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    private void replaceItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void doNothing() {
    }

    public interface OnItemClickListener2<T> {
        void onItemClick(T item, int position);
    }

    class MenuAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new MenuViewHolder(inflater.inflate(R.layout.view_bottom_menu_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((MenuViewHolder) holder).bind(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private TextView titleView;
            private TextView descView;
            private int position;
            MenuViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tvBottomMenu);
                descView = (TextView) itemView.findViewById(R.id.tvMenuDesc);
                itemView.setOnClickListener(this);
            }

            /**
             * Stores the position for the click handler. Only String items set the title text;
             * items of any other type set no text.
             */
            private void bind(int position) {
                this.position = position;
                T itemT = items.get(position);
                if (itemT instanceof String) {
                    String itemString = (String) itemT;
                    titleView.setText(itemString);
                }
            }

            @Override
            public void onClick(View v) {
                // Closes the sheet first, then reports the item and the position recorded at the
                // last bind; a listener must be set before any row is tapped.
                BottomMenuDialog.this.dismiss();
                itemClickListener.onItemClick(items.get(position), position);
            }
        }
    }
}
