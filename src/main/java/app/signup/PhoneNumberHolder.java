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
        this.phoneNumber = PhoneNumber.Companion.format(phoneNumberString, null);
    }

    /**
     * Returns the number and clears it, so a second call returns null.
     */
    public final String consumeFormattedNumber() {
        String value = this.phoneNumber;
        // PhoneNumber is a Kotlin value class: Java sees its formatted form as the String itself.
        String number = value != null ? PhoneNumber.Companion.formatOrNull(value, null) : null;
        this.phoneNumber = null;
        // Null when nothing is stored or PhoneNumber.formatOrNull yields null.
        return number;
    }
}
