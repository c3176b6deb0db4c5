/*
 * Event carrying one int score in a public field.
 */
package com.lanvonia.lanvonia.events;

public class ScoreEvent {
    public int score;

    public ScoreEvent(int score) {
        this.score = score;
    }
}
