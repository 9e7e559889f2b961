/*
 * Loads on-demand video play info and decodes play URLs. requestVod sends a VodMediaRequest with
 * the shared params plus a "ran" timestamp in seconds. Its callback stores the Video and, on code
 * 10071, retries up to twice with the server's timestamp. Otherwise it reports event 6000 with a
 * success, error or no-data bundle. findUrlByRate, getUserId and getVideoId read the stored Video,
 * and setMediaDataParams resets the retry count.
 */
package com.lecloud.sdk.api.md.impl;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import com.lecloud.sdk.api.md.IVodMediaData;
import com.lecloud.sdk.api.md.request.VodMediaRequest;
import com.lecloud.sdk.api.md.entity.vod.cloud.MediaEntity;
import com.lecloud.sdk.api.md.entity.vod.cloud.Video;
import com.lecloud.sdk.http.logutils.LeLog;
import com.lecloud.sdk.http.request.HttpRequest;

import java.nio.charset.Charset;

public final class VodMediaData extends MediaDataImpl implements IVodMediaData {

	private Video video;
	/**
	 * Seconds taken at construction, e.g. 123456789 ms gives "123456"; replaced by the server's
	 * value on a timestamp retry.
	 */
	private String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
	/**
	 * Counts timestamp retries; only setMediaDataParams resets it, so otherwise it carries over
	 * between requestVod calls.
	 */
	private int retryCount;

	public VodMediaData(final Context c) {
		super(c);
	}

	@Override
	public String findUrlByRate(String rate) {
		// Requires a stored video, so call it only after a successful requestVod; the first media
		// entry whose vtype equals rate wins.
		for (MediaEntity mediaEntity : video.getData().getVideoInfo()
				.getMedia()) {
			String vtype = mediaEntity.getVtype();
			if (vtype.equals(rate)) {
				String url = mediaEntity.getMain_url();
				LeLog.ePrint("LeVodMediaData", "findUrlByRate, url=" + url);
				String newUrl = null;
				try {
					// The main URL is decoded from Base64; a decode failure returns null, and so
					// does a rate with no matching entry.
					byte[] bytes = Base64.decode(url, Base64.DEFAULT);
					newUrl = new String(bytes, Charset.forName("UTF-8"));
				} catch (Exception e) {
					newUrl = null;
				}
				return newUrl;
			}
		}
		return null;
	}

	@Override
	public String getUserId() {
		String userId = null;
		if (video != null && video.getData() != null
				&& video.getData().getUserInfo() != null) {
			userId = video.getData().getUserInfo().getUserId();
		}
		return userId;
	}

	@Override
	public String getVideoId() {
		String vid = null;
		if (video != null && video.getData() != null
				&& video.getData().getVideoInfo() != null) {
			vid = video.getData().getVideoInfo().getVideoId();
		}
		return vid;
	}

	@Override
	public void requestVod() {
		if (isRequestCancelled()) return;
		prepareRequest();
		cancelRequest();
		VodMediaRequest request = new VodMediaRequest();
		// Sent as "ran", and rewritten with the server's value on each retry.
		mediaDataParams.putString("ran", timestamp);
		request.setParams(mediaDataParams);
		request.setContext(context);
		request.setOnResultListener(new HttpRequest.OnResultListener() {

			@Override
			public void OnRequestResult(HttpRequest request, Object data) {
				// Responses that arrive after cancellation are dropped with no listener call.
				if (isRequestCancelled()) return;
				finishRequest();
				setLoading(false);
				Bundle bundle = new Bundle();
				resultBuilder = new ResultBuilder(bundle, request);
				if (data != null) {
					video = (Video) data;
					video.setUu(mediaDataParams.getString("uuid"));
					video.setVu(mediaDataParams.getString("vuid"));
					// 时间戳错误时用服务端时间戳重试，最多两次
					if (10071 == video.getCode() && retryCount < 2) {
						// e.g. two 10071 replies cause two retries, and a third 10071 is handled
						// by the branches below.
						timestamp = video.getTimestamp();
						retryCount++;
						LeLog.ePrint("LeVodMediaData", "TIMESTEMP_ERROR,Retry...");
						// The recursive call returns before any listener event, so only the final
						// attempt reports a result.
						requestVod();
						return;
					} else if (video.isError()) {
						logMediaData("gpc", request.getHttpCode(), video.getCode(), video.getMessage());
						// Error bundle: status 600003, category 153, and the video code used as
						// both code and HTTP code.
						bundle = resultBuilder
								.setStatusCode(600003)
								.setCategory(153)
								.setCode("" + video.getCode())
								.setDescription(video.getMessage())
								.setBaseCode(request.getBaseEc() + "0000")
								.setHttpCode("" + video.getCode()).setLogContent(request.getLogContent())
								.build();
					} else {
						LeLog.ePrint("LeVodMediaData", "MEDIADATA_SUCCESS!!");
						logMediaData("gpc", request.getHttpCode(), video.getCode(), video.getMessage());
						bundle.putInt("status_code", 600001);
						bundle.putParcelable("data", video);
					}
				} else {
					logMediaData("gpc", request.getHttpCode(), null, null);
					// No data: status 600004, with the request's base ec followed by its status
					// code as the base code.
					bundle = resultBuilder
							.setStatusCode(600004)
							.setBaseCode(request.getBaseEc() + request.getStatusCode())
							.setHttpCode(request.getHttpCode()).setLogContent(request.getLogContent()).build();
				}
				if (mediaDataListener != null) {
					mediaDataListener.onMediaDataEvent(6000, bundle);
				}
			}
		});
		request.executeOnPoolExecutor();
	}

	@Override
	public void setMediaDataParams(Bundle bundle) {
		super.setMediaDataParams(bundle);
		// A new parameter set allows two fresh timestamp retries.
		retryCount = 0;
	}
}
