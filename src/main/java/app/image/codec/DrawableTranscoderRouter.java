/*
 * Routes a drawable resource to one of two transcoders by its runtime type: bitmap drawables are
 * rewrapped as a bitmap resource for the bitmap transcoder, and GIF drawables go unchanged to the
 * GIF transcoder.
 */
package app.image.codec;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class DrawableTranscoderRouter implements ResourceTranscoder {

    private final ResourceTranscoder bitmapTranscoder;
    private final ResourceTranscoder gifTranscoder ;

    /**
     * Pool given to the rewrapped bitmap resource, which returns its bitmap there when recycled.
     */
    private final BitmapPool bitmapPool;

    public DrawableTranscoderRouter(BitmapPool bitmapPool, ResourceTranscoder bitmapTranscoder, ResourceTranscoder gifTranscoder) {
        this.bitmapPool = bitmapPool ;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    private static Resource passThrough(Resource resource){
        // Returns the same resource unchanged.
        return resource;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        final Drawable content = (Drawable) resource.get();

        // A BitmapDrawable's bitmap is wrapped in a new pooled BitmapResource, so the bitmap
        // transcoder receives a bitmap rather than a drawable.
        if(content instanceof BitmapDrawable){
            //transcode(Bitmap -> target)
            return bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) content).getBitmap(), bitmapPool), options);
        }else if(content instanceof GifDrawable){
            //transcode(GifDrawable -> target)
            return gifTranscoder.transcode(passThrough(resource), options);
        }
        // Any other drawable type yields null, so callers must handle a null result.
        return null;

    }
}
