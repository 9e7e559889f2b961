/*
 * Extends the live media-data player with live-ID operations. It can pick the first enabled live
 * from auth info and set the source by live ID. It also registers online-people and status
 * listeners, runs availability and machine-use checks, and controls auto-play and play
 * preparation.
 */
package com.lecloud.sdk.player;

import com.lecloud.sdk.api.linepeople.OnlinePeopleChangeListener;
import com.lecloud.sdk.api.md.entity.action.ActionLiveAuthInfo;
import com.lecloud.sdk.api.md.entity.action.LiveInfo;
import com.lecloud.sdk.api.status.ActionStatusListener;

public interface IMediaDataActionPlayer extends IMediaDataLivePlayer {

	void setOnlinePeopleListener(OnlinePeopleChangeListener onlinePeopleListener);

	boolean actionAvailable();

	LiveInfo getFirstEnableLive(ActionLiveAuthInfo liveAuthInfo);

	void setActionStatusListener(ActionStatusListener actionLiveListener);
	
	void setDataSourceByLiveId(String liveId);
	
	void resetLiveId();

	boolean machineInUse();

	public void videoAutoPlay(boolean enable);

	public void prepareVideoPlay();
}
