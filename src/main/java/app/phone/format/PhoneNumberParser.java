package app.phone.format;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import app.country.Alpha2CountryCode;

import eu.syrelio.api.model.user.UserPhoneNumber;

/**
 * Parses phone number strings to {@link UserPhoneNumber} using a {@link PhoneNumberSplitter} and
 * a {@link PhoneNumberUtil}.
 * Note that a phone number contains some extra fields (e.g. extension) which are skipped while parsing.
 *
 * @param phoneNumberSplitter used to split a string phone number to a valid phone number,
 * similar to {@link PhoneNumberUtil#parse}.
 * @param phoneNumberUtil used to format a phone number in national format.
 */
public final class PhoneNumberParser {

    private final PhoneNumberSplitter phoneNumberSplitter;
    private final PhoneNumberUtil phoneNumberUtil;

    public PhoneNumberParser(PhoneNumberSplitter phoneNumberSplitter, PhoneNumberUtil phoneNumberUtil) {
        this.phoneNumberSplitter = phoneNumberSplitter;
        this.phoneNumberUtil = phoneNumberUtil;
    }

    /**
     * Returns null for both empty and invalid input, so callers cannot tell the two apart.
     */
    public final UserPhoneNumber parse(CharSequence phoneNumberString, Alpha2CountryCode defaultCountry) {
        final PhoneNumberSplitter.SplitResult splitResult = phoneNumberSplitter.split(phoneNumberString, defaultCountry);
        if (splitResult instanceof PhoneNumberSplitter.SplitResult.Empty) {
            return null;
        }
        if (splitResult instanceof PhoneNumberSplitter.SplitResult.Invalid) {
            return null;
        }
        // Any result that is neither Empty nor Invalid is cast to Valid. A new subtype would throw
        // ClassCastException here.
        final PhoneNumberSplitter.SplitResult.Valid validResult = (PhoneNumberSplitter.SplitResult.Valid) splitResult;

        validResult.getPhoneNumber().getCountryCode();
        validResult.getPhoneNumber().getNationalNumber();

        final String defaultNationalNumber = phoneNumberUtil.format(
                validResult.getPhoneNumber(),
                PhoneNumberUtil.PhoneNumberFormat.NATIONAL
        );

        // The calling code comes from the country the splitter picked. The number is the library's
        // national format, which may include spacing or punctuation.
        return new UserPhoneNumber(
                validResult.getCountry().getCallingCode(),
                defaultNationalNumber
        );
    }
}
