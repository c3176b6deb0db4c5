/*
 * Connects NewComerHeader's annotated fields to views in its inflated layout and clears them
 * again. The constructor looks up each id in the source view and casts it to the field's type;
 * Utils.findRequiredViewAsType throws, naming the field, when an id is absent or of another class.
 * unbind nulls every field and then its own target, so a second call throws.
 */
package com.lanvonia.lanvonia.wake.practice.newcomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class NewComerHeader_ViewBinding<T extends NewComerHeader> implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public NewComerHeader_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup searches the source view tree, so the header layout must contain all nine
        // ids.
        target.teYujiaDetail = Utils.findRequiredViewAsType(source, R.id.te_yujia_detail, "field 'teYujiaDetail'", TextView.class);
        target.lineKnowledge = Utils.findRequiredViewAsType(source, R.id.line_knowledge, "field 'lineKnowledge'", LinearLayout.class);
        target.imgYogaDetail = Utils.findRequiredViewAsType(source, R.id.img_yoga_detail, "field 'imgYogaDetail'", ImageView.class);
        target.teIdentity = Utils.findRequiredViewAsType(source, R.id.te_Identity, "field 'teIdentity'", TextView.class);
        target.recyProblem = Utils.findRequiredViewAsType(source, R.id.recy_problem, "field 'recyProblem'", RecyclerView.class);
        target.lineYogaKnowhow = Utils.findRequiredViewAsType(source, R.id.line_yoga_knowhow, "field 'lineYogaKnowhow'", LinearLayout.class);
        target.teTitle = Utils.findRequiredViewAsType(source, R.id.te_title, "field 'teTitle'", TextView.class);
        target.lineTop1 = Utils.findRequiredViewAsType(source, R.id.line_top1, "field 'lineTop1'", LinearLayout.class);
        target.teTuijianClass = Utils.findRequiredViewAsType(source, R.id.te_tuijian_class, "field 'teTuijianClass'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, the header's view fields read as null.
        target.teYujiaDetail = null;
        target.lineKnowledge = null;
        target.imgYogaDetail = null;
        target.teIdentity = null;
        target.recyProblem = null;
        target.lineYogaKnowhow = null;
        target.teTitle = null;
        target.lineTop1 = null;
        target.teTuijianClass = null;

        this.target = null;
    }
}
