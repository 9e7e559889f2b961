/*
 * Listener with one untyped Object handler and one TravelApply list handler.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.TravelApply;

import java.util.List;

public interface TravelApplyCallback {
    void onObjectReceived(Object data);
    void onTravelApplysReceived(List<TravelApply> data);
}
