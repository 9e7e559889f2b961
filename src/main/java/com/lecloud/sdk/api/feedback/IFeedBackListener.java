/*
 * Callback interface reporting whether a feedback submission succeeded or failed.
 */
package com.lecloud.sdk.api.feedback;

/**
 * 反馈结果回调接口
 */
public interface IFeedBackListener {
    void feedBackSuccess();
    void feedBackFailure();
}
