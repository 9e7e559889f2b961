/*
 * Exception for network request errors that can carry an integer code next to the message and
 * cause. Each constructor passes its message and cause to the matching BaseException constructor.
 * Constructors without a code leave the code at 0.
 */
package com.lecloud.sdk.download.exception;

/**
 * 网络请求相关的异常对象
 */

public class HttpException extends BaseException {

    /**
     * Stays 0 when one of the constructors that take no code is used, so a code of 0 cannot be
     * told apart from having no code.
     */
    private int exceptionCode;

    public HttpException() {
        super();
    }

    public HttpException(int exceptionCode) {
        super();
        this.exceptionCode = exceptionCode;
    }

    public HttpException(int exceptionCode, Throwable throwable) {
        super(throwable);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(int exceptionCode, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(String detailMessage) {

        super(detailMessage);
    }

    public HttpException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Returns 0 for exceptions built without a code.
     */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
