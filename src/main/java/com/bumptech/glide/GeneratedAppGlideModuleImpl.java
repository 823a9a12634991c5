package com.bumptech.glide;

import android.content.Context;

import eu.syrelio.imageloader.TaxiGlideModule;

/**
 * Joins the app's Glide module to Glide. Glide looks for this class by name when it starts
 * (Glide's annotation processor would write it; none runs in this build), so this is its plain
 * equivalent: it hands Glide's calls on to TaxiGlideModule.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final TaxiGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new TaxiGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }
}
