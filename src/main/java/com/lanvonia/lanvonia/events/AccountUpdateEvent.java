package com.lanvonia.lanvonia.events;

/**
 * Posted after the bound mobile number and energy value are saved to the account; the Mine tab
 * reloads on it.
 */
public class AccountUpdateEvent extends MineReloadEvent {
}
