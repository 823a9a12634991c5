/*
 * Property reference that reads firstName from a NamePair. MigrationViewModel maps its name stream
 * through the shared INSTANCE to seed the first-name field.
 */
package app.signup3;

import kotlin.jvm.internal.PropertyReference1Impl;

import app.migration2.NamePair;

final class FirstNameAccessor extends PropertyReference1Impl {
    public static final FirstNameAccessor INSTANCE = new FirstNameAccessor();

    FirstNameAccessor() {
        super(NamePair.class, "firstName", "getFirstName()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object pair) {
        return ((NamePair) pair).getFirstName();
    }
}
