/*
 * HTTP request for a live room's online user count. The scheme and authority come from the
 * "ONLINE_PEOPLE" scheme entry, with path rtmp/getOnlineUserCount and query parameters id (the
 * room id), type and ver. No client or header parameters are added. parseData returns the raw
 * response, and the caller parses it.
 */
package com.lecloud.sdk.api.linepeople;

import android.net.Uri;

import com.lecloud.sdk.api.scheme.SchemeInfo;
import com.lecloud.sdk.api.scheme.SchemeProvider;
import com.lecloud.sdk.http.request.HttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 现场直播在线人数请求
 */
public final class OnlinePeopleRequest extends HttpRequest {

	private String roomId;

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	@Override
	public Map<String, String> buildHttpClientParameter() {
		return new HashMap<>();
	}

	@Override
	public Map<String, String> buildHttpHeadParameter() {
		return new HashMap<>();
	}

	@Override
	public Uri.Builder buildUrl() {
		Uri.Builder builder = new Uri.Builder();
		new SchemeProvider();
		SchemeInfo schemeInfo = SchemeProvider
				.getSchemeInfo("ONLINE_PEOPLE");
		builder.scheme(schemeInfo.getScheme());
		builder.authority(schemeInfo.getAuthority());
		builder.path("rtmp/getOnlineUserCount");

		return builder;
	}

	@Override
	public Map<String, String> buildUrlParameter() {
		Map<String, String> params = new HashMap<>();
		params.put("id", roomId);
		params.put("type", "1");
		params.put("ver", "v4");
		return params;
	}

	@Override
	public Object parseData(Object data) {
		return data;
	}
}
