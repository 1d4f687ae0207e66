/*
 * Stand-in for FlycoTabLayout's tab listener (com.flyco.tablayout), which no registry serves under
 * this name: told of each tap on a CommonTabLayout tab.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** A tab other than the current one was tapped; it is now the current one. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
