/*
 * Function reference that pushes a loaded TdMigrationData into the BehaviorRelay it was bound to.
 * prepareMigration calls it from doOnSuccess, so the relay gets data only after the calling-code
 * check has passed. invoke returns Unit because the accept call yields nothing.
 */
package app.signup3;

import com.jakewharton.rxrelay2.BehaviorRelay;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.migration2.TdMigrationData;

final class MigrationDataAcceptor extends FunctionReferenceImpl implements Function1 {
    MigrationDataAcceptor(Object migrationDataRelay) {
        super(1, migrationDataRelay, BehaviorRelay.class, "accept", "accept(Ljava/lang/Object;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        accept((TdMigrationData) p1);
        return Unit.INSTANCE;
    }

    public final void accept(TdMigrationData migrationData) {
        Intrinsics.checkNotNullParameter(migrationData, "p0");
        ((BehaviorRelay) this.receiver).accept(migrationData);
    }
}
