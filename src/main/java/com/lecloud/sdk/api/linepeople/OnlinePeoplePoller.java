/*
 * Polls the online user count of a live room and reports changes to a listener. start clears any
 * pending poll and, if a listener and room id are set, posts a message to a handler. The handler
 * calls fetchCount, whose result callback notifies on a changed count and reschedules itself 3
 * seconds later while a listener is set. cancel stops the in-flight request and removes queued
 * messages.
 */
package com.lecloud.sdk.api.linepeople;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lecloud.sdk.http.request.HttpRequest;

import org.json.JSONObject;

/**
 * @description 轮询获取现场直播的在线人数
 */
public final class OnlinePeoplePoller {

	private final int pollWhat = 20001;

	/**
	 * Bound to the looper of the thread that creates the poller, so every fetchCount runs on that
	 * thread.
	 */
	private Handler handler = new Handler(Looper.myLooper()) {
		@Override
		public void handleMessage(Message msg) {
			fetchCount();
		}
	};

	private OnlinePeopleChangeListener listener;

	private OnlinePeopleRequest request;

	/**
	 * The last count delivered, used to suppress notifications when the count has not changed.
	 */
	private String lastCount;

	private String roomId;
	
	public void setListener(OnlinePeopleChangeListener listener) {
		this.listener = listener;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	/**
	 * 开始轮询
	 */
	public void start() {
		cancel();
		if (!(listener == null || TextUtils.isEmpty(roomId))) {
			handler.sendEmptyMessage(pollWhat);
		}
	}

	/**
	 * 结束轮询
	 */
	public void cancel() {
		if (request != null) {
			request.cancel(true);
		}
		handler.removeMessages(pollWhat);
	}

	/**
	 * 获取现场直播的在线人数
	 */
	public void fetchCount() {
		request = new OnlinePeopleRequest();
		request.setRoomId(roomId);
		request.setOnResultListener(new HttpRequest.OnResultListener() {
			@Override
			public void OnRequestResult(HttpRequest request, Object data) {
				// A cancelled request neither notifies nor reschedules, which is how cancel() ends
				// the loop.
				if (request.isCancelled()) {
					return;
				}
				JSONObject object;
				try {
					if (data != null) {
						object = new JSONObject(String.valueOf(data));
						String count = object.optString("count");
						// e.g. successive counts "12", "12", "13" produce only two notifications.
						if (!TextUtils.isEmpty(count) && listener != null
								&& !TextUtils.equals(lastCount, count)) {
							lastCount = count;
							listener.onChange(count);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Clears any queued poll before scheduling the next one, so at most one delayed
				// message is pending.
				cancel();
				if (listener != null) {
					handler.sendEmptyMessageDelayed(pollWhat, 3000);
				}
			}
		});
		request.executeOnPoolExecutor();
	}

}
