package com.lanvonia.lanvonia.utils;

import android.widget.Button;

/**
 * The 60-second resend countdown on a verification-code button (see VerifyCountdownTask).
 */
public class AuthCodeCountDown extends VerifyCountdownTask {

    public AuthCodeCountDown(Button button, String originalText) {
        super(button, originalText);
    }
}
