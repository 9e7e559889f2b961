/*
 * Error overlay for the player. It turns media and player events, each with a Bundle, into an
 * error code line, a message, a detail line and two buttons. Both process methods store the shown
 * code in currentErrorCode and end in showError, which fills the texts and brings the overlay to
 * the front. Touches are handled in onTouch. Replay calls back through ReplayListener and report
 * opens FeedBackActivity with the listener's params. Network state is checked with
 * NetworkUtils.hasConnect on every event and every replay tap.
 */
package com.lecloud.skin.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lecloud.sdk.utils.NetworkUtils;
import com.lecloud.skin.R;
import com.lecloud.skin.activity.FeedBackActivity;

public class VideoNoticeView extends RelativeLayout implements View.OnTouchListener {

	/**
	 * The host supplies this. replay() restarts playback after the overlay hides, and getParams()
	 * gives the extras handed to the feedback screen.
	 */
	public interface ReplayListener {
		void replay();

		Bundle getParams();
	}

	private TextView errorMessageView;

	private TextView errorCodeView;

	private TextView errorMsgView;

	private Button replayButton;

	private Button reportButton;

	private ReplayListener replayListener;

	private Context context;

	private boolean isLive;

	/**
	 * Shown error code, such as "ec-subcode" or "ec-00". It may stay null when the bundle has no
	 * "ec".
	 */
	private String currentErrorCode;

	public VideoNoticeView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private String getResString(int resId) {
		return getResources().getString(resId);
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.letv_skin_v4_notice_layout, this, true);
		errorCodeView = (TextView) findViewById(R.id.tv_error_code);
		errorMessageView = (TextView) findViewById(R.id.tv_error_message);
		errorMsgView = (TextView) findViewById(R.id.tv_error_msg);
		replayButton = (Button) findViewById(R.id.btn_error_replay);
		reportButton = (Button) findViewById(R.id.btn_error_report);
		replayButton.setOnTouchListener(this);
		reportButton.setOnTouchListener(this);
		setOnTouchListener(this);
	}

	/**
	 * The code line is hidden for null, empty, "0" and "-1". For example, "100010-5" is shown as
	 * the error_code resource text followed by "100010-5". The message line is hidden when errMsg
	 * is null or empty.
	 */
	private void showErrorInfo(String errCode, String errMsg) {
		if (null == errCode || TextUtils.isEmpty(errCode)
				|| errCode.equals("0") || errCode.equals("-1")) {
			errorCodeView.setVisibility(View.GONE);
		} else {
			errorCodeView.setVisibility(View.VISIBLE);
			errorCodeView.setText(getContext().getResources().getString(
					R.string.error_code)
					+ errCode);
		}
		if (null != errMsg && !TextUtils.isEmpty(errMsg)) {
			errorMessageView.setText("" + errMsg);
			errorMessageView.setVisibility(View.VISIBLE);
		} else {
			errorMessageView.setVisibility(View.GONE);
		}
	}

	/**
	 * errorTip goes to the main message line and error_msg goes to the bracketed detail line. left
	 * and right label the replay and report buttons.
	 */
	private void showError(String errorCode, String error_msg,
			String errorTip, String left, String right) {
		showErrorInfo(errorCode, errorTip);
		// The detail line is only updated while it is already visible. After an empty error_msg
		// sets it GONE, later calls leave it hidden.
		if (errorMsgView.getVisibility() == View.VISIBLE) {
			errorMsgView
					.setVisibility(TextUtils.isEmpty(error_msg) ? View.GONE
							: View.VISIBLE);
			errorMsgView.setText("(" + error_msg + ")");
		}
		replayButton.setText(left);
		reportButton.setText(right);
		setVisibility(View.VISIBLE);
		this.bringToFront();
	}

	/**
	 * Online, the code is parsed from the bundle. Offline, a network-failure message is shown,
	 * with "ec" tagged "-00" when present.
	 */
	public void processMediaState(int state, Bundle bundle) {
		Log.e("wlc", "【processMediaState】event:" + state + ";data:" + bundle);
		if (NetworkUtils.hasConnect(context)) {
			int code;
			String subcode;
			String codeStr;
			code = bundle.getInt("status_code");
			subcode = bundle.getString("subcode");
			// A subcode becomes a dash suffix. For example, ec "100010" with subcode "5" gives
			// currentErrorCode "100010-5". With no subcode it is just "100010".
			codeStr = (TextUtils.isEmpty(subcode) ? "" : ("-" + subcode));
			String ec = bundle.getString("ec");
			currentErrorCode = TextUtils.isEmpty(ec) ? null : ec + codeStr;// 记录当前错误码，包括subcode
			// codeStr is reused here for the raw "ec" without the subcode, so the type check below
			// ignores the subcode.
			codeStr = bundle.getString("ec");
			// Codes of five characters or fewer have no type field, so the server's own error_msg
			// is shown.
			if (TextUtils.isEmpty(codeStr) || codeStr.length() <= 5) {
				String msg = bundle.getString("error_msg");
				showError(currentErrorCode, msg,
						getResString(R.string.letv_notice_message),
						getResString(R.string.replay),
						getResString(R.string.submit_error_info));
			} else {
				// Characters at indexes 3 and 4 pick the message. For example, "100010" gives
				// "01", which shows the network-failure texts. "00" and "02" show the generic
				// play_error text, and any other pair falls back to error_msg.
				String errorCodeType = codeStr.substring(3, 5);
				if ("00".equals(errorCodeType)
						|| "02".equals(errorCodeType)) {
					String msg = getResString(R.string.play_error);
					showError(currentErrorCode, msg, getResString(R.string.letv_notice_message),
							getResString(R.string.replay),
							getResString(R.string.submit_error_info));
				} else if ("01".equals(errorCodeType)) {
					showError(currentErrorCode, getResString(R.string.net_fail),
							getResString(R.string.net_error),
							getResString(R.string.replay),
							getResString(R.string.submit_error_info));
				} else {
					String msg = bundle.getString("error_msg");
					showError(currentErrorCode, msg,
							getResString(R.string.letv_notice_message),
							getResString(R.string.replay),
							getResString(R.string.submit_error_info));
				}
			}
		} else {
			if (bundle != null) {
				// An absent "ec" leaves currentErrorCode null. A null bundle keeps the code from
				// the previous event.
				currentErrorCode = TextUtils.isEmpty(bundle.getString("ec")) ? null : bundle.getString("ec") + "-00";
			}
			showError(currentErrorCode, getResString(R.string.net_fail),
					getResString(R.string.net_error),
					getResString(R.string.replay),
					getResString(R.string.submit_error_info));
		}
	}

	/**
	 * Dispatches on numeric player event ids. A null bundle is read as status_code 0.
	 */
	public void processPlayerState(int event, Bundle bundle) {
		Log.e("wlc", "【processPlayerState】event:" + event + ";data:" + bundle);
		if (NetworkUtils.hasConnect(context)) {
			int code;
			if (bundle != null) {
				code = bundle.getInt("status_code");
			} else {
				code = 0;
			}
			switch (event) {
			// Live streams only. The overlay shows a fixed code "10000" with the play-fail text.
			// On-demand playback ignores this event.
			case 202:
				if (isLive) {
					if (NetworkUtils.hasConnect(context)) {
						currentErrorCode = "10000";
						showError("10000", getResString(R.string.play_fail),
								getResString(R.string.net_error),
								getResString(R.string.replay),
								getResString(R.string.submit_error_info));
					} else {
						currentErrorCode = "10000";
						showError("10000", getResString(R.string.play_fail),
								getResString(R.string.net_change),
								getResString(R.string.replay),
								getResString(R.string.submit_error_info));
					}
				}
				break;
			// These three events share the ec/subcode parsing used in processMediaState. A null
			// bundle shows nothing.
			case 205:
			case 212:
			case 7008:
				if (bundle != null) {
					if (NetworkUtils.hasConnect(context)) {
						String errorCode = bundle.getString("ec");// 错误码
						String subcode = bundle.getString("subcode");// 子错误码
						String codeStr = (TextUtils.isEmpty(subcode) ? ""
								: ("-" + subcode));
						currentErrorCode = TextUtils.isEmpty(errorCode) ? null : errorCode + codeStr;// 记录当前错误码，包括subcode
						if (TextUtils.isEmpty(errorCode)
								|| errorCode.length() <= 5) {
							String msg = bundle.getString("error_msg");
							showError(currentErrorCode, msg,
									getResString(R.string.letv_notice_message),
									getResString(R.string.replay),
									getResString(R.string.submit_error_info));
						} else {
							String errorCodeType = errorCode.substring(3, 5);
							if ("00".equals(errorCodeType)
									|| "02".equals(errorCodeType)) {
								String msg = getResString(R.string.play_error);
								showError(currentErrorCode, msg,
										getResString(R.string.letv_notice_message),
										getResString(R.string.replay),
										getResString(R.string.submit_error_info));
							} else if ("01".equals(errorCodeType)) {
								showError(currentErrorCode, getResString(R.string.net_fail),
										getResString(R.string.net_error),
										getResString(R.string.replay),
										getResString(R.string.submit_error_info));
							} else {
								String msg = bundle.getString("error_msg");
								showError(currentErrorCode, msg,
										getResString(R.string.letv_notice_message),
										getResString(R.string.replay),
										getResString(R.string.submit_error_info));
							}
						}
					} else {
						showError("10000", getResString(R.string.net_fail),
								getResString(R.string.net_error),
								getResString(R.string.replay),
								getResString(R.string.submit_error_info));
					}
				}

				break;

			// While connected, status codes 500004, 500005 and 500006 hide the overlay. Other
			// codes leave it unchanged.
			case 206:
				if (code == 500004 && !NetworkUtils.hasConnect(context)) {
					// 没网
					currentErrorCode = "10000";
					showError("10000", getResString(R.string.net_fail),
							getResString(R.string.net_error),
							getResString(R.string.replay),
							getResString(R.string.submit_error_info));
				} else if (code == 500006 || code == 500005 || code == 500004) {
					setVisibility(View.GONE);
				}
				break;
			// Events 7005 and 8005 both hide the overlay.
			case 7005:
				setVisibility(View.GONE);
				break;
			case 8004:
				if (!NetworkUtils.hasConnect(context)) {
					showError("10000", getResString(R.string.net_fail),
							getResString(R.string.net_error),
							getResString(R.string.replay),
							getResString(R.string.submit_error_info));
				}

				break;
			case 8005:
				setVisibility(View.GONE);
				break;

			default:
				break;
			}
		} else {
			// Without a network, every event shows the network-failure overlay, whatever its id.
			if (bundle != null) {
				currentErrorCode = TextUtils.isEmpty(bundle.getString("ec")) ? null : bundle.getString("ec") + "-00";
			}
			showError(currentErrorCode, getResString(R.string.net_fail),
					getResString(R.string.net_error),
					getResString(R.string.replay),
					getResString(R.string.submit_error_info));
		}
	}

	/**
	 * Only ACTION_UP acts. Returning true for every touch, including those on the overlay itself,
	 * keeps touches from reaching the views beneath it.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (v.getId() == R.id.btn_error_replay) {
				// Because this listener consumes the touch, the normal click path never runs, so
				// performClick is called by hand.
				v.performClick();
				// Offline, the overlay stays and only a toast appears. Online, replay() runs
				// without a null check, so setRePlayListener must be called before this button can
				// be tapped.
				if (!NetworkUtils.hasConnect(context)) {
					Toast.makeText(context,
							getResString(R.string.network_none),
							Toast.LENGTH_SHORT).show();
				} else {
					this.setVisibility(View.GONE);
					replayListener.replay();
				}

			} else if (v.getId() == R.id.btn_error_report) {
				v.performClick();
				Intent i = new Intent(context, FeedBackActivity.class);
				// Required to start an activity from a Context that may not be an Activity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle b;
				// The params extra is added only when a listener exists and returns a non-null
				// Bundle, so the feedback screen must handle its absence.
				if (replayListener != null && replayListener.getParams() != null) {
					b = replayListener.getParams();
					i.putExtra("params", b);
				}
				context.startActivity(i);
			}
		}
		return true;
	}

	@Override
	public boolean performClick() {
		super.performClick();
		return true;
	}

	/**
	 * Read only by event 202, which shows an error only when this is true.
	 */
	public void setIsLive(boolean isLive) {
		this.isLive = isLive;
	}

	public void setRePlayListener(ReplayListener replayListener) {
		this.replayListener = replayListener;
	}

}
