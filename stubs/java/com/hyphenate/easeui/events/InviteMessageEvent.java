// Stands in for EaseUI's com.hyphenate.easeui.events.InviteMessageEvent: posted on EventBus when the
// stored friend requests changed (a new one arrived, or all were dropped at sign-out).
package com.hyphenate.easeui.events;

public class InviteMessageEvent {
}
