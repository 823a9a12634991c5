/*
 * A zero-argument Kotlin function singleton that returns
 * BrandingRepository.Companion.getInstance(); UpdateChecker passes it to LazyKt.lazy, so the
 * repository is fetched only on first use.
 */
package eu.syrelio.features.update;

import app.branding2.BrandingRepository;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class VersionInfoProvider extends Lambda<BrandingRepository> implements Function0<BrandingRepository> {
    public static final VersionInfoProvider INSTANCE = new VersionInfoProvider();

    VersionInfoProvider() {
        super(0);
    }

    @Override
    public final BrandingRepository invoke() {
        return BrandingRepository.Companion.getInstance();
    }
}
