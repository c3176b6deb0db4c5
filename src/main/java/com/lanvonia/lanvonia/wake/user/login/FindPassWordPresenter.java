package com.lanvonia.lanvonia.wake.user.login;

/**
 * FindPassWordActivity's presenter (missing from the sources; written from its caller). It is
 * FindPasswordCodePresenter under the names the activity calls: start() runs the resend countdown
 * for the code the login page has just sent, verifySmsCode checks the code, release() stops the
 * countdown.
 */
public class FindPassWordPresenter extends FindPasswordCodePresenter {

    public FindPassWordPresenter(FindPassWordActivity activity, String phone) {
        super(activity, phone);
    }

    public void start() {
        startCountDown();
    }

    public void verifySmsCode(String smsCode) {
        verifyCode(smsCode);
    }

    public void release() {
        cancelCountDown();
    }
}
