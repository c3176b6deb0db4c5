/*
 * Logging helpers that prefix each message with the caller's method name and line number, for
 * example "[onCreate:42]msg". Each method captures its caller from a new Throwable's stack trace
 * into static fields and then formats with buildMessage. The *Default methods and verboseTagged
 * use the caller's file name as the tag. isEnabled returns false, so each int method returns 0 and
 * wtfDefault returns before logging.
 */
package com.lanvonia.lanvonia.utils;

import android.util.Log;

public class TaggedLog {
    /**
     * Written by captureCaller and read by buildMessage within the same call. These fields are the
     * only link between the two steps.
     */
    static String fileName;
    static String methodName;
    static int lineNumber;

    private TaggedLog() {
        // Mute default constructor.
    }

    /**
     * Every public method checks this first, so no stack trace is built while it returns false.
     */
    public static boolean isEnabled() {
        return false;
    }

    /**
     * methodName "onCreate", lineNumber 42 and msg "start" give "[onCreate:42]start". fileName is
     * not part of the text.
     */
    private static String buildMessage(String msg) {
        StringBuffer logMessage = new StringBuffer();
        logMessage.append("[").append(methodName);
        logMessage.append(":").append(lineNumber).append("]");
        logMessage.append(msg);
        return logMessage.toString();
    }

    /**
     * stack[1] is the caller only when the Throwable is created directly inside the public logging
     * method: stack[0] is that method and stack[1] is whoever called it. Creating the Throwable in
     * another helper would shift the depth.
     */
    private static void captureCaller(StackTraceElement[] stack) {
        fileName = stack[1].getFileName();
        methodName = stack[1].getMethodName();
        lineNumber = stack[1].getLineNumber();
    }

    public static int verbose(String tag, String msg) {
        if (!isEnabled()) {
            return 0;
        }
        captureCaller(new Throwable().getStackTrace());
        // Returns the result of Log.v, which is the number of bytes written.
        return Log.v(tag, buildMessage(msg));
    }

    public static int verboseWithThrowable(String tag, String msg, Throwable tr) {
        if (!isEnabled()) {
            return 0;
        }
        captureCaller(new Throwable().getStackTrace());
        return Log.v(tag, buildMessage(msg), tr);
    }

    public static int debug(String tag, String msg) {
        if (!isEnabled()) {
            return 0;
        }
        captureCaller(new Throwable().getStackTrace());
        return Log.d(tag, buildMessage(msg));
    }

    public static int debugWithThrowable(String tag, String msg, Throwable tr) {
        if (!isEnabled()) {
            return 0;
        }
        captureCaller(new Throwable().getStackTrace());
        return Log.d(tag, buildMessage(msg), tr);
    }

    public static int info(String tag, String msg) {
        if (!isEnabled()) {
            return 0;
        }
        captureCaller(new Throwable().getStackTrace());
        return Log.i(tag, buildMessage(msg));
    }

    public static int infoWithThrowable(String tag, String msg, Throwable tr) {
        if (!isEnabled()) {
            return 0;
        }
        captureCaller(new Throwable().getStackTrace());
        return Log.i(tag, buildMessage(msg), tr);
    }

    public static int warn(String tag, String msg) {
        if (!isEnabled()) {
            return 0;
        }
        captureCaller(new Throwable().getStackTrace());
        return Log.w(tag, buildMessage(msg));
    }

    public static int warnWithThrowable(String tag, String msg, Throwable tr) {
        if (!isEnabled()) {
            return 0;
        }
        captureCaller(new Throwable().getStackTrace());
        return Log.w(tag, buildMessage(msg), tr);
    }

    public static int warnThrowable(String tag, Throwable tr) {
        if (!isEnabled()) {
            return 0;
        }
        captureCaller(new Throwable().getStackTrace());
        // A Throwable with no message gives a null msg, which StringBuffer appends as the text
        // "null".
        return Log.w(tag, buildMessage(tr.getMessage()), tr);
    }

    public static int error(String tag, String msg) {
        if (!isEnabled()) {
            return 0;
        }
        captureCaller(new Throwable().getStackTrace());
        return Log.e(tag, buildMessage(msg));
    }

    public static int errorWithThrowable(String tag, String msg, Throwable tr) {
        if (!isEnabled()) {
            return 0;
        }
        captureCaller(new Throwable().getStackTrace());
        return Log.e(tag, buildMessage(msg), tr);
    }

    public static int verboseDefault(String msg) {
        if (!isEnabled()) {
            return 0;
        }
        captureCaller(new Throwable().getStackTrace());
        // fileName is the caller's source file name from the stack trace, such as
        // "MainActivity.java", used here as the tag.
        return Log.e(fileName, buildMessage(msg));
    }

    public static int errorThrowableDefault(Throwable tr) {
        if (!isEnabled()) {
            return 0;
        }
        captureCaller(new Throwable().getStackTrace());
        return Log.e(fileName, buildMessage(tr.getMessage()), tr);
    }

    public static int infoDefault(String msg) {
        if (!isEnabled()) {
            return 0;
        }
        captureCaller(new Throwable().getStackTrace());
        return Log.i(fileName, buildMessage(msg));
    }

    public static int debugDefault(String msg) {
        if (!isEnabled()) {
            return 0;
        }
        captureCaller(new Throwable().getStackTrace());
        return Log.d(fileName, buildMessage(msg));
    }

    public static int verboseTagged(String msg) {
        if (!isEnabled()) {
            return 0;
        }
        captureCaller(new Throwable().getStackTrace());
        return Log.v(fileName, buildMessage(msg));
    }

    public static int warnDefault(String msg) {
        if (!isEnabled()) {
            return 0;
        }
        captureCaller(new Throwable().getStackTrace());
        return Log.w(fileName, buildMessage(msg));
    }

    public static int warnThrowableDefault(Throwable tr) {
        if (!isEnabled()) {
            return 0;
        }
        captureCaller(new Throwable().getStackTrace());
        return Log.w(fileName, buildMessage(tr.getMessage()), tr);
    }

    public static void wtfDefault(String msg) {
        if (!isEnabled()) {
            return;
        }
        captureCaller(new Throwable().getStackTrace());
        Log.wtf(fileName, buildMessage(msg));
    }
}
