/*
 * Base activity for voice and video calls through the Hyphenate SDK. Call actions (dial, answer,
 * reject, end, switch camera, cleanup) are posted as messages to a Handler on its own background
 * thread, so SDK calls run off the UI thread in the order they were posted. The fields describe
 * the peer, direction, type and state, which saveCallRecord turns into a text message stored in
 * local chat history. onCreate reads the signed-in user's avatar and nickname and installs a push
 * provider that texts an offline peer. onDestroy releases audio, removes the listener and
 * provider, and posts cleanup.
 */
package com.ixvetor.news.ui.socialcontact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.bean.User;
import com.ixvetor.news.R;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.bean.VideoBean;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.media.EMLocalSurfaceView;
import com.hyphenate.media.EMOppositeSurfaceView;
import com.hyphenate.util.EMLog;

/**
 * @类描述: 实时通话界面
 */
@SuppressLint("Registered")
public class CallActivity extends EaseBaseActivity {

    /**
     * SDK id of the other party: the dial target, and the sender or receiver of the saved record.
     */
    protected String remoteUsername;
    protected String remoteNickName;
    /**
     * True when this side received the call. It decides whether MSG_ANSWER answers, and which side
     * counts as "from" in the record.
     */
    protected boolean isIncoming;
    /**
     * Appended after the duration label in the record, but only when the state is NORMAL.
     */
    protected String callDuration;
    /**
     * Used as the message id of the saved record.
     */
    protected String callMsgId;

    protected String remoteHeadImg;
    /**
     * The signed-in user's avatar and nickname, read in onCreate. They travel in the dial payload
     * and in the saved record.
     */
    private String memberHeadImg;
    private String memberNickName;

    protected EMLocalSurfaceView localSurfaceView;
    protected EMOppositeSurfaceView oppositeSurfaceView;

    protected AudioManager audioManager;
    protected SoundPool soundPool;
    protected Ringtone ringtone;
    protected int soundId;
    /**
     * -1 means no ringback stream is playing. MSG_END stops whatever stream this holds.
     */
    protected int streamId = -1;

    /**
     * Message codes handled by the handler below. MSG_CLEANUP removes any pending messages of the
     * other call codes.
     */
    protected final int MSG_VIDEO_CALL = 0;
    protected final int MSG_VOICE_CALL = 1;
    protected final int MSG_ANSWER = 2;
    protected final int MSG_REJECT = 3;
    protected final int MSG_END = 4;
    protected final int MSG_CLEANUP = 5;
    protected final int MSG_SWITCH_CAMERA = 6;

    protected boolean isAnswered;
    /**
     * 0 is treated as voice in the record and in the offline notice; any other value is treated as
     * video.
     */
    protected int callType = 0;

    protected boolean isCalling = false;
    protected EMCallStateChangeListener callStateListener;
    /**
     * Starts as CANCELLED, which has no case of its own in saveCallRecord, so a record saved
     * before any state change falls to the cancelled text.
     */
    protected CallingState callState = CallingState.CANCELLED;

    /**
     * Installed in onCreate and cleared in onDestroy.
     */
    EMCallManager.EMCallPushProvider pushProvider;

    enum CallingState {
        CANCELLED, NORMAL, REFUSED, BEREFUSED, UNANSWERED, OFFLINE, NO_RESPONSE, BUSY, VERSION_NOT_SAME
    }

    HandlerThread handlerThread;
    protected Handler handler;

    /**
     * Ends the call by posting MSG_END. Cleanup removes it if it is still pending.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(MSG_END);
        }
    };

    /**
     * Posts a message instead of acting directly, so cleanup runs after any actions already queued
     * on the call thread.
     */
    void cleanup() {
        handler.sendEmptyMessage(MSG_CLEANUP);
    }

    {
        // The thread and handler are created with the object, ahead of onCreate, so messages can
        // be posted at any point in the activity's life.
        handlerThread = new HandlerThread("callHandlerThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                EMLog.d("EMCallManager CallActivity", "handleMessage ---enter block--- msg.what:" + msg.what);
                switch (msg.what) {
                    // Both dial codes share this branch. The JSON payload carries the local avatar
                    // and nickname to the peer.
                    case MSG_VIDEO_CALL:
                    case MSG_VOICE_CALL:
                        try {
                            VideoBean videoBean = new VideoBean();
                            videoBean.setHeadImgUrl(memberHeadImg);
                            videoBean.setNickName(memberNickName);
                            String json = JSONObject.toJSONString(videoBean);
                            //开始语音或视频通话
                            if (msg.what == MSG_VIDEO_CALL) {
                                EMClient.getInstance().callManager().makeVideoCall(remoteUsername, json);
                            } else {
                                EMClient.getInstance().callManager().makeVoiceCall(remoteUsername, json);
                            }
                        } catch (final EMServiceNotReadyException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String st2 = e.getMessage();
                                    if (e.getErrorCode() == 802) {
                                        st2 = CallActivity.this.getResources().getString(R.string.The_other_is_not_online);
                                    } else if (e.getErrorCode() == 201) {
                                        st2 = CallActivity.this.getResources().getString(R.string.Is_not_yet_connected_to_the_server);
                                    } else if (e.getErrorCode() == 101) {
                                        st2 = CallActivity.this.getResources().getString(R.string.illegal_user_name);
                                    } else if (e.getErrorCode() == 801) {
                                        st2 = CallActivity.this.getResources().getString(R.string.The_other_is_on_the_phone);
                                    } else if (e.getErrorCode() == 2) {
                                        st2 = CallActivity.this.getResources().getString(R.string.can_not_connect_chat_server_connection);
                                    }
                                    Toast.makeText(CallActivity.this, st2, Toast.LENGTH_SHORT).show();
                                    CallActivity.this.finish();
                                }
                            });
                            break;
                        }
                        break;
                    // Stops the ringtone, then answers only for an incoming call. If answering
                    // throws, the record is saved and the activity finishes; the return skips the
                    // exit log.
                    case MSG_ANSWER:
                        EMLog.d("CallActivity", "MSG_CALL_ANSWER");
                        if(ringtone != null)
                            ringtone.stop();
                        if(isIncoming){
                            try {
                                EMClient.getInstance().callManager().answerCall();//接听电话
                                isAnswered = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                saveCallRecord();
                                //finish
                                finish();
                                return;
                            }
                        } else {
                            EMLog.d("CallActivity", "answer call isInComingCall:false");
                        }
                        break;
                    // The state becomes REFUSED after the reject attempt, whether or not the
                    // reject threw.
                    case MSG_REJECT:
                        if (ringtone != null)
                            ringtone.stop();
                        try {
                            EMClient.getInstance().callManager().rejectCall();//拒绝通话
                        } catch (Exception e) {
                            e.printStackTrace();
                            saveCallRecord();
                            finish();
                        }
                        callState = CallingState.REFUSED;
                        break;
                    // Stops the ringback stream and ends the call. If ending throws, the record is
                    // saved and the activity finishes.
                    case MSG_END:
                        if(soundPool != null)
                            soundPool.stop(streamId);
                        try {
                            EMClient.getInstance().callManager().endCall();
                        } catch (Exception e) {
                            saveCallRecord();
                            finish();
                        }
                        break;
                    case MSG_CLEANUP:
                        // Ends the call and ignores any error. It then drops the timeout and
                        // pending call messages and quits the looper, so this handler processes
                        // nothing posted after this point.
                        try {
                            EMClient.getInstance().callManager().endCall();
                        } catch (Exception e) {
                        }
                        CallActivity.this.handler.removeCallbacks(timeoutRunnable);
                        CallActivity.this.handler.removeMessages(MSG_VIDEO_CALL);
                        CallActivity.this.handler.removeMessages(MSG_VOICE_CALL);
                        CallActivity.this.handler.removeMessages(MSG_ANSWER);
                        CallActivity.this.handler.removeMessages(MSG_REJECT);
                        CallActivity.this.handler.removeMessages(MSG_END);
                        CallActivity.this.handlerThread.quit();
                        break;
                    case MSG_SWITCH_CAMERA:
                        EMClient.getInstance().callManager().switchCamera();
                        break;
                }
                EMLog.d("EMCallManager CallActivity", "handleMessage ---exit block--- msg.what:" + msg.what);
            }
        };
    }

    /**
     * Loops soundId indefinitely (loop -1) at 0.3 volume on both channels with the speaker off.
     * Returns the stream id, or -1 if any step throws, for example when soundPool is null.
     */
    protected int playRingback() {
        int streamID = -1;
        try {
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioManager.setSpeakerphoneOn(false);
            streamID = soundPool.play(soundId, 0.3f, 0.3f, 1, -1, 1f);
        } catch(Exception e) {

        }
        return streamID;
    }

    /**
     * Turns the speaker on and switches to communication mode; any exception is printed and
     * ignored.
     */
    protected void enableSpeaker() {
        try {
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
            }
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as enableSpeaker with the speaker off, and it does nothing when audioManager is null.
     */
    protected void disableSpeaker() {
        try {
            if (audioManager != null) {
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                }
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存通话消息记录
     *
     */
    protected void saveCallRecord(){
        // An outgoing call is stored as a sent message to the peer; an incoming call is stored as
        // a received message from the peer.
        EMMessage message = null;
        if (!isIncoming) { // 拨打电话
            message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            message.setReceipt(remoteUsername);
        } else { // 接听电话
            message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            message.setFrom(remoteUsername);
        }
        EMTextMessageBody txtBody = null;
        //分别加入对应情况的内容
        String callDurationText = getResources().getString(R.string.call_duration);
        String refusedText = getResources().getString(R.string.Refused);
        String otherRefusedText = getResources().getString(R.string.The_other_party_has_refused_to);
        String offlineText = getResources().getString(R.string.The_other_is_not_online);
        String busyText = getResources().getString(R.string.The_other_is_on_the_phone);
        String noResponseText = getResources().getString(R.string.The_other_party_did_not_answer);
        String unansweredText = getResources().getString(R.string.did_not_answer);
        String cancelledText = getResources().getString(R.string.Has_been_cancelled);

        // Picks the record text from the call state. CANCELLED and any state without its own case
        // use the cancelled text.
        switch (callState) {
            case NORMAL:
                txtBody = new EMTextMessageBody(callDurationText + callDuration);
                break;
            case REFUSED:
                txtBody = new EMTextMessageBody(refusedText);
                break;
            case BEREFUSED:
                txtBody = new EMTextMessageBody(otherRefusedText);
                break;
            case OFFLINE:
                txtBody = new EMTextMessageBody(offlineText);
                break;
            case BUSY:
                txtBody = new EMTextMessageBody(busyText);
                break;
            case NO_RESPONSE:
                txtBody = new EMTextMessageBody(noResponseText);
                break;
            case UNANSWERED:
                txtBody = new EMTextMessageBody(unansweredText);
                break;
            case VERSION_NOT_SAME:
                String versionInconsistentText =  getString(R.string.call_version_inconsistent);
                txtBody = new EMTextMessageBody(versionInconsistentText);
                break;
            default:
                txtBody = new EMTextMessageBody(cancelledText);
                break;
        }

        if(callType == 0){
            message.setAttribute("is_voice_call", true);
        }else{
            message.setAttribute("is_video_call", true);
        }
        // Swaps the "to" and "from" avatar and nickname pairs by direction, so the remote party is
        // always the counterpart.
        if (!isIncoming) {
            message.setAttribute("to_headImgUrl", remoteHeadImg);
            message.setAttribute("to_nickName", remoteNickName);
            message.setAttribute("headImgUrl_from", memberHeadImg);
            message.setAttribute("userNick_from", memberNickName);
        } else {
            message.setAttribute("to_headImgUrl", memberHeadImg);
            message.setAttribute("to_nickName", memberNickName);
            message.setAttribute("headImgUrl_from", remoteHeadImg);
            message.setAttribute("userNick_from", remoteNickName);
        }
        message.addBody(txtBody);

        // The record is given the fixed id and marked SUCCESS, then stored locally only, not sent.
        message.setMsgId(callMsgId);
        message.setStatus(EMMessage.Status.SUCCESS);
        // 保存
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    @Override
    public void onBackPressed() {
        // Posts the end of the call, saves a record with the current callState, and finishes.
        handler.sendEmptyMessage(MSG_END);
        saveCallRecord();
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used by ringback and speaker control, and reset to normal mode in onDestroy.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Needs a signed-in user here; the user's small image and pet name feed the dial payload
        // and the records.
        User user = UserPrefs.getUser(this);
        memberHeadImg = user.getMemberSmallImg();
        memberNickName = user.getMemberPetName();
        pushProvider = new EMCallManager.EMCallPushProvider() {
            // Deletes the offline notice from the recipient's conversation, so it does not stay in
            // local chat history.
            void removeSentMessage(final EMMessage message, String to) {
                EMClient.getInstance().chatManager().getConversation(message.getTo()).removeMessage(message.getMsgId());
            }

            @Override
            public void onRemoteOffline(final String to) {
                EMLog.d("CallActivity", "onRemoteOffline, to:" + to);
                // 发送离线消息
                final EMMessage message = EMMessage.createTxtSendMessage("You have an incoming call", to);
                message.setAttribute("em_apns_ext", true);
                message.setAttribute("is_voice_call", callType == 0 ? true : false);
                message.setMessageStatusCallback(new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        EMLog.d("CallActivity", "onRemoteOffline success");
                        removeSentMessage(message, to);
                    }

                    @Override
                    public void onError(int arg0, String arg1) {
                        EMLog.d("CallActivity", "onRemoteOffline Error");
                        removeSentMessage(message, to);
                    }

                    @Override
                    public void onProgress(int arg0, String arg1) {
                    }
                });

                EMClient.getInstance().chatManager().sendMessage(message);
            }
        };
        EMClient.getInstance().callManager().setPushProvider(pushProvider);

    }
    @Override
    protected void onDestroy() {

        // Releases the ringback pool, stops a playing ringtone, and restores normal audio mode
        // with the microphone unmuted.
        if(soundPool != null){
            soundPool.release();
        }
        if(ringtone != null && ringtone.isPlaying()){
            ringtone.stop();
        }
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setMicrophoneMute(false);

        if(callStateListener != null)
            EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
        if (pushProvider != null) {
            EMClient.getInstance().callManager().setPushProvider(null);
            pushProvider = null;
        }
        // Posted last, so the call thread shuts down only after the messages already queued.
        cleanup();

        super.onDestroy();

    }

}
