/*
 * Turns text into a rendered Aztec symbol. encode reads the hints, falling back to default
 * charset, 33 percent error correction and 0 layers. encodeSymbol rejects any format other than
 * AZTEC and asks Encoder for the symbol. renderScaled then blows each module up by one integer
 * factor and centres the result in an output of at least the requested size.
 */
package aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

/**
 * Renders an Aztec code as a matrix of bits.
 */
public final class AztecWriter implements Writer {

    /**
     * @return a matrix of pixels to represent the barcode
     */
    private static BitMatrix encodeSymbol(String contents,
                                              BarcodeFormat format,
                                              int width,
                                              int height,
                                              Charset charset,
                                              int eccPercent,
                                              int layers) {
        if (format != BarcodeFormat.AZTEC) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
        }
        // The layer value, including the default 0, is passed to Encoder unchanged.
        AztecCode aztec = Encoder.encode(contents, eccPercent, layers, charset);
        return renderScaled(aztec, width, height);
    }

    private static BitMatrix renderScaled(AztecCode aztec, int width, int height) {
        BitMatrix input = aztec.getMatrix();
        if (input == null) {
            // A symbol without a matrix cannot be rendered, so it fails here rather than with a
            // null dereference below.
            throw new IllegalStateException();
        }
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        // The output is never smaller than the symbol itself; a request of 0x0 yields the unscaled
        // module matrix.
        int outputWidth = Math.max(width, inputWidth);
        int outputHeight = Math.max(height, inputHeight);

        // The smaller of the two integer ratios keeps modules square. Example: a 15x15 symbol in
        // 100x80 gives min(6, 5) = 5, a 75x75 drawing, left padding (100-75)/2 = 12 and top
        // padding (80-75)/2 = 2.
        int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        BitMatrix output = new BitMatrix(outputWidth, outputHeight);

        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                // Each dark module becomes a multiple-by-multiple block; light modules and the
                // padding stay unset.
                if (input.get(inputX, inputY)) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }
        return output;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width,
                            int height,
                            Map<EncodeHintType,?> hints) {
        Charset charset = null;
        int eccPercent = 33;
        int layers = 0;
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                // The hint value's toString names the charset, so either a Charset or its name
                // works; an unknown name makes Charset.forName throw.
                charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                // Error correction and layers hints are parsed from their string form, so a
                // non-numeric value throws NumberFormatException.
                eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
                layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
            }
        }
        return encodeSymbol(contents, format, width, height, charset, eccPercent, layers);
    }

}
