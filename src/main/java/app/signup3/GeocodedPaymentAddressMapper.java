/*
 * Builds a PaymentAddress from a geocoder's Android Address plus the name and company of the
 * BillingAddress it was created with. OptionalAddressGeocoder makes one mapper per billing address
 * and maps the geocode Single through it. Each text field is normalised so that null or blank
 * becomes null, and the country code is kept only when Alpha2CountryCode accepts it.
 */
package app.signup3;

import android.location.Address;

import app.country.Alpha2CountryCode;

import eu.syrelio.api.model.user.PaymentAddress;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.migration2.BillingAddress;
import app.migration2.NamePair;

final class GeocodedPaymentAddressMapper extends Lambda implements Function1 {
    final BillingAddress billingAddress;

    GeocodedPaymentAddressMapper(BillingAddress billingAddress) {
        super(1);
        this.billingAddress = billingAddress;
    }

    public final PaymentAddress toPaymentAddress(Address address) {
        Intrinsics.checkNotNullParameter(address, "address");
        // The billing name goes through reversed() before its first and last names are read;
        // NamePairFactory makes the same call on names the user typed.
        NamePair nameAsReversedSurnameFirst = this.billingAddress.getName().reversed();
        String countryCode = address.getCountryCode();
        Alpha2CountryCode parseOrNull;
        String alpha2CountryCode;
        // A missing or unparseable country code gives null instead of failing the mapping.
        if (countryCode != null && (parseOrNull = Alpha2CountryCode.Companion.parseOrNull(countryCode)) != null) {
            alpha2CountryCode = parseOrNull.toString();
        } else {
            alpha2CountryCode = null;
        }
        String firstName = nameAsReversedSurnameFirst.getFirstName();
        String str = StringsKt.isBlank(firstName) ? null : firstName;
        String lastName = nameAsReversedSurnameFirst.getLastName();
        String str2 = StringsKt.isBlank(lastName) ? null : lastName;
        String company = this.billingAddress.getCompany();
        String str3 = StringsKt.isBlank(company) ? null : company;
        String thoroughfare = address.getThoroughfare();
        // Null stays null, blank text such as "  " becomes null, and any other text is kept; the
        // street number, postal code and locality below follow the same rule.
        String str4 = thoroughfare != null ? !StringsKt.isBlank(thoroughfare) ? thoroughfare : null : null;
        String subThoroughfare = address.getSubThoroughfare();
        String str5 = subThoroughfare != null ? !StringsKt.isBlank(subThoroughfare) ? subThoroughfare : null : null;
        String postalCode = address.getPostalCode();
        String str6 = postalCode != null ? !StringsKt.isBlank(postalCode) ? postalCode : null : null;
        String locality = address.getLocality();
        String str7 = locality != null ? !StringsKt.isBlank(locality) ? locality : null : null;
        return new PaymentAddress(str, str2, str3, str4, str5, str6, str7, alpha2CountryCode);
    }

    @Override
    public Object invoke(Object obj) {
        return toPaymentAddress((Address) obj);
    }
}
