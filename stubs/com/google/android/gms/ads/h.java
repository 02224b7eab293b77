// Stand-in for the ads SDK's MobileAds: no network, it keeps the app id it was given.
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    public static String appId;

    public static void a(Context context, String applicationId) {
        appId = applicationId;
    }
}
