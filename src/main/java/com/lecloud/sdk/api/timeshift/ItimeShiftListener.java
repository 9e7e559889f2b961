/*
 * Callback given the current, start and end times on each timer tick.
 */
package com.lecloud.sdk.api.timeshift;

public interface ItimeShiftListener {

	void onChange(long currentTime, long startTime, long endTime);

}
