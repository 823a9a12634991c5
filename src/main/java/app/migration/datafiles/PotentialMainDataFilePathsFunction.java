/*
 * Function0 bound to a DataFileLocator whose invoke returns dataMigrationPaths; the main
 * DataFileMigrator calls it at each copy to choose between the encrypted and unencrypted
 * destination paths.
 */
package app.migration.datafiles;

import app.migration4.DataFileLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class PotentialMainDataFilePathsFunction extends FunctionReferenceImpl implements Function0 {
    PotentialMainDataFilePathsFunction(Object receiver) {
        super(0, receiver, DataFileLocator.class, "getPotentialMainDataFilePaths", "getPotentialMainDataFilePaths()Leu/syrelio/services/tdmigration/datafilesinfo/TdMigrationDataFilesInfoService$PotentialDataFilePaths;", 0);
    }

    @Override
    public final DataFileLocator.PotentialDataFilePaths invoke() {
        return ((DataFileLocator) this.receiver).dataMigrationPaths();
    }
}
