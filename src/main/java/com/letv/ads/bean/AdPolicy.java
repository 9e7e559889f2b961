/*
 * Serializable record of five int settings for an ad policy, whose toString prints every field as
 * name=value.
 */
package com.letv.ads.bean;

import java.io.Serializable;

public class AdPolicy implements Serializable{
	
	public int cuePonintId;
	public int type;
	public int startTime;
	/**持续时间*/
	public int duration;
	/**时间类型*/
	public int timeType;
	@Override
	public String toString() {
		return "AdPolicy{cuePonintId=" + cuePonintId + ", type=" + type + ", startTime=" + startTime + ", duration=" + duration + ", timeType=" + timeType + "}";
	}

}
