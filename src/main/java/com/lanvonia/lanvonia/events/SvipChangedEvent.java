package com.lanvonia.lanvonia.events;

/**
 * Posted after a membership order was paid and the account's VIP fields were updated.
 */
public class SvipChangedEvent extends VipStatusChangedEvent {
}
