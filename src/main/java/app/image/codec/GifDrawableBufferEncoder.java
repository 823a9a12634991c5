/*
 * Glide transcoder that turns a GIF drawable resource back into the bytes of its source buffer.
 */
package app.image.codec;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.nio.ByteBuffer;

public class GifDrawableBufferEncoder implements ResourceTranscoder {

    public GifDrawableBufferEncoder() {}

    @Override
    public Resource transcode(Resource resource, Options options) {
        final GifDrawable drawable = (GifDrawable) resource.get();
        // The drawable's buffer holds the encoded GIF data, and ByteBufferUtil.toBytes turns it
        // into a byte array; the input resource is not recycled here.
        final ByteBuffer byteBuffer = drawable.getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
