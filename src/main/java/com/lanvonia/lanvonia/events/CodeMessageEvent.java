/*
 * Event carrying an int code and a message string, both public.
 */
package com.lanvonia.lanvonia.events;

public class CodeMessageEvent {
    public int code;
    public String message;

    public CodeMessageEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
