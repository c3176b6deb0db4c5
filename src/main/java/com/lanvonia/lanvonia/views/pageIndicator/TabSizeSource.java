/*
 * Gives a tab count and the width of the tab at each position.
 */
package com.lanvonia.lanvonia.views.pageIndicator;

public interface TabSizeSource {
    int getCount();
    int getItemWidth(int position);
}
