/*
 * Singleton that stores the signed-in member's post drafts in two serialized collections through
 * CyApplication, keyed by "Draft_" or "UpLoadDraft_" plus the member id. The draft list keeps
 * local drafts newest first and identifies each one by its time string. The upload map holds
 * drafts under "Draft_" plus time and published items under their news id. Every change reads the
 * whole collection, edits it and writes it back.
 */
package com.ixvetor.news.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.CyApplication;
import com.ixvetor.news.entities.PersonalNews;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DraftManager {

    private static DraftManager instance = new DraftManager();

    private DraftManager() {
    }

    public static DraftManager getInstance() {
        return instance;
    }

    public List<PersonalNews> getDrafts(Context context) {
        String key = "Draft_" + UserPrefs.getMemberId(context);
        // The key includes the current member id, so switching accounts switches draft sets. The
        // methods below treat a null result as no stored drafts.
        return (List<PersonalNews>) CyApplication.getInstance() .readSerializable(key);
    }

    public void saveDraft(Context context, PersonalNews draft) {
        if (null == draft) {
            return ;
        }
        List<PersonalNews> list = getDrafts(context);
        if (null != list) {
            // A draft with the same time string is replaced. Breaking right after remove avoids a
            // ConcurrentModificationException from the iterator.
            for (PersonalNews item : list) {
                if (TextUtils.equals(item.getTime(),draft.getTime())) {
                    list.remove(item);
                    break;
                }
            }
        } else {
            list = new ArrayList<>();
        }
        // The time is restamped to the current second before insertion, which changes the passed
        // object's identity. Callers must keep that same object to update or remove the draft
        // later.
        draft.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // Inserting at index 0 keeps the list in newest-first order.
        list.add(0, draft);
        String key = "Draft_" + UserPrefs.getMemberId(context);
        CyApplication.getInstance().writeSerializable((Serializable) list, key);
    }

    public HashMap<String, PersonalNews> getUploadDrafts(Context context) {
        String key = "UpLoadDraft_" + UserPrefs.getMemberId(context);
        return (HashMap<String, PersonalNews>)CyApplication.getInstance() .readSerializable(key);
    }

    public void saveUploadDraft(Context context, PersonalNews news) {
        if (null == news) {
            return ;
        }
        HashMap<String, PersonalNews> map = getUploadDrafts(context);
        if (null == map) {
            map = new HashMap<>();
        }
        // A draft without a time is stamped now so it gets a stable "Draft_" key, while published
        // items are keyed by news id.
        if (news.isDraft() && TextUtils.isEmpty(news.getTime())) {
            news.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            map.put("Draft_" + news.getTime(), news);
        } else if (news.isDraft() && !TextUtils.isEmpty(news.getTime())) {
            map.put("Draft_" + news.getTime(), news);
        } else if (!news.isDraft()) {
            map.put(news.getNewsId(), news);
        }
        String key = "UpLoadDraft_" + UserPrefs.getMemberId(context);
        CyApplication.getInstance().writeSerializable(map, key);
    }

    /**
     * Removes the list entry whose time matches. Nothing is written when no list is stored yet.
     */
    public void removeDraft(Context context, PersonalNews draft) {
        if (null == draft) {
            return ;
        }
        List<PersonalNews> list = getDrafts(context);
        if (null != list) {
            for (PersonalNews item : list) {
                if (TextUtils.equals(item.getTime(),draft.getTime())) {
                    list.remove(item);
                    break;
                }
            }
            String key = "Draft_" + UserPrefs.getMemberId(context);
            CyApplication.getInstance().writeSerializable((Serializable) list, key);
        }
    }

    /**
     * Uses the same key rules as saveUploadDraft, so it needs an object whose time and news id
     * match the stored one.
     */
    public void removeUploadDraft(Context context, PersonalNews news) {
            if (null == news) {
                return ;
            }
            HashMap<String, PersonalNews> map = getUploadDrafts(context);
            if (null != map) {
                if (news.isDraft() && TextUtils.isEmpty(news.getTime())) {
                    map.remove("Draft_" + news.getTime());
                } else if (news.isDraft() && !TextUtils.isEmpty(news.getTime())) {
                    map.remove("Draft_" + news.getTime());
                } else if (!news.isDraft()) {
                    map.remove(news.getNewsId());
                }
                String key = "UpLoadDraft_" + UserPrefs.getMemberId(context);
                CyApplication.getInstance().writeSerializable(map, key);
            }
    }

}
