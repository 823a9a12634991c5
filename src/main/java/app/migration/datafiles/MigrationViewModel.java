/*
 * Screen state for migrating two data files, main and payment, each handled by its own
 * DataFileMigrator built from the same DataFileLocator with a different lookup and path function.
 * It exposes each migrator's status stream and starts copy or delete operations, which report back
 * through those streams rather than through return values.
 */
package app.migration.datafiles;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.ViewModel;

import app.migration4.DataFileLocator;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class MigrationViewModel extends ViewModel {

    private final DataFileLocator migrationInfoService;

    private final DataFileMigrator mainDataFiles;

    private final DataFileMigrator paymentDataFiles;
    private final Observable mainStatus;
    private final Observable paymentStatus;

    public MigrationViewModel(DataFileLocator migrationDataFilesInfoService, Context applicationContext) {
        Intrinsics.checkNotNullParameter(migrationDataFilesInfoService, "migrationDataFilesInfoService");
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        this.migrationInfoService = migrationDataFilesInfoService;
        this.mainDataFiles = new DataFileMigrator(new MainDataFileInfoFunction(migrationDataFilesInfoService), new PotentialMainDataFilePathsFunction(migrationDataFilesInfoService), applicationContext);
        this.paymentDataFiles = new DataFileMigrator(new PaymentDataFileInfoFunction(migrationDataFilesInfoService), new PotentialPaymentDataFilePathsFunction(migrationDataFilesInfoService), applicationContext);
        // The status streams are fetched once here, so every getter call returns the same shared,
        // replaying stream.
        this.mainStatus = this.mainDataFiles.getStatus();
        this.paymentStatus = this.paymentDataFiles.getStatus();
    }

    /**
     * Subscribes at once with no callbacks and registers a closeable that disposes the
     * subscription when the ViewModel is cleared.
     */
    private final void trackSubscription(Completable completable) {
        Disposable disposable = completable.subscribe();
        addCloseable(() -> disposable.dispose());
    }

    public final void deleteMainDataFile() {
        // Each call starts a separate deletion, and repeated calls are not merged; a deletion
        // whose lookup found no file fails inside its Completable.
        Completable communicationDelete = this.mainDataFiles.deleteDataFile();
        trackSubscription(communicationDelete);
    }

    public final void deletePaymentDataFile() {
        Completable authenticationDelete = this.paymentDataFiles.deleteDataFile();
        trackSubscription(authenticationDelete);
    }

    public final Observable getMainStatus() {
        return this.mainStatus;
    }

    public final Observable getPaymentStatus() {
        return this.paymentStatus;
    }

    /**
     * The flag selects the encrypted or unencrypted destination, and the copy begins at once on
     * the io scheduler.
     */
    public final void copyMainDataFile(Uri fileUri, boolean isEncrypted) {
        Intrinsics.checkNotNullParameter(fileUri, "fileUri");
        Completable communicationCopyFile = this.mainDataFiles.copyDataFile(fileUri, isEncrypted);
        trackSubscription(communicationCopyFile);
    }

    public final void copyPaymentDataFile(Uri fileUri, boolean isEncrypted) {
        Intrinsics.checkNotNullParameter(fileUri, "fileUri");
        Completable authenticationCopyFile = this.paymentDataFiles.copyDataFile(fileUri, isEncrypted);
        trackSubscription(authenticationCopyFile);
    }
}
