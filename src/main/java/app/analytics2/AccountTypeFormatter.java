/*
 * Builds a short, pipe-separated summary of which account details a signup user has.
 * describeAccountTypes collects up to four tags and drops the ones that are missing. It then sorts
 * the rest alphabetically and joins them with "|", so the same user always yields the same string
 * whatever order the checks run in.
 */
package app.analytics2;

import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.user.UserPhoneNumber;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class AccountTypeFormatter {
    public static final AccountTypeFormatter INSTANCE = new AccountTypeFormatter();

    private AccountTypeFormatter() {
    }

    public static final String describeAccountTypes(UserData userData) {
        Intrinsics.checkNotNullParameter(userData, "user");
        CharSequence firstName = userData.getFirstName();
        String str = null;
        // "basic" is set when either the first name or the last name is non-empty. firstName is
        // reused to hold the last name for the second check.
        String str2 = ((firstName == null || firstName.length() == 0) && ((firstName = userData.getLastName()) == null || firstName.length() == 0)) ? null : "basic";
        UserPhoneNumber userPhoneNumber = userData.getUserPhoneNumber();
        CharSequence number = userPhoneNumber != null ? userPhoneNumber.getNumber() : null;
        String str3 = ((number == null || number.length() == 0) ? null : userData.isPhoneNumberVerified() ? "phoneVerified" : "phone");
        CharSequence email = userData.getEmail();
        String str4 = (email == null || email.length() == 0) ? null : userData.isEmailVerified() ? "emailVerified" : "email";
        if (userData.isPasswordAvailable()) {
            str = "password";
        }
        // Example: a name, a verified email and a password give "basic|emailVerified|password". A
        // user with no details gives an empty string. A limit of -1 means nothing is truncated.
        return CollectionsKt.joinToString((Iterable) CollectionsKt.sorted((Iterable) CollectionsKt.listOfNotNull(new String[]{str2, str3, str4, str})), "|", "", "", -1, "...", null);
    }
}
