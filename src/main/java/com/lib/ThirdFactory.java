package com.lib;

import android.content.Context;

import com.lib.login.IThirdLogin;
import com.lib.share.IThirdShare;

/**
 * Makes the third-party share, login and pay objects; each kind has a constructor taking a Context.
 */
public class ThirdFactory {

    public <T extends IThirdShare> T creatShare(Class<T> type, Context context) {
        return create(type, context);
    }

    public <T extends IThirdLogin> T creatLogin(Class<T> type, Context context) {
        return create(type, context);
    }

    public <T> T creatPay(Class<T> type, Context context) {
        return create(type, context);
    }

    private static <T> T create(Class<T> type, Context context) {
        try {
            return type.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + type.getName(), e);
        }
    }
}
