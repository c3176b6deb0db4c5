package com.lanvonia.lanvonia.events;

/**
 * Posted after the withdraw password was set.
 */
public class WithdrawPwdSetEvent {
}
