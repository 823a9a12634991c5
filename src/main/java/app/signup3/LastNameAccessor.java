/*
 * Property reference that reads lastName from a NamePair. MigrationViewModel maps its name stream
 * through the shared INSTANCE to seed the last-name field.
 */
package app.signup3;

import kotlin.jvm.internal.PropertyReference1Impl;

import app.migration2.NamePair;

final class LastNameAccessor extends PropertyReference1Impl {
    public static final LastNameAccessor INSTANCE = new LastNameAccessor();

    LastNameAccessor() {
        super(NamePair.class, "lastName", "getLastName()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object pair) {
        return ((NamePair) pair).getLastName();
    }
}
