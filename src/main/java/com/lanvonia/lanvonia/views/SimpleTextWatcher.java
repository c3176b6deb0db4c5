package com.lanvonia.lanvonia.views;

/**
 * listener.SimpleTextWatcher under the views package, with onTextChanged empty too, so a watcher
 * may implement only afterTextChanged.
 */
public abstract class SimpleTextWatcher extends com.lanvonia.lanvonia.listener.SimpleTextWatcher {
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
