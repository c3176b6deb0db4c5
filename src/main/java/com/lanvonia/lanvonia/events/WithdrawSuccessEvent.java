package com.lanvonia.lanvonia.events;

/**
 * Posted after a withdrawal succeeded; the earnings page reloads.
 */
public class WithdrawSuccessEvent {
}
