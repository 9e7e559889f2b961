package com.lib;

import android.content.Context;

import com.lib.share.IThirdShare;

/**
 * Makes the third-party share helpers by their class; each takes the Context it works in.
 */
public class ThirdFactory {

    public <T extends IThirdShare> T creatShare(Class<T> shareClass, Context context) {
        try {
            return shareClass.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + shareClass.getName(), e);
        }
    }
}
