/*
 * Shows an array of items as a bottom sheet list with a cancel button. The dialog is built once in
 * the constructor and then shown or dismissed on demand. This object listens to both the list and
 * the cancel view. Choosing a row first dismisses the dialog, then passes the chosen item and its
 * index to the registered ItemClickListener, if there is one. Cancel and a touch outside only
 * dismiss the dialog.
 */
package com.lanvonia.lanvonia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanvonia.lanvonia.R;

/**
 * Bottom list of choices (e.g. report reasons) with a cancel row; a tap on a choice closes the
 * dialog and reports the item and its position.
 */
public class ListDialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    private final Dialog dialog;
    /**
     * Kept so that a clicked position maps back to the original object rather than its displayed
     * text.
     */
    private final Object[] items;
    private ItemClickListener listener;

    public ListDialog(Context context, Object[] items) {
        this.items = items;
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.dialog_list_core_views);
        dialog.setCanceledOnTouchOutside(true);
        ListView listView = (ListView) dialog.findViewById(R.id.list_dialog_list);
        // Each row shows the item's toString() in the text view of the row layout.
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.item_list_dialog_core_views, R.id.list_dialog_item_text, items));
        listView.setOnItemClickListener(this);
        dialog.findViewById(R.id.list_dialog_cancel).setOnClickListener(this);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the list pinned to the bottom of the parent's window.
     */
    public void show(View parent) {
        Window window = dialog.getWindow();
        // If there is no window, the dialog still shows, only without bottom placement or full
        // width.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        if (listener != null) {
            listener.onItemClick(items[position], position);
        }
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    public interface ItemClickListener {
        void onItemClick(Object item, int position);
    }
}
