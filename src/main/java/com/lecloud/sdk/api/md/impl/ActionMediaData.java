/*
 * Loads activity live play info and picks the source to play. requestAction sends an
 * ActionMediaRequest with the shared mediaDataParams. Its callback stores the auth info, its data
 * and the first enabled source, and writes that source's live id into the params. It then reports
 * event 6003 to the media-data listener with a success, error or no-data bundle. saveHlsFlag
 * copies the HLS choice into both the params and a field; requestLive calls it before delegating
 * to the parent, and resetActionInfo replaces the stored auth info without sending a request.
 */
package com.lecloud.sdk.api.md.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.sdk.api.md.IActionMediaData;
import com.lecloud.sdk.api.md.request.ActionMediaRequest;
import com.lecloud.sdk.api.md.entity.action.ActionLiveAuthInfo;
import com.lecloud.sdk.api.md.entity.action.ActionPlayConfig;
import com.lecloud.sdk.api.md.entity.action.ActionPlayInfo;
import com.lecloud.sdk.api.md.entity.action.CoverConfig;
import com.lecloud.sdk.api.md.entity.action.LiveInfo;
import com.lecloud.sdk.http.logutils.LeLog;
import com.lecloud.sdk.http.request.HttpRequest;

public class ActionMediaData extends LiveMediaData implements
		IActionMediaData {
	private static final String TAG = ActionMediaData.class.getSimpleName();

	private HttpRequest.OnResultListener resultListener;
	private boolean hlsEnabled;

	public ActionMediaData(final Context c) {
		super(c);
	}

	/**
	 * Does nothing until actionData holds play info, so the flag keeps its previous value,
	 * initially false, before a successful action response.
	 */
	final void saveHlsFlag() {
		if (actionData != null) {
			ActionPlayInfo actionPlayInfo = actionData
					.getActionPlayInfo();
			if (actionPlayInfo != null) {
				mediaDataParams.putBoolean("usehls",
						actionPlayInfo.playTypeHls());
				hlsEnabled = actionPlayInfo.playTypeHls();
			}
		}
	}

	@Override
	public boolean actionIsAvailable() {
		// Available only when the activity state is 1; a missing response or lvInfo counts as
		// unavailable.
		return actionData != null
				&& actionData.getLvInfo() != null
				&& actionData.getLvInfo().getActivityState() == 1;
	}

	@Override
	public LiveInfo getFirstEnableLive(
			final ActionLiveAuthInfo actionLiveAuthInfo) {
		// Returns null when there is no auth info, data, play info or source list, and also when the
		// source list is empty.
		LiveInfo liveInfo = null;
		if (actionLiveAuthInfo == null || actionLiveAuthInfo.getData() == null) {
			return liveInfo;
		}
		final ActionPlayInfo playInfo = actionLiveAuthInfo.getData().getActionPlayInfo();
		if (playInfo == null || playInfo.getLiveInfos() == null) {
			return liveInfo;
		}
		final Iterable<LiveInfo> infos = playInfo.getLiveInfos();
		// 返回第一个可用的源；都不可用时返回最后一个
		for (LiveInfo info : infos) {
			liveInfo = info;
			// e.g. statuses 0, 1, 1 pick the second source, and statuses 0, 0 also pick the
			// second, because it is the last one.
			if (info.getStatus() == 1) {
				break;
			}
		}
		return liveInfo;
	}

	@Override
	public boolean getPlayTypeHls() {
		return hlsEnabled;
	}

	@Override
	public boolean machineIsAvailable() {
		// Checks the source chosen from the last action response; null counts as unavailable.
		return liveInfo != null && liveInfo.getStatus() == 1;
	}

	@Override
	public void requestAction() {
		// Once the request has been cancelled, no new request is sent.
		if (isRequestCancelled()) return;
		prepareRequest();
		ActionMediaRequest request = new ActionMediaRequest();
		request.setParams(mediaDataParams);
		request.setContext(context);
		if (resultListener == null) {
			// The callback is created once and reused by later calls; it works on the request
			// passed to it, not on the one built here.
			resultListener = new HttpRequest.OnResultListener() {
				@Override
				public void OnRequestResult(HttpRequest request, Object data) {
					Bundle bundle = new Bundle();
					// Each response gets a fresh bundle and ResultBuilder, replacing the shared
					// resultBuilder field.
					resultBuilder = new ResultBuilder(bundle, request);
					if (data != null) {
						actionAuthInfo = (ActionLiveAuthInfo) data;
						actionData = actionAuthInfo.getData();
						liveInfo = getFirstEnableLive(actionAuthInfo);
						// The live id is written into the shared params only when the chosen
						// source has at least one stream.
						if (liveInfo != null && liveInfo.getStreams() != null && liveInfo.getStreams().size() > 0) {
							mediaDataParams.putString("liveid", liveInfo.getLiveId());
						}
						if (actionData != null
								&& actionData.getLvInfo() != null) {
							activityBeginTime = actionData.getLvInfo().getmActivityBeginTime();
						}

						String errCode = actionAuthInfo.getErrCode();
						String errMsg = actionAuthInfo.getErrMsg();

						// An empty code or "200" counts as no error; e.g. errCode "404" gives
						// status 600003, category 60, and the request's base ec followed by "0000"
						// as the base code.
						if (!TextUtils.isEmpty(errCode) && !"200".equals(errCode)) {
							bundle = resultBuilder
									.setStatusCode(600003)
									.setCategory(60)
									.setCode(errCode)
									.setDescription(errMsg)
									.setBaseCode(request.getBaseEc() + "0000")
									.setHttpCode(errCode)
									.setLogContent(request.getLogContent())
									.build();
							logMediaData("Action MediaData", request.getHttpCode(), actionAuthInfo.getErrCode(), actionAuthInfo.getErrMsg());
						} else if (actionData != null && actionData.getActionLiveConfig() != null) {
							ActionPlayConfig config = actionData.getActionLiveConfig();
							CoverConfig coverConfig = CoverConfig.fromActionLiveConfig(config);
							actionAuthInfo.setCoverConfig(coverConfig);
							// The online count is shown only when the config's person-number
							// status is 1.
							actionAuthInfo.setShowOnlinePeople(config.getPersonNumStatus() == 1);
							// Runs before the success bundle is built, so mediaDataParams already
							// carries usehls when the listener is told.
							saveHlsFlag();
							bundle.putInt("status_code", 600001);
							bundle.putParcelable("data", actionAuthInfo);
						}
					} else {
						logMediaData("Action MediaData", request.getHttpCode(), null, null);
						// No data: status 600004, with the request's base ec followed by its
						// status code as the base code.
						bundle = resultBuilder
								.setStatusCode(600004)
								.setBaseCode(request.getBaseEc() + request.getStatusCode())
								.setHttpCode(request.getHttpCode()).setLogContent(request.getLogContent()).build();
					}
					// Loading is cleared even for a cancelled request, but the listener is called
					// only if the request was not cancelled while in flight.
					setLoading(false);
					if (mediaDataListener != null && !isRequestCancelled()) {
						mediaDataListener.onMediaDataEvent(6003, bundle);
					}
				}
			};
		}
		request.setOnResultListener(resultListener);
		request.executeOnPoolExecutor();
	}

	/*
	 * 普通直播，对应liveId
	 * 
	 * @see
	 * com.lecloud.sdk.api.md.impl.LiveMediaData#requestLive(java.lang.String)
	 */
	@Override
	public void requestLive(String liveId) {
		// Copies the HLS choice from the last action response into the params before the parent
		// builds the live request.
		saveHlsFlag();
		super.requestLive(liveId);
	}

	@Override
	public void resetActionInfo(ActionLiveAuthInfo actionLiveAuthInfo) {
		// A null argument leaves the stored info unchanged; liveInfo is not recomputed here.
		if (actionLiveAuthInfo != null) {
			actionAuthInfo = actionLiveAuthInfo;
			actionData = actionAuthInfo.getData();
			LeLog.dPrint(TAG, "clone媒资 重新设置ActionInfo is null "
					+ (actionLiveAuthInfo == null));
		}
	}

}
