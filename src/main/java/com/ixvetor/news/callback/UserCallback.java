package com.ixvetor.news.callback;

import com.ixvetor.libs.bean.User;

/**
 * Uses the User bean from com.ixvetor.libs, not a news entity.
 */
public interface UserCallback {
    void onUserReceived(User user);
}
