// Stands in for the Hyphenate chat SDK's com.hyphenate.exceptions.EMServiceNotReadyException: a call
// that cannot be placed (not signed in, bad user name).
package com.hyphenate.exceptions;

public class EMServiceNotReadyException extends HyphenateException {
    public EMServiceNotReadyException(int errorCode, String message) {
        super(errorCode, message);
    }
}
