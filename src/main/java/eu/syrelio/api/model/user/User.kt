/*
 * Moshi-generated model of a user account read from JSON with German key names, plus read-only
 * properties derived from those fields. Each computed property is recalculated on every read from
 * the constructor values, and none of them is cached.
 */
package eu.syrelio.api.model.user

import app.util.StringKt
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(

    @Json(name = "id")
    val mbAccountName: String,

    @Json(name = "vorname")
    val firstName: String?,

    @Json(name = "name")
    val lastName: String?,

    @Json(name = "email")
    val email: String?,

    @Json(name = "passwort_erforderlich")
    val passwordOptions: PasswordOptions,

    @Json(name = "telefonnummer")
    val userPhoneNumber: UserPhoneNumber?,

    @Json(name = "profilbild_url")
    val pictureUrl: String?,

    @Json(name = "passwort_vorhanden")
    val isPasswordAvailable: Boolean,

    @Json(name = "telefonnummer_verifiziert")
    val isPhoneNumberVerified: Boolean,

    @Json(name = "socialmedia_account")
    val socialMediaAccountData: SocialMediaAccountData?,

    @Json(name = "rechnungsadresse")
    val paymentAddress: PaymentAddress?,

    @Json(name = "business_member_id")
    val businessMemberID: String?,

    @Json(name = "has_business")
    val hasBusiness: Boolean,

    @Json(name = "score")
    val score: String?
) {

    /* computed members */

    val displayName: String?
        get() {

            // Blank results become null here, so listOfNotNull below drops them and no stray
            // separator space is left.
            val firstNameNormalized = firstName?.let(StringKt::collapseWhitespace)?.ifEmpty { null }
            val lastNameNormalized = lastName?.let(StringKt::collapseWhitespace)?.ifEmpty { null }

            // The check looks at the raw fields: when names are present but normalize to empty,
            // the result is an empty string rather than null.
            if (firstName == null && lastName == null) {
                return null
            }

            return listOfNotNull(firstNameNormalized, lastNameNormalized).joinToString(" ")
        }

    val isBusinessMemberIdFilled: Boolean
        get() = businessMemberID != null && businessMemberID.isNotEmpty()

    val isEmptyContact: Boolean
        get() {
            // A null phone number counts as empty, and the trim also removes control characters;
            // both names must also be null or empty for the contact to count as empty.
            return (userPhoneNumber?.number ?: "").trim { it <= ' ' }.isEmpty() &&
                (firstName.isNullOrEmpty() && lastName.isNullOrEmpty())
        }

    val hasBusinessMemberId: Boolean
        get() = businessMemberID != null

    val hasValidContact: Boolean
        get() = socialMediaAccountData != null || !email.isNullOrEmpty()

    val canLogIn: Boolean
        get() {
            // Without any name only a social media account allows login; with a name, an email
            // plus a stored password also qualifies.
            return if (firstName.isNullOrEmpty() && lastName.isNullOrEmpty()) {
                socialMediaAccountData != null
            } else {
                (!email.isNullOrEmpty() && isPasswordAvailable) || socialMediaAccountData != null
            }
        }

    /* computed members */

    val fullName: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ")

    companion object
}
