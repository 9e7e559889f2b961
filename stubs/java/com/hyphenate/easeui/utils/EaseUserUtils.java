// Stands in for EaseUI's com.hyphenate.easeui.utils.EaseUserUtils: what is known of a chat account,
// from the contact cache, else just its user name.
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.EMHelper;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {

    public static EaseUser getUserInfo(String username) {
        EaseUser user = EMHelper.getInstance().getContactList().get(username);
        if (user == null) {
            user = new EaseUser(username);
            EaseCommonUtils.setUserInitialLetter(user);
        }
        return user;
    }
}
