/*
 * Single-method listener that receives one PersonalInfo object.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.PersonalInfo;

public interface PersonalInfoCallback {
    void onPersonalInfoReceived(PersonalInfo info);
}
