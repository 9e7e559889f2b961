/*
 * Base for share providers whose three methods do nothing unless a subclass overrides them.
 */
package com.lib.share;

import com.lib.IOnBack;
import com.lib.share.bean.ShareBean;

public abstract class IThirdShare {

    public void toShare(ShareBean shareBean) {

    }

    public void oneShare(ShareBean shareBean) {

    }

    public void handleBack(IOnBack iOnBack) {
    }
}
