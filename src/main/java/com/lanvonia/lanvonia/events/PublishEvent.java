/*
 * Event carrying one PublishBean in a public field.
 */
package com.lanvonia.lanvonia.events;

import com.lanvonia.lanvonia.bean.publish.PublishBean;

public class PublishEvent {
    public PublishBean publish;

    public PublishEvent(PublishBean publish) {
        this.publish = publish;
    }
}
