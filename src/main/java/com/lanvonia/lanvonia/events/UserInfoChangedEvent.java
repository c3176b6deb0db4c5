package com.lanvonia.lanvonia.events;

/**
 * Posted after the user's profile (name, icon, signature ...) was saved; the Mine tab and the
 * user detail page reload on it.
 */
public class UserInfoChangedEvent extends ReloadUserDetailEvent {
}
