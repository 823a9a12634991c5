/*
 * Formats a long as its unsigned value in a radix: non-negative values go straight to
 * Long.toString, negative ones are split into a quotient and a last digit.
 */
package util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public abstract class UnsignedStrings {
	public static final String toUnsignedString(long j) {
		return UnsignedStrings.toUnsignedStringRadix(j, 10);
	}

	public static final String toUnsignedStringRadix(long j, int i) {
		if (j >= 0) {
			String l = Long.toString(j, CharsKt.checkRadix(i));
			Intrinsics.checkNotNullExpressionValue(l, "toString(...)");
			return l;
		}
		// Splits the unsigned value into a quotient and a last digit so no step overflows.
		long j2 = i;
		// Halving keeps the shifted value non-negative for signed division; the doubled quotient
		// may be one short. For j = -1, radix 10: j3 = 1844674407370955160, j4 = 15.
		long j3 = ((j >>> 1) / j2) << 1;
		long j4 = j - (j3 * j2);
		// With 15 >= 10, j3 becomes 1844674407370955161 and j4 becomes 5, giving
		// "18446744073709551615".
		if (j4 >= j2) {
			j3++;
			j4 -= j2;
		}
		String l2 = Long.toString(j3, CharsKt.checkRadix(i));
		Intrinsics.checkNotNullExpressionValue(l2, "toString(...)");
		String l3 = Long.toString(j4, CharsKt.checkRadix(i));
		Intrinsics.checkNotNullExpressionValue(l3, "toString(...)");
		return l2 + l3;
	}
}
