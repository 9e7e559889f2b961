/*
 * Static helpers for app-wide setup: language ids and locales, the saved city, share platform
 * names, relative URLs, pruning old files, unread counts and logout. getLanguageId and
 * getLocaleString map between device language codes and the numeric ids stored in PublicPrefs, and
 * getLocale turns an id into the Locale that initLocale applies. logout2 clears local user, chat
 * and push state, then posts events so listening screens refresh.
 */
package com.ixvetor.news.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixvetor.libs.bean.BaseCity;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.LocaleUtils;
import com.ixvetor.news.config.ServerConfig;
import com.ixvetor.news.entities.CitysBean;
import com.ixvetor.news.events.AppActionEvent;
import com.ixvetor.news.events.HomeEvent;
import com.ixvetor.plugin.sns.helper.UnreadCountStore;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EMHelper;
import com.hyphenate.easeui.db.InviteMessgeDao;
import com.hyphenate.easeui.domain.InviteMessage;
import com.hyphenate.easeui.events.InviteMessageEvent;
import com.hyphenate.easeui.events.UnreadCommentCountEvent;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AppHelper {

    /**
     * Recursively deletes files and folders last modified before dateDeadLine, in milliseconds as
     * File.lastModified reports, and returns how many were removed. Children are handled before
     * their folder is tested, and a folder counts only when its own delete succeeds, which
     * File.delete allows only for an empty folder. Any exception, including a null listing, ends
     * the walk, and the count so far is returned.
     */
    public static int deleteExpiredFiles(File dir, long dateDeadLine) {
        if (dir == null || !dir.isDirectory()) {
            return 0;
        }

        int deletedFiles = 0;
        try {
            for (File child : dir.listFiles()) {
                if (child.isDirectory()) {
                    deletedFiles += deleteExpiredFiles(child, dateDeadLine);
                }
                // delete by last modified time
                if (child.lastModified() < dateDeadLine) {
                    if (child.delete()) {
                        deletedFiles++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deletedFiles;
    }

    /**
     * Maps a language code and country to the numeric id the preferences store. zh with CN or no
     * country gives 1, zh with any other country 7, en 2, es 4, ru 5, pt 6, and anything else
     * falls back to 1. For example ("zh", "TW") gives 7. A null language throws, because
     * equalsIgnoreCase is called on it.
     */
    public static int getLanguageId(String language, String country) {
        int id = 1;
        if(language.equalsIgnoreCase("zh")) {
            if (TextUtils.isEmpty(country) || country.equalsIgnoreCase("CN")){
                id = 1;
            } else {
                id = 7;
            }
        } else if(language.equalsIgnoreCase("en")) {
            id = 2;
        } else if(language.equalsIgnoreCase("ru")) {
            id = 5;
        } else if(language.equalsIgnoreCase("es")) {
            id = 4;
        } else if(language.equalsIgnoreCase("pt")) {
            id = 6;
        }
        return id;
    }

    /**
     * Returns the first child of the window's content frame, which is the root view passed to
     * setContentView, or null if the frame has no children.
     */
    public static View getContentView(Activity context) {
        ViewGroup vg = (ViewGroup) (context.findViewById(android.R.id.content));
        return vg.getChildAt(0);
    }

    /**
     * Reverses getLanguageId: 7 gives "zh_TW", 2 gives "en" and so on, and unknown ids give
     * "zh_CN", the same as id 1.
     */
    public static String getLocaleString(int languageId){
        String localeStr = "zh_CN";
        switch (languageId) {
            case 1:
                localeStr = "zh_CN";
                break;
            case 7:
                localeStr = "zh_TW";
                break;
            case 2:
                localeStr = "en";
                break;
            case 5:
                localeStr = "ru";
                break;
            case 4:
                localeStr = "es";
                break;
            case 6:
                localeStr = "pt";
                break;
            default:
                break;

        }

        return localeStr;
    }

    public static String toAbsoluteUrl(String url) {
        if (TextUtils.isEmpty(url) || url.toLowerCase().startsWith("http"))
            return url;
        return "http://" + ServerConfig.host + "/" + (url.startsWith("/") ? url.substring(1) : url);
    }

    public static void initLocale(Context mContext) {
        // An explicit user choice wins: the stored id is turned into a Locale and applied.
        if (PublicPrefs.isLanguageSet(mContext)) {
            int languageId = PublicPrefs.getLanguageId(mContext);
            Locale locale = getLocale(languageId);
            LocaleUtils.setLocale(mContext, locale);
        } else {
            Locale locale = LocaleUtils.getLocale(mContext);
            String local = locale.getLanguage();
            // These checks are substring tests on the language code. A supported device language
            // is only recorded as an id here and not applied, because the device locale already
            // matches it. Any other language forces zh_CN for this context without saving it, so
            // the same check runs again on the next call.
            if (local.contains("en") || local.contains("zh") || local.contains("ru") || local.contains("es") || local.contains("pt")) {
                int languageId = getLanguageId(local, locale.getCountry());
                saveLanguage(mContext, languageId);
            } else {
                Locale mLocale = new Locale("zh", "CN");
                LocaleUtils.setLocale(mContext, mLocale);
            }
        }
    }

    public static void saveLanguage(Context context, int languageId) {
        PublicPrefs.saveLanguageId(context, languageId);
    }

    /**
     * The area list entry takes priority over the single area, and its toAreaId, when present,
     * replaces its own areaId. If both arguments are null, nothing is saved.
     */
    public static void saveCity(Context mContext, CitysBean.AreaListBean areaListBean, CitysBean.AreaListBean.AreasBean areasBean) {
        if (areaListBean != null) {
            BaseCity baseCity = new BaseCity();
            if (TextUtils.isEmpty(areaListBean.getToAreaId()))
                baseCity.setAreaId(areaListBean.getAreaId());
            else
                baseCity.setAreaId(areaListBean.getToAreaId());
            baseCity.setAreaName(areaListBean.getAreaName());
            baseCity.setLatitude(areaListBean.getLatitude());
            baseCity.setLongitude(areaListBean.getLongitude());
            PublicPrefs.saveCity(mContext, baseCity);
        }else if (null != areasBean) {
            BaseCity baseCity = new BaseCity();
            baseCity.setAreaId(areasBean.getAreaId());
            baseCity.setAreaName(areasBean.getAreaName());
            baseCity.setLatitude(areasBean.getLatitude());
            baseCity.setLongitude(areasBean.getLongitude());
            PublicPrefs.saveCity(mContext, baseCity);
        }

    }

    /**
     * Maps a share channel key to the ShareSDK platform name. Unknown keys give null, and a null
     * key throws NullPointerException from the string switch.
     */
    public static String getPlatformName(String type) {
        String platformName = null;
        switch (type) {
            case "qq":
                platformName = QQ.NAME;
                break;
            case "friend":
                platformName = WechatMoments.NAME;
                break;
            case "weixin":
                platformName = Wechat.NAME;
                break;
            case "sinaweibo":
                platformName = SinaWeibo.NAME;
                break;
            case "twitter":
                platformName = Twitter.NAME;
                break;
            case "facebook":
                platformName = Facebook.NAME;
                break;
            case "qqzone":
                platformName = QZone.NAME;
                break;
        }
        return platformName;
    }


    /**
     * Splits strings like "zh_TW" into language and country. Ids mapped to a bare code give a
     * Locale with only a language.
     */
    public static Locale getLocale(int languageId) {
        String languageStr = getLocaleString(languageId);
        Locale locale;
        if (languageStr.contains("_")) {
            String[] temp = languageStr.split("_");
            locale = new Locale(temp[0], temp[1]);
        } else {
            locale = new Locale(languageStr);
        }
        return locale;
    }

    /**
     * Chat logout reports through a callback, so the invite-message event is posted only when it
     * succeeds, while the remaining steps run straight away. Local user state is cleared before
     * the login event is posted, so listeners reacting to it already see no user. The push alias
     * is then reset to empty with no tags.
     */
    public static void logout2(Context context) {
        InviteMessgeDao dao = new InviteMessgeDao(context);
        dao.clearMessage();
        JPushInterface.clearAllNotifications(context);
        EMHelper.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                org.greenrobot.eventbus.EventBus.getDefault().post(new InviteMessageEvent());
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        UnreadCountStore.saveUnreadCount(0, context);
        UserPrefs.clearUser(context);
        EMHelper.getInstance().setCurrentUserName("");
        org.greenrobot.eventbus.EventBus.getDefault().post(new AppActionEvent(AppActionEvent.EventType.LoginAction, false));
        JPushInterface.setAliasAndTags(context, "", null, new TagAliasCallback() {

            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
        org.greenrobot.eventbus.EventBus.getDefault().post(new UnreadCommentCountEvent());
        org.greenrobot.eventbus.EventBus.getDefault().post(new HomeEvent());
    }

    public static int getUnreadCount(Context context) {
        //get unread invite messages count
        InviteMessgeDao dao = new InviteMessgeDao(context);
        // Invitations that carry a group id are deleted by sender before counting, so only the
        // remaining invitations add to the unread total.
        List<InviteMessage> inviteMessages = dao.getMessagesList();
        for (InviteMessage message : inviteMessages) {
            if (!TextUtils.isEmpty(message.getGroupId()))
                dao.deleteMessage(message.getFrom());
        }
        int inviteUnreadMsgCount = dao.getUnreadMessagesCount();
        //get unread msg count
        int msgUnreadMsgCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        int groupUnreadMsgCount = 0;
        for (EMConversation conversation : conversations.values()) {
            if (conversation.getType() != EMConversation.EMConversationType.Chat) {
                groupUnreadMsgCount += conversation.getUnreadMsgCount();
            }
        }
        // The unread counts of every non-Chat conversation are subtracted from the chat total, so
        // only one-to-one messages remain. Example: 10 unread overall, 4 of them in groups, plus 2
        // unread invitations gives 8.
        msgUnreadMsgCount -= groupUnreadMsgCount;

        int msgUnreadCount = inviteUnreadMsgCount + msgUnreadMsgCount;

        return msgUnreadCount;
    }

    /**
     * 手机SDK是否大于等于某个版本号
     *
     * @param target
     * @return true | false
     */
    public static boolean isSdkAtLeast(int target) {
        return Build.VERSION.SDK_INT >= target;
    }
}
