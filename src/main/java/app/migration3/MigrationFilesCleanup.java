/*
 * Deletes the migration data file and the payment data file found by DataFileLocator, as a
 * Completable that runs the deletion on the IO scheduler once subscribed. The locator is queried
 * afresh on each run, and a file it cannot find is skipped.
 */
package app.migration3;

import app.migration4.DataFileLocator;

import kotlin.collections.CollectionsKt;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MigrationFilesCleanup implements CleanupTask {
    private final DataFileLocator filesInfoService;

    public MigrationFilesCleanup(DataFileLocator filesInfoService) {
        Intrinsics.checkNotNullParameter(filesInfoService, "tdMigrationDataFilesInfoService");
        this.filesInfoService = filesInfoService;
    }

    private static final Unit deleteMigrationFiles(MigrationFilesCleanup cleanup) throws IOException {
        Intrinsics.checkNotNullParameter(cleanup, "this$0");
        // Two fixed slots: index 0 holds the data file, index 1 the payment file; a slot stays
        // null when its lookup returns null.
        Path[] paths = new Path[2];
        DataFileLocator.DataFileInfo info = cleanup.filesInfoService.findDataFile();
        paths[0] = info != null ? info.getPath() : null;
        DataFileLocator.DataFileInfo paymentInfo = cleanup.filesInfoService.findPaymentDataFile();
        paths[1] = paymentInfo != null ? paymentInfo.getPath() : null;
        // listOfNotNull drops the null slots and deleteIfExists accepts files that are already
        // gone, so a rerun deletes nothing extra; an IOException aborts the loop and becomes the
        // Completable's error.
        for (Path path : (List<Path>) CollectionsKt.listOfNotNull(paths)) {
            Files.deleteIfExists(path);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Completable execute() {
        MigrationFilesCleanup cleanup = this;
        Completable completable = Completable.fromCallable(() -> deleteMigrationFiles(cleanup)).subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(completable, "subscribeOn(...)");
        return completable;
    }

}
