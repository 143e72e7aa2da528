/*
 * Single callback signalling that initialization has completed.
 */
package com.lanroza.common.listener;

public interface IInitUnionCallback {
    void onComplete();
}
