/*
 * Encodes a short text as an Aztec code with AztecWriter, paints the bit matrix into an ARGB pixel
 * array, and reads it back through ZXing's hybrid binarizer and AztecReader, expecting the same
 * text.
 */
package aztec;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;

public class AztecRoundTripTest {

    @Test
    public void codeWrittenByAztecWriterIsReadBackByAztecReader() {
        String text = "Voucher TAXI-2024-0815";
        BitMatrix matrix = new AztecWriter().encode(text, BarcodeFormat.AZTEC, 100, 100);

        // Draw the matrix on a white image with a quiet zone, as a camera frame would show it.
        int margin = 20;
        // The margin is added on both sides, so a matrix 100 wide gives an image 140 pixels wide.
        int width = matrix.getWidth() + 2 * margin;
        int height = matrix.getHeight() + 2 * margin;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int mx = x - margin;
                int my = y - margin;
                // Pixels in the margin fall outside the matrix bounds and stay white; only set
                // cells of the matrix become opaque black.
                boolean dark = mx >= 0 && my >= 0 && mx < matrix.getWidth() && my < matrix.getHeight() && matrix.get(mx, my);
                pixels[y * width + x] = dark ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));

        assertEquals(text, new AztecReader().decode(image).getText());
    }
}
