package app.signup;

import app.ui.PhoneNumber;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a formatted phone number that can be read once.
 */
public final class PhoneNumberHolder {
    private String phoneNumber;

    public PhoneNumberHolder() {
    }

    public final void setPhoneNumber(String phoneNumberString) {
        Intrinsics.checkNotNullParameter(phoneNumberString, "phoneNumberString");
        // The stored value is the formatted string, not the raw input.
        this.phoneNumber = PhoneNumber.Formatter.format$default(PhoneNumber.Companion, phoneNumberString, null, 2, null);
    }

    /**
     * Returns the number and clears it, so a second call returns null.
     */
    public final String consumeFormattedNumber() {
        String value = this.phoneNumber;
        PhoneNumber number = value != null ? PhoneNumber.of(value) : null;
        if (number != null) {
            number.getNumber();
        }
        this.phoneNumber = null;
        // Null when nothing is stored or PhoneNumber.of yields null.
        return number != null ? number.getNumber() : null;
    }
}
