/*
 * Immutable first-and-last-name value produced by NameParser; both parts are required non-null but
 * may be empty. getGivenName and getSurname return the same fields as getFirstName and
 * getLastName.
 */
package app.migration2;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class NamePair {
    private final String firstName;
    private final String lastName;

    public NamePair(String firstName2, String lastName2) {
        Intrinsics.checkNotNullParameter(firstName2, "firstName");
        Intrinsics.checkNotNullParameter(lastName2, "lastName");
        this.firstName = firstName2;
        this.lastName = lastName2;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    // A lone first name is moved into the last name.
    public final NamePair reversed() {
        // Example: ("Anna", "") becomes ("", "Anna"), while ("Anna", "Lee") and ("", "") come back
        // as the same instance.
        if (!StringsKt.isBlank(this.firstName) && StringsKt.isBlank(this.lastName)) {
            return new NamePair(this.lastName, this.firstName);
        }
        return this;
    }

    public final String getGivenName() {
        return this.firstName;
    }

    public final String getSurname() {
        return this.lastName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NamePair)) {
            return false;
        }
        NamePair other = (NamePair) o;
        if (!Intrinsics.areEqual(this.firstName, other.firstName)) {
            return false;
        }
        return Intrinsics.areEqual(this.lastName, other.lastName);
    }

    public final String fullName() {
        // Always inserts one space, so an empty part leaves a leading or trailing space: ("Anna",
        // "") gives "Anna ".
        return this.firstName + " " + this.lastName;
    }

    @Override
    public int hashCode() {
        // The hash combines the two names with multiplier 31 and covers the same fields equals
        // compares.
        int result = this.firstName.hashCode();
        return result * 31 + this.lastName.hashCode();
    }

    @Override
    public String toString() {
        return "NamePair(firstName=" + this.firstName + ", lastName=" + this.lastName + ")";
    }
}
