package com.lanvonia.lanvonia.events;

/**
 * Posted after a successful login or registration.
 */
public class LoginSuccessEvent extends LoginEvent {
}
