package com.lanvonia.lanvonia.views;

/**
 * Older name of the loading spinner; show/dismiss are LoadingDialog2's.
 */
public class LoadingDialog extends LoadingDialog2 {
}
