// Stands in for the Hyphenate chat SDK's com.hyphenate.chat.EMCallManager (voice and video calls).
// A call is a device (microphone, camera, media streams): this plain stand-in only keeps the call's
// state. A call placed while signed in rings until it is ended; nothing ever calls in, so no call
// changes state for a listener to hear and nothing is answered or rejected.
package com.hyphenate.chat;

import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.exceptions.HyphenateException;

public class EMCallManager {
    static final int NO_ACTIVE_CALL = 803;

    /** Told when the other party of a call is offline, so the app can send a push message. */
    public interface EMCallPushProvider {
        void onRemoteOffline(String username);
    }

    private final EMClient client;
    private EMCallPushProvider pushProvider;
    private String remoteUser;

    EMCallManager(EMClient client) {
        this.client = client;
    }

    public void makeVoiceCall(String username, String ext) throws EMServiceNotReadyException {
        placeCall(username);
    }

    public void makeVideoCall(String username, String ext) throws EMServiceNotReadyException {
        placeCall(username);
    }

    private synchronized void placeCall(String username) throws EMServiceNotReadyException {
        if (client.getCurrentUser() == null) {
            throw new EMServiceNotReadyException(ChatTransport.NOT_LOGGED_IN, "not signed in to the chat server");
        }
        if (username == null || username.isEmpty()) {
            throw new EMServiceNotReadyException(ChatTransport.INVALID_USER_NAME, "invalid user name");
        }
        remoteUser = username;
    }

    public void answerCall() throws HyphenateException {
        throw new HyphenateException(NO_ACTIVE_CALL, "no incoming call");
    }

    public void rejectCall() throws HyphenateException {
        throw new HyphenateException(NO_ACTIVE_CALL, "no incoming call");
    }

    public synchronized void endCall() throws HyphenateException {
        if (remoteUser == null) {
            throw new HyphenateException(NO_ACTIVE_CALL, "no active call");
        }
        remoteUser = null;
    }

    /** There is no camera to switch. */
    public void switchCamera() {
    }

    public synchronized void setPushProvider(EMCallPushProvider provider) {
        pushProvider = provider;
    }

    /** No listener can be added, as no call changes state. */
    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
    }
}
