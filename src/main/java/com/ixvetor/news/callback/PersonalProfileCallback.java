/*
 * Listener with four handlers: a User from the libs bean package, a PersonalInfo, a string and an
 * Occupation list.
 */
package com.ixvetor.news.callback;

import com.ixvetor.libs.bean.User;
import com.ixvetor.news.entities.Occupation;
import com.ixvetor.news.entities.PersonalInfo;

import java.util.List;

public interface PersonalProfileCallback {
    void onUserLoaded(User user);
    void onPersonalInfoLoaded(PersonalInfo info);
    void onTextLoaded(String text);
    void onOccupationsReceived(List<Occupation> list);
}
