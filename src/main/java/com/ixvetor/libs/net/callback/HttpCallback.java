/*
 * Callback that a request's caller extends: onError and onNext must be implemented, and onNext may
 * throw; the start, cancel, complete and cache hooks default to doing nothing.
 */
package com.ixvetor.libs.net.callback;

public abstract class HttpCallback<T> {
    /** 取消 */
    public void onCancel(){}

    /**
     * 开始请求
     */
    public void onStart() {
    }

    /**
     * 完成请求
     */
    public void onComplete() {
    }

    /**
     * 错误信息
     */
    public abstract void onError(Throwable e);

    /**
     * 使用缓存
     */
    public void onNextCache(String string){

    }

    /**
     * 下一步
     */
    public abstract void onNext(T t) throws Exception;


}
