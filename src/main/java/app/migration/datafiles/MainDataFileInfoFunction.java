/*
 * Function0 bound to a DataFileLocator receiver; each invoke calls findDataFile on it. The
 * receiver is cast on every call, so a receiver that is not a locator fails there with
 * ClassCastException.
 */
package app.migration.datafiles;

import app.migration4.DataFileLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class MainDataFileInfoFunction extends FunctionReferenceImpl implements Function0 {
    MainDataFileInfoFunction(Object receiver) {
        super(0, receiver, DataFileLocator.class, "findMainDataFileInfo", "findMainDataFileInfo()Leu/syrelio/services/tdmigration/datafilesinfo/TdMigrationDataFilesInfoService$DataFileInfo;", 0);
    }

    @Override
    public final DataFileLocator.DataFileInfo invoke() {
        return ((DataFileLocator) this.receiver).findDataFile();
    }
}
