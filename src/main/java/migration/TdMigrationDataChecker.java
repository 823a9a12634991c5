/*
 * Answers the migration-data check by asking a DataFileLocator for a data file: the Single emits
 * true when findDataFile returns non-null and false otherwise. The lookup sits inside
 * fromCallable, so nothing runs until subscription, and subscribeOn moves it onto the io scheduler
 * so file access stays off the subscribing thread.
 */
package migration;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import app.migration4.DataFileLocator;

public final class TdMigrationDataChecker implements MigrationDataChecker {
    private final DataFileLocator migrationInfoService;

    public TdMigrationDataChecker(DataFileLocator tdMigrationDataFilesInfoService) {
        Intrinsics.checkNotNullParameter(tdMigrationDataFilesInfoService, "tdMigrationDataFilesInfoService");
        this.migrationInfoService = tdMigrationDataFilesInfoService;
    }

    private static final Boolean hasMigrationData(TdMigrationDataChecker this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        return (this$0.migrationInfoService.findDataFile() != null);
    }

    @Override
    public Single checkMigrationData() {
        final TdMigrationDataChecker tdMigrationDataChecker = this;
        Single subscribeOn = Single.fromCallable(() -> hasMigrationData(tdMigrationDataChecker)).subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(subscribeOn, "subscribeOn(...)");
        return subscribeOn;
    }
}
