/*
 * Function used before a deletion: it unwraps a present Optional2 into its DataFileDetails and
 * throws IllegalStateException with message "Empty" when no file was found, so the deletion fails
 * instead of deleting. Any other Optional2 subtype throws NoWhenBranchMatchedException.
 */
package app.migration.datafiles;

import app.ui.Optional2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DataFileDetailsMapper extends Lambda implements Function1 {
    public static final DataFileDetailsMapper INSTANCE = new DataFileDetailsMapper();

    DataFileDetailsMapper() {
        super(1);
    }

    public final DataFileDetails map(Optional2 optionalDataFileDetails) {
        Intrinsics.checkNotNullParameter(optionalDataFileDetails, "optionalDataFileDetails");
        if (optionalDataFileDetails instanceof Optional2.Value2) {
            return (DataFileDetails) ((Optional2.Value2) optionalDataFileDetails).getValue();
        }
        if (optionalDataFileDetails instanceof Optional2.Empty) {
            throw new IllegalStateException("Empty".toString());
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is cast first, so a value that is not an Optional2 throws
        // ClassCastException.
        return this.map((Optional2) p1);
    }
}
