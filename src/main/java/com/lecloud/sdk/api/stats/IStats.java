/*
 * Empty interface that declares no constants or methods.
 */
package com.lecloud.sdk.api.stats;

public interface IStats {
}
