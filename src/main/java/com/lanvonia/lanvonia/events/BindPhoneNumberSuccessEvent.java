package com.lanvonia.lanvonia.events;

/**
 * Posted when a new mobile number is bound; the account safety screen closes on it.
 */
public class BindPhoneNumberSuccessEvent {
}
