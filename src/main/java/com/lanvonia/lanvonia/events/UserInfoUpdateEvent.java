package com.lanvonia.lanvonia.events;

/**
 * Posted after the user's profile (name, icon, signature ...) was saved.
 */
public class UserInfoUpdateEvent {
}
