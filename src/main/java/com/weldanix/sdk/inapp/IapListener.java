/*
 * Reports a finished in-app purchase's SKU and raw purchase JSON.
 */
package com.weldanix.sdk.inapp;

public interface IapListener {
    void onIapFinished(String sku, String originalJson);
}
