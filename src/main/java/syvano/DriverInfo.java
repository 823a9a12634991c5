/*
 * Immutable snapshot of a driver: photo, name, headquarter, plate, car, favourite status, and
 * whether messaging or calling is allowed. Only car and favoriteStatus are checked for null at
 * construction; the four strings may be null. Equality, hashing and the text form use all eight
 * fields, so two instances are interchangeable only when every field matches.
 */
package syvano;

import kotlin.jvm.internal.Intrinsics;

public final class DriverInfo {
    private final CarInfo car;
    private final boolean canCall;
    private final boolean canMessage;
    private final String driverImage;
    private final FavoriteStatus favoriteStatus;
    private final String headquarter;
    private final String licensePlate;
    private final String name;

    /**
     * The checks throw if car or favoriteStatus is null, before any field is assigned.
     */
    public DriverInfo(String driverImage, String name, String headquarter, String licensePlate, CarInfo car, FavoriteStatus favoriteStatus, boolean canMessage, boolean canCall) {
        Intrinsics.checkNotNullParameter(car, "car");
        Intrinsics.checkNotNullParameter(favoriteStatus, "favoriteStatus");
        this.driverImage = driverImage;
        this.name = name;
        this.headquarter = headquarter;
        this.licensePlate = licensePlate;
        this.car = car;
        this.favoriteStatus = favoriteStatus;
        this.canMessage = canMessage;
        this.canCall = canCall;
    }

    public final boolean isCanCall() {
        return this.canCall;
    }

    public final boolean isCanMessage() {
        return this.canMessage;
    }

    public final CarInfo getCar() {
        return this.car;
    }

    public final String getDriverImage() {
        return this.driverImage;
    }

    public final FavoriteStatus getFavoriteStatus() {
        return this.favoriteStatus;
    }

    @Override
    public boolean equals(Object obj) {
        // Fields are compared in declaration order and the first mismatch returns false. Strings
        // and the car use null-safe equality; the enum is compared by identity.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DriverInfo)) {
            return false;
        }
        DriverInfo driverInfo = (DriverInfo) obj;
        if (!Intrinsics.areEqual(this.driverImage, driverInfo.driverImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, driverInfo.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headquarter, driverInfo.headquarter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.licensePlate, driverInfo.licensePlate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.car, driverInfo.car)) {
            return false;
        }
        if (this.favoriteStatus != driverInfo.favoriteStatus) {
            return false;
        }
        if (this.canMessage != driverInfo.canMessage) {
            return false;
        }
        return this.canCall == driverInfo.canCall;
    }

    public final String getHeadquarter() {
        return this.headquarter;
    }

    public final String getLicensePlate() {
        return this.licensePlate;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        String driverImage = this.driverImage;
        int i = 0;
        // Each step multiplies the running value by 31 before adding the next field's hash, with
        // nulls adding 0. car and favoriteStatus are dereferenced directly because the constructor
        // guarantees they are present.
        int hashCode = (((driverImage == null ? 0 : driverImage.hashCode()) * 31) + (this.name == null ? 0 : this.name.hashCode())) * 31;
        String headquarter = this.headquarter;
        int hashCode2 = (hashCode + (headquarter == null ? 0 : headquarter.hashCode())) * 31;
        String licensePlate = this.licensePlate;
        if (licensePlate != null) {
            i = licensePlate.hashCode();
        }
        // Boolean.hashCode gives 1231 for true and 1237 for false, so both flags still change the
        // result.
        return ((((((((hashCode2 + i) * 31) + this.car.hashCode()) * 31) + this.favoriteStatus.hashCode()) * 31) + Boolean.hashCode(this.canMessage)) * 31) + Boolean.hashCode(this.canCall);
    }

    @Override
    public String toString() {
        // Prints every field, including driverImage and licensePlate, so the string carries all of
        // the driver data.
        return "DriverInfo(driverImage=" + this.driverImage + ", name=" + this.name + ", headquarter=" + this.headquarter + ", licensePlate=" + this.licensePlate + ", car=" + this.car + ", favoriteStatus=" + this.favoriteStatus + ", canMessage=" + this.canMessage + ", canCall=" + this.canCall + ')';
    }
}
