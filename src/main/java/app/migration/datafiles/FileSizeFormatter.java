/*
 * Formats a byte count as decimal kilobytes in the default locale, dividing by 1000 and keeping at
 * most one fraction digit, rounded half up. For example, 1250 gives 1.3 KB and 999 gives 1 KB,
 * with the decimal separator set by the locale.
 */
package app.migration.datafiles;

import java.math.RoundingMode;
import java.text.NumberFormat;

import kotlin.jvm.internal.Intrinsics;

public abstract class FileSizeFormatter {
    public static final String formatSize(long bytes) {
        return formatKilobytes(bytes);
    }

    private static final String formatKilobytes(long bytes) {
        NumberFormat decimalFormat = NumberFormat.getNumberInstance();
        Intrinsics.checkNotNullExpressionValue(decimalFormat, "getNumberInstance(...)");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        decimalFormat.setMaximumFractionDigits(1);
        String result = decimalFormat.format(((double) bytes) / 1000);
        Intrinsics.checkNotNullExpressionValue(result, "format(...)");
        return result + " KB";
    }
}
