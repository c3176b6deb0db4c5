/*
 * Callback invoked to ask a listener to refresh its content.
 */
package com.lanvonia.lanvonia.wake.discover.callback;

public interface RefreshCallback {
	void onRefresh();
}
