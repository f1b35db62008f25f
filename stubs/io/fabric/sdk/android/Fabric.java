/* Stand-in for Fabric (crash reporting, not served here): starting it does nothing. */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Kit... kits) {
    }
}
