/*
 * Stand-in for the HumeSDK sub-package channel reader (an ad SDK, not served by any registry
 * here). This build is not a sub-package, so it carries no channel and no sub-package version.
 */
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {

    private HumeSDK() {
    }

    /** The sub-package channel; empty: none. */
    public static String getChannel(Context context) {
        return "";
    }

    /** The sub-package version; empty: none. */
    public static String getVersion() {
        return "";
    }
}
