// Stands in for the Hyphenate chat SDK's com.hyphenate.chat.EMClient: signing in and out of the chat
// server and the managers for chat, contacts, groups and calls. The signed-in account is kept in the
// app's SharedPreferences, so it stays signed in across starts; while signed in, a background thread
// polls the chat server (chat_poll) for messages and contact events, every
// hyphenate.poll.interval milliseconds (system property, 3000 by default).
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class EMClient {
    private static final String TAG = "EMClient";
    private static final EMClient INSTANCE = new EMClient();

    private final ChatTransport transport = new ChatTransport();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMCallManager callManager = new EMCallManager(this);
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "hyphenate-worker");
            thread.setDaemon(true);
            return thread;
        }
    });

    private Context appContext;
    private SharedPreferences prefs;
    private ChatDatabase database;
    private volatile String currentUser;
    private Thread poller;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the application's chat store; an account signed in before is signed in again. Called
     * again for the same application it does nothing.
     */
    public synchronized void init(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (application == appContext) {
            return;
        }
        stopPolling();
        appContext = application;
        prefs = appContext.getSharedPreferences("hyphenate_client", Context.MODE_PRIVATE);
        database = new ChatDatabase(appContext);
        currentUser = prefs.getString("user", null);
        groupManager.clear();
        chatManager.loadAllConversations();
        if (currentUser != null) {
            startPolling();
        }
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(username)) {
                    callback.onError(ChatTransport.INVALID_USER_NAME, "invalid user name");
                    return;
                }
                try {
                    transport.post("chat_login", "user", username, "password", password);
                } catch (HyphenateException e) {
                    callback.onError(e.getErrorCode(), e.getMessage());
                    return;
                }
                signIn(username);
                callback.onSuccess();
            }
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                synchronized (EMClient.this) {
                    stopPolling();
                    currentUser = null;
                    prefs.edit().remove("user").apply();
                    chatManager.clear();
                    groupManager.clear();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    ChatTransport transport() {
        return transport;
    }

    ChatDatabase database() {
        return database;
    }

    void runInBackground(Runnable task) {
        worker.execute(task);
    }

    private synchronized void signIn(String username) {
        stopPolling();
        currentUser = username;
        prefs.edit().putString("user", username).apply();
        groupManager.clear();
        chatManager.loadAllConversations();
        startPolling();
    }

    private void startPolling() {
        final String user = currentUser;
        poller = new Thread(new Runnable() {
            @Override
            public void run() {
                long interval = Long.getLong("hyphenate.poll.interval", 3000L);
                while (user.equals(currentUser)) {
                    poll(user);
                    try {
                        Thread.sleep(interval);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "hyphenate-poll");
        poller.setDaemon(true);
        poller.start();
    }

    private void stopPolling() {
        if (poller != null) {
            poller.interrupt();
            poller = null;
        }
    }

    /** Fetches what the server holds for the user: messages first, then contact events in order. */
    private void poll(String user) {
        Object data;
        try {
            data = transport.post("chat_poll", "user", user);
        } catch (HyphenateException e) {
            EMLog.d(TAG, "poll failed: " + e.getMessage());
            return;
        }
        if (!(data instanceof JSONArray) || !user.equals(currentUser)) {
            return;
        }
        List<JSONObject> messages = new ArrayList<JSONObject>();
        List<JSONObject> events = new ArrayList<JSONObject>();
        for (Object item : (JSONArray) data) {
            JSONObject envelope = (JSONObject) item;
            if ("message".equals(envelope.getString("kind"))) {
                messages.add(envelope);
            } else {
                events.add(envelope);
            }
        }
        chatManager.onMessagesArrived(user, messages);
        for (JSONObject event : events) {
            contactManager.onServerEvent(event.getString("kind"), event.getString("from"), event.getString("reason"));
        }
    }
}
