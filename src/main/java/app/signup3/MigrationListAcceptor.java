/*
 * Function reference that stores a loaded list in the BehaviorRelay it was bound to.
 * prepareMigration uses it on the welcome-items load, which lets getMigrations later read the list
 * as the relay's current value.
 */
package app.signup3;

import com.jakewharton.rxrelay2.BehaviorRelay;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class MigrationListAcceptor extends FunctionReferenceImpl implements Function1 {
    MigrationListAcceptor(Object migrationsRelay) {
        super(1, migrationsRelay, BehaviorRelay.class, "accept", "accept(Ljava/lang/Object;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        accept((List) p1);
        return Unit.INSTANCE;
    }

    public final void accept(List migrations) {
        Intrinsics.checkNotNullParameter(migrations, "p0");
        ((BehaviorRelay) this.receiver).accept(migrations);
    }
}
