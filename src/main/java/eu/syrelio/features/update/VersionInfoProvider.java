package eu.syrelio.features.update;

import app.branding2.BrandingRepository;

import functions.a_2;

import tb.o_2;

/**
 * Supplies the BrandingRepository singleton to UpdateChecker's configLazy when it is first read.
 */
final class VersionInfoProvider extends o_2 implements a_2<BrandingRepository> {
    public static final VersionInfoProvider INSTANCE = new VersionInfoProvider();

    VersionInfoProvider() {
        super(0);
    }

    @Override
    public final BrandingRepository f() {
        return BrandingRepository.companion.getInstance();
    }
}
