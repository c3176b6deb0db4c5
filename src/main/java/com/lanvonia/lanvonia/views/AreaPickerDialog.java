/*
 * Shows a titled list of area names, read from a string-array resource, as soon as the object is
 * built, so there is no separate show call. Tapping a row closes the dialog and passes that row's
 * text to the listener, which may be null.
 */
package com.lanvonia.lanvonia.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lanvonia.lanvonia.R;

/**
 * List of provinces and regions; building it shows it, a tap hands the area to the listener.
 */
public class AreaPickerDialog {

    private final AlertDialog dialog;

    public AreaPickerDialog(Context context, final OnAreaSelectListener listener) {
        final String[] areas = context.getResources().getStringArray(R.array.area_names_core_views);
        // The array is final so the click callback can index it with the tapped position, which
        // matches the rows shown.
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.area_picker_title_core_views)
                .setItems(areas, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onAreaSelected(areas[which]);
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Closes the dialog from outside, for example when the screen goes away before a choice is
     * made.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
