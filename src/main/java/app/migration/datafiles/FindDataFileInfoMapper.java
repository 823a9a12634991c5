/*
 * Runs the lookup for each refresh signal: it calls findDataFileInfo and passes null to toOptional
 * when no file is located. Otherwise it converts the result to DataFileDetails, which reads the
 * file's size and SHA-1 hash, and exceptions from that disk read propagate to the caller.
 */
package app.migration.datafiles;

import app.migration4.DataFileLocator;
import app.ui.Optional2;
import app.ui.OptionalWrapperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FindDataFileInfoMapper extends Lambda implements Function1 {
    final Function0 findDataFileInfo;

    FindDataFileInfoMapper(Function0 findDataFileInfo) {
        super(1);
        this.findDataFileInfo = findDataFileInfo;
    }

    public final Optional2 map(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        DataFileLocator.DataFileInfo dataFileInfo = (DataFileLocator.DataFileInfo) this.findDataFileInfo.invoke();
        if (dataFileInfo == null) {
            return OptionalWrapperKt.toOptional(null);
        }
        return OptionalWrapperKt.toOptional(DataFileDetailsConverter.toDataFileDetails(dataFileInfo));
    }

    @Override
    public Object invoke(Object p1) {
        return this.map((Unit) p1);
    }
}
