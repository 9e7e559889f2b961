/*
 * Part of the news server's stand-in for local runs and tests: a refused request.
 */
package com.ixvetor.stubserver;

/** Thrown by a handler to answer {"code":code,"msg":message}; code is never 0. */
final class Refusal extends RuntimeException {
    static final int REFUSED = 1;
    static final int LOGIN_NEEDED = 2;

    final int code;

    Refusal(String message) {
        this(REFUSED, message);
    }

    Refusal(int code, String message) {
        super(message);
        this.code = code;
    }
}
