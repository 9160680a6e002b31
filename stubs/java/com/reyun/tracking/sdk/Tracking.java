/*
 * Stand-in for the Reyun Tracking SDK (an ad-tracking SDK, not served by any registry here):
 * gives a random device id, the same for the life of the process.
 */
package com.reyun.tracking.sdk;

import java.util.UUID;

public final class Tracking {

    private static final String DEVICE_ID = UUID.randomUUID().toString();

    private Tracking() {
    }

    public static String getDeviceId() {
        return DEVICE_ID;
    }
}
