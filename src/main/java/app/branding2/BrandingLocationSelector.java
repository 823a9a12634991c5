/*
 * Function that picks the default location out of branding data; BrandingLocationProvider uses its
 * shared INSTANCE.
 */
package app.branding2;

import eu.syrelio.common.brandingconfig.BrandingData;
import eu.syrelio.common.brandingconfig.BrandingLocation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BrandingLocationSelector extends Lambda<BrandingLocation> implements Function1<BrandingData, BrandingLocation> {
    public static final BrandingLocationSelector INSTANCE = new BrandingLocationSelector();

    BrandingLocationSelector() {
        // Passes an arity of one to the Kotlin lambda base class.
        super(1);
    }

    @Override
    public final BrandingLocation invoke(BrandingData brandingData) {
        Intrinsics.checkNotNullParameter(brandingData, "brandingData");
        BrandingLocation defaultLocation = brandingData.getDefaultLocation();
        // A missing default location throws instead of returning null, so downstream mapping never
        // sees a null location.
        if (defaultLocation == null) {
            throw new IllegalStateException("No default location defined in branding data".toString());
        }
        return defaultLocation;
    }
}
