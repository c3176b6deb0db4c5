package com.lanvonia.lanvonia.events;

/**
 * The membership status changed (a VIP purchase); pages that show VIP content refresh.
 */
public class VipStatusEvent extends MarkerEventTwenty {
}
