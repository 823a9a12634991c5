/*
 * Classifies migration data by how many billing addresses it carries, and feeds the
 * migrationStates stream in MigrationViewModel.
 */
package app.signup3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.migration2.BillingAddress;
import app.migration2.TdMigrationData;

final class MigrationStateMapper extends Lambda implements Function1 {
    public static final MigrationStateMapper INSTANCE = new MigrationStateMapper();

    MigrationStateMapper() {
        super(1);
    }

    public final BillingAddressChoice toState(TdMigrationData migrationData) {
        Intrinsics.checkNotNullParameter(migrationData, "migrationData");
        int size = migrationData.getBillingAddresses().size();
        // Zero addresses give None and exactly one gives Single wrapping that address. Two or more
        // give Multiple, so a list of three yields Multiple with no address attached.
        return size != 0 ? size != 1 ? BillingAddressChoice.Multiple.INSTANCE : new BillingAddressChoice.Single((BillingAddress) migrationData.getBillingAddresses().get(0)) : BillingAddressChoice.None.INSTANCE;
    }

    @Override
    public Object invoke(Object obj) {
        return toState((TdMigrationData) obj);
    }
}
