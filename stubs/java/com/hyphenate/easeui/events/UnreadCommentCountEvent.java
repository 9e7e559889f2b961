// Stands in for EaseUI's com.hyphenate.easeui.events.UnreadCommentCountEvent: posted on EventBus when
// an unread count changed, so screens showing unread marks count again. The posters store the
// comment count first (UserPrefs.saveUnreadCommentCount); the event carries the count stored.
package com.hyphenate.easeui.events;

import com.hyphenate.easeui.EMHelper;
import com.ixvetor.libs.prefs.UserPrefs;

public class UnreadCommentCountEvent {
    private int unreadCount = (int) UserPrefs.getUnreadCommentCount(EMHelper.getInstance().getContext());

    public int getUnreadCount() {
        return unreadCount;
    }
}
