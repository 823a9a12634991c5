/*
 * Turns the Boolean answer of a calling-code lookup into the migration data. MigrationViewModel
 * maps the repository's isKnown Single through it, and the instance keeps both the data and the
 * code it was built with.
 */
package app.signup3;

import app.callingcode.CallingCode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.migration2.TdMigrationData;

final class CallingCodeValidator extends Lambda implements Function1 {
    final TdMigrationData migrationData;
    final CallingCode callingCode;

    CallingCodeValidator(TdMigrationData tdMigrationData, CallingCode callingCode) {
        super(1);
        this.migrationData = tdMigrationData;
        this.callingCode = callingCode;
    }

    public final TdMigrationData validateCallingCode(boolean known) {
        if (known) {
            return this.migrationData;
        }
        // Thrown inside the Single's map, this becomes an error signal, so prepareMigration fails
        // and the data relay receives nothing.
        throw new IllegalStateException(("Calling code " + this.callingCode + " is not known. Refusing migration").toString());
    }

    @Override
    public Object invoke(Object obj) {
        return validateCallingCode(((Boolean) obj).booleanValue());
    }
}
