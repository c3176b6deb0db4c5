/*
 * Event type with no fields, so only its class carries meaning.
 */
package com.lanvonia.lanvonia.events;

public class NoticeEvent {
}
