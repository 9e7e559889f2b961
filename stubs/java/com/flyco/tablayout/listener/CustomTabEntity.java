// Stands in for FlycoTabLayout's CustomTabEntity (the library is not served by any registry).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
