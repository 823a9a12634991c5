/*
 * Represents one candidate path of a bit-level encoder: a backward-linked chain of tokens, the
 * current mode, the length of an open binary-shift run and the bits spent so far. Every operation
 * returns a new state, so candidates can share token chains while a search compares them with
 * isBetterThan. Binary bytes are only counted while a run is open; endBinaryShift turns the run
 * into a token, and encodeBytes closes any open run before writing.
 */
package app.encoding;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.zxing.common.BitArray;

/**
 * Immutable class to hold the current encoding state.
 */
final class EncoderState {
    private final EncodingToken token;
    private final int mode;
    private final int binaryShiftCount;
    private final int bitCount;
    private final int shiftCost;

    static final EncoderState EMPTY_STATE = new EncoderState(EncodingToken.INITIAL, 0, 0, 0);

    private EncoderState(EncodingToken token, int mode, int binaryLength, int bitCount) {
        this.token = token;
        this.mode = mode;
        this.binaryShiftCount = binaryLength;
        this.bitCount = bitCount;
        shiftCost = binaryShiftCost(binaryLength);
    }

    /**
     * Bits needed for the binary shift headers of the given byte count.
     *
     * @param binaryShiftByteCount byte count
     * @return cost
     */
    private static int binaryShiftCost(int binaryShiftByteCount) {
        // Header bits by run length: 0 bytes cost 0, 1 to 31 bytes cost 10, 32 to 62 cost 20, and
        // more cost 21.
        if (binaryShiftByteCount > 62) {
            return 21;
        }
        if (binaryShiftByteCount > 31) {
            return 20;
        }
        if (binaryShiftByteCount > 0) {
            return 10;
        }
        return 0;
    }

    EncoderState advanceByte(int endPosition) {
        EncodingToken newToken = this.token;
        int newMode = this.mode;
        int newBitCount = this.bitCount;

        if (newMode == 4 || newMode == 2) {
            // Modes 4 and 2 go back to mode 0 before binary data
            int entry = MapModel.transitions[newMode][0];
            // Each transitions entry packs a bit count above bit 16 and a value below it; for
            // example, (5 << 16) | 29 writes 29 in 5 bits.
            int countBits = entry >> 16;
            int value = entry & 0xFFFF;
            newToken = newToken.append(value, countBits);
            newMode = 0;
            newBitCount += countBits;
        }

        // The per-byte costs sum to 8 bits per byte plus binaryShiftCost. After 32 bytes the total
        // is 18 + 30 × 8 + 18 = 276 = 256 + 20, and after 63 bytes it is 276 + 240 + 9 = 525 = 504
        // + 21.
        int bits;
        int count = this.binaryShiftCount;
        switch (count) {
            case 0:
                bits = 18; // first byte, including a binary shift header
                break;
            case 31:
                bits = 18; // byte plus a further binary shift header
                break;
            case 62:
                bits = 9; // large binary shift
                break;
            default:
                bits = 8; // byte, but current shift already paid for
        }
        EncoderState result = new EncoderState(newToken, newMode, ++count, newBitCount + bits);
        // A run is capped at 2078 bytes; reaching the cap closes the run with this byte included,
        // so the next byte starts a new run.
        return count == 2078 ? result.endBinaryShift(endPosition + 1) : result;
    }

    EncoderState appendEci(int eciValue) {
        EncoderState state = shiftTo(4, 0);
        int count;
        EncodingToken newToken = state.token;
        // A negative value writes only a 3-bit zero. Otherwise the digit count goes in 3 bits,
        // then each digit in 4 bits as its character minus '.'. For 26 that writes 2, then 4 and
        // 8, for 3 + 8 = 11 bits.
        if (eciValue < 0) {
            count = 3;
            newToken = state.token.append(0, 3);
        } else if (eciValue <= 999999) {
            byte[] codeDigits = Integer.toString(eciValue).getBytes(StandardCharsets.ISO_8859_1);
            newToken = state.token.append(codeDigits.length, 3);
            for (byte digit : codeDigits) {
                newToken = newToken.append(digit - '.', 4);
            }
            count = 3 + 4 * codeDigits.length;
        } else {
            throw new IllegalArgumentException("ECI code must be between 0 and 999999");
        }
        return new EncoderState(newToken, mode, 0, bitCount + count);
    }

    EncoderState endBinaryShift(int endBinaryPosition) {
        if (binaryShiftCount == 0) {
            return this;
        }
        // The token covers the last binaryShiftCount bytes ending at endBinaryPosition; an end of
        // 10 with 4 bytes gives a start of 6.
        EncodingToken newToken = token.truncate(endBinaryPosition - binaryShiftCount, binaryShiftCount);
        return new EncoderState(newToken, mode, 0, bitCount);
    }

    int getBinaryShiftCount() {
        return binaryShiftCount;
    }

    int getBitCount() {
        return bitCount;
    }

    int getMode() {
        return mode;
    }

    boolean isBetterThan(EncoderState other) {
        // Takes this state's cost once moved into the other state's mode and adjusts it for the
        // binary runs. If the result does not exceed the other state's bits, this state is at
        // least as good.
        int mySize = bitCount + (MapModel.transitions[mode][other.mode] >> 16);
        if (binaryShiftCount < other.binaryShiftCount) {
            // add the difference between both binary shift costs
            mySize += other.shiftCost - shiftCost;
        } else if (binaryShiftCount > other.binaryShiftCount && other.binaryShiftCount > 0) {
            // the longer binary shift needs another shift header
            mySize += 10;
        }
        return mySize <= other.bitCount;
    }

    EncoderState latchTo(int mode, int value) {
        int newModeBitCount = bitCount;
        EncodingToken newToken = token;
        int currentMode = this.mode;

        // A latch changes the mode for all following characters, so the transition is written only
        // when the mode differs, and any open binary run count is reset to 0.
        if (mode != currentMode) {
            int entry = MapModel.transitions[currentMode][mode];
            int countBits = entry >> 16;
            int _value = entry & 0xFFFF;
            newToken = newToken.append(_value, countBits);
            newModeBitCount += countBits;
        }

        // mode 2 uses 4-bit code words
        int countBits = mode == 2 ? 4 : 5;
        newToken = newToken.append(value, countBits);

        return new EncoderState(newToken, mode, 0, newModeBitCount + countBits);
    }

    EncoderState shiftTo(int mode, int value) {
        EncodingToken newToken = token;
        int currentMode = this.mode;

        // The shift code is written at the current mode's width, 4 bits in mode 2 and 5 otherwise,
        // and the value follows in 5 bits. The mode stays unchanged because a shift covers one
        // character.
        int countBits = currentMode == 2 ? 4 : 5;
        int latch = MapModel.latches[currentMode][mode];
        newToken = newToken.append(latch, countBits);
        newToken = newToken.append(value, 5);

        return new EncoderState(newToken, this.mode, 0, bitCount + countBits + 5);
    }

    BitArray encodeBytes(byte[] data) {
        List<EncodingToken> tokens = new ArrayList<>();
        EncoderState endState = endBinaryShift(data.length);
        // Tokens link backwards from the newest, so they are collected newest first and then
        // written in reverse, oldest first.
        for (EncodingToken odd = endState.token; odd != null; odd = odd.previous()) {
            tokens.add(odd);
        }
        BitArray result = new BitArray();
        for (int i = tokens.size() - 1; i >= 0; i--) {
            tokens.get(i).writeBits(result, data);
        }

        return result;
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", MapModel.modeNames[mode], bitCount, binaryShiftCount);
    }
}
