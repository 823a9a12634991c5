package reedsolomon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import org.junit.Test;

public class ReedSolomonDecoderTest {

    @Test
    public void correctsCorruptedCodewordsInPlace() throws Exception {
        // 12 data codewords plus 8 EC codewords over GF(256) with x^8+x^4+x^3+x^2+1, generator
        // roots 2^1 .. 2^8 (the roots the decoder's syndromes are taken at).
        int[] codeword = new int[20];
        for (int i = 0; i < 12; i++) {
            codeword[i] = (i * 37 + 11) & 0xFF;
        }
        new ReedSolomonEncoder(new GenericGF(0x011D, 256, 1)).encode(codeword, 8);

        int[] received = codeword.clone();
        received[3] ^= 0x5A;
        received[17] ^= 0x01;

        assertEquals(2, new ReedSolomonDecoder().decode(received, 8, null));
        assertArrayEquals(codeword, received);
    }
}
