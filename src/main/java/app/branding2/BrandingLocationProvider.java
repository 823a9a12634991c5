/*
 * Exposes the default location from branding data as a stream, mapping each emission of the
 * repository's branding stream through BrandingLocationSelector.
 */
package app.branding2;

import eu.syrelio.common.brandingconfig.BrandingLocation;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.jvm.functions.Function1;

public final class BrandingLocationProvider {
    /**
     * defer fetches the repository stream only when a subscriber arrives; the selector throws for
     * data that has no default location, which ends the stream with an error.
     */
    private final Observable<BrandingLocation> locations = Observable.defer(() -> create())
            .map(brandingData -> selectLocation(BrandingLocationSelector.INSTANCE, brandingData));

    public BrandingLocationProvider() {
    }

    private static ObservableSource create() {
        return BrandingRepository.getInstance().getBrandingStream();
    }

    private static BrandingLocation selectLocation(Function1 selector, Object brandingData) {
        return (BrandingLocation) selector.invoke(brandingData);
    }

    public final Observable<BrandingLocation> getLocations() {
        return this.locations;
    }
}
