/*
 * Holds a user's name, phone number and email for help metadata, with value-based equality over
 * all three fields.
 */
package app.help

import text.Email
import app.ui.PhoneNumber

class UserHelpMetadata(
    val name: String?,
    @get:JvmName("getPhoneNumber") val phoneNumber: PhoneNumber?,
    @get:JvmName("getEmailAddress") val emailAddress: Email?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserHelpMetadata) return false
        if (name != other.name) return false
        if (phoneNumber != other.phoneNumber) return false
        return emailAddress == other.emailAddress
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode returns 0 for a null name, matching the handling of the other
        // two fields.
        var result = name.hashCode()
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (emailAddress?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserHelpMetadata(" +
                "name=$name, " +
                "phoneNumber=$phoneNumber, " +
                "emailAddress=$emailAddress)"
    }
}
