// Stand-in for the InMobi ad SDK, which is not rebuilt here: initialization does nothing.
package com.inmobi.commons;

import android.app.Activity;

public class InMobi {
    public static void initialize(Activity activity, String appId) {
    }
}
