/*
 * Java side of the native panorama renderer. The static block loads the gvr and lePano_jni
 * libraries when the class is first initialized. createRenderer stores the native handle, and
 * every other public method passes that handle and its arguments to a matching native method,
 * returning the native result unchanged where it has one. createRenderer must therefore run before
 * any other call, since the handle is 0 until then.
 */
package com.letv.pano;

import android.content.Context;

class VRWarpper {
    /**
     * Set only by createRenderer, and keeps its value after destroyRenderer.
     */
    private long nativeHandle;

    static {
        // gvr is loaded before lePano_jni; if either library is missing, class initialization
        // throws UnsatisfiedLinkError.
        System.loadLibrary("gvr");
        System.loadLibrary("lePano_jni");
    }

    public long createRenderer(ClassLoader loader, Context context, long config) {
        nativeHandle = nativeCreateRenderer(loader, context, config);
        return nativeHandle;
    }

    private native int nativeSetFrameFormat(long handle, int frameFormat);

    public int setFrameFormat(int frameFormat) {
        return nativeSetFrameFormat(nativeHandle, frameFormat);
    }

    private native int nativeUpdateTextureFromPointer(long handle, long ptr, int width, int height);

    /**
     * Takes a raw native pointer to YUV data plus the frame's width and height.
     */
    public int updateTexture(long yuvPtr, int width, int height) {
        return nativeUpdateTextureFromPointer(nativeHandle, yuvPtr, width, height);
    }

    private native long nativeCreateRenderer(ClassLoader loader, Context context, long config);

    public void destroyRenderer() {
        nativeDestroyRenderer(nativeHandle);
    }

    private native void nativeDestroyRenderer(long handle);

    /**
     * VRView passes its per-frame touch deltas here.
     */
    public void setTouchYawRadian(float yawRadian, float pitchRadian) {
        nativeSetTouchYawRadian(nativeHandle, yawRadian, pitchRadian);
    }

    private native void nativeSetTouchYawRadian(long handle, float yawRadian, float pitchRadian);

    public void setStereoModeEnabled(boolean stereoMode) {
        nativeSetStereoModeEnabled(nativeHandle, stereoMode);
    }

    private native void nativeSetStereoModeEnabled(long handle, boolean stereoMode);

    public void initializeGl() {
        nativeInitializeGl(nativeHandle);
    }

    private native void nativeInitializeGl(long handle);

    public void setHeadTransformOn(boolean isOn) {
        nativeSetHeadTransformOn(nativeHandle, isOn);
    }

    private native void nativeSetHeadTransformOn(long handle, boolean isOn);


    /**
     * Returns the native long unchanged.
     */
    public long drawFrame() {
        return nativeDrawFrame(nativeHandle);
    }

    private native long nativeDrawFrame(long handle);

    public void pauseRenderer() {
        nativeOnPause(nativeHandle);
    }

    private native void nativeOnPause(long handle);

    public void resumeRenderer() {
        nativeOnResume(nativeHandle);
    }

    private native void nativeOnResume(long handle);


    /**
     * VRView treats a negative result as failure.
     */
    public int getTexture() {
        return nativeGetTexture(nativeHandle);
    }

    private native int nativeGetTexture(long handle);

    public void resetTouchYawRadian() {
        nativeResetTouchYawRadian(nativeHandle);
    }

    private native void nativeResetTouchYawRadian(long handle);

}
