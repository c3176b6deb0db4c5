/*
 * Full-screen popup showing a survey's subject and numbered questions, with one answer field.
 * setSurvey fills the views and clears the old answer so the popup can be reused. Submit passes
 * the survey and the trimmed answer to the listener, then closes the popup. A blank answer keeps
 * it open, and close dismisses it without sending.
 */
package com.pelvador.uilibs.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.pelvador.business.data.Survey;

/**
 * Full-screen popup showing a survey pushed during a live, with an answer field and a submit
 * button.
 */
public class SurveyPopu extends PopupWindow {
    private final TextView subjectView;
    private final TextView questionsView;
    private final EditText answerView;
    private Survey survey;
    private OnSubmitClickListener listener;

    public SurveyPopu(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pelvador_survey_popu, null);
        setContentView(view);
        // MATCH_PARENT width and height make the popup cover the whole window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup must be focusable so the answer field can take keyboard input.
        setFocusable(true);
        subjectView = (TextView) view.findViewById(R.id.pelvador_survey_subject);
        questionsView = (TextView) view.findViewById(R.id.pelvador_survey_questions);
        answerView = (EditText) view.findViewById(R.id.pelvador_survey_answer);
        view.findViewById(R.id.pelvador_survey_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.pelvador_survey_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A trimmed answer that is empty leaves the popup open and sends nothing.
                String answer = answerView.getText().toString().trim();
                if (TextUtils.isEmpty(answer)) {
                    return;
                }
                if (listener != null) {
                    // survey is whatever setSurvey last stored; it is null if setSurvey was never
                    // called.
                    listener.onSubmitClick(survey, answer);
                }
                // The popup closes after a non-blank submit even when no listener is set.
                dismiss();
            }
        });
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
        // setSurvey needs a non-null survey, because its subject is read at once.
        subjectView.setText(survey.subject);
        StringBuilder questions = new StringBuilder();
        if (survey.questions != null) {
            for (int i = 0; i < survey.questions.size(); i++) {
                // Numbering starts at 1. Questions "A" and "B" become "1. A\n2. B" once the last
                // newline is trimmed.
                questions.append(i + 1).append(". ").append(survey.questions.get(i).subject).append('\n');
            }
        }
        questionsView.setText(questions.toString().trim());
        // Clears the answer left from an earlier survey.
        answerView.setText("");
    }

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        this.listener = listener;
    }

    public interface OnSubmitClickListener {
        void onSubmitClick(Survey survey, String answer);
    }
}
