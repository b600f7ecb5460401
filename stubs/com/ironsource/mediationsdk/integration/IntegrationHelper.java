// Stand-in: IronSource mediation SDK (ad service, not rebuilt).
package com.ironsource.mediationsdk.integration;

import android.app.Activity;

public class IntegrationHelper {
    /** No ad network adapters here to check. */
    public static void validateIntegration(Activity activity) {
    }
}
