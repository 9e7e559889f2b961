/*
 * Dispatches JPush broadcasts by action. Registration and custom-message actions are only logged,
 * a received notification may update the stored unread count, and an opened notification navigates
 * to a screen. Both handlers parse the EXTRA_EXTRA JSON in two stages: the outer JpBean gives a
 * type code and a data string, and that string is parsed again into JpdataBean. Each handler then
 * switches on the type, and type codes not listed do nothing. Except for the web-page case, each
 * branch acts only when UserPrefs has a stored user.
 */
package com.ixvetor.news.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.entities.JpBean;
import com.ixvetor.news.entities.JpdataBean;
import com.ixvetor.news.navigation.Navigator;
import com.hyphenate.easeui.events.UnreadCommentCountEvent;

import org.greenrobot.eventbus.EventBus;

public class JpReceiver extends BroadcastReceiver {

    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d("JpReceiver", "JPush用户注册成功");

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
                .getAction())) {
            Log.d("JpReceiver", "接受到推送下来的自定义消息");

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED
                .equals(intent.getAction())) {
            Log.d("JpReceiver", "接受到推送下来的通知");
            handleNotification(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
                .getAction())) {
            Log.d("JpReceiver", "用户点击打开了通知");
            handleNotificationOpened(context, bundle);
        } else {
            Log.d("JpReceiver", "Unhandled intent - " + intent.getAction());
        }
    }

    private void handleNotification(Context context, Bundle bundle){
        Log.d("JpReceiver", " title : " + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
        Log.d("JpReceiver", "message : " + bundle.getString(JPushInterface.EXTRA_ALERT));
        Log.d("JpReceiver", "extras : " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        // The whole extras string is deserialized here and its data field is deserialized again on
        // the next line, so both levels must be valid JSON for the switch to be reached.
        JpBean jpBean = JSONObject.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA), JpBean.class);
        JpdataBean jpdataBean = JSONObject.parseObject(jpBean.getData(), JpdataBean.class);
        // Only type 101 has an effect on receipt: the unread count from the payload is saved, then
        // UnreadCommentCountEvent tells subscribers to reread it.
        switch (jpBean.getType()){
            case 101://环信
                //更新个人中心未读聊天消息数量
                if (UserPrefs.hasUser(context)) {
                    UserPrefs.saveUnreadCommentCount(context, jpdataBean.getUnreadCommentCount());
                    EventBus.getDefault().post(new UnreadCommentCountEvent());
                }
                break;
        }

    }

    private void handleNotificationOpened(Context context, Bundle bundle){
        JpBean jpBean = JSONObject.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA), JpBean.class);
        JpdataBean jpdataBean = JSONObject.parseObject(jpBean.getData(), JpdataBean.class);
        Bundle data;
        // NEW_TASK is needed because a receiver's context is not an activity. CLEAR_TOP brings
        // back an existing instance of the target activity and closes the activities above it
        // instead of stacking a new one.
        switch (jpBean.getType()){
            case 6:
                //跳转H5
                data = new Bundle();
                data.putString("url", jpdataBean.getUrl());
                data.putString("state", "1");
                data.putBoolean("isShowSettingInShare", true);
                Navigator.openWebWithFlags(context, data, Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case 101://我的环信消息列表
                if (UserPrefs.hasUser(context)) {
                    Navigator.openSnsMessagesWithFlags(context, Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                break;
            case 102://我的系统消息列表
                if (UserPrefs.hasUser(context)) {
                    Navigator.openPersonalCenterWithFlags(context, "MyMessageFragment", Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                break;
            case 103://我的评论列表
                if (UserPrefs.hasUser(context)) {
                    // Unlike the other branches, the comment list opens with NEW_TASK only,
                    // without CLEAR_TOP.
                    Navigator.openMyCommentWithFlags(context, false, Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
        }
    }
}
