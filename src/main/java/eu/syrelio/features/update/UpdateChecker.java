/*
 * An activity lifecycle callback that runs each time an activity other than UpdateActivity starts.
 * It blocks for the first BrandingData from a lazily created BrandingRepository and compares that
 * data's minimum version with a version string fixed in the code. When compareTo ranks the fixed
 * version below the minimum, it starts UpdateActivity and calls finishAffinity on the starting
 * activity.
 */
package eu.syrelio.features.update;

import android.app.Activity;

import app.branding2.BrandingRepository;

import app.ui.ActivityLifecycleAdapter;

import app.log.Logger;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import eu.syrelio.common.brandingconfig.BrandingData;

import version.Version;

public final class UpdateChecker extends ActivityLifecycleAdapter {
    private final Lazy configLazy = LazyKt.lazy(VersionInfoProvider.INSTANCE);

    private final void checkForUpdate(Activity activity) {
        BrandingData brandingData = getConfig().getBrandingStream().blockingFirst();
        Intrinsics.checkNotNull(brandingData);

        if (isUpdateRequired(brandingData)) {
            openUpdateScreen(activity);
        }
    }

    private final BrandingRepository getConfig() {
        return (BrandingRepository) configLazy.getValue();
    }

    private final boolean isUpdateRequired(BrandingData brandingData) {
        String minVersion = brandingData.getMinimumVersion();
        // A missing or unparseable minimum version never forces an update.
        if (minVersion != null) {
            Version required = Version.Companion.parse(minVersion);
            if (required != null) {
                Version current = Version.Companion.parse("12.7.87173");
                Logger.info("Required version " + required + ", current version " + current);

                return current.compareTo(required) < 0;
            }
        }
        return false;
    }

    private final void openUpdateScreen(Activity activity) {
        activity.startActivity(UpdateActivity.Companion.createIntent(activity));
        // finishAffinity closes this activity and those below it with the same affinity, so back
        // navigation cannot return to them.
        activity.finishAffinity();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // UpdateActivity is skipped, otherwise starting the update screen would run the check
        // again and open yet another one.
        if (activity instanceof UpdateActivity) {
            return;
        }
        checkForUpdate(activity);
    }
}
