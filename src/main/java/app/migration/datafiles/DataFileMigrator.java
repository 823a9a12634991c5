/*
 * Tracks one migrated data file, lets a caller copy a replacement into place or delete it, and
 * publishes the file's state as a stream. Two relays drive everything: each copy or delete emits
 * started, which shows up as LoadingResource, and then finished, which triggers a fresh lookup on
 * the io scheduler whose result becomes Success or EmptyResource. The lookup and status streams
 * are shared and replay their latest value, and they first run when something subscribes to status
 * or a deletion reads the details.
 */
package app.migration.datafiles;

import app.migration4.DataFileLocator;
import app.resource.Resource;
import app.ui.Optional2;

import android.content.Context;
import android.net.Uri;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DataFileMigrator {
    /**
     * Latest lookup result as an Optional2 of DataFileDetails, shared by the status stream and by
     * deleteDataFile.
     */
    private final Observable detailsObservable;
    /**
     * Latest Resource for the file: LoadingResource while an operation runs, otherwise Success or
     * EmptyResource from the last lookup.
     */
    private final Observable statusObservable;
    private final PublishRelay startedSubject;
    private final PublishRelay finishedSubject;
    private final Context applicationContext;
    /**
     * Returns the encrypted and unencrypted destination paths that a copy can write to.
     */
    private final Function0 potentialPathsFunc;

    public DataFileMigrator(Function0 findDataFileInfoFunc, Function0 getPotentialDataFilePathsFunc, Context applicationContext) {
        Intrinsics.checkNotNullParameter(findDataFileInfoFunc, "findDataFileInfoFunc");
        Intrinsics.checkNotNullParameter(getPotentialDataFilePathsFunc, "getPotentialDataFilePathsFunc");
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        this.potentialPathsFunc = getPotentialDataFilePathsFunc;
        this.applicationContext = applicationContext;
        PublishRelay finished = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(finished, "create(...)");
        this.finishedSubject = finished;
        PublishRelay started = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(started, "create(...)");
        this.startedSubject = started;
        // Look the data file up once at start and again after every finished copy or delete
        Observable refreshes = this.finishedSubject.startWith(Unit.INSTANCE).observeOn(Schedulers.io());
        Function1 detailsMapper = new FindDataFileInfoMapper(findDataFileInfoFunc);
        // replay(1).autoConnect runs the lookup chain once for all subscribers and hands late
        // subscribers the last result; a lookup that throws ends this shared stream, and after
        // that finished signals no longer cause lookups.
        Observable details = refreshes.map(o -> toOptionalDetails(detailsMapper, o)).replay(1).autoConnect();
        Intrinsics.checkNotNullExpressionValue(details, "autoConnect(...)");
        this.detailsObservable = details;
        Observable detailsSource = this.detailsObservable;
        Function1 statusMapper = DataFileStatusMapper.INSTANCE;
        Observable statuses = detailsSource.map(o -> toStatus(statusMapper, o));
        Observable startedSource = this.startedSubject;
        Function1 loadingMapper = EmptyPathsMapper.INSTANCE;
        // Merging in the started signal means status reads, for example, Success, then
        // LoadingResource when a copy begins, then Success with the new details once finished
        // triggers the next lookup.
        Observable status = statuses.mergeWith(startedSource.map(o -> toPotentialPaths(loadingMapper, o))).replay(1).autoConnect();
        Intrinsics.checkNotNullExpressionValue(status, "autoConnect(...)");
        this.statusObservable = status;
    }

    /**
     * These static adapters let the Kotlin Function1 mappers serve as RxJava lambdas by invoking
     * the function and casting its result.
     */
    private static final Resource toStatus(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Resource) function.invoke(p0);
    }

    private static final Resource.LoadingResource toPotentialPaths(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Resource.LoadingResource) function.invoke(p0);
    }

    private static final DataFileDetails toDataFileDetails(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (DataFileDetails) function.invoke(p0);
    }

    private static final void onDataFileDetails(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }

    private static final void onSubscribe(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }

    private static final Optional2 toOptionalDetails(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Optional2) function.invoke(p0);
    }

    private static final Unit copyFileCallable(DataFileMigrator migrator, Uri fileUri, boolean isEncrypted) throws IOException {
        Intrinsics.checkNotNullParameter(migrator, "this$0");
        Intrinsics.checkNotNullParameter(fileUri, "$fileUri");
        migrator.copyFileBlocking(fileUri, isEncrypted);
        return Unit.INSTANCE;
    }

    private final void copyFileBlocking(Uri fileUri, boolean isEncrypted) throws IOException {
        // Started is emitted before the try so status shows loading; the finally emits finished
        // even when resolving paths, opening the stream or copying throws, so a fresh lookup is
        // requested either way.
        this.startedSubject.accept(Unit.INSTANCE);
        try {
            DataFileLocator.PotentialDataFilePaths potentialDataFilePaths = (DataFileLocator.PotentialDataFilePaths) this.potentialPathsFunc.invoke();
            Path destinationPath = isEncrypted ? potentialDataFilePaths.getEncryptedPath() : potentialDataFilePaths.getUnencryptedPath();
            try (InputStream inputStream = this.applicationContext.getContentResolver().openInputStream(fileUri)) {
                // REPLACE_EXISTING overwrites any file already at the destination instead of
                // failing, and try-with-resources closes the input stream in every case.
                Files.copy(inputStream, destinationPath, StandardCopyOption.REPLACE_EXISTING);
            }
        } finally {
            this.finishedSubject.accept(Unit.INSTANCE);
        }
    }

    /**
     * Deletes the file from the most recent lookup; if that lookup found none, the mapper throws
     * and the Completable fails without touching the disk. Each subscription emits one started and
     * one finished: finished comes from doOnError when reading the details fails, or from the
     * finally in deleteFile otherwise. An error thrown by Files.delete passes downstream of
     * doOnError, so finished is not sent twice.
     */
    public final Completable deleteDataFile() {
        // firstOrError takes the replayed latest details, or subscribes and waits for the first
        // lookup if none has run yet.
        Single firstDetails = this.detailsObservable.firstOrError();
        Function1 detailsMapper = DataFileDetailsMapper.INSTANCE;
        Single details = firstDetails.map(o -> toDataFileDetails(detailsMapper, o)).subscribeOn(Schedulers.io());
        final class DeleteDataFileObserver extends Lambda implements Function1 {
            DeleteDataFileObserver() {
                super(1);
            }

            public final void deleteFile(DataFileDetails dataFileDetails) {
                try {
                    Intrinsics.checkNotNullParameter(dataFileDetails, "dataFileDetails");
                    try {
                        Files.delete(dataFileDetails.getPath());
                    } finally {
                        finishedSubject.accept(Unit.INSTANCE);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public Object invoke(Object p1) {
                this.deleteFile((DataFileDetails) p1);
                return Unit.INSTANCE;
            }

            // Rethrows checked exceptions without declaring them
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        Function1 deleteObserver = new DeleteDataFileObserver();
        Completable deletion = details.doOnError(e -> finishedSubject.accept(Unit.INSTANCE)).doOnSuccess(o -> onDataFileDetails(deleteObserver, o)).ignoreElement();
        final class SubscribeObserver extends Lambda implements Function1 {
            SubscribeObserver() {
                super(1);
            }

            public final void onSubscribed(Disposable disposable) {
                startedSubject.accept(Unit.INSTANCE);
            }

            @Override
            public Object invoke(Object p1) {
                this.onSubscribed((Disposable) p1);
                return Unit.INSTANCE;
            }
        }
        Function1 subscribeObserver = new SubscribeObserver();
        // doOnSubscribe emits started at subscription time, so status turns to LoadingResource
        // before the delete runs.
        Completable completable = deletion.doOnSubscribe(o -> onSubscribe(subscribeObserver, o));
        Intrinsics.checkNotNullExpressionValue(completable, "doOnSubscribe(...)");
        return completable;
    }

    public final Observable getStatus() {
        return this.statusObservable;
    }

    public final Completable copyDataFile(Uri fileUri, boolean isEncrypted) {
        Intrinsics.checkNotNullParameter(fileUri, "fileUri");
        // fromCallable defers the copy until subscription, and subscribeOn runs the blocking copy
        // on the io scheduler; exceptions from the copy fail the Completable.
        Completable completable = Completable.fromCallable(() -> copyFileCallable(this, fileUri, isEncrypted)).subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(completable, "subscribeOn(...)");
        return completable;
    }
}
