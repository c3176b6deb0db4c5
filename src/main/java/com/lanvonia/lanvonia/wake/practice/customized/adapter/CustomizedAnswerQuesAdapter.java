/*
 * Renders each CustomizedQuestion as its text and three answer choices in a RadioGroup. Every
 * change of choice is reported by posting a SelectAnswerEvent to the default EventBus, carrying
 * the row's adapter position and the checked view id. The adapter itself keeps no record of the
 * selection.
 */
package com.lanvonia.lanvonia.wake.practice.customized.adapter;

import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.customized.bean.CustomizedQuestion;
import com.lanvonia.lanvonia.wake.practice.customized.event.SelectAnswerEvent;

import de.greenrobot.event.EventBus;

public class CustomizedAnswerQuesAdapter extends BaseQuickAdapter {

    public CustomizedAnswerQuesAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindQuestion(helper, (CustomizedQuestion) item);
    }

    protected void bindQuestion(final BaseViewHolder holder, CustomizedQuestion question) {
        holder.setText(R.id.question_tx, question.campProblemName);
        // Needs at least three items in getCampProblemItemVOS; with fewer, get() throws
        // IndexOutOfBoundsException.
        holder.setText(R.id.customized_answer1, question.getCampProblemItemVOS.get(0).campProblemItemName);
        holder.setText(R.id.customized_answer2, question.getCampProblemItemVOS.get(1).campProblemItemName);
        holder.setText(R.id.customized_answer3, question.getCampProblemItemVOS.get(2).campProblemItemName);
        RadioGroup radioGroup = holder.getView(R.id.answerRadioGroup);
        // The listener is detached first so that clearCheck on a recycled row does not post a
        // stray event with checkedId -1. As a result the row always starts unchecked, whatever
        // selectAnswer holds.
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.clearCheck();
        RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                EventBus.getDefault().post(new SelectAnswerEvent(holder.getAdapterPosition(), checkedId));
            }
        };
        radioGroup.setOnCheckedChangeListener(listener);
    }
}
