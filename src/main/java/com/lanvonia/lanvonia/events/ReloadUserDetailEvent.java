package com.lanvonia.lanvonia.events;

/**
 * Asks the user detail screen to reload the user.
 */
public class ReloadUserDetailEvent {
}
