/*
 * Finds and decodes one Aztec symbol in a binarized image. Both attempts share a single Detector
 * built over the image's black matrix: detect(false) runs first, and detect(true) runs only if
 * that yields no decoded result. Whichever attempt succeeds supplies the result points and the
 * detection-stage error count. Those points go to an optional callback taken from the hints, and
 * everything is packed into a Result with byte segments, EC level, total errors corrected and
 * symbology identifier.
 */
package aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import java.util.List;
import java.util.Map;

import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;

public final class AztecReader implements Reader {

  /**
   * Locates and decodes an Aztec code in an image.
   *
   * @return the decoded result with its metadata
   */
  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) {
    try {
      // Remembering the first attempt's failure lets the second attempt's failure be replaced by
      // it, so callers see why the first pass failed.
      NotFoundException notFoundException = null;
      FormatException formatException = null;

      int codewordCount = 0;
      ResultPoint[] resultPoints = null;

      DecoderResult decoderResult = null;

      // Building the detector once keeps the black matrix shared between both attempts.
      Detector detector = new Detector(image.getBlackMatrix());
      try {
        AztecDetectorResult detectorResult = detector.detect(false);

        resultPoints = detectorResult.getPoints();
        // Errors fixed during detection are kept here and added to the decoder's own count when
        // the metadata is written.
        codewordCount = detectorResult.getErrorsCorrected();

        decoderResult = new Decoder().decode(detectorResult);
      } catch (NotFoundException ex) {
        notFoundException = ex;
      } catch (FormatException ex) {
        formatException = ex;
      }

      if (decoderResult == null) {
        // Second attempt with detect(true); if it fails too, the first attempt's exception is thrown.
        try {
          AztecDetectorResult detectorResult = detector.detect(true);
          resultPoints = detectorResult.getPoints();
          codewordCount = detectorResult.getErrorsCorrected();

          decoderResult = new Decoder().decode(detectorResult);
        } catch (NotFoundException | FormatException ex) {
          // The first attempt sets at most one of these two, so the order of checks only matters
          // if both were null; then the second attempt's own exception is thrown.
          if (notFoundException != null) {
            throw notFoundException;
          }
          if (formatException != null) {
            throw formatException;
          }
          throw ex;
        }
      }

      if (hints != null) {
        ResultPointCallback rpcb =
            (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
        if (rpcb != null) {
          // resultPoints is non-null here, because decoderResult can only be set after the points
          // were assigned in the same attempt.
          for (ResultPoint point : resultPoints) {
            rpcb.foundPossibleResultPoint(point);
          }
        }
      }

      Result result =
          new Result(decoderResult.getText(), decoderResult.getRawBytes(), decoderResult.getNumBits(),
              resultPoints, BarcodeFormat.AZTEC, System.currentTimeMillis());

      List<byte[]> byteSegments = decoderResult.getByteSegments();
      if (byteSegments != null) {
        result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
      }
      String ecLevel = decoderResult.getECLevel();
      if (ecLevel != null) {
        result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
      }
      // Reports detection plus decoding corrections, e.g. 2 fixed while detecting and 3 while
      // decoding gives 5.
      result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, codewordCount + decoderResult.getErrorsCorrected());
      // The identifier is "]z" followed by the modifier the decoder chose.
      result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]z" + decoderResult.getSymbologyModifier());
      return result;
    } catch (Throwable thrown) {
      // Checked exceptions are passed on without being declared.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Result decode(BinaryBitmap image) {
    // With null hints no point callback is notified.
    return decode(image, null);
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * The cast to T is erased at run time, so the throwable is rethrown unchanged; T is inferred as
   * an unchecked type at the call site, so checked exceptions need no throws clause. The
   * RuntimeException return type lets callers write "throw sneakyThrow(...)" so the compiler sees
   * the path end.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
