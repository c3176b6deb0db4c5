/*
 * Generic callback that delivers one result value of type T.
 */
package com.lanvonia.lanvonia.wake.discover.callback;

public interface ResultCallback2<T> {
	void onResult(T data);
}
