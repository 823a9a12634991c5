/*
 * Immutable detection result that adds four Aztec-specific values to the sampled bit matrix and
 * corner points held by DetectorResult. The values are compactness, data block count, layer count
 * and codeword count. The constructor fixes all of them and the getters only read them back, so
 * one instance can be shared freely after detection.
 */
package aztec;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

/**
 * <p>Extends DetectorResult with more information specific to the Aztec format,
 * like the number of layers and whether it's compact.</p>
 */
public final class AztecDetectorResult extends DetectorResult {

  private final boolean compact;
  private final int dataBlockCount;
  private final int layerCount;
  private final int codewordCount;

  /**
   * The matrix and points go to DetectorResult unchanged; the four counts are stored as given,
   * with no range checks.
   */
  public AztecDetectorResult(BitMatrix bits,
                             ResultPoint[] points,
                             boolean compact,
                             int dataBlockCount,
                             int layerCount,
                             int codewordCount) {
    super(bits, points);
    this.compact = compact;
    this.dataBlockCount = dataBlockCount;
    this.layerCount = layerCount;
    this.codewordCount = codewordCount;
  }

  public int getCodewordCount() {
    return codewordCount;
  }

  public int getDataBlockCount() {
    return dataBlockCount;
  }

  public int getLayerCount() {
    return layerCount;
  }

  public boolean isCompact() {
    return compact;
  }


}
