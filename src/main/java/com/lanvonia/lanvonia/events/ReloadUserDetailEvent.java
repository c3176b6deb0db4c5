package com.lanvonia.lanvonia.events;

/**
 * Asks the user detail screen (and the Mine tab) to reload the user.
 */
public class ReloadUserDetailEvent extends MineReloadEvent {
}
