/*
 * Lets Glide turn String models into Uri data with IconNameLoaderFactory, built from the app
 * Context, and turns off reading Glide modules from the manifest.
 */
package eu.syrelio.imageloader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import kotlin.jvm.internal.Intrinsics;

import eu.syrelio.imageloader.IconNameLoaderFactory;

public final class TaxiGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(glide, "glide");
        Intrinsics.checkNotNullParameter(registry, "registry");
        // append places this loader after Glide's built-in String loaders, so those are tried
        // first.
        registry.append(String.class, Uri.class, new IconNameLoaderFactory(context));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
