package app.branding;

import eu.syrelio.common.brandingconfig.BrandingData;
import eu.syrelio.features.login.serverblocked.ServerBlockedActivity;

/**
 * Assigns the branding data to a {@link ServerBlockedActivity}.
 */
public abstract class BrandingAssigner {

    /**
     * Writes straight into the activity's config field and updates nothing else.
     */
    public static void setBranding(ServerBlockedActivity activity, BrandingData data) {
        activity.config = data;
    }

}
