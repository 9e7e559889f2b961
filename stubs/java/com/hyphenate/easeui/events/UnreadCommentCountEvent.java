// Stands in for EaseUI's com.hyphenate.easeui.events.UnreadCommentCountEvent: posted on EventBus when
// an unread count changed, so screens showing unread marks count again. The posters store the
// comment count elsewhere first; the event itself carries no count of its own (0).
package com.hyphenate.easeui.events;

public class UnreadCommentCountEvent {
    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }
}
