// Stands in for EMHelper of the app's copy of EaseUI (Hyphenate's chat UI library): the app's chat
// helper. It signs in and out of the chat, runs the contact and blacklist calls off the main thread
// and hands their results to a HandlerCallBack on the main thread, keeps the contact cache, and turns
// what the poll brings (friend requests, contacts deleted, messages) into stored invite messages,
// notices and EventBus events. The app's Application calls init(context) once at start.
package com.hyphenate.easeui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.db.InviteMessgeDao;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.domain.InviteMessage;
import com.hyphenate.easeui.events.FriendChangeEvent;
import com.hyphenate.easeui.events.InviteMessageEvent;
import com.hyphenate.easeui.events.UnreadCommentCountEvent;
import com.hyphenate.easeui.interfaces.HandlerCallBack;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EMHelper {
    private static final String TAG = "EMHelper";
    private static EMHelper instance;

    private final Map<String, EaseUser> contactList = new ConcurrentHashMap<String, EaseUser>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ContactListener contactListener = new ContactListener();
    private final MessageListener messageListener = new MessageListener();
    private Context appContext;
    private String currentUserName;

    private EMHelper() {
    }

    public static synchronized EMHelper getInstance() {
        if (instance == null) {
            instance = new EMHelper();
        }
        return instance;
    }

    /** Sets up the chat for the application; called again for the same application it does nothing. */
    public synchronized void init(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (application == appContext) {
            return;
        }
        appContext = application;
        contactList.clear();
        EaseUI.getInstance().init(appContext);
        EMClient.getInstance().contactManager().setContactListener(contactListener);
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        EMClient.getInstance().init(appContext);
    }

    /** The application init was given. */
    public Context getContext() {
        return appContext;
    }

    /** The account name the app signed in with (empty after signing out). */
    public void setCurrentUserName(String username) {
        currentUserName = username;
    }

    public void login(String username, String password, EMCallBack callback) {
        contactList.clear();
        EMClient.getInstance().login(username, password, callback);
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        contactList.clear();
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    /** The cached contacts by user name; the caller may replace them. */
    public Map<String, EaseUser> getContactList() {
        return contactList;
    }

    /** Sends a friend request and tells the user whether it went out. */
    public void addContact(final Context context, final String username, final String reason) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().contactManager().addContact(username, reason);
                    toast(context, context.getString(R.string.ease_request_sent));
                } catch (HyphenateException e) {
                    toast(context, context.getString(R.string.ease_request_failed) + e.getMessage());
                }
            }
        }).start();
    }

    /** Deletes the contact; on success the callback refreshes and FriendChangeEvent is posted. */
    public void deleteContact(final Context context, final String username, final HandlerCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().contactManager().deleteContact(username);
                    contactList.remove(username);
                    EventBus.getDefault().post(new FriendChangeEvent(FriendChangeEvent.FRIDND_DELETE, username));
                    callback.obtainMessage(HandlerCallBack.REFRESH).sendToTarget();
                } catch (HyphenateException e) {
                    toast(context, context.getString(R.string.ease_delete_contact_failed) + e.getMessage());
                    callback.obtainMessage(HandlerCallBack.ERROR, e.getMessage()).sendToTarget();
                }
            }
        }).start();
    }

    /** Fetches the contacts' user names (a List of String as the result) and refreshes the cache. */
    public void getAllContactsFromServer(final HandlerCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    contactList.keySet().retainAll(usernames);
                    for (String username : usernames) {
                        if (!contactList.containsKey(username)) {
                            contactList.put(username, newUser(username));
                        }
                    }
                    callback.obtainMessage(HandlerCallBack.RESULT, usernames).sendToTarget();
                } catch (HyphenateException e) {
                    callback.obtainMessage(HandlerCallBack.ERROR, e.getMessage()).sendToTarget();
                }
            }
        }).start();
    }

    /** Fetches the blacklisted user names (a List of String as the result). */
    public void getBlackListFromServer(final HandlerCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> usernames = EMClient.getInstance().contactManager().getBlackListFromServer();
                    callback.obtainMessage(HandlerCallBack.RESULT, usernames).sendToTarget();
                } catch (HyphenateException e) {
                    callback.obtainMessage(HandlerCallBack.ERROR, e.getMessage()).sendToTarget();
                }
            }
        }).start();
    }

    public void addUserToBlackList(final Context context, final String username, final HandlerCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().contactManager().addUserToBlackList(username);
                    callback.obtainMessage(HandlerCallBack.REFRESH).sendToTarget();
                } catch (HyphenateException e) {
                    toast(context, context.getString(R.string.ease_blacklist_failed) + e.getMessage());
                    callback.obtainMessage(HandlerCallBack.ERROR, e.getMessage()).sendToTarget();
                }
            }
        }).start();
    }

    public void removeUserFromBlackList(final Context context, final String username, final HandlerCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().contactManager().removeUserFromBlackList(username);
                    callback.obtainMessage(HandlerCallBack.REFRESH).sendToTarget();
                } catch (HyphenateException e) {
                    toast(context, context.getString(R.string.ease_blacklist_failed) + e.getMessage());
                    callback.obtainMessage(HandlerCallBack.ERROR, e.getMessage()).sendToTarget();
                }
            }
        }).start();
    }

    private void toast(final Context context, final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static EaseUser newUser(String username) {
        EaseUser user = new EaseUser(username);
        EaseCommonUtils.setUserInitialLetter(user);
        return user;
    }

    /** Stores a friend request event, counts it unread and lets the screens know. */
    private void saveInvitation(String from, String reason, InviteMessage.InviteMesageStatus status, String notice) {
        InviteMessgeDao dao = new InviteMessgeDao(appContext);
        dao.deleteMessage(from);
        InviteMessage message = new InviteMessage();
        message.setFrom(from);
        message.setReason(reason);
        message.setTime(System.currentTimeMillis());
        message.setStatus(status);
        dao.saveMessage(message);
        dao.saveUnreadMessageCount(dao.getUnreadMessagesCount() + 1);
        EaseUI.getInstance().getNotifier().showNotification(notice);
        EventBus.getDefault().post(new InviteMessageEvent());
        // The unread marks add the friend requests to the comment count, so they count again.
        EventBus.getDefault().post(new UnreadCommentCountEvent());
    }

    private class ContactListener implements EMContactListener {
        @Override
        public void onContactAdded(String username) {
            contactList.put(username, newUser(username));
        }

        @Override
        public void onContactDeleted(String username) {
            contactList.remove(username);
            new InviteMessgeDao(appContext).deleteMessage(username);
            EventBus.getDefault().post(new FriendChangeEvent(FriendChangeEvent.FRIDND_DELETE, username));
        }

        @Override
        public void onContactInvited(String username, String reason) {
            saveInvitation(username, reason, InviteMessage.InviteMesageStatus.BEINVITEED,
                    appContext.getString(R.string.ease_notice_invited, username));
        }

        @Override
        public void onFriendRequestAccepted(String username) {
            contactList.put(username, newUser(username));
            saveInvitation(username, null, InviteMessage.InviteMesageStatus.BEAGREED,
                    appContext.getString(R.string.ease_notice_accepted, username));
        }

        @Override
        public void onFriendRequestDeclined(String username) {
            EMLog.d(TAG, username + " declined the friend request");
        }
    }

    private class MessageListener implements EMMessageListener {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                String text = message.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) message.getBody()).getMessage()
                        : appContext.getString(R.string.ease_message_other);
                EaseUI.getInstance().getNotifier().showNotification(message.getFrom() + ": " + text);
            }
            // The unread marks count the chat messages too.
            EventBus.getDefault().post(new UnreadCommentCountEvent());
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    }
}
