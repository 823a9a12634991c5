/*
 * DataFileMigrator uses this for its status stream: Success wraps the present value as is, and
 * each Empty yields a new EmptyResource instance. Optional2 subtypes other than Value2 and Empty
 * throw NoWhenBranchMatchedException, which ends the status stream.
 */
package app.migration.datafiles;

import app.resource.Resource;
import app.ui.Optional2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Turns a lookup result into a status. A present file becomes Success carrying its
 * details; no file becomes EmptyResource.
 */
final class DataFileStatusMapper extends Lambda implements Function1 {
    public static final DataFileStatusMapper INSTANCE = new DataFileStatusMapper();

    DataFileStatusMapper() {
        super(1);
    }

    public final Resource map(Optional2 optionalDataFileDetails) {
        Intrinsics.checkNotNullParameter(optionalDataFileDetails, "optionalDataFileDetails");
        if (optionalDataFileDetails instanceof Optional2.Value2) {
            return new Resource.Success(((Optional2.Value2) optionalDataFileDetails).getValue());
        }
        if (optionalDataFileDetails instanceof Optional2.Empty) {
            return new Resource.EmptyResource();
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public Object invoke(Object p1) {
        // An argument that is not an Optional2 fails the cast with ClassCastException before map
        // runs.
        return this.map((Optional2) p1);
    }
}
