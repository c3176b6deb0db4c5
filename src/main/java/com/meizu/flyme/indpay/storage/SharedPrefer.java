/*
 * Wraps one private SharedPreferences file and creates it lazily: open sets the file name, read
 * fetches the preferences on first use, and edit hands out one reused Editor.
 */
package com.meizu.flyme.indpay.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 首先打开
 */
public class SharedPrefer {

    private static final String DEFAULT_FILE_NAME = "SharedPrefer";
    private SharedPreferences sp;
    private Editor editor;
    private Context mContext;
    private String fileName = DEFAULT_FILE_NAME;

    private SharedPrefer(Context context) {
        this.mContext = context;
    }

    public static SharedPrefer from(Context context) {
        return new SharedPrefer(context);
    }

    @SuppressLint("CommitPrefEdits")
    public Editor edit() {
        // The same Editor is returned on every call, so puts made through one call stay pending
        // until someone calls apply or commit.
        if (editor == null) {
            editor = read().edit();
        }
        return editor;
    }

    /**
     * Must be called before the first read or edit; once sp is cached, changing the name no longer
     * switches files.
     */
    public SharedPrefer open(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public SharedPreferences read() {
        if (sp == null) {
            sp = mContext.getSharedPreferences(fileName,
                    Context.MODE_PRIVATE);
        }
        return sp;
    }
}
