/*
 * Callback that ReceiverHub invokes once its task queue is empty.
 */
package com.lanvonia.lanvonia.wake.practice.broadcast;

public interface Callback2 {
    void onFinish();
}
