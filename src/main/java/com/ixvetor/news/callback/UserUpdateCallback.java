/*
 * Single-method listener handed one User from the libs bean package.
 */
package com.ixvetor.news.callback;

import com.ixvetor.libs.bean.User;

public interface UserUpdateCallback {
    void onUserUpdated(User user);
}
