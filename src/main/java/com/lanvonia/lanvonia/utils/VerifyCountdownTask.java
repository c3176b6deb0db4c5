/*
 * Drives a 60-second resend countdown on a button. It disables and greys the button before it
 * starts. The background thread then publishes 60 down to 1 at one-second intervals, and each tick
 * shows the retry label with the remaining seconds. When it finishes, the original text, state and
 * background come back. AsyncTask routes each callback to the UI thread, so the button is only
 * touched there.
 */
package com.lanvonia.lanvonia.utils;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.widget.Button;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;

public class VerifyCountdownTask extends AsyncTask<Void, Integer, Void> {
    private Button button;
    private String originalText;

    /**
     * The fields are assigned before the null check, so a null argument throws
     * IllegalArgumentException from the constructor.
     */
    public VerifyCountdownTask(Button button, String originalText) {
        this.button = button;
        this.originalText = originalText;
        if(this.button == null || this.originalText == null){
            throw new IllegalArgumentException("null parameter in VerifyDelayer");
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        button.setEnabled(false);
        button.setBackgroundDrawable(BaseApplication.instance.getResources().getDrawable(R.drawable.graybutton_disable));
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onCountdownFinished(aVoid);
    }

    /**
     * A cancelled AsyncTask calls onCancelled instead of onPostExecute, so this does not run after
     * cancel. resetButton must restore the button in that case.
     */
    protected void onCountdownFinished(Void aVoid) {
        super.onPostExecute(aVoid);
        button.setEnabled(true);
        button.setText(originalText);
        button.setBackgroundDrawable(BaseApplication.instance.getResources().getDrawable(R.drawable.graybutton_normal));
    }

    @Override
    protected Void doInBackground(Void... args) {
       return runCountdown(args);
    }

    protected Void runCountdown(Void... args) {
        // Cancellation is checked once per second, before each tick, so a cancel takes effect
        // within about a second.
        for (int i = 0; i < 60; i++) {
            if(isCancelled()){
                return null;
            } else {
                publishProgress(60 - i);
                SystemClock.sleep(1000); // in milli-second
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        showCountdownTick(values);
    }

    protected void showCountdownTick(Integer... values) {
        super.onProgressUpdate(values);
        // Shows the label followed by the seconds left, for example "(60)" on the first tick and
        // "(1)" on the last.
        button.setText(BaseApplication.instance.getString(R.string.regetauth_code) + "(" + values[0] + ")");
        button.setEnabled(false);
    }


    /**
     * Restores the button as onCountdownFinished does, without AsyncTask bookkeeping. Call it from
     * the UI thread, for instance after cancelling.
     */
    public void resetButton() {
        button.setEnabled(true);
        button.setText(originalText);
        button.setBackgroundDrawable(BaseApplication.instance.getResources().getDrawable(R.drawable.graybutton_normal));
    }
}
