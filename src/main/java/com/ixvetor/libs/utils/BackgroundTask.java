package com.ixvetor.libs.utils;

/**
 * An AsyncCall whose parameters and result are plain objects.
 */
public abstract class BackgroundTask extends AsyncCall<Object, Object, Object> {
}
