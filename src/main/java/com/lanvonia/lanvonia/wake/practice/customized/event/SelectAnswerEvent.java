/*
 * Carries which question, by its position, got which answer; both public fields are set in the
 * constructor.
 */
package com.lanvonia.lanvonia.wake.practice.customized.event;

import android.support.annotation.Keep;

@Keep
public class SelectAnswerEvent {

    public int questionPos;
    public int answer;

    public SelectAnswerEvent(int questionPos, int answer) {
        this.questionPos = questionPos;
        this.answer = answer;
    }
}
