/*
 * Decodes a bit array into text with a cursor (bitSource) that holds a read position and one of
 * three modes: numeric, alphanumeric or byte. decode calls decodeFrom repeatedly. decodeFrom
 * resets the shared buffer and cursor, and decodeSegments then dispatches on the mode to the
 * matching segment decoder. Each segment decoder reads characters while its mode predicate holds,
 * then looks for a terminator or switch pattern that moves the cursor and changes the mode. decode
 * stops once a decodeFrom call leaves the position unchanged.
 */
package qr.bitstream;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import com.google.zxing.common.BitArray;

final class BitStreamDecoder {

    /**
     * Never modified; its size bounds every lookahead check below.
     */
    private final BitArray bits;

    /**
     * Position and mode shared by all segment methods and reset by decodeFrom.
     */
    private final BitSource bitSource;
    /**
     * Collects the text of the segment being decoded; cleared at the start of each decodeFrom.
     */
    private final StringBuilder result;

    BitStreamDecoder(BitArray bits) {
        this.bits = bits;
        this.bitSource = new BitSource();
        this.result = new StringBuilder();
    }

    /**
     * Tries a 5-bit code first and reads 6 bits from the same start only when it is outside 5..15.
     * For example, 5-bit 7 gives char code 50 and a 5-bit advance, while 6-bit 40 gives code 73
     * and a 6-bit advance. Values 16..31 never reach the 6-bit read, because their 5-bit prefix
     * 8..15 is handled above.
     */
    private DecodedChar decodeAlphanumericChar(int currentBitPosition) {
        int firstByte = this.readBits(currentBitPosition, 5);
        if (firstByte == 15) {
            return new DecodedChar(currentBitPosition + 5, '$');
        }
        if (firstByte >= 5 && firstByte < 15) {
            return new DecodedChar(currentBitPosition + 5, (char) (firstByte + 43));
        }
        int sixBitValue = this.readBits(currentBitPosition, 6);
        if (sixBitValue >= 32 && sixBitValue < 58) {
            return new DecodedChar(currentBitPosition + 6, (char) (sixBitValue + 33));
        }

        char c;

        switch (sixBitValue) {
            case 58:
                c = 42;
                break;
            case 59:
                c = 44;
                break;
            case 60:
                c = 45;
                break;
            case 61:
                c = 46;
                break;
            case 62:
                c = 47;
                break;
            default:
                // Unlike the byte decoder, this raises an unchecked IllegalStateException.
                throw new IllegalStateException("Decoding invalid alphanumeric value: " + sixBitValue);
        }
        return new DecodedChar(currentBitPosition + 6, c);
    }

    /**
     * Uses the same 5-bit prefix, then 7-bit and finally 8-bit codes, all read from the same
     * start. For example, 7-bit 64 gives code 65 and 7-bit 90 gives code 97, each with a 7-bit
     * advance.
     */
    private DecodedChar decodeByteChar(int currentBitPosition) throws FormatException {
        int firstByte = this.readBits(currentBitPosition, 5);
        if (firstByte == 15) {
            return new DecodedChar(currentBitPosition + 5, '$');
        }
        if (firstByte >= 5 && firstByte < 15) {
            return new DecodedChar(currentBitPosition + 5, (char) (firstByte + 43));
        }
        int value = this.readBits(currentBitPosition, 7);
        if (value >= 64 && value < 90) {
            return new DecodedChar(currentBitPosition + 7, (char) (value + 1));
        }
        if (value >= 90 && value < 116) {
            return new DecodedChar(currentBitPosition + 7, (char) (value + 7));
        }
        // Only 8-bit values 232..252 are mapped, the same range isByteMode accepts.
        value = this.readBits(currentBitPosition, 8);
        char c;
        switch (value) {
            case 232:
                c = 33;
                break;
            case 233:
                c = 34;
                break;
            case 234:
                c = 37;
                break;
            case 235:
                c = 38;
                break;
            case 236:
                c = 39;
                break;
            case 237:
                c = 40;
                break;
            case 238:
                c = 41;
                break;
            case 239:
                c = 42;
                break;
            case 240:
                c = 43;
                break;
            case 241:
                c = 44;
                break;
            case 242:
                c = 45;
                break;
            case 243:
                c = 46;
                break;
            case 244:
                c = 47;
                break;
            case 245:
                c = 58;
                break;
            case 246:
                c = 59;
                break;
            case 247:
                c = 60;
                break;
            case 248:
                c = 61;
                break;
            case 249:
                c = 62;
                break;
            case 250:
                c = 63;
                break;
            case 251:
                c = 95;
                break;
            case 252:
                c = 32;
                break;
            default:
                throw FormatException.getFormatInstance();
        }
        return new DecodedChar(currentBitPosition + 8, c);
    }


    /**
     * With fewer than 7 bits left, a 4-bit word is read and the position jumps to the array end: 0
     * gives digits 10 and 10, and 5 gives 4 and 10.
     */
    private NumericBlock decodeNumericBlock(int currentBitPosition) throws FormatException {
        if (currentBitPosition + 7 > this.bits.getSize()) {
            int fourBitWord = this.readBits(currentBitPosition, 4);
            if (fourBitWord == 0) {
                return new NumericBlock(this.bits.getSize(), 10, 10);
            }
            return new NumericBlock(this.bits.getSize(), fourBitWord - 1, 10);
        }
        // A 7-bit word holds two digits, offset by 8
        int bits = this.readBits(currentBitPosition, 7) - 8;
        // The numeric loop only calls this when the first four bits are not all zero, so the word
        // is at least 8 and the offset value lies in 0..119. For example, word 50 gives 42, so the
        // digits are 3 and 9.
        int firstDigit = bits / 11;
        int secondDigit = bits % 11;
        return new NumericBlock(currentBitPosition + 7, firstDigit, secondDigit);
    }


    // Reads length bits starting at start as a big-endian integer
    static int readBitsFrom(BitArray bitArray, int start, int length) {
        // The first bit read becomes the highest bit: bits 1,0,1 with length 3 give 4|1 = 5. A
        // length of 0 returns 0.
        int result = 0;
        for (int j = 0; j < length; j++) {
            if (bitArray.get(start + j))
                result = result | 1 << (length - j - 1);
        }
        return result;
    }



    /**
     * Fewer than three remaining bits never count as a terminator.
     */
    private boolean isTerminator(int current) {
        if (current + 3 > this.bits.getSize())
            return false;
        for (int i = current; i < current + 3; i++) {
            if (this.bits.get(i))
                return false;
        }
        return true;
    }


    /**
     * Matches 00100 at current, but stops at the array end, so a cut-off tail such as 001 also
     * matches. It is false when no bit remains.
     */
    private boolean isAlphanumericSwitch(int current) {
        if (current + 1 > this.bits.getSize())
            return false;

        for (int i = 0; i < 5; i++) {
            if (i + current >= this.bits.getSize()) {
                break;
            }
            if (i == 2) {
                if (!this.bits.get(current + 2))
                    return false;
            } else if (this.bits.get(i + current))
                return false;
        }
        return true;
    }


    /**
     * Up to four zero bits; a shorter all-zero tail also matches.
     */
    private boolean isByteSwitch(int current) {
        if (current + 1 > this.bits.getSize())
            return false;
        for (int i = 0; i < 4; i++) {
            if (i + current >= this.bits.getSize())
                break;
            if (this.bits.get(i + current))
                return false;

        }
        return true;
    }


    /**
     * Accepts the codes decodeAlphanumericChar maps. Each width is checked only when enough bits
     * remain, and at the 6-bit check only 32..62 can occur.
     */
    private boolean isAlphanumericMode(int current) {
        if (current + 5 > this.bits.getSize())
            return false;

        int c = this.readBits(current, 5);
        if (c >= 5 && c < 16)
            return true;

        if (current + 6 > this.bits.getSize())
            return false;
        c = this.readBits(current, 6);
        return c >= 16 && c < 63;
    }

    /**
     * Mirrors decodeByteChar's widths and ranges, each tried only if enough bits remain.
     */
    private boolean isByteMode(int current) {
        if (current + 5 > this.bits.getSize())
            return false;

        int c = this.readBits(current, 5);
        if (c >= 5 && c < 16)
            return true;

        if (current + 7 > this.bits.getSize())
            return false;

        c = this.readBits(current, 7);
        if (c >= 64 && c < 116)
            return true;


        if (current + 8 > this.bits.getSize())
            return false;

        c = this.readBits(current, 8);
        return c >= 232 && c < 253;

    }

    /**
     * With at least 7 bits left, this is false only when the next four bits are all zero. With 4
     * to 6 bits left it is true, and with fewer than 4 it is false.
     */
    private boolean isKanjiSwitch(int current) {
        if (current + 7 > this.bits.getSize()) {
            if (current + 4 > this.bits.getSize())
                return false;
        } else {
            for (int j = current; j < current + 3; j++) {
                if (this.bits.get(j))
                    return true;
            }
            return this.bits.get(current + 3);
        }
        return true;
    }




    /**
     * A character for which endsSegment is true is not appended and finishes the segment.
     * Otherwise, after the loop a terminator leads to numeric mode and a switch pattern to byte
     * mode, and the unfinished result lets decodeSegments continue.
     */
    private SegmentResult decodeAlphanumericSegment() {
        while (this.isAlphanumericMode(this.bitSource.getPosition())) {
            DecodedChar c = this.decodeAlphanumericChar(this.bitSource.getPosition());
            this.bitSource.setPosition(c.getNewPosition());
            if (c.endsSegment()) {
                DecodedSegment s = new DecodedSegment(this.bitSource.getPosition(), this.result.toString());
                return new SegmentResult(s, true);
            }
            this.result.append(c.getValue());
        }
        if (this.isTerminator(this.bitSource.getPosition())) {
            this.bitSource.incrementPosition(3);
            this.bitSource.setNumeric();
        } else if (this.isAlphanumericSwitch(this.bitSource.getPosition())) {
            // Clamps to the array end when the pattern was cut off; at position 17 of 20 bits it
            // moves to 20.
            if (this.bitSource.getPosition() + 5 < this.bits.getSize())
                this.bitSource.incrementPosition(5);
            else
                this.bitSource.setPosition(this.bits.getSize());
            this.bitSource.setByte();
        }
        return new SegmentResult();
    }


    /**
     * Stops when a segment finishes or a pass leaves the position unchanged, and returns the last
     * pass's segment, which decodeFrom allows to be null.
     */
    private DecodedSegment decodeSegments() throws FormatException {
        SegmentResult s;
        boolean stateSwitch = false;
        int old;
        do {
            old = this.bitSource.getPosition();
            if (this.bitSource.isAlphanumeric()) {
                s = this.decodeAlphanumericSegment();
                stateSwitch = s.isFinished();
            } else if (this.bitSource.isByte()) {
                s = this.decodeByteSegment();
                stateSwitch = s.isFinished();
            } else {
                s = this.decodeNumericSegment();
                stateSwitch = s.isFinished();
            }
        } while (old != this.bitSource.getPosition() && !stateSwitch);

        return s.getSegment();
    }


    /**
     * Same as decodeAlphanumericSegment, but a switch pattern leads to alphanumeric mode.
     */
    private SegmentResult decodeByteSegment() throws FormatException {
        while (this.isByteMode(this.bitSource.getPosition())) {
            DecodedChar c = this.decodeByteChar(this.bitSource.getPosition());
            this.bitSource.setPosition(c.getNewPosition());
            if (c.endsSegment()) {
                DecodedSegment s = new DecodedSegment(this.bitSource.getPosition(), this.result.toString());
                return new SegmentResult(s, true);
            }
            this.result.append(c.getValue());
        }
        if (this.isTerminator(this.bitSource.getPosition())) {
            this.bitSource.incrementPosition(3);
            this.bitSource.setNumeric();
        } else if (this.isAlphanumericSwitch(this.bitSource.getPosition())) {
            if (this.bitSource.getPosition() + 5 < this.bits.getSize())
                this.bitSource.incrementPosition(5);
            else
                this.bitSource.setPosition(this.bits.getSize());
            this.bitSource.setAlphanumeric();
        }
        return new SegmentResult();
    }

    /**
     * Appends digit pairs while isKanjiSwitch holds. A terminal first digit ends the segment, and
     * a non-terminal second digit after it is returned as the remaining value. When the loop
     * stops, four zero bits switch to alphanumeric mode and are skipped.
     */
    private SegmentResult decodeNumericSegment() throws FormatException {
        NumericBlock block;
        while (this.isKanjiSwitch(this.bitSource.getPosition())) {
            block = this.decodeNumericBlock(bitSource.getPosition());
            bitSource.setPosition(block.getNewPosition());
            if (block.isFirstDigitTerminal()) {
                if (block.isSecondDigitTerminal()) {
                    return new SegmentResult(new DecodedSegment(this.bitSource.getPosition(), this.result.toString()), true);
                }
                return new SegmentResult(
                        new DecodedSegment(this.bitSource.getPosition(), this.result.toString(), block.getSecondDigit()), true);
            }
            this.result.append(block.getFirstDigit());
            if (block.isSecondDigitTerminal()) {
                return new SegmentResult(new DecodedSegment(this.bitSource.getPosition(), this.result.toString()), true);
            }
            this.result.append(block.getSecondDigit());
        }
        if (this.isByteSwitch(this.bitSource.getPosition())) {
            this.bitSource.setAlphanumeric();
            this.bitSource.incrementPosition(4);
        }
        return new SegmentResult();
    }


    /**
     * Each segment's text goes through ModeCharsetTable.parse, and a null result adds nothing. A
     * leftover digit becomes second and starts the next segment's text. out is appended to, not
     * cleared, so the returned string includes its earlier content.
     */
    String decode(StringBuilder out, int startPointer) throws FormatException, NotFoundException {
        DecodedSegment s = null;
        String second = null;
        while (true) {
            s = this.decodeFrom(startPointer, second);
            String str = ModeCharsetTable.parse(s.getText());
            if (str != null) {
                out.append(str);
            }
            second = s.hasRemainingValue() ? String.valueOf(s.getRemainingValue()) : null;
            if (startPointer == s.getNewPosition())
                return out.toString();
            startPointer = s.getNewPosition();
        }
    }


    /**
     * The result takes its position and text from the cursor and buffer rather than from the inner
     * segment, keeping only that segment's remaining value.
     */
    DecodedSegment decodeFrom(int offset, String second) throws FormatException {
        this.result.setLength(0);
        if (second != null)
            this.result.append(second);
        this.bitSource.setPosition(offset);
        DecodedSegment s = this.decodeSegments();

        if (s != null && s.hasRemainingValue()) {
            return new DecodedSegment(this.bitSource.getPosition(), this.result.toString(), s.getRemainingValue());
        }
        return new DecodedSegment(this.bitSource.getPosition(), this.result.toString());
    }


    int readBits(int start, int bits) {
        return BitStreamDecoder.readBitsFrom(this.bits, start, bits);
    }
}
