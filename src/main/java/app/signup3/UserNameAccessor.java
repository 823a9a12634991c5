/*
 * Property reference that reads the user's NamePair from TdMigrationData. MigrationViewModel maps
 * every migration data item through its INSTANCE to build the namePairs stream, from which the
 * first-name and last-name defaults are taken.
 */
package app.signup3;

import kotlin.jvm.internal.PropertyReference1Impl;

import app.migration2.TdMigrationData;

final class UserNameAccessor extends PropertyReference1Impl {
    public static final UserNameAccessor INSTANCE = new UserNameAccessor();

    UserNameAccessor() {
        super(TdMigrationData.class, "userName", "getUserName()Leu/syrelio/services/tdmigration/data/NamePair;", 0);
    }

    @Override
    public Object get(Object migrationData) {
        return ((TdMigrationData) migrationData).getUserName();
    }
}
