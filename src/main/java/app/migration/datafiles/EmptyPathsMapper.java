/*
 * Maps each started signal to a new LoadingResource and ignores the Unit value; DataFileMigrator
 * merges these into status, so every started operation shows as loading.
 */
package app.migration.datafiles;

import app.resource.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EmptyPathsMapper extends Lambda implements Function1 {
    public static final EmptyPathsMapper INSTANCE = new EmptyPathsMapper();

    EmptyPathsMapper() {
        super(1);
    }

    public final Resource.LoadingResource map(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new Resource.LoadingResource();
    }

    @Override
    public Object invoke(Object p1) {
        return this.map((Unit) p1);
    }
}
