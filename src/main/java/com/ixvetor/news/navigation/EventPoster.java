/*
 * Posts area-change notices to the default EventBus through one shared instance.
 */
package com.ixvetor.news.navigation;

import com.ixvetor.news.events.AreaChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：根据项目的需求封装的各种事件的实现
 */
public class EventPoster {

    private EventPoster() {

    }
    /**
     * The JVM creates the instance when this holder class is first loaded, on the first
     * getInstance call.
     */
    private static class SingletonHolder {
        private static final EventPoster instance = new EventPoster();
    }
    public static final EventPoster getInstance() {
        return SingletonHolder.instance;
    }

    public void postEvent(String status, String loction_text){
        EventBus.getDefault().post(new AreaChangedEvent(status,loction_text));
    }
}
