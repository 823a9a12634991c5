/*
 * Builds and updates the app's User model. fromUserData copies an API signup UserData into a User
 * field by field, converting its social media account into the user-model type.
 * withPhoneNumberVerified returns a copy with the phone flag set.
 */
package app.user;

import eu.syrelio.api.model.signup.SocialMediaAccountData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.user.PasswordOptions;
import eu.syrelio.api.model.user.PaymentAddress;
import eu.syrelio.api.model.user.User;
import eu.syrelio.api.model.user.UserPhoneNumber;

import kotlin.jvm.internal.Intrinsics;

public abstract class UserMapperKt {
    /**
     * Only the phone-verified flag changes; every other field, including mbAccount, is carried
     * over into the returned copy.
     */
    public static final User withPhoneNumberVerified(User user) {
        return clearUserFields(user);
    }

    public static final User fromUserData(User.Companion companion, UserData user) {
        eu.syrelio.api.model.user.SocialMediaAccountData socialMediaAccountData;
        // The User.Companion receiver is only null-checked; nothing else reads it.
        Intrinsics.checkNotNullParameter(companion, "<this>");
        Intrinsics.checkNotNullParameter(user, "user");
        String mbAccount = user.getMbAccount();
        // mbAccount, passwordOptions and the social account's ID and type must be non-null, and a
        // null in any of them throws before a User is built. The other fields pass through even
        // when null.
        Intrinsics.checkNotNullExpressionValue(mbAccount, "getMbAccount(...)");
        String firstName = user.getFirstName();
        String lastName = user.getLastName();
        String email = user.getEmail();
        PasswordOptions passwordOptions = user.getPasswordOptions();
        Intrinsics.checkNotNullExpressionValue(passwordOptions, "getPasswordOptions(...)");
        UserPhoneNumber userPhoneNumber = user.getUserPhoneNumber();
        String pictureUrl = user.getPictureUrl();
        boolean passwordAvailable = user.isPasswordAvailable();
        boolean phoneNumberVerified = user.isPhoneNumberVerified();
        SocialMediaAccountData socialMediaAccountData2 = user.getSocialMediaAccountData();
        // A missing social account stays null; a present one is rebuilt as the user-model class of
        // the same simple name.
        if (socialMediaAccountData2 != null) {
            String ID = socialMediaAccountData2.getID();
            Intrinsics.checkNotNullExpressionValue(ID, "getID(...)");
            String type = socialMediaAccountData2.getType();
            Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
            socialMediaAccountData = new eu.syrelio.api.model.user.SocialMediaAccountData(ID, type);
        } else {
            socialMediaAccountData = null;
        }
        PaymentAddress paymentAddress = user.getPaymentAddress();
        String businessMemberId = user.getBusinessMemberId();
        boolean isBusiness = user.hasBusiness();
        String score = user.getScore();
        // Arguments follow the User constructor's order, with phoneNumberVerified ninth;
        // clearUserFields overrides that same slot.
        return new User(mbAccount, firstName, lastName, email, passwordOptions, userPhoneNumber, pictureUrl, passwordAvailable, phoneNumberVerified, socialMediaAccountData, paymentAddress, businessMemberId, isBusiness, score);
    }

    /**
     * Returns a copy and leaves the given user unchanged; no field is emptied despite the method
     * name.
     */
    private static final User clearUserFields(User user) {
        // Keeps every field of the user except the ninth one (phone number verified), which becomes true.
        return user.copy(user.getMbAccountName(), user.getFirstName(), user.getLastName(), user.getEmail(), user.getPasswordOptions(), user.getUserPhoneNumber(), user.getPictureUrl(), user.isPasswordAvailable(), true, user.getSocialMediaAccountData(), user.getPaymentAddress(), user.getBusinessMemberID(), user.getHasBusiness(), user.getScore());
    }
}
