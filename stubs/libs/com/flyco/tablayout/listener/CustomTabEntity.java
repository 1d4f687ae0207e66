/*
 * Stand-in for FlycoTabLayout's tab entry (com.flyco.tablayout), which no registry serves under this
 * name: what CommonTabLayout shows for one tab.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
