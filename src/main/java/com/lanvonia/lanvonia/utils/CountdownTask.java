package com.lanvonia.lanvonia.utils;

import android.widget.Button;

/**
 * The 60-second resend countdown on a verification-code button (see VerifyCountdownTask).
 */
public class CountdownTask extends VerifyCountdownTask {

    public CountdownTask(Button button, String originalText) {
        super(button, originalText);
    }
}
