/*
 * Declares a callback contract that receives either a plain text message or an integer event code
 * with an untyped payload, and lists the event code values.
 */
package com.lanvonia.lanvonia.wake.practice.lebo;

public interface LessonListener {

    /**
     * Codes are not contiguous, with gaps between 3 and 10 and between 12 and 20.
     */
    static final int CODE_START = 1;
    static final int CODE_PAUSE = 2;
    static final int CODE_STOP = 3;
    static final int CODE_TICK = 10;
    static final int CODE_SKIP = 11;
    static final int CODE_RESUME = 12;
    static final int CODE_FINISH = 20;
    static final int CODE_ERROR = 21;
    static final int CODE_RETRY = 22;
    static final int CODE_LOAD = 23;
    static final int CODE_SAVE = 24;
    static final int CODE_SYNC = 25;
    static final int CODE_RESET = 26;
    static final int CODE_CLOSE = 27;

    void onMessage(String message);

    /**
     * The interface does not tie a type of data to any code.
     */
    void onEvent(int code, Object data);

}
