/*
 * Callback interface that is handed a new maximum count.
 */
package com.lanvonia.lanvonia.wake.download.downloading;

public interface MaxCountListener {

    public void onMaxCountChanged(int maxCount);
}
