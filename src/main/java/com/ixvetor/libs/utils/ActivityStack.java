/*
 * Process-wide singleton, created lazily through a holder class, that keeps added activities in
 * insertion order in a linked list.
 */
package com.ixvetor.libs.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {
    private List<Activity> activities = new LinkedList<>();

    private ActivityStack(){
    }

    /**
     * 获取实例
     */
    public static final ActivityStack getInstance(){
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder on the first getInstance call, which gives lazy, thread-safe
     * creation without locking.
     */
    private static class InstanceHolder{
        private static final ActivityStack INSTANCE = new ActivityStack();
    }

    public void addActivity(Activity activity){
        this.activities.add(activity);
    }

    public void removeActivity(Activity activity){
        // Removes the first equal entry; an activity never added is ignored.
        this.activities.remove(activity);
    }

}
