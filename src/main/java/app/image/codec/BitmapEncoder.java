/*
 * Glide transcoder that compresses a bitmap resource into a byte array resource, using a fixed
 * format and quality.
 */
package app.image.codec;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.ByteArrayOutputStream;

public class BitmapEncoder implements ResourceTranscoder {

    private final Bitmap.CompressFormat format;
    private final int quality;

    public BitmapEncoder(){
        // Defaults to JPEG at quality 100, the top of the 0 to 100 range that compress accepts.
        this(Bitmap.CompressFormat.JPEG, 100) ;
    }
    public BitmapEncoder(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        //转Bitmap
        final Bitmap bitmap = (Bitmap) resource.get();
        //压缩
        bitmap.compress(format, quality, byteArrayOutputStream);

        // The bitmap resource is released once its bytes have been written, so the caller must not
        // use it after transcode returns.
        resource.recycle();

        // The returned resource holds the byte array taken from the stream after compression.
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }
}
