/*
 * Single-method listener receiving a list of Hobby entries.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.Hobby;

import java.util.List;

public interface HobbyCallback {
    void onHobbiesReceived(List<Hobby> hobbies);
}
