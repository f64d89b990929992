// Stand-in for Google's ads SDK, which no registry reached here serves: there is no ad network,
// so initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here; the SDK's call starts the ads SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
