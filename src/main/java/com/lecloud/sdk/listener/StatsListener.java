/*
 * Stats listener extending IListener, adding no methods of its own.
 */
package com.lecloud.sdk.listener;

public interface StatsListener extends IListener {
}
