/*
 * Single-method listener handed one String argument named id.
 */
package com.ixvetor.news.callback;

public interface TransmitCallback {
    void transmitSuccess(String id);
}
