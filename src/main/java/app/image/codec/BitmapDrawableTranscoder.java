/*
 * Glide transcoder that wraps a decoded bitmap resource as a drawable resource bound to the given
 * Resources.
 */
package app.image.codec;

import android.content.res.Resources;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class BitmapDrawableTranscoder implements ResourceTranscoder {

    private final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        // Rejects null Resources at construction, because every transcode needs them.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        // The wrapper builds the drawable from the bitmap resource only when it is requested; the
        // input resource is not recycled here.
        return LazyBitmapDrawableResource.obtain(resources, resource);
    }
}
