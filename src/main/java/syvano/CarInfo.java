/*
 * Immutable pair of car make and colour, either of which may be null. Equality, hashing and the
 * text form are all derived from both fields.
 */
package syvano;

import kotlin.jvm.internal.Intrinsics;

public final class CarInfo {
    private final String color;
    private final String make;

    public CarInfo(String make, String color) {
        this.make = make;
        this.color = color;
    }

    public final String getColor() {
        return this.color;
    }

    public final String getMake() {
        return this.make;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CarInfo)) {
            return false;
        }
        CarInfo carInfo = (CarInfo) obj;
        // Fields are compared null-safely, so two null makes count as equal.
        if (!Intrinsics.areEqual(this.make, carInfo.make)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color, carInfo.color)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String make = this.make;
        int i = 0;
        // The hash is 31 * hash(make) + hash(color), with null counting as 0. For example, make
        // "a" (hash 97) with a null colour gives 3007.
        int hashCode = (make == null ? 0 : make.hashCode()) * 31;
        String color = this.color;
        if (color != null) {
            i = color.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "CarInfo(make=" + this.make + ", color=" + this.color + ')';
    }
}
