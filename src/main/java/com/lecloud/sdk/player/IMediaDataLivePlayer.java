/*
 * Adds time-shift control to the media-data player: start, stop, seek to a time, and a listener.
 */
package com.lecloud.sdk.player;

import com.lecloud.sdk.api.timeshift.ItimeShiftListener;

public interface IMediaDataLivePlayer extends IMediaDataPlayer{

	public void seekTimeShift(long timeShiftTime);

	void startTimeShift();

	void stopTimeShift();

	void setTimeShiftListener(ItimeShiftListener timeShiftListener);

}
