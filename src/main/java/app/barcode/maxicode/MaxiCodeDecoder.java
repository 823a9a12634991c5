package app.barcode.maxicode;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

/**
 * The main class which implements MaxiCode decoding -- as opposed to locating and extracting
 * the MaxiCode from an image.
 */
public final class MaxiCodeDecoder {

  private final ReedSolomonDecoder reedSolomon;

  /**
   * The MaxiCode field is GF(64), so each codeword holds six bits.
   */
  public MaxiCodeDecoder() {
    reedSolomon = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
  }

  /**
   * <p>Decodes a MaxiCode found in the image.</p>
   * 
   * @param image 图片类型
   * @param hints 提示信息
   * @return DecoderResult 返回信息
   * @throws ChecksumException if error correction fails 错误校正
   * @throws FormatException if the MaxiCode cannot be decoded 无效格式
   */
  /** @noinspection rawtypes*/
  public DecoderResult decode(BitMatrix image, Map hints) throws ChecksumException, FormatException {
	/**解析二维码矩阵*/
    //1.读取矩阵
    BitMatrixParser parser = new BitMatrixParser(image);
    //2.读取字节
    byte[] codewords = parser.readBytes();

    //字节校正
    int errorsCorrected = correctInterleaved(codewords, 0, 10, 10, 0);

    //3.模式为首字节低4位
    int mode = codewords[0] & 0x0F;
    // The mode is read only after the primary block has been corrected, so a damaged first
    // codeword is repaired before it selects the layout.
    byte[] datawords;
    switch (mode) {
      case 2:
      case 3:
      case 4:
        // The secondary block starts at codeword 20 and holds 124 codewords (84 data + 40 EC). It
        // is split into odd and even halves of 62 codewords each, and each half is corrected with
        // 20 EC codewords.
        errorsCorrected += correctInterleaved(codewords, 20, 84, 40, 1);
        errorsCorrected += correctInterleaved(codewords, 20, 84, 40, 2);
        // 94 = 10 primary data codewords + 84 secondary data codewords.
        datawords = new byte[94];
        break;
      case 5:
        // Same 124 secondary codewords, but with 68 data + 56 EC codewords, giving 28 EC per half.
        errorsCorrected += correctInterleaved(codewords, 20, 68, 56, 1);
        errorsCorrected += correctInterleaved(codewords, 20, 68, 56, 2);
        // 78 = 10 + 68.
        datawords = new byte[78];
        break;
      // Modes outside 2 to 5 are rejected.
      default:
        throw FormatException.getFormatInstance();
    }
    //4.拷贝数组
    System.arraycopy(codewords, 0, datawords, 0, 10);
    // Codewords 10 to 19 are the primary EC codewords and are left out. The secondary data follows
    // directly after the primary data.
    System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
    //解码
    DecoderResult result = DecodedBitStreamParser.decode(datawords, mode);

    result.setErrorsCorrected(errorsCorrected);

    return result;
  }

  /**
   * Corrects one block in place, and returns the count added to errorsCorrected. mode 0 takes
   * every codeword, mode 1 the even positions and mode 2 the odd positions, each counted from
   * start.
   */
  private int correctInterleaved(byte[] bytes, int start, int dataCodewords, int ecCodewords, int mode)
      throws ChecksumException {

    int total = dataCodewords + ecCodewords;
    int interleave = mode == 0 ? 1 : 2;
    // For example, with 84 + 40 codewords and interleave 2, received holds 62 values.
    int[] received = new int[total / interleave];
    int offset = 0;
    for (int x = 0; x < total; x++) {
      // With mode 1, x = 0, 2, 4 map to received[0], [1], [2]. With mode 2, x = 1, 3, 5 map to the
      // same slots.
      if (mode == 0 || (x % 2) == (mode - 1)) {
        received[x/interleave] = bytes[x+start] & 0xFF;
      }
    }

    try {
      // The EC count is split evenly between the halves: 40 / 2 = 20.
      offset = reedSolomon.decodeWithECCount(received, ecCodewords/interleave);
    } catch (ReedSolomonException ex) {
      // Any uncorrectable block fails the whole decode.
      throw ChecksumException.getChecksumInstance();
    }

    // Only data positions are written back. EC codewords stay as received.
    for (int x = 0; x < dataCodewords; x++) {
      if (mode == 0 || (x % 2) == (mode - 1)) {
        bytes[x+start] = (byte)received[x/interleave];
      }
    }

    return offset;
  }
}
