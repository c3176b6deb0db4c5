/*
 * An adapter with layout id 0 and an empty convert; the detail screen shows only its header views.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.b;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ComprehensiveBLessonDetailAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public ComprehensiveBLessonDetailAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }


}
