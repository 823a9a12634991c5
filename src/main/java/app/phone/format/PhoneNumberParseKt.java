/*
 * Parses phone number text with libphonenumber, turning a parse failure into a null result instead
 * of an exception.
 */
package app.phone.format;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

public abstract class PhoneNumberParseKt {

    /**
     * @see #parsePhoneNumber
     */
    public static final PhoneNumber parse(PhoneNumberUtil phoneNumberUtil,
            CharSequence phoneNumberString,
            String defaultCountry) {
        // Public entry point; behaves exactly like parsePhoneNumber.
        return parsePhoneNumber(phoneNumberUtil, phoneNumberString, defaultCountry);
    }

    private static final PhoneNumber parsePhoneNumber(PhoneNumberUtil phoneNumberUtil,
            CharSequence phoneNumberString,
            String defaultCountry) {
        PhoneNumber phoneNumber = null;
        try {
            // defaultCountry is the region assumed for numbers written without an international
            // prefix; callers must handle the null return.
            phoneNumber = phoneNumberUtil.parse(phoneNumberString, defaultCountry);
        } catch (NumberParseException e) {
            // not a parseable number, null is returned
        }
        return phoneNumber;
    }
}
