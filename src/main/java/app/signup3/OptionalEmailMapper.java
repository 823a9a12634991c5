/*
 * Wraps the migration data's email, which may be null, as an Optional2 of Email for
 * MigrationViewModel's optionalEmails stream.
 */
package app.signup3;

import text.Email;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.migration2.TdMigrationData;

import app.ui.Optional2;
import app.ui.OptionalWrapperKt;

final class OptionalEmailMapper extends Lambda implements Function1 {
    public static final OptionalEmailMapper INSTANCE = new OptionalEmailMapper();

    OptionalEmailMapper() {
        super(1);
    }

    public final Optional2 toOptionalEmail(TdMigrationData migrationData) {
        Intrinsics.checkNotNullParameter(migrationData, "migrationData");
        String userEmail = migrationData.getUserEmail();
        // A null email skips Email.create and reaches toOptional as null, so a missing email is
        // never passed to the Email factory.
        return OptionalWrapperKt.toOptional(userEmail != null ? Email.create(userEmail) : null);
    }

    @Override
    public Object invoke(Object obj) {
        return toOptionalEmail((TdMigrationData) obj);
    }
}
