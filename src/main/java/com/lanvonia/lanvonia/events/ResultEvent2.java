/*
 * Result holder with public code, message and categoryId; each constructor sets only its own
 * arguments, leaving the rest zero or null.
 */
package com.lanvonia.lanvonia.events;

public class ResultEvent2 {
    public int code;
    public String message;
    public long categoryId;

    public ResultEvent2() {

    }

    public ResultEvent2(int code) {
        this.code = code;
    }

    public ResultEvent2(String message) {
        this.message = message;
    }
    public ResultEvent2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
