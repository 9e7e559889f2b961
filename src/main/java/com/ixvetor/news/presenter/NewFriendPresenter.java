/*
 * Builds the new-friend invitation list from the local invitation store, sorts it, and fills in
 * head image and nickname from member info the model fetches. loadInviteMessages must run first:
 * it stores the sorted list in inviteMessages, and onNext2 later walks that same list, matching
 * senders case-insensitively against the returned friends before passing it to the view.
 */
package com.ixvetor.news.presenter;

import android.content.Context;

import com.ixvetor.news.callback.InviteMessageCallback;
import com.ixvetor.news.entities.NearbyFriend;
import com.ixvetor.news.models.NewFriendMsgModel;
import com.hyphenate.easeui.db.InviteMessgeDao;
import com.hyphenate.easeui.domain.InviteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewFriendPresenter extends BasePresenter<InviteMessageCallback, NewFriendMsgModel, List<NearbyFriend>> {
    private List<InviteMessage> inviteMessages;

    public NewFriendPresenter(Object obj) {
        super(obj);
    }

    @Override
    public void onNext2(List<NearbyFriend> nearbyFriends) {
        //保存所有陌生人的信息map
        Map<String, NearbyFriend> nearbyFriendMap = new HashMap<>();
        // Keys are lowercased so a sender whose account differs only in case still matches.
        for (NearbyFriend nearFriend : nearbyFriends) {
            nearbyFriendMap.put(nearFriend.getEasemobAccount().toLowerCase(), nearFriend);
        }

        //遍历陌生人信息，修改界面头像和昵称
        for (InviteMessage msg : inviteMessages) {
            NearbyFriend friendInfo = nearbyFriendMap.get(msg.getFrom().toLowerCase());
            // Senders with no matching friend keep their stored head image and nickname.
            if (friendInfo != null) {
                msg.setHeadImg(friendInfo.getMemberSmallImg());
                msg.setNickName(friendInfo.getMemberName());
            }
        }

        view.onInviteMessagesReceived(inviteMessages);
    }

    /**
     * load the list
     */
    public void loadInviteMessages(Context context) {
        InviteMessgeDao dao = new InviteMessgeDao(context);
        inviteMessages = dao.getMessagesList();
        // The unread count is reset to 0 on every load, even when the list is empty.
        dao.saveUnreadMessageCount(0);
        // An empty list skips sorting and the member-info request.
        if (!inviteMessages.isEmpty()) {
            Collections.sort(inviteMessages, new Comparator() {
                public int compareByStatus(InviteMessage it1, InviteMessage it2) {
                    // BEAGREED messages sort after all other statuses. Otherwise
                    // statuses compare in enum declaration order.
                    boolean agreed1 = it1.getStatus() == InviteMessage.InviteMesageStatus.BEAGREED;
                    boolean agreed2 = it2.getStatus() == InviteMessage.InviteMesageStatus.BEAGREED;
                    if (agreed1 != agreed2) {
                        return agreed1 ? 1 : -1;
                    }
                    // Two BEAGREED messages tie; Collections.sort is stable, so they keep their
                    // stored order.
                    return (agreed1) ? 0 : it1.getStatus()
                            .compareTo(it2.getStatus());
                }

                @Override
                public int compare(Object o1, Object o2) {
                    return compareByStatus((InviteMessage) o1, (InviteMessage) o2);
                }
            });

            // Senders are collected in sorted order and as raw strings; lowercasing happens only
            // when results are matched.
            List<String> accounts = new ArrayList<String>();
            for (InviteMessage msg : inviteMessages) {
                accounts.add(msg.getFrom());
            }
            // 加载陌生人的头像和昵称
            model.getMemberInfoList(accounts);
        }
    }

}
