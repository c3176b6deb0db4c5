package com.lanvonia.lanvonia.events;

/**
 * Posted after the bound mobile number and energy value are saved to the account.
 */
public class AccountUpdateEvent {
}
