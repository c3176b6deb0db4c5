package com.lanvonia.lanvonia.wake.mine.test.event;

/**
 * Posted when the teacher authentication form was submitted.
 */
public class AuthenticationSubmittedEvent {
}
