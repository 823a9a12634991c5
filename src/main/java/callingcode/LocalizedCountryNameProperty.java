/*
 * A singleton property reference that reads a CallingCodeWithCountryName's localized name. The
 * sorting step passes it to CollatorKeyComparator as the key to compare, and get throws
 * ClassCastException for any other type.
 */
package callingcode;

import kotlin.jvm.internal.PropertyReference1Impl;

final class LocalizedCountryNameProperty extends PropertyReference1Impl {
    public static final LocalizedCountryNameProperty INSTANCE = new LocalizedCountryNameProperty();

    LocalizedCountryNameProperty() {
        super(CallingCodeWithCountryName.class, "localizedCountryName", "getLocalizedCountryName()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object obj) {
        return ((CallingCodeWithCountryName) obj).getLocalizedCountryName();
    }
}
