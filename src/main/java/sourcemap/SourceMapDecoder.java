/*
 * Maps an integer key, used as a code point, to output written into an okio BufferedSink, using
 * three packed strings. Bits 7 to 20 of the key select a section by binary search in sections;
 * that section bounds a slice of ranges, which is binary searched by the key's low 7 bits. The
 * matched range entry's type char then decides the output: a slice of mappings, the key shifted by
 * a stored delta, the key itself, nothing, or one or two raw bytes. Both searches return the
 * preceding entry on a miss, so each entry covers the keys from its start up to the next entry's
 * start.
 */
package sourcemap;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okio.BufferedSink;

public final class SourceMapDecoder {
    /**
     * Four-char entries: two chars read by readIndex give the section's 14-bit key, the next two
     * the index of its first range entry, counted in entries rather than chars.
     */
    private final String sections;
    /**
     * Four-char entries: the low 7-bit start key, a type char, and two payload chars whose meaning
     * depends on the type.
     */
    private final String ranges;
    /**
     * Text from which type chars below '@' copy a slice.
     */
    private final String mappings;

    // Binary search over the 4-char range entries; returns the offset of the matching or preceding entry.
    private final int findRangeOffset(int key, int start, int end) {
        // Only the low 7 bits are compared, since the section lookup has already fixed the higher
        // bits.
        int sourceIndex = key & 127;
        // end arrives exclusive and is made inclusive for the search.
        --end;

        while (true) {
            int index;
            if (start <= end) {
                index = (start + end) / 2;
                int comparison = Intrinsics.compare(sourceIndex, this.ranges.charAt(index * 4));
                if (comparison < 0) {
                    end = index - 1;
                    continue;
                }
                if (comparison > 0) {
                    start = index + 1;
                    continue;
                }
            } else {
                // On a miss, start is the insertion point; encoding it as -start - 1 makes the
                // return value (start - 1) * 4, the entry before it. Example: range keys 0, 32, 64
                // and low bits 40 end with start 2, giving offset 4, the entry for 32.
                index = -start - 1;
            }
            return index >= 0 ? index * 4 : (-index - 2) * 4;
        }
    }

    // Binary search over the 4-char section entries; returns the offset of the matching or preceding entry.
    private final int findSectionOffset(int key) {
        // 2097024 is 0x1FFF80, so this takes bits 7 to 20 as a 14-bit value.
        int sourceIndex = (key & 2097024) >> 7;
        int start = 0;
        int end = this.sections.length() / 4 - 1;

        while (true) {
            int index;
            if (start <= end) {
                index = (start + end) / 2;
                int comparison = Intrinsics.compare(sourceIndex, SourceMapUtils.readIndex(this.sections, index * 4));
                if (comparison < 0) {
                    end = index - 1;
                    continue;
                }
                if (comparison > 0) {
                    start = index + 1;
                    continue;
                }
            } else {
                index = -start - 1;
            }
            // Same miss handling as findRangeOffset: the offset of the last section whose key is
            // below the searched one.
            return index >= 0 ? index * 4 : (-index - 2) * 4;
        }
    }

    // Writes the output mapped for key into sink; returns false only for the 'y' range type.
    public final boolean decode(int key, BufferedSink sink) throws IOException {
        int sectionOffset = findSectionOffset(key);
        int rangesStart = SourceMapUtils.readIndex(this.sections, sectionOffset + 2);
        int rangesEnd;
        // A section's ranges end where the next section's ranges begin; the last section runs to
        // the end of ranges.
        if (sectionOffset + 4 < this.sections.length()) {
            rangesEnd = SourceMapUtils.readIndex(this.sections, sectionOffset + 6);
        } else {
            rangesEnd = this.ranges.length() / 4;
        }
        int rangeOffset = findRangeOffset(key, rangesStart, rangesEnd);
        char type = this.ranges.charAt(rangeOffset + 1);
        // Here the type char is the copy length. Example: type 5 with mapping offset 100 writes
        // mappings chars 100 to 104.
        if (type >= '\0' && type < '@') {
            int mappingOffset = SourceMapUtils.readIndex(this.ranges, rangeOffset + 2);
            sink.writeUtf8(this.mappings, mappingOffset, type + mappingOffset);
        } else if ('@' <= type && type < 'P') {
            char middle = this.ranges.charAt(rangeOffset + 2);
            // The delta combines (type & 0xf) << 14, the middle char << 7 and the last char.
            // Example: type 'A', middle 0 and last 32 give 16416, so key 20000 writes code point
            // 3584.
            sink.writeUtf8CodePoint(key - (this.ranges.charAt(rangeOffset + 3) | ((type & 0xf) << 14 | middle << 7)));
        } else if ('P' <= type && type < '`') {
            char middle = this.ranges.charAt(rangeOffset + 2);
            // Same delta layout as the previous branch, added to the key instead of subtracted.
            sink.writeUtf8CodePoint(key + (this.ranges.charAt(rangeOffset + 3) | ((type & 0xf) << 14 | middle << 7)));
        } else if (type != 'w') {
            if (type == 'x') {
                sink.writeUtf8CodePoint(key);
            } else if (type == 'y') {
                sink.writeUtf8CodePoint(key);
                return false;
            } else if (type == 'z') {
                // The types from 'z' onward write raw bytes from the payload chars; | 0x80 sets a
                // byte's high bit, and each type chooses which of its one or two bytes get it.
                sink.writeByte(this.ranges.charAt(rangeOffset + 2));
            } else if (type == '{') {
                sink.writeByte(this.ranges.charAt(rangeOffset + 2) | 0x80);
            } else if (type == '|') {
                sink.writeByte(this.ranges.charAt(rangeOffset + 2));
                sink.writeByte(this.ranges.charAt(rangeOffset + 3));
            } else if (type == '}') {
                sink.writeByte(this.ranges.charAt(rangeOffset + 2) | 0x80);
                sink.writeByte(this.ranges.charAt(rangeOffset + 3));
            } else if (type == '~') {
                sink.writeByte(this.ranges.charAt(rangeOffset + 2));
                sink.writeByte(this.ranges.charAt(rangeOffset + 3) | 0x80);
            } else if (type == '\u007f') {
                sink.writeByte(this.ranges.charAt(rangeOffset + 2) | 0x80);
                sink.writeByte(this.ranges.charAt(rangeOffset + 3) | 0x80);
            } else {
                // Any other type char means ranges does not match the layout this decoder reads.
                throw new IllegalStateException(("unexpected rangesIndex for " + key).toString());
            }
        }
        return true;
    }


    public SourceMapDecoder(String sections, String ranges, String mappings) {

        this.sections = sections;
        this.ranges = ranges;
        this.mappings = mappings;
    }

}
